package com.amazon.trans.storeapp.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.GeneralAsyncTask;
import com.amazon.trans.storeapp.asynctasks.TaskParam;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.constants.TaskParamKey;
import com.amazon.trans.storeapp.dao.entities.AccessPointAttributes;
import com.amazon.trans.storeapp.dao.entities.Jurisdiction;
import com.amazon.trans.storeapp.dao.entities.OnboardingErrorResponse;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.dao.entities.Payee;
import com.amazon.trans.storeapp.dao.entities.Payment;
import com.amazon.trans.storeapp.dao.entities.StoreOwnershipType;
import com.amazon.trans.storeapp.service.admiral.model.CreateBackgroundCheckVendorAccountRequest;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.UpdateCapabilityStatusRequest;
import com.amazon.trans.storeapp.service.admiral.model.VerifyOTPRequest;
import com.amazon.trans.storeapp.service.alexandria.model.SyncDocumentStatusRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
  * Base class for all agents requesting services.
  */
public abstract class ServiceAgent extends AbstractAgent {


    /**
     * async task for getting the partner details
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask getPartner(Activity currentActivity,
                                AsyncTaskListener listener, 
                                final int requestCode) {
        // The partner id is not passed in. GET_PARTNER fills its path from the stored PARTNER_ID
        // through ServiceOperation.getArguments, so the request data is null.
        return callService(ServiceOperation.GET_PARTNER, null, 
                           currentActivity, listener, requestCode);
    }

    /**
     * async task for creating a partner
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param partner partner details
     * @return AsyncTask
     */
    public AsyncTask createPartner(Activity currentActivity,
                               AsyncTaskListener listener,
                               final int requestCode,
                               PartnerDetails partner) {

        // ADD_PARTNER has no path arguments, so this call does not read a stored partner id. The
        // given PartnerDetails is the whole request.
        return callService(ServiceOperation.ADD_PARTNER, partner, currentActivity, listener,
                           requestCode);
    }

    /**
     * async task to update partner details
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param partner details
     * @return AsyncTask
     */
    public AsyncTask updatePartner(Activity currentActivity,
                                AsyncTaskListener listener,
                                final int requestCode,
                                PartnerDetails partner) {

        // UPDATE_PARTNER posts to the same base path as ADD_PARTNER, plus the stored PARTNER_ID,
        // so it needs a partner id that is already saved.
        return callService(ServiceOperation.UPDATE_PARTNER, partner, currentActivity, listener,
                           requestCode);
    }

    /**
     * async task for getting agreements
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param getAgreement
     * @return AsyncTask
     */
    public AsyncTask getAgreements(Activity currentActivity,
                                    AsyncTaskListener listener,
                                    final int requestCode,
                                    GetAgreementInput getAgreement) {
        // GET_AGREEMENTS is a GET but still declares GetAgreementInput as its request class. The
        // input is handed on as request data like any body.
        return callService(ServiceOperation.GET_AGREEMENTS, getAgreement, currentActivity, listener,
                           requestCode);
    }
    /**
     * async task to accept Agreements
     * @param currentActivity
     * @param listener
     * @param agreementsDocumentsRequest
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask acceptAgreements(Activity currentActivity,
                                      AsyncTaskListener listener,
                                      AgreementsDocumentsRequest agreementsDocumentsRequest,
                                      final int requestCode) {
        // The path has no placeholders, so nothing here depends on a stored partner or store id.
        return callService(ServiceOperation.ACCEPT_AGREEMENTS, agreementsDocumentsRequest,
                           currentActivity, listener, requestCode);
    }

    /**
     * async task for creating a background check vendor account
     * @param currentActivity
     * @param listener
     * @param bgvAcccountRequest
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask createBgvAcccount(Activity currentActivity,
                                AsyncTaskListener listener,
                                CreateBackgroundCheckVendorAccountRequest bgvAcccountRequest,
                                final int requestCode) {

        // This passes an explicit null extra value. It is the same as the five-argument overload,
        // which also passes null.
        return callService(ServiceOperation.CREATE_BGV_ACCOUNT, bgvAcccountRequest, currentActivity, listener,
                           requestCode, null);
    }

    /**
     * async task for create store to create an access point
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param storeAttributes
     * @return AsyncTask
     */
    public AsyncTask createStore(Activity currentActivity,
                                AsyncTaskListener listener,
                                final int requestCode,
                                AccessPointAttributes storeAttributes) {

        // CREATE_STORE is addressed by the stored PARTNER_ID, not a store id. It can run before
        // any store id has been saved.
        return callService(ServiceOperation.CREATE_STORE, storeAttributes, 
                           currentActivity, listener,requestCode);
    }

