/*
 * Configures a ProgressDialog with the icon display flag and a title resource, and either returns
 * it unshown or shows it at once on the stored activity.
 */
package com.amazon.helix.ui.dialog;

import com.amazon.helix.ui.activity.HelixActivity;

/**
 * Builder for creating a ProgressDialog.
 *
 * Note: build() creates and shows the dialog, buildAndReturnDialog() only creates it.
 */
public class ProgressDialogBuilder {
  HelixActivity context;
  /**
   * Stays 0 when withDialogTitle is not called, and that 0 is passed to titleId.
   */
  int dialogTitleTextId;

  public static ProgressDialogBuilder builder() {
    return new ProgressDialogBuilder();
  }

  public ProgressDialogBuilder withContext(final HelixActivity context) {
    this.context = context;
    return this;
  }

  public ProgressDialogBuilder withDialogTitle(final int dialogTitleTextId) {
    this.dialogTitleTextId = dialogTitleTextId;
    return this;
  }

  public void build() {
    // Needs withContext first; buildAndReturnDialog itself never reads context.
    buildAndReturnDialog().show(context);
  }

  public HelixDialog buildAndReturnDialog() {
    return HelixDialogBuilder.builder()
        .dialogClass(ProgressDialog.class)
        .displayIcon(true)
        .titleId(dialogTitleTextId)
        .build();
  }
}
