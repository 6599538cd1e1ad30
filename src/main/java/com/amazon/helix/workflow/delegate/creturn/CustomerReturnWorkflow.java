package com.amazon.helix.workflow.delegate.creturn;

import android.net.NetworkInfo;

import com.amazon.helix.config.diagnostics.crash.HelixCrashAnalyticsHelper;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils;
import com.amazon.helix.config.diagnostics.metrics.MetricUtils.MetricName;
import com.amazon.helix.domain.HelixReturnFeatureMetadata;
import com.amazon.helix.domain.ReturnCodeAttributes;
import com.amazon.helix.domain.ReturnCodeFormat;
import com.amazon.helix.domain.ReturnContainerState;
import com.amazon.helix.domain.converters.ReturnCodeConverter;
import com.amazon.helix.domain.entities.HelixReturnContainer;
import com.amazon.helix.domain.entities.HelixReturnItem;
import com.amazon.helix.domain.entities.HelixReturnPackage;
import com.amazon.helix.event.Event;
import com.amazon.helix.event.pinpoint.HelixAnalyticsClient;
import com.amazon.helix.event.pinpoint.HelixAnalyticsEvent;
import com.amazon.helix.remote.api.events.NetworkAvailabilityEvent;
import com.amazon.helix.ui.domain.UIPackageState;
import com.amazon.helix.ui.domain.WorkflowState;
import com.amazon.helix.ui.events.ReturnPackageByRmaIdResponseEvent;
import com.amazon.helix.ui.events.code.BarcodeNotRecognizedErrorCode;
import com.amazon.helix.ui.events.emitter.EventEmitter;
import com.amazon.helix.ui.util.ReturnContainerUtils;
import com.amazon.helix.workflow.delegate.WorkflowDelegate;
import com.amazon.helix.workflow.strategy.completion.workflows.CustomerReturnCompletionStrategy;
import com.amazon.helix.workflow.strategy.retrieval.CustomerReturnFeatureRetrievalStrategy;
import com.amazon.helix.workflow.strategy.retrieval.WorkflowDataSource;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.NonNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * This class is a singleton for Customer Return workflow, which mainly includes two sub-workflows
 * 1. a workflow for accepting returns from customers
 * 2. a workflow for mapping return labels to return items
 */
@SuppressWarnings("PMD.ExcessiveImports")
public final class CustomerReturnWorkflow implements WorkflowDelegate {
    private static final String TAG = CustomerReturnWorkflow.class.getCanonicalName();

    /**
     * These defaults apply only when the feature config has no regex, and they must match the
     * whole barcode.
     */
    private static final String CONTAINER_ID_REGEX_DEFAULT = "HR([0-9]){10}";
    private static final String RETURN_ID_REGEX_DEFAULT =  "SK([0-9]){10}";
    // Error code for Bad Request, aka RMA ID being invalid
    private static final int HTTP_BAD_REQUEST_CODE = 400;
    // Error code for Internal Server Error, aka RMA ID not applicable
    private static final int HTTP_INTERNAL_SERVER_ERROR_CODE = 500;

    private static CustomerReturnWorkflow customerReturnWorkflow;

    private WorkflowDataSource returnPackageRetrievalStrategy;
    private WorkflowDataSource returnItemRetrievalStrategy;
    private WorkflowDataSource returnFeatureRetrievalStrategy;
    private WorkflowDataSource returnContainerRetrievalStrategy;
    private MetricUtils metricUtils;
    private EventEmitter eventEmitter;
    private WorkflowState workflowState;
    private HelixAnalyticsClient analyticsClient;

    /**
     * This holds the most recent remote response. It is only ever replaced, never cleared, and is
     * compared by RMA ID against each scan that is not found locally.
     */
    private ReturnPackageByRmaIdResponseEvent returnPackageByRmaIdResponseEvent;
    /**
     * Every method that calls dataStoresMap.get(workflowState) requires workflowState to be one of
     * the six keys put in the constructor. Any other state gives null, and the call then throws
     * NullPointerException.
     */
    private Map<WorkflowState, CustomerReturnWorkflowStore> dataStoresMap;
    // The last Customer Return Code that is scanned which has an invalid RMA ID
    private String lastReadCustomerReturnCode;
    // The last RMA ID that is read because the barcode scanned is invalid
    private String lastReadCustomerReturnCodeRmaId;
    /**
     * This is the latest network snapshot from the sticky availability event.
     */
    private NetworkInfo networkInfo;