    /**
     * async task to update store
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param storeAttributes
     * @return AsyncTask
     */
    public AsyncTask updateStore(Activity currentActivity,
                                 AsyncTaskListener listener,
                                 final int requestCode,
                                 AccessPointAttributes storeAttributes) {

        // UPDATE_STORE reads the stored STORE_ID when the task's arguments are built. The id
        // inside storeAttributes does not choose the path.
        return callService(ServiceOperation.UPDATE_STORE, storeAttributes, 
                           currentActivity, listener, requestCode);
    }

    /**
     * async task for getting the store details
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask getStoreDetails(Activity currentActivity,
                                     AsyncTaskListener listener, 
                                     final int requestCode) {

        return callService(ServiceOperation.GET_STORE_DETAILS, null, currentActivity, 
                           listener, requestCode);
    }

    /**
     * async task to update document upload status on continue
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask updateDocumentUploadStatusOnContinue(Activity currentActivity,
                                                          AsyncTaskListener listener,
                                                          final int requestCode) {

        // This uses the same endpoint as updateDocumentUploadStatus but has no request class, so
        // it posts with null request data.
        return callService(ServiceOperation.DOCUMENT_UPLOAD_STATUS_ON_CONTINUE, null, 
                           currentActivity,listener, requestCode);
    }
    /**
     * async task to update the status of documents uploaded to alexandria
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param syncDocumentStatusRequest
     * @return AsyncTask
     */
    public AsyncTask updateDocumentUploadStatus(Activity currentActivity,
                                        AsyncTaskListener listener,
                                        final int requestCode,
                                        SyncDocumentStatusRequest syncDocumentStatusRequest) {

        return callService(ServiceOperation.DOCUMENT_UPLOAD_STATUS, syncDocumentStatusRequest, 
                           currentActivity, listener, requestCode);
    }

    /**
     * async task to update the store ownership type
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param storeOwnershipType
     * @return AsyncTask
     */
    public AsyncTask updateStoreOwnershipType(Activity currentActivity,
                                                AsyncTaskListener listener,
                                                final int requestCode,
                                                StoreOwnershipType storeOwnershipType) {
        return callService(ServiceOperation.UPDATE_STORE_OWNERSHIP_TYPE, storeOwnershipType,
                currentActivity, listener, requestCode);
    }

    /**
     * async task to fetch store ownership type
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask getStoreOwnershipType(Activity currentActivity,
                                              AsyncTaskListener listener,
                                              final int requestCode) {
        return callService(ServiceOperation.GET_STORE_OWNERSHIP_TYPE, null,
                currentActivity, listener, requestCode);
    }

    /**
     * async task for get the list of documents to be signed 
     * for the given partner id
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask getDocuments(Activity currentActivity,
                                  AsyncTaskListener listener, 
                                  final int requestCode) {

        // "For the given partner id" means the stored PARTNER_ID. This method takes no id
        // parameter.
        return callService(ServiceOperation.GET_DOCUMENTS, null, 
                           currentActivity, listener, requestCode);
    }

    /**
     * async tasks to sign the document for a particular partnerId 
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @param info Document details.
     * @return AsyncTask
     */
    public AsyncTask signDocumentForPartner(Activity currentActivity,
                                            AsyncTaskListener listener,
                                            final int requestCode,
                                            QueryParams info) {

        // SIGN_DOCUMENT_FOR_PARTNER is a GET that carries QueryParams as its request class. Its
        // response is declared as a raw HashMap.
        return callService(ServiceOperation.SIGN_DOCUMENT_FOR_PARTNER, info, currentActivity,
                           listener, requestCode);
    }

