/*
 * Shows a spinner with a message in a dialog fragment. It inflates the progress layout, binds the
 * two views, and then hands their visibility, id and text setters to HelixDialog's argument
 * helpers under the keys passed in.
 */
package com.amazon.helix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.helix.R;

/**
 * Dialog used to display a "In Progress" spinner to the user.
 */
public class ProgressDialog extends HelixDialog {

  @BindView(R.id.spinner)
  ProgressBar spinner;

  @BindView(R.id.successMessage)
  TextView title;

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ProgressDialog);
    return inflater.inflate(R.layout.progress_layout, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);
    // Binding must come first: a bound method reference such as spinner::setVisibility evaluates
    // its receiver immediately and would throw while the field is still null.
    ButterKnife.bind(this, rootView);

    argResourceWithIdRestore("iconDisplay",
        "iconId",
        spinner::setVisibility,
        spinner::setId);

    // The two title::setText references resolve to the resource-id and the text overloads,
    // matching the titleId and title keys.
    argResourceStringRestore("titleDisplay",
        "titleId",
        "title",
        title::setVisibility,
        title::setText,
        title::setText);
  }
}
