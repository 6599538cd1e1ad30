/*
 * Connects the @BindView field of CountrySelectionScreenFragment to its view and later releases
 * it. The constructor looks up countryListRecyclerView in the inflated source view, and
 * findRequiredViewAsType fails if the id is missing or of another type. unbind nulls the field and
 * may succeed only once.
 */
package com.amazon.helix.ui.orchestrator;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amazon.helix.R;

public class CountrySelectionScreenFragment_ViewBinding implements Unbinder {
    private CountrySelectionScreenFragment target;

    @UiThread
    public CountrySelectionScreenFragment_ViewBinding(CountrySelectionScreenFragment target, View source) {
        this.target = target;

        target.countryListRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryListRecyclerView, "field 'countryListRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountrySelectionScreenFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countryListRecyclerView = null;
    }
}