    /**
     * Async task to upload a document to Alexandria.
     * @param currentActivity
     * @param listener
     * @param alexandriaUploadRequest
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask uploadDocument(Activity currentActivity, AsyncTaskListener listener,
            AlexandriaUploadRequest alexandriaUploadRequest, 
            final int requestCode) {

        // AlexandriaUploadRequest here is not imported, so it resolves to the class in this
        // package. ServiceOperation.UPLOAD names the alexandria.model class of the same simple
        // name as its request class.
        return callService(ServiceOperation.UPLOAD, alexandriaUploadRequest,
                           currentActivity, listener, requestCode);
    }

    /** 
     * async task to get store delivery radius
     * @param currentActivity
     * @param listener 
     * @param  requestCode
     * @return AsyncTask
     */
    public AsyncTask getStoreDeliveryRadius(Activity currentActivity,
                                         AsyncTaskListener listener, 
                                         final int requestCode) {

        return callService(ServiceOperation.GET_STORE_DELIVERY_RADIUS, null, currentActivity, 
                           listener, requestCode);
    }

    /**
     * async task to save store delivery radius
     * @param currentActivity
     * @param listener 
     * @param  requestCode
     * @param jurisdictionObject 
     * @return AsyncTask
     */
    public AsyncTask saveStoreDeliveryRadius(Activity currentActivity, 
                                   AsyncTaskListener listener,
                                   final int requestCode,
                                   Jurisdiction jurisdictionObject) {

        // SAVE_STORE_DELIVERY_RADIUS declares no response class, unlike the matching GET, which
        // expects a String.
        return callService(ServiceOperation.SAVE_STORE_DELIVERY_RADIUS, jurisdictionObject, 
                           currentActivity,listener, requestCode);

    }

    /**
     * async task to complete store registration
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask completeRegistration(Activity currentActivity,
                                          AsyncTaskListener listener,
                                          final int requestCode) {
        return callService(ServiceOperation.COMPLETE_REGISTRATION, null, 
                           currentActivity, listener, requestCode);
    }

    /**
     * Returns task that will get store capabilities status
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask getStoreCapabilities(Activity currentActivity,
            							AsyncTaskListener listener,
            							final int requestCode) {
        return callService(ServiceOperation.GET_STORE_CAPABILITIES, null,
                           currentActivity, listener, requestCode);
    }

    /**
     * Returns task that will update store capabilities status
     * @param currentActivity
     * @param listener
     * @param request
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask updateStoreCapabilities(Activity currentActivity,
            							AsyncTaskListener listener,
            							UpdateCapabilityStatusRequest request,
            							final int requestCode) {
        return callService(ServiceOperation.UPDATE_STORE_CAPABILITIES, request,
                           currentActivity, listener, requestCode);	    
    }

    /**
     * async task for adding payee information
     * @param currentActivity
     * @param listener
     * @param payee
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask addPayee(Activity currentActivity,
                              AsyncTaskListener listener,
                              Payee payee,
                              int requestCode) {

        return callService(ServiceOperation.ADD_PAYEE, payee, currentActivity, listener,
                           requestCode, null);
    }

    /**
     * Async task to submit background check information
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask
     */
    public AsyncTask submitBackgroundCheckInfo(Activity currentActivity,
                                               AsyncTaskListener listener,
                                               int requestCode) {

        // No body is sent. The store to verify comes only from the stored STORE_ID in the path.
        return callService(ServiceOperation.SUBMIT_BACKGROUND_CHECK, null,
                           currentActivity, listener, requestCode, null);
    }

