/*
 * Fills a full-screen dialog from its arguments, using the same restore helpers as the alert
 * dialog. It adds back and close controls, a help button, a context button, an options separator
 * and a single positive button. onViewCreated binds the views, restores each field, then
 * configures the option list and attaches its adapter. Click handlers forward fixed codes to
 * clickDispatcher: -1 for the button, -2 for back or close, -5 for help and -4 for the context
 * button.
 */
package com.amazon.helix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.amazon.helix.R;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;

import timber.log.Timber;

/**
 * Fullscreen dialog with dynamically set fields.
 */
public class FullscreenDialog extends HelixDialog {

    @BindView(R.id.dialogBack)
    @Nullable
    Button backButton;

    @BindView(R.id.dialogClose)
    @Nullable
    ImageButton closeButton;

    @BindView(R.id.dialogTitle)
    TextView title;

    @BindView(R.id.dialogHelp)
    ImageButton helpButton;

    @BindView(R.id.dialogIcon)
    ImageView image;

    @BindView(R.id.dialogCustomView)
    @Nullable
    ViewStub customView;

    @BindView(R.id.dialogContextButton)
    @Nullable
    Button contextButton;

    @BindView(R.id.dialogText)
    TextView text;

    @Nullable
    @BindView(R.id.dialogOptionsSeparator)
    ImageView optionsSeparator;

    @Nullable
    @BindView(R.id.dialogOptions)
    RecyclerView options;

    @Nullable
    @BindView(R.id.dialogButton)
    Button button;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fullscreen_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // The adapter is created before the restores so that the option callbacks can append to
        // it.
        final RecyclerListAdapter optionsAdapter = getOptionsAdapter(R.layout.recycler_item_alert_dialog_option);

        // Negative/ Back button
        argResourceStringRestore("negativeButtonDisplay", "negativeButtonLabelId", "negativeButtonLabel", (negativeButtonState) -> {
                    // Back and close share the negative action, so a GONE state hides both of
                    // them.
                    if (negativeButtonState == View.GONE) {
                        closeButton.setVisibility(View.GONE);
                        backButton.setVisibility(View.GONE);
                    } else {
                        // Close is made visible only while back is GONE. Whether close appears
                        // therefore depends on back's visibility at the moment this callback runs,
                        // relative to the label callbacks below.
                        if (backButton.getVisibility() == View.GONE) {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                },
                labelId -> {
                    // A label, given either by resource id or as literal text, makes the back
                    // button visible.
                    backButton.setText(labelId);
                    backButton.setVisibility(View.VISIBLE);
                },
                label -> {
                    backButton.setText(label);
                    backButton.setVisibility(View.VISIBLE);
                });

        // Dialog title
        argResourceStringRestore("titleDisplay", "titleId", "title",
                title::setVisibility,
                title::setText,
                title::setText);

        // Help
        argResourceWithIdRestore("helpButtonDisplay", "helpButtonId",
                helpButton::setVisibility,
                id -> helpButton.setImageDrawable(getResources().getDrawable(id, null)));

        // Icon
        argResourceWithIdRestore("iconDisplay", "iconId",
                image::setVisibility,
                id -> image.setImageDrawable(getResources().getDrawable(id, null)));

        // Custom view
        argResourceWithIdRestore("customLayoutDisplay", "customLayoutId",
                customView::setVisibility,
                id -> {
                    // This custom layout callback works the same as the alert dialog's: it sets
                    // the resource, registers the optional binding listener, and then inflates the
                    // stub exactly once.
                    customView.setLayoutResource(id);

                    if (customDataBinding != null) {
                        customView.setOnInflateListener((c, inflated) -> {
                            try {
                                // Exceptions from the binding are logged and swallowed so that the
                                // dialog still shows.
                                customDataBinding.accept(DataBindingUtil.bind(inflated));
                            } catch (Exception e) {
                                Timber.e(e, "Exception occurred while binding data");
                            }
                        });
                    }

                    customView.inflate();
                });

        // Text
        argResourceStringRestore("textDisplay", "textId", "text",
                text::setVisibility,
                text::setText,
                text::setText);

        // Context button
        argResourceStringRestore("contextButtonDisplay", "contextButtonLabelId", "contextButtonLabel",
                contextButton::setVisibility,
                contextButton::setText,
                contextButton::setText);

        // Options
        argListResourceStringRestore("optionsDisplay", "optionIds", "options",
                (visibility) -> {
                    // The separator takes the same visibility as the option list.
                    options.setVisibility(visibility);
                    optionsSeparator.setVisibility(visibility);
                },
                asResourceId -> {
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

        // Button
        argResourceStringRestore("positiveButtonDisplay", "positiveButtonLabelId", "positiveButtonLabel",
                button::setVisibility,
                button::setText,
                button::setText);

        // Options
        configureOptionsRecyclerView(options);
        // The adapter is attached even when no option was added, unlike in AlertDialog.
        options.setAdapter(optionsAdapter);
    }

    @OnClick(R.id.dialogButton)
    @Optional
    void onDialogButtonClick(View view) {
        // Positive button
        clickDispatcher(-1);
    }

    /**
     * Back and close both route here, so either one sends -2.
     */
    @OnClick({R.id.dialogClose, R.id.dialogBack})
    @Optional
    void onCloseOrBackButtonClicked(View view) {
        // Negative button
        clickDispatcher(-2);
    }

    @OnClick(R.id.dialogHelp)
    void onHelpButtonClicked(View view) {
        // Help button
        clickDispatcher(-5);
    }

    /**
     * Bound to dialogContextButton and passes -4.
     */
    @OnClick(R.id.dialogContextButton)
    @Optional
    void onHelpButtonClick(View view) {
        // Context button
        clickDispatcher(-4);
    }
}
