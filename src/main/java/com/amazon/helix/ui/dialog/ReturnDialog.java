/*
 * Fragment dialog that inflates the return-alert layout, binds its views, then fills each view
 * through the base dialog's restore helpers, keyed by argument names. Each restore call pairs a
 * display key with the view's visibility setter, and id or literal keys with setters that take a
 * resource id or a string. Option strings gathered during these calls go into one list adapter,
 * which is attached only if at least one option was added. The three buttons forward a
 * DialogInterface button constant to clickDispatcher.
 */
package com.amazon.helix.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;

import timber.log.Timber;

/**
 * Fragment to show additional alert dialogs in Helix.
 */

public class ReturnDialog extends HelixDialog {
    @BindView(R.id.alertDialogFullScreenBackground)
    ConstraintLayout constraintLayout;
    @BindView(R.id.positiveButton)
    TextView positiveButton;
    @BindView(R.id.negativeButton)
    TextView negativeButton;
    @BindView(R.id.dialogOptions)
    RecyclerView options;
    @BindView(R.id.neutralButton)
    TextView neutralButton;
    @BindView(R.id.dialogCustomView)
    ViewStub customView;
    @BindView(R.id.dialogText)
    TextView text;
    @BindView(R.id.dialogTitle)
    TextView title;
    @BindView(R.id.dialogIcon)
    ImageView image;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_return_alert_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before every restore call below: method references such as
        // image::setVisibility read the field when they are created, so an unbound null field
        // would throw there.
        ButterKnife.bind(this, view);

        // Created before the restore calls so that both option lambdas can append to it; each
        // option row uses the out-of-supplies option layout.
        RecyclerListAdapter optionsAdapter = getOptionsAdapter(R.layout.recycler_item_alert_out_of_supplies_option);

        // The drawable is loaded by resource id with a null theme, so theme attributes inside the
        // drawable are not resolved.
        argResourceWithIdRestore("iconDisplay", "iconId",
                image::setVisibility,
                (resourceId) -> image.setImageDrawable(getResources().getDrawable(resourceId, null)));

        argResourceStringRestore("titleDisplay", "titleId", "title",
                title::setVisibility, title::setText, title::setText);

        argResourceWithIdRestore("titleTextAlignment", title::setTextAlignment);

        argResourceWithIdRestore("customLayoutDisplay", "customLayoutId",
                customView::setVisibility, (customLayoutId) -> {
            // The layout resource must be set before inflate(); the listener is registered before
            // inflate() too, because ViewStub calls OnInflateListener from inside inflate() with
            // the new view.
            customView.setLayoutResource(customLayoutId);
            // customDataBinding is inherited; when it is null, the stub is inflated with no
            // binding attached.
            if (customDataBinding != null) {
                customView.setOnInflateListener((viewStub, inflated) -> {
                    try {
                        // A binding failure is only logged, so the dialog still shows the inflated
                        // custom view.
                        customDataBinding.accept(DataBindingUtil.bind(inflated));
                    } catch (Exception e) {
                        // caught exception from data binding to view, probably an invalid view is set along with data binding
                        Timber.e(e, "Exception occurred while binding data");
                    }
                });
            }
            // A ViewStub removes itself from its parent on inflate, so a second inflate() on the
            // same stub would throw IllegalStateException.
            customView.inflate();
        });

        argResourceStringRestore("textDisplay", "textId", "text",
                text::setVisibility, text::setText, text::setText);

        argResourceWithIdRestore("bodyTextAlignment", text::setTextAlignment);

        // Options arrive either as string resource ids resolved through getString or as literal
        // strings; both paths append to the adapter in the order given.
        argListResourceStringRestore("optionsDisplay", "optionIds", "options",
                options::setVisibility,
                (ids) -> {
                    for (Integer optionId : ids) {
                        String option = getString(optionId);
                        optionsAdapter.addItem(option);
                    }
                },
                (dataSet) -> {
                    for (String option : dataSet) {
                        optionsAdapter.addItem(option);
                    }
                });

        argResourceStringRestore("positiveButtonDisplay",
                "positiveButtonLabelId", "positiveButtonLabel",
                positiveButton::setVisibility, positiveButton::setText, positiveButton::setText);

        argResourceWithIdRestore("positiveButtonDrawableKey", (drawableId) -> {
            this.positiveButton.setBackground(getResources().getDrawable(drawableId, null));
        });

        argResourceWithIdRestore("positiveButtonTextColorKey", positiveButton::setTextColor);

        argResourceStringRestore("negativeButtonDisplay",
                "negativeButtonLabelId",
                "negativeButtonLabel",
                negativeButton::setVisibility, negativeButton::setText, negativeButton::setText);

        argResourceWithIdRestore("negativeButtonDrawableKey", (drawableId) -> {
            this.negativeButton.setBackground(getResources().getDrawable(drawableId, null));
        });

        argResourceWithIdRestore("negativeButtonTextColorKey", negativeButton::setTextColor);

        argResourceStringRestore("neutralButtonDisplay", "neutralButtonLabelId", "neutralButtonLabel",
                neutralButton::setVisibility, neutralButton::setText, neutralButton::setText);

        // Checked after every restore call, so an empty options list leaves the RecyclerView with
        // no adapter and no configuration.
        if (optionsAdapter.getItemCount() > 0) {
            configureOptionsRecyclerView(options);
            options.setAdapter(optionsAdapter);
        }

        // isBackgroundDark is inherited; when set, it replaces the full-screen background with a
        // fixed dark color.
        if (isBackgroundDark) {
            constraintLayout.setBackgroundResource(R.color.grayish_darkish);
        }
    }

    /**
     * These handlers are attached by the binding class through debounced click listeners rather
     * than being called from this class.
     */
    @OnClick(R.id.positiveButton)
    void onPositiveButtonClick(View v) {
        clickDispatcher(DialogInterface.BUTTON_POSITIVE);
    }

    @OnClick(R.id.negativeButton)
    void onNegativeButtonClick(View v) {
        clickDispatcher(DialogInterface.BUTTON_NEGATIVE);
    }

    @OnClick(R.id.neutralButton)
    void onNeutralButtonClick(View v) {
        clickDispatcher(DialogInterface.BUTTON_NEUTRAL);
    }

}