    /**
     * async task for saving background verification information
     * @param currentActivity
     * @param listener
     * @param backgroundCheckInfo background check information.
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask saveBackgroundCheckInfo(Activity currentActivity,
                                             AsyncTaskListener listener,
                                             HashMap<String, Object> backgroundCheckInfo,
                                             int requestCode) {

        // The map is passed through as the request as-is. SAVE_BACKGROUND_CHECK declares HashMap
        // as its request class.
        return callService(ServiceOperation.SAVE_BACKGROUND_CHECK, backgroundCheckInfo,
                           currentActivity, listener, requestCode, null);
    }

    /**
     * async task for getting states from country code
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask getStatesCodeFromCountryCode(Activity currentActivity,
                                                  AsyncTaskListener listener,
                                                  int requestCode) {

        // Despite the name, no country code is passed. The only path argument is the stored
        // STORE_ID.
        return callService(ServiceOperation.GET_STATES_FROM_COUNTRY_CODE, null, currentActivity,
                           listener, requestCode, null);
    }

    /**
     * async task for sending a OTP to phone number
     * @param currentActivity
     * @param listener
     * @param sendOTPRequest
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask sendOTPToPhoneNumber(Activity currentActivity,
                                          AsyncTaskListener listener,
                                          SendOTPRequest sendOTPRequest,
                                          int requestCode) {

        // SEND_OTP and VERIFY_OTP have no path arguments. Everything the service needs travels in
        // the request object.
        return callService(ServiceOperation.SEND_OTP, sendOTPRequest, currentActivity, listener,
                requestCode, null);
    }

    /**
     * async task for verifying a OTP for a phone number
     * @param currentActivity
     * @param listener
     * @param verifyOTPRequest
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask verifyOTPForPhoneNumber(Activity currentActivity,
                                          AsyncTaskListener listener,
                                          VerifyOTPRequest verifyOTPRequest,
                                          int requestCode) {

        return callService(ServiceOperation.VERIFY_OTP, verifyOTPRequest, currentActivity, listener,
                           requestCode, null);
    }

     /**
     * async task for adding payment information
     * @param currentActivity
     * @param listener
     * @param paymentInfo Input payment information
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask addPaymentInformation(Activity currentActivity,
                                          AsyncTaskListener listener,
                                          Payment paymentInfo,
                                          int requestCode) {

        return callService(ServiceOperation.ADD_PAYMENT, paymentInfo, currentActivity, listener,
                           requestCode, null);
    }

    /**
     * async task for fetching payee information
     * @param currentActivity
     * @param listener
     * @param requestCode
     * @return AsyncTask data
     */
    public AsyncTask getPayee(Activity currentActivity, AsyncTaskListener listener,
                                int requestCode) {

        // The extra value is null, as it is for every public method in this class, so task results
        // built from these calls carry null extras.
        return callService(ServiceOperation.GET_PAYEE, null, currentActivity, listener, requestCode,
                               null);
    }

    /**
     * Method to call a service task, depends on the operation and param.
     * @param operation Service operation.
     * @param requestData request to be sent
     * @param currentActivity activity that initiated the call 
     * @param listener listener to be requested when task is done.
     * @param requestCode used to identify data on the listener
     * @return AsyncTask which will be running the service call
     */
    protected AsyncTask callService(ServiceOperation operation, Object requestData,
                                    Activity currentActivity,
                                    AsyncTaskListener listener,
                                    final int requestCode) {

        // This overload is the one subclasses can reach. It always supplies a null extra value to
        // the private overload.
        return callService(operation, requestData, currentActivity, listener,requestCode, null);                             
    }

    /**
     * Fetches the token data from the auth manager and sets it on this agent.
     * @param currentActivity
     */
    public void setTokenData(Activity currentActivity) {
        // The auth manager reads the token data through the current activity. Call this before
        // starting calls that need a fresh token.
        setTokenData(StoreApp.getContext().getAuthManager().getTokenData(currentActivity));
    }

