/*
 * Shows the tutorial's welcome layout and forwards a tap on its start button to the hosting
 * context. The context is required to implement InteractionListener, and the reference to it is
 * held only between attach and detach.
 */
package com.amazon.helix.ui.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.R;

import timber.log.Timber;

public class WelcomeScreenFragment extends Fragment {

    private InteractionListener mListener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_tutorial_welcome_screen, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Failing fast here means a wrong host crashes on attach, with a logged message, and not
        // later on the first click.
        if (context instanceof InteractionListener) {
            mListener = (InteractionListener) context;
        } else {
            final String message = context.toString() + " must implement WelcomeScreenFragment.InteractionListener";
            Timber.e(message);
            throw new RuntimeException(message);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment does not keep the host context alive after it is gone.
        mListener = null;
    }

    /**
     * The click is bound through the ButterKnife.bind call in onCreateView, which finds the
     * startTutorial view in the inflated layout.
     */
    @OnClick(R.id.startTutorial)
    public void onStartTutorialButtonClicked() {
        mListener.onStartTutorialButtonClick();
    }

    public interface InteractionListener {
        void onStartTutorialButtonClick();
    }

}