    private CustomerReturnWorkflow(@NonNull final WorkflowDataSource returnPackageRetrievalStrategy,
                                  @NonNull final WorkflowDataSource returnContainerRetrievalStrategy,
                                  @NonNull final WorkflowDataSource returnItemRetrievalStrategy,
                                  @NonNull final WorkflowDataSource returnFeatureRetrievalStrategy,
                                  @NonNull final CustomerReturnCompletionStrategy returnCompletionStrategy,
                                  @NonNull final MetricUtils metricUtils,
                                  @NonNull final EventEmitter eventEmitter,
                                  @NonNull final WorkflowState workflowState,
                                  @NonNull final EventBus eventBus,
                                  @NonNull final HelixAnalyticsClient analyticsClient) {

        if (returnPackageRetrievalStrategy == null) throw new IllegalArgumentException("returnPackageRetrievalStrategy is null");
        if (returnContainerRetrievalStrategy == null) throw new IllegalArgumentException("returnContainerRetrievalStrategy is null");
        if (returnItemRetrievalStrategy == null) throw new IllegalArgumentException("returnItemRetrievalStrategy is null");
        if (returnFeatureRetrievalStrategy == null) throw new IllegalArgumentException("returnFeatureRetrievalStrategy is null");
        if (returnCompletionStrategy == null) throw new IllegalArgumentException("returnCompletionStrategy is null");
        if (metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null) throw new IllegalArgumentException("eventEmitter is null");
        if (workflowState == null) throw new IllegalArgumentException("workflowState is null");
        if (eventBus == null) throw new IllegalArgumentException("eventBus is null");
        if (analyticsClient == null) throw new IllegalArgumentException("analyticsClient is null");

        this.returnPackageRetrievalStrategy = returnPackageRetrievalStrategy;
        this.returnContainerRetrievalStrategy = returnContainerRetrievalStrategy;
        this.returnFeatureRetrievalStrategy = returnFeatureRetrievalStrategy;
        this.returnItemRetrievalStrategy = returnItemRetrievalStrategy;
        this.metricUtils = metricUtils;
        this.eventEmitter = eventEmitter;
        this.workflowState = workflowState;
        this.analyticsClient = analyticsClient;
        dataStoresMap = new HashMap<>();

        final AcceptReturnWorkflowStore acceptReturnWorkflowStore = new AcceptReturnWorkflowStore(returnCompletionStrategy);
        final CreateContainerWorkflowStore createReturnContainerWorkflowStore = new CreateContainerWorkflowStore(returnCompletionStrategy);
        final MapReturnItemToContainerWorkflowStore mapReturnItemToContainerWorkflowStore = new MapReturnItemToContainerWorkflowStore(returnCompletionStrategy);
        final CloseContainerWorkflowStore closeContainerWorkflowStore = new CloseContainerWorkflowStore(returnCompletionStrategy);
        // CUSTOMER_RETURN_CODE_SCAN and CUSTOMER_RETURN_ITEM_SCAN share one store, so the package
        // recorded on the code scan is the one the item scans work against.
        // ADD_TO_RETURN_CONTAINER and CREATE_RETURN_CONTAINER likewise share one store.
        dataStoresMap.put(WorkflowState.CUSTOMER_RETURN_CODE_SCAN, acceptReturnWorkflowStore);
        dataStoresMap.put(WorkflowState.CUSTOMER_RETURN_ITEM_SCAN, acceptReturnWorkflowStore);
        dataStoresMap.put(WorkflowState.ADD_TO_RETURN_CONTAINER, createReturnContainerWorkflowStore);
        dataStoresMap.put(WorkflowState.CREATE_RETURN_CONTAINER, createReturnContainerWorkflowStore);
        dataStoresMap.put(WorkflowState.SCAN_RETURN_ID, mapReturnItemToContainerWorkflowStore);
        dataStoresMap.put(WorkflowState.CLOSE_RETURN_CONTAINER, closeContainerWorkflowStore);

        // Registration comes last because sticky events are delivered during register. The network
        // state and the last RMA response are filled in from the most recent events before the
        // first scan arrives.
        eventBus.register(this);
    }

