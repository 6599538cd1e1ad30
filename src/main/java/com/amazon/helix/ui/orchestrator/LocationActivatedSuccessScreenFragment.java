/*
 * Shows a static success screen: the fragment only inflates its layout and holds no state or
 * listeners.
 */
package com.amazon.helix.ui.orchestrator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazon.helix.R;

/**
 * Tells the user the store location is activated; shown for 2 seconds after onboarding.
 */
public class LocationActivatedSuccessScreenFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_location_activated_success_screen, container, false);
    }
}
