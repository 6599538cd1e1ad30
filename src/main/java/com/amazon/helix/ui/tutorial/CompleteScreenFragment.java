/*
 * Inflates the tutorial's completion layout and returns it as this fragment's view, which the
 * fragment manager then attaches.
 */
package com.amazon.helix.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazon.helix.R;

/**
 * The tutorial's last screen, shown for 2 seconds before home.
 */
public class CompleteScreenFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_tutorial_complete_screen, container, false);
    }
}