    /**
     * Only the first call builds the instance and registers it on the bus. Later calls ignore
     * every argument except workflowState.
     */
    public static CustomerReturnWorkflow getCustomerReturnWorkflow(@NonNull final WorkflowDataSource customerReturnPackageRetrievalStrategy,
                                                                   @NonNull final WorkflowDataSource customerReturnContainerRetrievalStrategy,
                                                                   @NonNull final WorkflowDataSource customerReturnItemRetrievalStrategy,
                                                                   @NonNull final WorkflowDataSource customerReturnFeatureRetrievalStrategy,
                                                                   @NonNull final CustomerReturnCompletionStrategy customerReturnCompletionStrategy,
                                                                   @NonNull final MetricUtils metricUtils,
                                                                   @NonNull final EventEmitter eventEmitter,
                                                                   @NonNull final WorkflowState workflowState,
                                                                   @NonNull final EventBus eventBus,
                                                                   @NonNull final HelixAnalyticsClient analyticsClient) {

        if (customerReturnPackageRetrievalStrategy == null) throw new IllegalArgumentException("customerReturnPackageRetrievalStrategy is null");
        if (customerReturnContainerRetrievalStrategy == null) throw new IllegalArgumentException("customerReturnContainerRetrievalStrategy is null");
        if (customerReturnItemRetrievalStrategy == null) throw new IllegalArgumentException("customerReturnItemRetrievalStrategy is null");
        if (customerReturnFeatureRetrievalStrategy == null) throw new IllegalArgumentException("customerReturnFeatureRetrievalStrategy is null");
        if (customerReturnCompletionStrategy == null) throw new IllegalArgumentException("customerReturnCompletionStrategy is null");
        if (metricUtils == null) throw new IllegalArgumentException("metricUtils is null");
        if (eventEmitter == null) throw new IllegalArgumentException("eventEmitter is null");
        if (workflowState == null) throw new IllegalArgumentException("workflowState is null");
        if (eventBus == null) throw new IllegalArgumentException("eventBus is null");
        if (analyticsClient == null) throw new IllegalArgumentException("analyticsClient is null");

        synchronized (CustomerReturnWorkflow.class) {
            if (customerReturnWorkflow == null) {
                customerReturnWorkflow = new CustomerReturnWorkflow(customerReturnPackageRetrievalStrategy,
                        customerReturnContainerRetrievalStrategy,
                        customerReturnItemRetrievalStrategy,
                        customerReturnFeatureRetrievalStrategy,
                        customerReturnCompletionStrategy,
                        metricUtils,
                        eventEmitter,
                        workflowState,
                        eventBus,
                        analyticsClient);
            }
        }

        Timber.tag(TAG).i("Choosing CustomerReturnWorkflow %s", workflowState.toString());

        // Every call switches the one shared instance to the given state. This happens outside the
        // lock, so the last caller decides how the next scan is routed.
        customerReturnWorkflow.workflowState = workflowState;
        return customerReturnWorkflow;
    }

    /**
     * Handles a barcode that has been scanned which can be a Customer Return Code, Return Label, or a Container Tracking Id
     */
    @Override
    public void onScan(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).d("processing barcode %s for workflowState %s", barcode, workflowState.toString());
        try {
            // States without a branch here are ignored, and no UI event is sent.
            if (workflowState == WorkflowState.CUSTOMER_RETURN_CODE_SCAN) {
                handlePotentialRmaIDMatch(barcode);
            } else if (workflowState == WorkflowState.CUSTOMER_RETURN_ITEM_SCAN) {
                handlePotentialNewReturnLabel(barcode);
            } else if (workflowState == WorkflowState.ADD_TO_RETURN_CONTAINER) {
                handlePotentialSingleContainerId(barcode);
            } else if (workflowState == WorkflowState.CLOSE_RETURN_CONTAINER) {
                handlePotentialExistingContainerId(barcode);
            } else if (workflowState == WorkflowState.CREATE_RETURN_CONTAINER) {
                handlePotentialContainerId(barcode);
            } else if (workflowState == WorkflowState.SCAN_RETURN_ID) {
                handlePotentialMappedReturnLabel(barcode);
            }
        } catch (final RuntimeException e) {
            // Runtime exceptions are logged and reported rather than rethrown, so one failing scan
            // does not propagate out of the scan callback. The UI may get no event for that scan.
            Timber.w(e, "Error processing barcode %s in workflow %s", barcode, workflowState.toString());
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
    }

    @Override
    public void onPackageStateChange(final int index, @NonNull final UIPackageState uiPackageState) {
        if (uiPackageState == null) throw new IllegalArgumentException("uiPackageState is null");
        // Package states other than AWAITING_SCAN and SCANNED are ignored.
        if (uiPackageState == UIPackageState.AWAITING_SCAN) {
            handleReturnItemSkipped(index);
        } else if (uiPackageState == UIPackageState.SCANNED) {
            handleReturnItemScanComplete();
        }
    }

    @Override
    public void onContainerLabelSelection(final String label) {
        Timber.tag(TAG).d("container label \"%s\" is selected", label);
        dataStoresMap.get(workflowState).onContainerLabelSelection(label);
    }

    @Override
    public void onContainerIdResult(final String containerId) {
        Timber.tag(TAG).d("container tracking Id \"%s\" is selected", containerId);
        dataStoresMap.get(workflowState).onReturnContainerLabelScan(containerId);
    }

    @Override
    public void onContainerIdsWithStateUpdate(final Map<String, UIPackageState> containerIdsWithState) {
        Timber.tag(TAG).d("Container tracking Ids with UI state \"%s\" updated", containerIdsWithState);
        dataStoresMap.get(workflowState).onContainerIdsWithStateUpdate(containerIdsWithState);
    }

    @Override
    public void onCancel() {
        metricUtils.emitMetric(MetricName.RETURN_CANCELLED, "onCancel");
        // Reset acts on the store of the current state, which is the same object for each pair of
        // states mapped to one store.
        dataStoresMap.get(workflowState).reset();
    }

    @Override
    public void onComplete() {
        dataStoresMap.get(workflowState).complete();
    }

    private void handleReturnItemSkipped(final int index) {
        dataStoresMap.get(workflowState).onReturnItemSkip(index);
    }

