/*
 * Dialog showing a return container's label and id, with buttons for help, entering the id by
 * hand, marking the container missing, and cancelling. newInstance packs the label, id and
 * optional help context into the fragment arguments. onCreateView injects the help handler, binds
 * the views and reads those arguments back, so the dialog needs arguments set, as newInstance
 * does, or getArguments() returns null. The host activity matters: the help button needs a
 * HelixActivity and the missing button a WorkflowActivity.
 */
package com.amazon.helix.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.domain.CompositeOnShowListener;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.workflow.WorkflowActivity;
import com.amazon.helix.ui.workflow.manual.entry.ManualIdentifierEntryFragment;
import com.amazon.helix.ui.workflow.manual.entry.ManualReturnContainerIdEntryFragment;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class ContainerDetailsDialog extends DialogFragment {

    public static final String CONTAINER_LABEL = "ContainerLabel";

    public static final String CONTAINER_ID = "ContainerId";

    /**
     * Holds the help context's enum name, since the Bundle stores it as a string; onCreateView
     * turns it back into the enum with valueOf.
     */
    public static final String HELP_CONTEXT = "HelpContext";

    @BindView(R.id.helpContainerDetails)
    ImageView containerHelpDetails;

    @BindView(R.id.ContainerLabel)
    TextView containerLabel;

    @BindView(R.id.containerId)
    TextView containerId;

    @BindView(R.id.cancelButton)
    Button cancelButton;

    @BindView(R.id.missingButton)
    Button missingButton;

    @BindView(R.id.cantScanButton)
    Button cantScanButton;

    @Inject
    InContextHelpHandler inContextHelpHandler;


    public static ContainerDetailsDialog newInstance(@NonNull HelixReturnContainer container,
                                                     @Nullable InContextHelpHandler.HelpContext helpContext) {
        final ContainerDetailsDialog instance = new ContainerDetailsDialog();
        final Bundle args = new Bundle();
        args.putString(CONTAINER_LABEL, container.getContainerLabel());
        args.putString(CONTAINER_ID, container.getContainerId());
        // With no help context the key is left out, which onCreateView reads back as null and
        // handles as empty.
        if (helpContext != null) {
            args.putString(HELP_CONTEXT, helpContext.name());
        }
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.container_details, container, false);
        // Injection and binding come before everything below, which reads inContextHelpHandler and
        // the bound text views.
        HelixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this, view);

        // Only a WorkflowActivity host gets its manual component created; other hosts skip this
        // step.
        if (getActivity() instanceof WorkflowActivity) {
            ((WorkflowActivity) getActivity()).createManualComponent();
        }

        containerLabel.setText(getArguments().getString(CONTAINER_LABEL));
        containerId.setText(getArguments().getString(CONTAINER_ID));

        final String helpContext = getArguments().getString(HELP_CONTEXT);
        // A stored name sets the handler's current help context. With none, the context is cleared
        // and the help icon hidden, so its click handler cannot be reached.
        if (StringUtils.isNotEmpty(helpContext)) {
            inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.valueOf(helpContext));
        } else {
            inContextHelpHandler.setCurrentHelpContext(null);
            containerHelpDetails.setVisibility(View.GONE);
        }
        return view;
    }

    @OnClick(R.id.helpContainerDetails)
    public void helpContainerDetails() {
        inContextHelpHandler.handleHelpButton((HelixActivity) getActivity(), CompositeOnShowListener.empty());
    }

    @OnClick(R.id.cantScanButton)
    public void cantScanButton() {
        // Opens manual container-id entry on the host's fragment manager, then closes this dialog.
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state.
        ManualIdentifierEntryFragment.launchManualEntryFragment(this.requireActivity().getSupportFragmentManager(),
                new ManualReturnContainerIdEntryFragment());
        this.dismissAllowingStateLoss();
    }

    /**
     * Passes the container id from the arguments to the host WorkflowActivity with the MISSING
     * state; any other host type fails with ClassCastException at the cast.
     */
    @OnClick(R.id.missingButton)
    public void missingButton() {
        ((WorkflowActivity) getActivity()).changePackageStatus(getArguments().getString(CONTAINER_ID), UIPackageState.MISSING);
        this.dismissAllowingStateLoss();
    }

    @OnClick(R.id.cancelButton)
    public void cancelDialog() {
        dismissAllowingStateLoss();
        // Puts back the help context the handler held before onCreateView set a new one.
        inContextHelpHandler.resetToPreviousHelpContext();
    }
}
