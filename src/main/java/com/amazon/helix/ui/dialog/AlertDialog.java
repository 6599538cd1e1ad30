/*
 * Fills an alert dialog from its arguments: an icon, a title, an optional custom layout, the body
 * text, a list of options and two buttons. onCreateView inflates the layout, and onViewCreated
 * binds the views. It then calls the HelixDialog restore helpers once per field, passing argument
 * key names and callbacks that take a visibility, a resource id or a literal value. The option
 * callbacks append to one adapter, which is attached to the list only after all restores have run.
 * The two click handlers forward fixed codes to clickDispatcher.
 */
package com.amazon.helix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;

import timber.log.Timber;

/**
 * Alert dialog with dynamically set fields.
 */
public class AlertDialog extends HelixDialog {

    /**
     * The view fields below are assigned by ButterKnife.bind in onViewCreated and set back to null
     * by the binding's unbind, so they are null before binding and after unbinding.
     */
    @BindView(R.id.dialogIcon)
    ImageView image;

    @BindView(R.id.dialogTitle)
    TextView title;

    @BindView(R.id.dialogCustomView)
    ViewStub customView;

    @BindView(R.id.dialogText)
    TextView text;

    @BindView(R.id.dialogOptions)
    RecyclerView options;

    @BindView(R.id.positiveButton)
    Button positiveButton;

    @BindView(R.id.negativeButton)
    Button negativeButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every id bound in onViewCreated must exist in this layout, because the binding looks up
        // all of this class's views as required and throws if one is absent.
        return inflater.inflate(R.layout.fragment_alert_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the restores, because every callback below dereferences these
        // fields.
        ButterKnife.bind(this, view);

        // The adapter is created before the restores so that both option callbacks can append to
        // it.
        final RecyclerListAdapter optionsAdapter = getOptionsAdapter(R.layout.recycler_item_alert_dialog_option);

        // Icon
        argResourceWithIdRestore("iconDisplay", "iconId",
                image::setVisibility,
                id -> image.setImageDrawable(getResources().getDrawable(id, null)));

        // Title
        argResourceStringRestore("titleDisplay", "titleId", "title",
                title::setVisibility,
                title::setText,
                title::setText);

        // Custom view
        argResourceWithIdRestore("customLayoutDisplay", "customLayoutId",
                customView::setVisibility,
                id -> {
                    // The layout resource must be set before inflate(). A ViewStub replaces itself
                    // in its parent when inflated, so it can be inflated only once.
                    customView.setLayoutResource(id);

                    if (customDataBinding != null) {
                        // The listener is registered before inflate() so that it receives the
                        // inflated view. Exceptions from binding are logged rather than rethrown,
                        // so the dialog still shows.
                        customView.setOnInflateListener((c, inflated) -> {
                            try {
                                customDataBinding.accept(DataBindingUtil.bind(inflated));
                            } catch (Exception e) {
                                Timber.e(e, "Exception occurred while binding data");
                            }
                        });
                    }

                    customView.inflate();
                }
        );

        // Text
        argResourceStringRestore("textDisplay", "textId", "text",
                text::setVisibility,
                text::setText,
                text::setText);

        // Options
        argListResourceStringRestore("optionsDisplay", "optionIds", "options",
                options::setVisibility,
                asResourceId -> {
                    // Each resource id is resolved with getString, so the adapter holds only
                    // strings, the same as in the literal branch.
                    for (int resourceId : asResourceId) {
                        final String asString = getString(resourceId);
                        optionsAdapter.addItem(asString);
                    }
                },
                asString -> {
                    for (String option : asString) {
                        optionsAdapter.addItem(option);
                    }
                }
        );

        // Positive button
        argResourceStringRestore("positiveButtonDisplay", "positiveButtonLabelId", "positiveButtonLabel",
                positiveButton::setVisibility,
                positiveButton::setText,
                positiveButton::setText);

        // Negative button
        argResourceStringRestore("negativeButtonDisplay", "negativeButtonLabelId", "negativeButtonLabel",
                negativeButton::setVisibility,
                negativeButton::setText,
                negativeButton::setText);

        // When no option was added, the list gets no layout configuration and no adapter, and its
        // visibility comes only from the optionsDisplay callback.
        if (optionsAdapter.getItemCount() > 0) {
            configureOptionsRecyclerView(options);
            options.setAdapter(optionsAdapter);
        }
    }

    /**
     * This handler is reached through the binding's debouncing listener. It passes -1, the same
     * code the full-screen dialogs send for their positive button.
     */
    @OnClick(R.id.positiveButton)
    void onPositiveButtonClick(View view) {
        // Positive button
        clickDispatcher(-1);
    }

    /**
     * Passes -2, matching the negative, back and close handlers in the other dialogs.
     */
    @OnClick(R.id.negativeButton)
    void onNegativeButtonClick(View view) {
        // Negative button
        clickDispatcher(-2);
    }
}
