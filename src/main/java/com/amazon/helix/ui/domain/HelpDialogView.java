/*
 * Holds two int ids, a dialog title and a layout, which are fixed at construction and exposed
 * read-only.
 */
package com.amazon.helix.ui.domain;

public class HelpDialogView {
    private final int title;
    private final int layoutId;

    public HelpDialogView(int title, int layoutId) {
        this.title = title;
        this.layoutId = layoutId;
    }

    public int getTitle() {
        return title;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
