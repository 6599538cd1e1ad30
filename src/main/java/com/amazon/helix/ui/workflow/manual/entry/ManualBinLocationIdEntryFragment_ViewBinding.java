/*
 * Wires the fragment's views to its fields when it is bound and releases them on unbind. The
 * constructor lets the superclass bind the parent fields first, then looks up each required view
 * in source and attaches a click listener to the done button. unbind clears the same fields and
 * the listener, then calls the superclass, and it can succeed only once per binding.
 */
package com.amazon.helix.ui.workflow.manual.entry;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amazon.helix.R;

/**
 * {@link butterknife.Unbinder} instance for {@link ManualBinLocationIdEntryFragment} UI elements.
 */
public class ManualBinLocationIdEntryFragment_ViewBinding extends ManualIdentifierEntryFragment_ViewBinding {
    private ManualBinLocationIdEntryFragment target;

    /**
     * Keeps the done button so that unbind can detach its listener after the fragment field has
     * been nulled.
     */
    private View view7f0a01d0;

    @UiThread
    public ManualBinLocationIdEntryFragment_ViewBinding(final ManualBinLocationIdEntryFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.manualEntryDone, "field 'manualEntryDone' and method 'submitIdentifier'");
        target.manualEntryDone = view;
        view7f0a01d0 = view;
        // The debouncing listener drops rapid repeat taps, so submitIdentifier runs once per burst
        // of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitIdentifier();
            }
        });
        target.enterBinLocationIdTextView = Utils.findRequiredViewAsType(source, R.id.enterTrackingIdText, "field 'enterBinLocationIdTextView'", TextView.class);
        target.manualEntryTextView = Utils.findRequiredViewAsType(source, R.id.manual_tracking_id, "field 'manualEntryTextView'", TextView.class);
        target.binLocationEntryHeader = Utils.findRequiredViewAsType(source, R.id.pageHeaderText, "field 'binLocationEntryHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        ManualBinLocationIdEntryFragment target = this.target;
        // The target doubles as a flag: a second unbind finds it null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.manualEntryDone = null;
        target.enterBinLocationIdTextView = null;
        target.manualEntryTextView = null;
        target.binLocationEntryHeader = null;

        // Removing the listener stops the button from keeping a reference to the fragment after
        // unbinding.
        view7f0a01d0.setOnClickListener(null);
        view7f0a01d0 = null;

        super.unbind();
    }
}
