/*
 * Shows a help dialog built from the arguments that HelixDialogBuilder saves. After inflating its
 * layout, it binds its views with ButterKnife and restores the title and the optional custom
 * layout from those arguments. Taps on its positive button are reported through the inherited
 * click dispatcher. Other saved entries, such as body text or options, are not read here.
 */
package com.amazon.helix.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;

import timber.log.Timber;

import static com.amazon.helix.ui.dialog.HelixDialogContract.ARGS_CUSTOM_LAYOUT_DISPLAY_KEY;
import static com.amazon.helix.ui.dialog.HelixDialogContract.ARGS_CUSTOM_LAYOUT_ID_KEY;
import static com.amazon.helix.ui.dialog.HelixDialogContract.ARGS_TITLE_DISPLAY_KEY;
import static com.amazon.helix.ui.dialog.HelixDialogContract.ARGS_TITLE_ID_KEY;
import static com.amazon.helix.ui.dialog.HelixDialogContract.ARGS_TITLE_KEY;
import static com.amazon.helix.ui.dialog.HelixDialogContract.BUTTON_POSITIVE;

/**
 * A Dialog that shows a title, a custom layout and a positive button.
 */
public class HelpDialog extends HelixDialog {
    /**
     * Null until ButterKnife.bind runs in onViewCreated; these ids must exist in
     * fragment_help_dialog.
     */
    @BindView(R.id.dialogTitle)
    TextView title;
    @BindView(R.id.dialogCustomView)
    ViewStub customView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the restore calls, because they use title and customView.
        ButterKnife.bind(this, view);

        // Visibility and both forms of the text are applied through method references, so the
        // restore helper decides which of them to call.
        argResourceStringRestore(ARGS_TITLE_DISPLAY_KEY, ARGS_TITLE_ID_KEY, ARGS_TITLE_KEY,
            title::setVisibility, title::setText, title::setText);


        argResourceWithIdRestore(ARGS_CUSTOM_LAYOUT_DISPLAY_KEY, ARGS_CUSTOM_LAYOUT_ID_KEY,
            customView::setVisibility, layoutId -> {
                // The layout resource and the inflate listener must both be set before inflate().
                // A ViewStub can be inflated only once, because it replaces itself in its parent.
                customView.setLayoutResource(layoutId);
                if (customDataBinding != null) {
                    customView.setOnInflateListener((stub, inflated) -> {
                        try {
                            // Any exception from the binding callback is logged and ignored, so a
                            // failed binding leaves the inflated layout showing without its data.
                            customDataBinding.accept(DataBindingUtil.bind(inflated));
                        } catch (Exception e) {
                            Timber.e(e, "Exception occurred while binding data");
                        }
                    });
                }
                customView.inflate();
            });


    }

    @OnClick(R.id.dialogPositiveButton)
    void onDialogButtonClick(View view) {
        // Only the positive button is wired here, so this dialog never sends the help or context
        // codes.
        clickDispatcher(BUTTON_POSITIVE);
    }
}