    /**
     * Method to call a service task, depends on the operation and param.
     * @param operation Service operation.
     * @param requestData request to be sent
     * @param currentActivity activity that initiated the call
     * @param listener listener to be requested when task is done.
     * @param requestCode used to identify data on the listener
     * @param extraData extra value passed through to the task result
     * @return AsyncTask which will be running the service call
     */
    private AsyncTask callService(ServiceOperation operation, Object requestData,
                                  Activity currentActivity, AsyncTaskListener listener,
                                  final int requestCode, Object extraData) {

        // One TaskParam carries the operation, request and extra value into the task.
        // doInBackground reads the operation and extra value back from it.
        TaskParam params = new TaskParam();
        params.put(TaskParamKey.Operation, operation);
        params.put(TaskParamKey.RequestParams, requestData);
        // A null extra value is still stored, so the task always finds the ExtraValue key.
        params.put(TaskParamKey.ExtraValue, extraData);

        /**
        * Inner class for service invocations, can access members
        */
        class StormServiceInvokerTask extends GeneralAsyncTask {

            /**
             * The agent is held only weakly, so a running background call does not keep it
             * reachable.
             */
            private final WeakReference<ServiceAgent> parentRef;
            /**
             * Constructor
             * @param parent ServiceAgent
             * @param currentActivity The current Activity
             * @param opCode
             * @param serviceOp
             */
            public StormServiceInvokerTask(ServiceAgent parent, Activity currentActivity,
                                           int opCode, ServiceOperation serviceOp) {
                // requestCode is passed on as opCode so the listener can tell which call a result
                // belongs to. The operation is passed as well.
                super(currentActivity, opCode, serviceOp);
                this.parentRef = new WeakReference<>(parent);
            }

            /**
             * @param param set of parameters:
             * operation to execute and params required
             * @return result of the task
             */
            @Override
            protected TaskResult doInBackground(TaskParam... param) {

                // This must be read on the background thread at run time, because the agent may
                // have been collected since the task was created.
                ServiceAgent parent = parentRef.get();
                // Only the first TaskParam is read. callService always executes the task with
                // exactly one.
                TaskParam currentParam = param[0];
                TaskResult result = new TaskResult();
                // The cast holds because ServiceOperation implements WebServiceOperation.
                result.setOperation((WebServiceOperation)currentParam.get(TaskParamKey.Operation));
                result.setExtras(currentParam.get(TaskParamKey.ExtraValue));

                // The request body sent is the requestData captured from the enclosing callService
                // call.
                Object data = (parent == null) ? null : parent.execute((ServiceOperation)currentParam.
                                              get(TaskParamKey.Operation), requestData);

                // This check has to come before the success branch, because the expired-token
                // marker is non-null and would otherwise count as SUCCESS.
                if ((data != null) && data.toString().equals("authTokenExpired")) {
                    result.setStatusCode(StatusCode.SESSION_EXPIRED);
                } else if (data != null && !(data instanceof OnboardingErrorResponse)) {
                    // Success means any non-null result that is not an OnboardingErrorResponse.
                    // The data object itself is not inspected further.
                    result.setStatusCode(StatusCode.SUCCESS);
                } else {
                    // A null result and an OnboardingErrorResponse both end up here.
                    result.setStatusCode(StatusCode.FAILURE);
                }

                // The raw data is attached whatever the status, so the listener can read an
                // OnboardingErrorResponse or the expired-token marker.
                result.setData(data);
                return result;
            }
        }

        // Run task
        StormServiceInvokerTask task = new StormServiceInvokerTask(this, 
                                                                   currentActivity, 
                                                                   requestCode, 
                                                                   operation);
        // The listener is set before execute so it is already in place whenever the task finishes.
        task.setListener(listener);
        // An AsyncTask can be executed only once, so the returned task cannot be restarted. A
        // retry needs a new call to callService.
        return task.execute(params);
    }
}
