/*
 * Each constant bundles an HTTP method, an endpoint format string, a request class, a response
 * class and an ordered list of preference keys, all fixed when the enum is built and read back
 * through the WebServiceOperation getters. A null request or response class marks an operation
 * that sends no typed body or expects no typed reply. getArguments turns the key list into strings
 * at call time, taking the current partner or store id from AppConfig. Every endpoint shown with a
 * %s placeholder has exactly one key, and every endpoint without one has a null key list.
 */
package com.amazon.trans.storeapp.service;

import com.amazon.trans.storeapp.appconfig.AppConfig;
import com.amazon.trans.storeapp.dao.entities.AccessPointAttributes;
import com.amazon.trans.storeapp.dao.entities.AccessPointInfoResponse;
import com.amazon.trans.storeapp.dao.entities.ConsolidatedAccountStatus;
import com.amazon.trans.storeapp.dao.entities.CreateStoreResponse;
import com.amazon.trans.storeapp.dao.entities.Jurisdiction;
import com.amazon.trans.storeapp.dao.entities.PartnerDetails;
import com.amazon.trans.storeapp.dao.entities.Payee;
import com.amazon.trans.storeapp.dao.entities.Payment;
import com.amazon.trans.storeapp.dao.entities.PaymentResponse;
import com.amazon.trans.storeapp.dao.entities.StoreAttributesResponse;
import com.amazon.trans.storeapp.dao.entities.StoreOwnershipType;
import com.amazon.trans.storeapp.service.admiral.model.CreateBackgroundCheckVendorAccountRequest;
import com.amazon.trans.storeapp.service.admiral.model.CreateBackgroundCheckVendorAccountResponse;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.SendOTPResponse;
import com.amazon.trans.storeapp.service.admiral.model.StatesList;
import com.amazon.trans.storeapp.service.admiral.model.StoreCapabilitiesStatus;
import com.amazon.trans.storeapp.service.admiral.model.TIMSInterviewRequestParams;
import com.amazon.trans.storeapp.service.admiral.model.TaxInterviewStatusResponse;
import com.amazon.trans.storeapp.service.admiral.model.UpdateCapabilityStatusRequest;
import com.amazon.trans.storeapp.service.admiral.model.VerifyOTPRequest;
import com.amazon.trans.storeapp.service.admiral.model.VerifyOTPResponse;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentDetails;
import com.amazon.trans.storeapp.service.alexandria.model.SyncDocumentStatusRequest;
import com.amazon.trans.storeapp.service.alexandria.model.UploadDocumentResponse;
import com.amazon.trans.storeapp.util.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enum class for service operations: HTTP method, endpoint, request and response
 * classes, and the preference keys filling the endpoint's path arguments.
 */
