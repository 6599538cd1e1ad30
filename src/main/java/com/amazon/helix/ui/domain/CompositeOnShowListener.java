/*
 * Fans a single dialog show event out to a list of OnShowListeners, called in the order they were
 * added; listeners may be supplied at construction or added later.
 */
package com.amazon.helix.ui.domain;

import android.content.DialogInterface;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class CompositeOnShowListener implements DialogInterface.OnShowListener {

    private List<DialogInterface.OnShowListener> onShowListeners;

    public CompositeOnShowListener() {
        onShowListeners = new ArrayList<>();
    }

    public CompositeOnShowListener(DialogInterface.OnShowListener... onShowListeners) {
        // Copying the varargs into a new ArrayList keeps the list growable, so addListener also
        // works after this constructor.
        this.onShowListeners = Lists.newArrayList(onShowListeners);
    }

    public static CompositeOnShowListener empty() {
        return new CompositeOnShowListener();
    }

    public void addListener(DialogInterface.OnShowListener onShowListener) {
        onShowListeners.add(onShowListener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        for (DialogInterface.OnShowListener showListener : onShowListeners) {
            // An exception from one listener stops the listeners after it from running.
            showListener.onShow(dialog);
        }
    }
}
