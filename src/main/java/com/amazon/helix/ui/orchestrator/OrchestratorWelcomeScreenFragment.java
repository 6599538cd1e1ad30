package com.amazon.helix.ui.orchestrator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;

/**
 * This Fragment handles the UI for the Orchestrator Welcome Screen.
 */
public class OrchestratorWelcomeScreenFragment extends Fragment {

    // Notified on user interactions.
    private InteractionListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orchestrator_welcome_screen, container, false);
        // This only wires the country selection click handler; the layout has no bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement InteractionListener, and attaching to any other context throws
        // immediately.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OrchestratorWelcomeScreenFragment.InteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onCountrySelectionButtonClick assumes the fragment is still attached, because the
        // listener is null after detach.
        mListener = null;
    }

    @OnClick(R.id.countrySelectionButton)
    public void onCountrySelectionButtonClick() {
        mListener.onCountrySelectionButtonClick();
    }

    /**
     * This interface must be implemented by activities that contain this
     * Fragment to allow an interaction in this Fragment to be communicated
     * to the activity and potentially other Fragments contained in that
     * activity.
     */
    public interface InteractionListener {
        void onCountrySelectionButtonClick();
    }
}