public enum ServiceOperation implements WebServiceOperation {
    /** /store payee and payments */
    ADD_PAYEE("POST", "/store/%s/payee", Payee.class, null,
              new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Same path as ADD_PAYEE; only the HTTP method and which of the two classes is set tell them
     * apart.
     */
    GET_PAYEE("GET", "/store/%s/payee", null, Payee.class,
              new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Shares its path with GET_PAYMENT. POST sends a Payment and expects no typed reply, while GET
     * reads back a PaymentResponse.
     */
    ADD_PAYMENT("POST", "/store/%s/payments", Payment.class, null,
                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    GET_PAYMENT("GET", "/store/%s/payments", null, PaymentResponse.class,
                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),

    /** /partner */
    GET_PARTNER("GET", "/partner/%s", null, PartnerDetails.class,
                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * A null key list makes getArguments return an empty array, which matches the endpoint having
     * no placeholder.
     */
    GET_STORE_FOR_CUSTOMER("GET", "/get-accesspoint-info", null,
                           AccessPointInfoResponse.class, null),

    /**
     * The response class is the raw Map type, so the reply carries no typed structure.
     */
    GET_ALL_STORECHAINS("GET", "/storechains", null, Map.class, null),
    /**
     * Takes no path argument and sends no partner id, unlike UPDATE_PARTNER, which posts the same
     * class to the partner-specific path.
     */
    ADD_PARTNER("POST", "/partner", PartnerDetails.class, PartnerDetails.class, null),
    /**
     * The single placeholder is filled with the partner id from AppConfig at the time getArguments
     * is called.
     */
    UPDATE_PARTNER("POST", "/partner/%s", PartnerDetails.class, PartnerDetails.class,
                   new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * The store is created under the partner id, while later store operations such as UPDATE_STORE
     * send the same AccessPointAttributes class under the store id.
     */
    CREATE_STORE("POST", "/partner/%s/store", AccessPointAttributes.class, 
                 CreateStoreResponse.class,
                 new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),

    /** /store */
    GET_STORE_DELIVERY_RADIUS("GET", "/store/%s/jurisdiction/radius", null, String.class,
                              new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Same path as GET_STORE_DELIVERY_RADIUS. This POST sends a Jurisdiction, and the GET returns
     * the radius as a String.
     */
    SAVE_STORE_DELIVERY_RADIUS("POST","/store/%s/jurisdiction/radius", 
                               Jurisdiction.class, null,
                                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Keyed by partner rather than store, so it depends on AppConfig holding a partner id.
     */
    GET_DOCUMENTS("GET", "/partner/%s/documents", null, 
                  DocumentDetails.class,
                  new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Declared as GET with a QueryParams request class; the reply is an untyped HashMap.
     */
    SIGN_DOCUMENT_FOR_PARTNER("GET", "/partner/%s/documents-formfields", QueryParams.class,
                              HashMap.class,
                              new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Has no path placeholder and a null key list, so it does not depend on a partner or store id.
     */
    UPLOAD("POST", "/documents/upload/v2",
            AlexandriaUploadRequest.class, 
            UploadDocumentResponse.class,null),
    /**
     * Shares its path with DOCUMENT_UPLOAD_STATUS_ON_CONTINUE; this one sends a
     * SyncDocumentStatusRequest body.
     */
    DOCUMENT_UPLOAD_STATUS("POST", "/partner/%s/ihs-documents/sync", 
                       SyncDocumentStatusRequest.class,null,
                       new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Same POST path as DOCUMENT_UPLOAD_STATUS, but both classes are null, so no typed body is
     * sent and no typed reply is expected.
     */
    DOCUMENT_UPLOAD_STATUS_ON_CONTINUE("POST", "/partner/%s/ihs-documents/sync", null,null,
                                      new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Account-wide status with no arguments, while the next constant reads the same
     * ConsolidatedAccountStatus for one store id.
     */
    MODULE_STATUS("GET", "/account/status", null, ConsolidatedAccountStatus.class, null),
    MODULE_STATUS_FOR_STORECHAIN_STORE("GET", "/account/status/store/%s", null,
            ConsolidatedAccountStatus.class,
            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Returns the same status class as the two MODULE_STATUS operations, under a store-scoped
     * onboarding path.
     */
    ONBOARDING_STATUS("GET","/store/%s/onboarding-status",null,ConsolidatedAccountStatus.class,
            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    UPDATE_STORE("POST","/store/%s", AccessPointAttributes.class, null, 
                 new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    GET_STORE_DETAILS("GET", "/store/%s", null, AccessPointAttributes.class,
                      new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Both classes are null, so the outcome depends only on the request being accepted.
     */
    COMPLETE_REGISTRATION("POST", "/store/%s/confirmation", null, null, new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Same shape as COMPLETE_REGISTRATION, on a separate confirmation path for a store that
     * belongs to a store chain.
     */
    COMPLETE_STORECHAIN_STORE_REGISTRATION("POST", "/store/%s/confirm-storechain-store", null, null, new ArrayList<> (Arrays.asList(PrefUtils.PrefKey.STORE_ID))),

    /** /account */
    GET_AGREEMENTS("GET","/account/agreements",GetAgreementInput.class,
                    AgreementsDocumentsResponse.class,null),
    /**
     * Same path as GET_AGREEMENTS; this POST sends an AgreementsDocumentsRequest and expects no
     * typed reply.
     */
    ACCEPT_AGREEMENTS("POST","/account/agreements", AgreementsDocumentsRequest.class, null, null),
    /**
     * Same path as CREATE_STORE, read with GET and a QueryParams request instead of posting store
     * attributes.
     */
    GET_STORES_FOR_PARTNER("GET", "/partner/%s/store", QueryParams.class, HashMap.class,
                           new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Expects an array of PartnerDetails, so the reply may hold several partners or none.
     */
    GET_PARTNER_ID("GET", "/partner", null, PartnerDetails[].class, null),

    /** /taxinterview */
    GET_TIMS_INTERVIEW_REQUEST("POST", "/partner/%s/taxinterview", null, 
                               TIMSInterviewRequestParams.class, 
                               new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),


    /** /background verification **/
    SAVE_BACKGROUND_CHECK("PUT", "/store/%s/backgroundVerificationInfo", HashMap.class, null, new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * A PUT with no body; the store id in the path is the only input sent.
     */
    SUBMIT_BACKGROUND_CHECK("PUT", "/store/%s/initiateBackgroundVerification", null, null, new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),

    /** /UPDATE TAX INTERVIEW */
    UPDATE_TAX_INTERVIEW_STATUS("POST", "/partner/%s/update/taxinterview/status", null,
                                TaxInterviewStatusResponse.class,
                                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),

    /** /UPDATE Payee ATTRIBUTES */
    UPDATE_PAYEE_ATTRIBUTES("POST", "/partner/%s/update/payeeAttributes", null, null,
                            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.PARTNER_ID))),
    /**
     * Paired with GET_STORE_OWNERSHIP_TYPE; both use StoreOwnershipType, here as the request and
     * there as the response.
     */
    UPDATE_STORE_OWNERSHIP_TYPE("POST", "/store/%s/update-store-ownership",
                                StoreOwnershipType.class, null,
                                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    GET_STORE_OWNERSHIP_TYPE("GET", "/store/%s/get-store-ownership",
                                null, StoreOwnershipType.class,
                                new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),


    /** /CREATE BGV_ACCOUNT */
    CREATE_BGV_ACCOUNT("POST", "/store/%s/createBackgroundCheckVendorAccount", 
                       CreateBackgroundCheckVendorAccountRequest.class, 
                       CreateBackgroundCheckVendorAccountResponse.class, 
                       new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Although the operation is about countries, the only path argument is the store id.
     */
    GET_STATES_FROM_COUNTRY_CODE("GET", "/store/%s/getStatesForCountry", null, StatesList.class,
            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),

    /**
     * SEND_OTP and VERIFY_OTP have no path arguments and no dependence on partner or store id.
     */
    SEND_OTP("POST", "/sendOTP", SendOTPRequest.class, SendOTPResponse.class, null),
    VERIFY_OTP("POST", "/verifyOTP", VerifyOTPRequest.class, VerifyOTPResponse.class, null),

	/* /UPDATE Store capabilities */
    GET_STORE_CAPABILITIES(
            "GET", 
            "/store/%s/getStoreCapabilityStatus", 
            null, 
            StoreCapabilitiesStatus.class,
            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * Paired with GET_STORE_CAPABILITIES, which reads from a different path under the same store
     * id.
     */
    UPDATE_STORE_CAPABILITIES(
            "POST", 
            "/store/%s/capabilityStatus", 
            UpdateCapabilityStatusRequest.class, 
            null,
            new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),

    /** auth session cookies*/
    GET_AUTH_COOKIES("POST",null,null, String.class, null),

    /** /Store Attributes */
    UPDATE_STORE_ATTRIBUTES_INFO("PUT", "/store/%s/store-attributes", HashMap.class, null, new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID))),
    /**
     * The last constant ends with a semicolon, so any new constant must be placed before it.
     */
    GET_STORE_ATTRIBUTES_INFO("GET", "/store/%s/store-attributes", null, StoreAttributesResponse.class, new ArrayList<>(Arrays.asList(PrefUtils.PrefKey.STORE_ID)));


    /**
     * members describing the operation
     */
    private final String method;
    /**
     * A format string with %s placeholders, or null for GET_AUTH_COOKIES.
     */
    private final String endpoint;
    private final Class<?> requestClass;
    private final Class<?> responseClass;
    /**
     * May be null. getArguments treats null as having no arguments, and key order decides argument
     * order.
     */
    private final List<PrefUtils.PrefKey> argumentsType;

    /**
     * Constructor for the enum elements
     * @param method get/post
     * @param endpoint url
     * @param requestClass
     * @param responseClass
     * @param argumentsType
     */
    ServiceOperation(String method, String endpoint,
                     Class<?> requestClass, Class<?> responseClass,
                     List<PrefUtils.PrefKey> argumentsType) {
         // Values are stored exactly as passed. A null key list is kept as null and handled later
         // in getArguments.
         this.method = method;
         this.endpoint = endpoint;
         this.requestClass = requestClass;
         this.responseClass = responseClass;
         this.argumentsType = argumentsType;
    }
    /**
     * @return HTTP method of the operation
     */
    @Override   
    public String getMethod() {
       return this.method;
    }

    /**
     * @return endpoint of the operation
     */
    @Override
    public String getEndpoint() {
       return this.endpoint;
    }

    /**
     * @return request class of the operation
     */
    @Override
    public Class<?> getRequestClass() {
       // Null for operations that send no typed body, for example GET_PAYEE.
       return this.requestClass;
    }

   /**
    * @return response class of the operation
    */
   @Override
   public Class<?> getResponseClass() {
      // Null for operations whose reply is not mapped to a class, for example ADD_PAYEE.
      return this.responseClass;
   }

   /**
    * @return string arguments of the operation
    */
   @Override
   public String[] getArguments() {

       // A new list on each call means the ids are read from AppConfig when a request is built,
       // not when the enum is loaded, so later id changes are picked up.
       List<String> listOfArguments = new ArrayList<>();

       // no argument types: return an empty array
       if(this.argumentsType == null) {
           // An empty array rather than null, so callers can always iterate over the result.
           return listOfArguments.toArray(new String[listOfArguments.size()]);
       }

       // based on the type of the argument, we are fetching data from AppConfig
       // and adding into the arguments list.
       for (PrefUtils.PrefKey argumentType  : this.argumentsType) {

           // Each key adds one string in list order. For example, CREATE_STORE has the key list
           // [PARTNER_ID] and yields a one-element array holding AppConfig.getPartnerId().
           switch (argumentType) {
               case PARTNER_ID:
                   listOfArguments.add(AppConfig.getPartnerId());
                   break;
               case STORE_ID:
                   listOfArguments.add(AppConfig.getStoreId());
                   break;
               // Any other key adds nothing, so the returned array can be shorter than the key
               // list.
               default:
                   break;
           }
       }

       //returning the arguments for a particular ws operation
       return listOfArguments.toArray(new String[listOfArguments.size()]);
   }
}