    private void handleReturnItemScanComplete() {
        dataStoresMap.get(workflowState).onReturnItemScanComplete();
    }

    /**
     * This method handles scanned barcode when the workflow is in CUSTOMER_RETURN_CODE_SCAN state
     * If the RMA is found locally, it is passed to the data store and a ReturnCodeRecognizedEvent
     * is sent to the UI
     * If not found, handling is passed on to handleReturnPackageNotAvailable, which may request
     * the RMA from Remote
     *
     * @param barcode the barcode that is scanned
     */
    private void handlePotentialRmaIDMatch(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).d("Checking return code %s....", barcode);
        ReturnCodeAttributes returnCodeAttributes = null;
        try {
            returnCodeAttributes = ReturnCodeConverter.extractReturnCodeAttributes(barcode);
        } catch (final RuntimeException e) {
            // The not-recognized event is sent only from this catch. If the converter returns null
            // without throwing, only the warning below runs.
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).w(e, "Error while converting scanned code to QR code.");
            metricUtils.emitMetric(MetricName.RETURN_CODE_SCANNED_BUT_NOT_VALID_QR_CODE, "onScan");
            HelixCrashAnalyticsHelper.sendCaughtException(e);
        }
        if (returnCodeAttributes == null) {
            Timber.tag(TAG).w("Error extracting attributes from scanned code %s, scanning again...", barcode);
            return;
        }

        // The lookup uses the RMA ID alone. The code format matters only for the analytics sent
        // after a local match.
        final Optional<HelixReturnPackage> helixReturnPackageOptional = returnPackageRetrievalStrategy.requestData(returnCodeAttributes.getRmaId());
        // The RMA is not available yet
        if (!helixReturnPackageOptional.isPresent()) {
            handleReturnPackageNotAvailable(barcode, returnCodeAttributes);
        } else {
            final HelixReturnPackage helixReturnPackage = helixReturnPackageOptional.get();
            dataStoresMap.get(workflowState).onCustomerCodeScan(helixReturnPackage);
            eventEmitter.emitReturnCodeRecognizedEvent(helixReturnPackage);
            sendReturnCodeAnalytics(returnCodeAttributes.getFormat());
        }
    }

    /**
     * This method tracks whether return codes with atlernative formats are being used
     *
     * @param returnCodeFormat - format of the return code to be sent
     */
    private void sendReturnCodeAnalytics(@NonNull final ReturnCodeFormat returnCodeFormat) {
        if (returnCodeFormat == null) throw new IllegalArgumentException("format is null");
        // Every format other than QRCODE is counted as a barcode.
        if (returnCodeFormat == ReturnCodeFormat.QRCODE) {
            metricUtils.emitMetric(MetricName.RETURN_CODE_IS_QRCODE, "onScan");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_RETURN_QRCODE));
        } else {
            metricUtils.emitMetric(MetricName.RETURN_CODE_IS_BARCODE, "onScan");
            analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_SCANNED_RETURN_BARCODE));
        }
    }

    /**
     * This method is called when the RMA is not yet available locally
     * If info is not already requested from Remote, an event is emitted to query Remote DB for the RMA information
     * If info has already been requested, it updates the UI layer with proper messaging depending on whether
     * the customer is coming from a different store to return, or if the RMA ID read is not valid
     *
     * @param barcode the barcode that is scanned
     * @param returnCodeAttributes the QR code attributes of customer return code obtained in handlePotentialRmaIDMatch
     *     containing a version, RMA ID, and the program type
     */
    private void handleReturnPackageNotAvailable(@NonNull final String barcode, @NonNull final ReturnCodeAttributes returnCodeAttributes) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        if (returnCodeAttributes == null) throw new IllegalArgumentException("returnCodeAttributes is null");

        // Offline scans return before the cached response is checked. No error or query happens
        // until a connected network snapshot has been received.
        if (!isNetworkAvailable()) {
            Timber.tag(TAG).d("emitting InternetNotAvailableEvent");
            eventEmitter.emitInternetNotAvailableEvent("CustomerReturnWorkflow.handleReturnPackageNotAvailable");
            return;
        }

        // Can be null when we have not queried Remote for the RMA info before
        final boolean returnPackageByRmaIdResponseIndicatesLocalOrRemoteInvalidRma =
                returnPackageByRmaIdResponseEvent != null &&
                        returnPackageByRmaIdResponseEvent.getRmaId() != null &&
                        returnPackageByRmaIdResponseEvent.getRmaId().equals(returnCodeAttributes.getRmaId());

        if (returnPackageByRmaIdResponseIndicatesLocalOrRemoteInvalidRma) {
            Timber.tag(TAG).w("Customer came to different store to return for RMA %s but the barcode scanned has error %s.",
                    returnPackageByRmaIdResponseEvent.getRmaId(), returnPackageByRmaIdResponseEvent.getErrorCode());
            // Only 400 and 500 end the attempt here. A cached response for this RMA with any other
            // error code falls through, and remote is queried again.
            if (returnPackageByRmaIdResponseEvent.getErrorCode() == HTTP_BAD_REQUEST_CODE) {
                eventEmitter.emitBarcodeNotRecognizedEvent(barcode, BarcodeNotRecognizedErrorCode.RETURN_RMA_INVALID);
                metricUtils.emitMetric(MetricName.RETURN_CODE_SCANNED_BUT_RMA_INVALID, "handleReturnPackageNotAvailable");
                return;
            } else if (returnPackageByRmaIdResponseEvent.getErrorCode() == HTTP_INTERNAL_SERVER_ERROR_CODE) {
                eventEmitter.emitBarcodeNotRecognizedEvent(barcode, BarcodeNotRecognizedErrorCode.RETURN_RMA_NOT_APPLICABLE);
                metricUtils.emitMetric(MetricName.RETURN_CODE_SCANNED_BUT_RMA_NOT_APPLICABLE, "handleReturnPackageNotAvailable");
                return;
            }
        }

        // If RMA has not been searched for, or it has been searched for but is valid RMA just the data hasn't been pulled in
        Timber.tag(TAG).i("Querying remote for RMA %s and programType %s", returnCodeAttributes.getRmaId(), returnCodeAttributes.getProgramType());
        // Both values are stored before the request is emitted, so the response handler can match
        // the RMA ID and replay this exact barcode.
        lastReadCustomerReturnCodeRmaId = returnCodeAttributes.getRmaId();
        lastReadCustomerReturnCode = barcode;
        eventEmitter.emitReturnPackageByRmaIdNeeded(returnCodeAttributes.getRmaId(), returnCodeAttributes.getProgramType());
        // This metric is emitted for every remote query, including a repeat query for an RMA that
        // was already requested.
        metricUtils.emitMetric(MetricName.RETURN_CODE_SCANNED_BUT_FROM_OTHER_STORE, "handleReturnPackageNotAvailable");
    }

    /**
     * Tests whether the given barcode matches the Return Id Regex defined in the configs.
     * If it does not match the regex, the barcode scan is invalid.
     *
     * If it matches the regex and is not used yet, the label is passed to the data store.
     *
     * @param barcode scanned barcode
     */
    private void handlePotentialNewReturnLabel(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).i("Handling potential return label %s", barcode);
        if (!isValidBarcodeFormat(getReturnIdRegex(), barcode)) {
            Timber.tag(TAG).w("invalid regex for return label %s", barcode);
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
        } else {
            final Optional<HelixReturnItem> returnItemSaved = (Optional<HelixReturnItem>) returnItemRetrievalStrategy.requestData(barcode);
            // A label already stored as a return item is refused. Only labels not yet seen go to
            // the data store.
            if (!returnItemSaved.isPresent()) {
                dataStoresMap.get(workflowState).onPotentialReturnItemLabelScan(barcode);
                eventEmitter.emitBarcodeRecognizedEvent(barcode);
            } else {
                Timber.tag(TAG).w("Return label %s has been already used.", barcode);
                eventEmitter.emitBarcodeNotRecognizedEvent(barcode, BarcodeNotRecognizedErrorCode.RETURN_LABEL_ALREADY_USED);
                metricUtils.emitMetric(MetricName.RETURN_LABEL_SCANNED_BUT_ALREADY_USED, "handlePotentialReturnLabel");
            }
        }
    }

    /**
     * Given a container id, figuring out what strategy to use.
     * Currently supports the workflow of closing a RC.
     *
     * Upper layer should put restrictions on the state of the workflow.
     * In this case, CloseContainerWorkflow.
     */
    private void handlePotentialExistingContainerId(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).i("handling potential existing container Id %s", barcode);

        Optional<HelixReturnContainer> helixReturnContainerOptional = (Optional<HelixReturnContainer>)
                returnContainerRetrievalStrategy.requestData(barcode);

        boolean containerLabelMatches = true;

        if (!helixReturnContainerOptional.isPresent()) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).w("Container with Id %s is not present.", barcode);
            metricUtils.emitMetric(MetricName.RETURN_CONTAINER_SCANNED_BUT_NOT_CONTAINER_ID,
                    "handlePotentialExistingContainerId");
            return;
        } else if (!ReturnContainerState.ACTIONABLE_STATES.contains(helixReturnContainerOptional.get().getPackageState())) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode, BarcodeNotRecognizedErrorCode.CONTAINER_ALREADY_CLOSED);
            Timber.tag(TAG).w("Container with Id %s is not active.", barcode);
            metricUtils.emitMetric(MetricName.RETURN_CONTAINER_SCANNED_BUT_INACTIVE,
                    "handlePotentialExistingContainerId");
            return;
        } else if (dataStoresMap.get(workflowState).getContainerLabel().isPresent()) {
            if (!dataStoresMap.get(workflowState).getContainerLabel().get().equals(helixReturnContainerOptional.get().getContainerLabel())) {
                containerLabelMatches = false;
                Timber.tag(TAG).e("Container labels don't match. Required: %s, Found: %s",
                        dataStoresMap.get(workflowState).getContainerLabel().get(),
                        helixReturnContainerOptional.get().getContainerLabel());
                metricUtils.emitMetric(MetricName.RETURN_CONTAINER_SCANNED_BUT_INCORRECT_LABEL,
                        "handlePotentialExistingContainerId");
            }
        } else if (!dataStoresMap.get(workflowState).getContainerIdsWithState().keySet().contains(barcode)) {
            containerLabelMatches = false;
        }

        // Without a container label, only containers already known to the data store are accepted.
        if (containerLabelMatches) {
            eventEmitter.emitBarcodeRecognizedEvent(barcode);
            // The accepted container is passed as a one-entry map that marks just this id SCANNED.
            dataStoresMap.get(workflowState).onContainerIdsWithStateUpdate(Collections.singletonMap(barcode, UIPackageState.SCANNED));
        } else {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
        }
    }

    /**
     * Handles a barcode that is passed from UI during a state when only one
     * container barcode is expected to be scanned.
     *
     * Currently only process transitions to the given step of the given strategy.
     *
     * @param barcode the scanned container id barcode
     */
    private void handlePotentialSingleContainerId(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).i("handling container id barcode: %s", barcode);

        if (!isValidBarcodeFormat(getContainerIdRegex(), barcode)) {
            Timber.tag(TAG).i("invalid regex for return container barcode %s.", barcode);
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            return;
        }

        final Optional<String> containerLabelOptional = dataStoresMap.get(workflowState).getContainerLabel();

        // A container label must already be chosen before a container can be scanned in this
        // state.
        if (!containerLabelOptional.isPresent()) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).e("Container workflow was selected but no container label is present for id %s.", barcode);
            return;
        }

        final Map<String, HelixReturnContainer> relatedContainerTrackingIdList = getAllContainersMapForLabel(containerLabelOptional.get());
        // With a limit of zero or less, every new id is refused whenever the label has a non-null
        // container map, even an empty one. A null map still goes to creation.
        final int openContainersLimit = ReturnContainerUtils.getOpenContainersLimit((CustomerReturnFeatureRetrievalStrategy) returnFeatureRetrievalStrategy);

        // check if current container id exists. if it exists, move to handlePotentialExisteintContainerId
        // no container with that label exists, just create a new one
        if (null == relatedContainerTrackingIdList) {
            handlePotentialContainerId(barcode);
        } else if (relatedContainerTrackingIdList.containsKey(barcode)) {
            handlePotentialExistingContainerId(barcode);
        }
        // if all containers with this label are fewer than the limit, so are the open ones
        else if (relatedContainerTrackingIdList.size() < openContainersLimit) {
            handlePotentialContainerId(barcode);
        }
        // otherwise check only the open containers with this label
        else {

            final List<HelixReturnContainer> openContainers = new ArrayList<>(relatedContainerTrackingIdList.values());
            ReturnContainerUtils.removeInactiveContainers(openContainers);
            // limit will be breached only if number of open containers >= limit
            if (openContainers.size() < openContainersLimit) {
                handlePotentialContainerId(barcode);
            } else {
                // get only the containerIDs from the list of ReturnContainers
                List<String> openContainerIds = Lists.transform(openContainers,
                        (HelixReturnContainer container) -> {return container.getContainerId();}
                );
                analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_BREACHED_OPEN_CONTAINER_LIMIT));
                // New container breaches limit
                eventEmitter.emitOpenContainersLimitBreachedEvent(barcode, BarcodeNotRecognizedErrorCode.OPEN_CONTAINERS_LIMIT_BREACHED_FOR_CONTAINER_LABEL, openContainerIds);
                metricUtils.emitMetric(MetricName.RETURN_CONTAINER_NEW_SCANNED_BUT_OPEN_CONTAINERS_LIMIT_BREACHED,
                        "handlePotentialSingleContainerId");
                // track when the label has more than one container beyond the limit
                if (relatedContainerTrackingIdList.size() > openContainersLimit + 1) {
                    metricUtils.emitMetric(MetricName.RETURN_CONTAINER_MULTIPLE_CONTAINERS_OPEN_OVER_LIMIT,
                            "handlePotentialSingleContainerId");
                    analyticsClient.sendEvent(new HelixAnalyticsEvent(Event.USER_BREACHED_OPEN_CONTAINER_LIMIT_BY_MULTIPLE_CONTAINERS));
                }
            }
        }
    }

    /**
     * Handles a barcode that is passed occurs during a CREATE_CONTAINER state,
     * in which we expect a simple barcode scan containing just the container Id and no other info
     * Need to create a new container entry in the local DB if this container id is seen the first time
     * Then call handlePotentialExistingContainerId on the same barcode scanned.
     * Upper layer should put restrictions on the state of the workflow.
     * In this case, CreateContainerWorkflow and AddToContainerWorkflow.
     *
     * @param barcode the barcode
     */
    private void handlePotentialContainerId(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).i("handling container id barcode: %s", barcode);

        if (!isValidBarcodeFormat(getContainerIdRegex(), barcode)) {
            Timber.tag(TAG).i("invalid regex for return container barcode %s.", barcode);
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            return;
        }

        final Optional<HelixReturnContainer> helixReturnContainerOptional = (Optional<HelixReturnContainer>)
                returnContainerRetrievalStrategy.requestData(barcode);

        if (!helixReturnContainerOptional.isPresent()) {
            // create the new container even though no container label has been added yet.
            createNewContainer(barcode);
        }

        // handle the container as an existing one; if creation failed it is reported as not present.
        handlePotentialExistingContainerId(barcode);
    }

    /**
     * Creates a new container only if the return feature is enabled and configs that are needed are present.
     * @param trackingId The tracking id of the container
     * @return true for successful creation, false for unsuccessful
     */
    private boolean createNewContainer(@NonNull final String trackingId) {

        if (trackingId == null) throw new IllegalArgumentException("trackingId is null");

        // Feature metadata is requested with a null key. A container is created only when both the
        // metadata and its supported dimension are present.
        final Optional<HelixReturnFeatureMetadata> featureMetadataOptional = returnFeatureRetrievalStrategy.requestData(null);

        if (!featureMetadataOptional.isPresent() ||
                featureMetadataOptional.get().getSupportedContainerDimension() == null) {
            Timber.tag(TAG).e("Tried creating a container but return feature not enabled or incomplete information.");
            return false;
        }

        Timber.tag(TAG).i("Creating a new container with id %s", trackingId);

        // Creation is handed to the store of the current state together with the supported
        // container dimension.
        dataStoresMap.get(workflowState).onPotentialReturnContainerLabelScan(trackingId,
                featureMetadataOptional.get().getSupportedContainerDimension());
        return true;
    }

    /**
     * This function returns all containers that match with a certain container label, keyed by container id
     * @param containerLabel the container label to look up
     */
    private Map<String, HelixReturnContainer> getAllContainersMapForLabel(@NonNull final String containerLabel) {
        if (containerLabel == null) throw new IllegalArgumentException("containerLabel is null");
        // This query object has only the container label set, so related containers are found by
        // label.
        final HelixReturnContainer queryReturnContainer = new HelixReturnContainer();
        queryReturnContainer.setContainerLabel(containerLabel);

        final List<HelixReturnContainer> allRelatedReturnContainers =
                (List<HelixReturnContainer>) returnContainerRetrievalStrategy.requestRelatedData(queryReturnContainer);

        // A null list becomes a null map, which handlePotentialSingleContainerId treats as "no
        // containers". An empty list gives an empty map, not null.
        if (null == allRelatedReturnContainers) {
            Timber.d("No container found in store for container label %s", containerLabel);
            return null;
        }

        final Map<String, HelixReturnContainer> allRetunContainerTrackingIds = new HashMap<>();
        for (HelixReturnContainer container : allRelatedReturnContainers) {
            // If two containers share an id, the later one in the list wins.
            allRetunContainerTrackingIds.put(container.getContainerId(), container);
        }

        return allRetunContainerTrackingIds;
    }

    /**
     * Return items can be associated to a particular return id in a two-step process.  The first
     * step is to scan the return id label which associates the return id to a return item.  The
     * second step to scan a container id label which associates that return id to a container,
     * whose purpose is to act as a collection of return items within that store.  This step is
     * called the mapping step and occurs when an already used return id is scanned and that
     * return id is associated with a return item.  That associated return item is then mapped onto
     * a container by requesting user scan a container id label.
     *
     * @param barcode Return id scanned from the workflow
     */
    private void handlePotentialMappedReturnLabel(@NonNull final String barcode) {
        if (barcode == null) throw new IllegalArgumentException("barcode is null");
        Timber.tag(TAG).i("Handling potential already mapped return label %s", barcode);
        // No regex check is done here. Any id that is already stored as a return item is accepted.
        final Optional<HelixReturnItem> returnItemSaved = (Optional<HelixReturnItem>) returnItemRetrievalStrategy.requestData(barcode);
        // Cannot find the barcode in local DB
        if (!returnItemSaved.isPresent()) {
            eventEmitter.emitBarcodeNotRecognizedEvent(barcode);
            Timber.tag(TAG).w("%s was selected but the barcode scanned %s is not a valid mapped return label.",
                    workflowState.toString(), barcode);
            metricUtils.emitMetric(MetricName.RETURN_LABEL_SCANNED_BUT_NOT_ALREADY_MAPPED, "handlePotentialMappedReturnLabel");
        } else {
            final HelixReturnItem helixReturnItem = returnItemSaved.get();
            // The stored item's RMA ID is used to find the package it belongs to.
            final String relatedRmaId = helixReturnItem.getRmaId();
            final Optional<HelixReturnPackage> relatedHelixReturnPackageOpt =
                    returnPackageRetrievalStrategy.requestData(relatedRmaId);

            dataStoresMap.get(workflowState).onReturnItemLabelScan(relatedHelixReturnPackageOpt.get(),
                    helixReturnItem);
            eventEmitter.emitReturnItemIdRecognizedEvent(helixReturnItem, relatedHelixReturnPackageOpt.get());
        }
    }

    /**
     * Pattern.matches requires the whole barcode to match, not just a part of it. With the default
     * return id pattern, "SK0123456789" passes while "SK012345678" and "XSK0123456789" fail. The
     * regex is compiled again on each call.
     */
    private boolean isValidBarcodeFormat(final String regex, final String barcode) {
        return Pattern.matches(regex, barcode);
    }

    /**
     * The subscription is sticky, so the most recent response is also delivered when the instance
     * registers with the bus. At that point lastReadCustomerReturnCodeRmaId is null, so the event
     * is only cached.
     */
    @Subscribe(sticky = true)
    public void handleReturnPackageByRmaIdResponse(@NonNull final ReturnPackageByRmaIdResponseEvent returnPackageByRmaIdResponseEvent) {
        if (returnPackageByRmaIdResponseEvent == null) throw new IllegalArgumentException("returnPackageByRmaIdResponseEvent is null");
        Timber.tag(TAG).d("Received returnPackageByRmaIdResponseEvent for rmaId %s with error %d",
                returnPackageByRmaIdResponseEvent.getRmaId(), returnPackageByRmaIdResponseEvent.getErrorCode());

        // This is stored before the rescan because handleReturnPackageNotAvailable reads this
        // field to choose between showing an error and querying remote again.
        this.returnPackageByRmaIdResponseEvent = returnPackageByRmaIdResponseEvent;
        // handle logic of rescanning the already scanned RMA
        if (lastReadCustomerReturnCodeRmaId != null && lastReadCustomerReturnCodeRmaId.equals(returnPackageByRmaIdResponseEvent.getRmaId())) {
            // The rescan goes through the normal dispatch, so it runs as an RMA check only if
            // workflowState is still CUSTOMER_RETURN_CODE_SCAN. In that state, a cached response
            // for this RMA with error 400 or 500 now yields the specific not-recognized event
            // instead of a new query.
            onScan(lastReadCustomerReturnCode);
            // This is cleared only after onScan returns. The rescan can reach
            // handleReturnPackageNotAvailable again and store the same RMA ID, and clearing it
            // here keeps a second response from triggering yet another automatic rescan.
            lastReadCustomerReturnCodeRmaId = null;
        }
    }

    @Subscribe(sticky = true)
    public void onNetworkAvailabilityChange(@androidx.annotation.NonNull final NetworkAvailabilityEvent networkAvailabilityEvent) {
        networkInfo = networkAvailabilityEvent.getNetworkInfo();
    }

    /**
     * networkInfo stays null until the first NetworkAvailabilityEvent, and null counts as no
     * network.
     */
    private boolean isNetworkAvailable() {
        return networkInfo != null && networkInfo.isConnected();
    }

    private String getContainerIdRegex() {
        final Optional<HelixReturnFeatureMetadata> featureMetadataOptional = returnFeatureRetrievalStrategy.requestData(null);
        // Only the first configured barcode format's regex is used. Missing metadata, carrier or
        // format list, or an empty regex, falls back to the default "HR" followed by exactly ten
        // digits, e.g. "HR0123456789".
        if (!featureMetadataOptional.isPresent() ||
                featureMetadataOptional.get().getCarrier() == null ||
                CollectionUtils.isEmpty(featureMetadataOptional.get().getCarrier().getBarcodeFormats()) ||
                StringUtils.isEmpty(featureMetadataOptional.get().getCarrier().getBarcodeFormats().get(0).getRegex())) {

            Timber.tag(TAG).e("Container Id regex not found in config.");
            return CONTAINER_ID_REGEX_DEFAULT;
        }

        return featureMetadataOptional.get().getCarrier().getBarcodeFormats().get(0).getRegex();
    }

    private String getReturnIdRegex() {
        final Optional<HelixReturnFeatureMetadata> featureMetadataOptional = returnFeatureRetrievalStrategy.requestData(null);
        // Missing metadata or an empty configured regex falls back to the default "SK" followed by
        // exactly ten digits, e.g. "SK0123456789".
        if (!featureMetadataOptional.isPresent() ||
                StringUtils.isEmpty(featureMetadataOptional.get().getReturnItemTrackingIdRegex())) {

            Timber.tag(TAG).e("Return Id regex not found in config.");
            return RETURN_ID_REGEX_DEFAULT;
        }

        return featureMetadataOptional.get().getReturnItemTrackingIdRegex();
    }
}
