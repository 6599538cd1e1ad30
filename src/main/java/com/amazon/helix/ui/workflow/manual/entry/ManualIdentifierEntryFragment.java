package com.amazon.helix.ui.workflow.manual.entry;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.amazon.helix.R;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListProvider;
import com.amazon.helix.ui.workflow.manual.entry.databindings.ManualIdentifierListener;

import javax.inject.Inject;

/**
 * This fragment is supposed to be implemented by another entry fragment that is meant to receive a manual entry from
 * the user, like a manual package tracking ID, customer pickup code or a container tracking ID.
 */
public abstract class ManualIdentifierEntryFragment extends Fragment {

    /* Injections */
    @Inject
    protected MetricUtils metricUtils;

    @Inject
    protected ManualIdentifierListener manualIdentifierListener;

    @Inject
    protected ManualIdentifierListProvider manualIdentifierListProvider;

    @Inject
    protected InContextHelpHandler inContextHelpHandler;

    /**
     * Injection happens before createView because subclasses use the injected handlers while they
     * build their views, for example to set the help context and load the autocomplete list.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {
        WorkflowActivity.getManualIdentifierComponent().inject(this);
        return createView(inflater, container);
    }

    /**
     * Package-private, so every concrete entry fragment has to live in this package.
     */
    abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * The commit only schedules the removal, so the fragment may still be attached when the
     * listener runs. The keyboard and the help context are already restored by then.
     */
    protected void finishWithIdentifier(final String identifier) {
        closeFragment();
        manualIdentifierListener.onManualEntry(identifier);
    }

    @VisibleForTesting
    void closeFragment() {
        // Runs before the remove, while the focused view still has a window token.
        hideKeyboard();
        inContextHelpHandler.resetToPreviousHelpContext();
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    private void hideKeyboard() {
        final View currentFocus = requireActivity().getCurrentFocus();
        // With nothing focused there is no keyboard to hide.
        if (currentFocus != null) {
            final InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Reports a cancel after closing and never passes an identifier.
     */
    @VisibleForTesting
    @OnClick(R.id.go_back_arrow)
    void dismiss() {
        closeFragment();
        manualIdentifierListener.onCancel();
    }

    @OnClick(R.id.questionMarkRight)
    void helpButton() {
        inContextHelpHandler.handleHelpButton((HelixActivity) getActivity(), CompositeOnShowListener.empty());
    }

    /**
     * Launches one of the manual entry fragments. This method should only be called from the initiating activity,
     * as the manual entry fragment should be added to the activity and not the current fragment. This allows
     * it to cover the entire device screen and provide full-screen manual entry
     *
     * @param fragmentManager the FragmentManager to add the fragment to
     * @param fragment the fragment to add to the FragmentManager
     */
    public static void launchManualEntryFragment(final FragmentManager fragmentManager,
        final ManualIdentifierEntryFragment fragment) {
        // android.R.id.content is the activity's root content view, so the fragment covers the
        // whole screen. The back stack entry lets Back pop it.
        fragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit();
    }
}
