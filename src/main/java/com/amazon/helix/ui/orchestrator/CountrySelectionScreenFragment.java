/*
 * Shows the supported countries in a list and passes the tapped one to the host activity.
 * onCreateView inflates the layout, lets ButterKnife fill countryListRecyclerView, then installs
 * an adapter built from the loginScreen_supportedCountries typed array, with one HelixTargetMarket
 * per usable resource id. Taps reach the host through mListener. onAttach sets it and throws for a
 * host that does not implement InteractionListener, and onDetach clears it.
 */
package com.amazon.helix.ui.orchestrator;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.helix.R;
import com.amazon.helix.ui.recycler.RecyclerListAdapter;
import com.amazon.helix.ui.startup.HelixTargetMarket;

/**
 * Fragment for the country selection screen in the orchestrator activity
 */
public class CountrySelectionScreenFragment extends Fragment {

    /**
     * The host activity must implement this contract, or onAttach throws a RuntimeException.
     */
    public interface InteractionListener {
        /**
         * Used to handle country selection button click
         * @param countryTargetMarket - the selected country
         */
        void onCountrySelected(HelixTargetMarket countryTargetMarket);
    }

    @BindView(R.id.countryListRecyclerView)
    RecyclerView countryListRecyclerView;

    /**
     * Non-null only between onAttach and onDetach. The adapter's click lambda reads it when a tap
     * happens, not when the adapter is built.
     */
    private InteractionListener mListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orchestrator_country_selection_screen, container, false);

        // Must come before the RecyclerView setup below, because the bound field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);

        countryListRecyclerView.setHasFixedSize(true);
        countryListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        countryListRecyclerView.setAdapter(createCountryOptionsAdapter());

        return view;
    }

    private RecyclerListAdapter<HelixTargetMarket> createCountryOptionsAdapter() {
        RecyclerListAdapter<HelixTargetMarket> adapter = new RecyclerListAdapter<>(R.layout.recycler_item_country_selection);

        // Each entry of this array is itself a reference to another resource. getResourceId
        // returns the default 0 for an entry that is not a reference, and such entries are
        // skipped. A three-entry array with one plain value therefore yields two list items.
        final TypedArray supportedCountries = getResources().obtainTypedArray(R.array.loginScreen_supportedCountries);
        final int minCountryArray = supportedCountries.length();

        for (int i = 0; i < minCountryArray; ++i) {
            int countryArrayId = supportedCountries.getResourceId(i, 0);
            if (countryArrayId != 0) {
                adapter.addItem(new HelixTargetMarket(requireContext(), countryArrayId));
            }
        }
        // Typed arrays must be recycled once read. This runs after the loop, so every
        // getResourceId call has already finished.
        supportedCountries.recycle();

        // The callback forwards only the item's data. Position and view are ignored.
        adapter.setOnClickListener((data, position, view) -> mListener.onCountrySelected(data));

        return adapter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OrchestratorCountrySelectionScreenFragment.InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
