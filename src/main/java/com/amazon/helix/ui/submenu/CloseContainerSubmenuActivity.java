/*
 * Lists one image item per return container label from the customer return feature metadata, and
 * opens the close return container workflow for the label the user picks. onCreate injects the
 * retrieval strategy before requesting the metadata, because the field is unset until then. When
 * exactly one label exists, onCreate starts the workflow for it at once. Both onCreate and item
 * selection go through startCloseContainerActivity, which launches the workflow by action and then
 * finishes this submenu.
 */
package com.amazon.helix.ui.submenu;

import android.os.Bundle;
import android.widget.AbsListView;

import com.amazon.helix.HelixApplication;
import com.amazon.helix.R;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.ReturnFCAttributes;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.help.InContextHelpHandler;
import com.amazon.helix.ui.resource.provider.ContainerImageResourceProvider;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * This class creates and displays a list of containers corresponding to the return container labels associated with
 * current driver. Driver on selecting a container will be redirected to the Close Return Container Workflow.
 */
public class CloseContainerSubmenuActivity extends SubmenuActivity {

    private static final String TAG = CloseContainerSubmenuActivity.class.getName();

    @Inject
    CustomerReturnFeatureRetrievalStrategy returnFeatureRetrievalStrategy;

    /**
     * Forms a list of all the return container labels.
     * Returns empty list if no return container label is associated.
     *
     */
    @Override
    List<SubmenuItem> getWorkflowItemList() {
        // Returns an empty list when the metadata is absent or its attribute list is null or
        // empty.
        final Optional<HelixReturnFeatureMetadata> returnFeature = returnFeatureRetrievalStrategy.requestData(null);
        if (returnFeature.isPresent() && !CollectionUtils.isEmpty(returnFeature.get().getReturnFCAttributes())) {
            final List<SubmenuItem> subMenuItems = new ArrayList<>();
            for (ReturnFCAttributes returnFCAttribute : returnFeature.get().getReturnFCAttributes()) {
                String returnContainerType = returnFCAttribute.getLabel();
                // Each label serves both as item text and as the key for the container image.
                // onItemSelected later passes the item's getChoiceString() on as the container
                // label.
                subMenuItems.add(new SubmenuItem(WorkflowState.CLOSE_RETURN_CONTAINER, returnContainerType,
                        ContainerImageResourceProvider.getReturnLabelForContainer(returnContainerType)));
            }
            return subMenuItems;
        }
        // The empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Timber.tag(TAG).i("Starting CloseContainerSubmenuActivity.");
        HelixApplication.getApplicationComponent().inject(this);

        final Optional<HelixReturnFeatureMetadata> returnFeature = returnFeatureRetrievalStrategy.requestData(null);

        super.onCreate(savedInstanceState);

        // With zero or several labels the submenu stays up for the user to choose. Even after
        // auto-start and finish(), onCreate continues and still sets the help context and title.
        if (returnFeature.isPresent()
                && returnFeature.get().getReturnFCAttributes().size() == 1) {
            Timber.tag(TAG).d("Only single type of container is present.");
            startCloseContainerActivity(returnFeature.get().getReturnFCAttributes().get(0).getLabel());
        }
        inContextHelpHandler.setCurrentHelpContext(InContextHelpHandler.HelpContext.CUSTOMER_RETURN);
        setSubmenuTitle(R.string.customer_return_close_container_submenu_title_string);

    }

    @Override
    void onItemSelected(final int position) {
        // The position indexes the view returned by getOptionListView, which is gridView here.
        final SubmenuItem submenuItem = (SubmenuItem) this.getOptionListView().getItemAtPosition(position);
        startCloseContainerActivity(submenuItem.getChoiceString());
    }

    private void startCloseContainerActivity(final String returnContainerLabel) {
        Timber.tag(TAG).i("Starting close container activity for container label %s", returnContainerLabel);
        // The target is resolved by its action string. The chosen label travels in the
        // "containerLabel" extra.
        startHelixActivity()
                .withAction("com.amazon.helix.activity.return_close_container")
                .withExtra("containerLabel", returnContainerLabel)
                .start();
        // finish() takes this submenu off the back stack, so leaving the workflow does not return
        // to it.
        finish();
    }

    @Override
    protected SubmenuChoiceAdapter.SubmenuType getOptionListLayoutType() {
        return SubmenuChoiceAdapter.SubmenuType.IMAGE_ITEM;
    }

    @Override
    protected AbsListView getOptionListView() {
        // Image items are shown in gridView, and onItemSelected reads items back from the same
        // view.
        return gridView;
    }
}
