package com.amazon.trans.storeapp.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.util.PrefUtils;

/**
 * This class is responsible for Admiral service calls.
 */
public class AdmiralAgent extends ServiceAgent {
    private static final String TAG = "AdmiralAgent";
    private static AdmiralAgent instance = null;
    private static final String urlSeparatorString = "/";
    private static final String emptyString = "";
    private String currentCountryCode;

    //Get singleton instance of the AdmiralAgent
    public static AdmiralAgent getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new AdmiralAgent();
        }
        return instance;
    }


    /**
     * calls Admiral service with different web service operation .
     *
     * @param operation
     * @param request
     * @param activity
     * @param taskListener
     * @param dlgContentResId
     */
    public void executeOperation(final ServiceOperation operation, final Object request, final Activity activity,
            final AsyncTaskListener taskListener, final int dlgContentResId) {

        //set the token data for the service call
        setTokenData(StoreApp.getContext().getAuthManager().getTokenData(activity));

        //now do the service call
        (new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                // Posted to the main looper so the call runs on the main thread even when
                // executeOperation is called from another thread, using the token data set just
                // before posting.
                instance.callService(operation,request,activity,taskListener,dlgContentResId);
            }
        }).sendEmptyMessage(0);

    }

    /**
     * Generates URL for calling requested service.
     * @param operation The operation that is to be executed
     * @return URL build for the WebServiceOperation
     */
    @Override
    public String getUrl(WebServiceOperation operation) {

        // Empty when no country preference is stored; then no country segment is added.
        String countryString = PrefUtils.getStringPref(PrefUtils.PrefKey.COUNTRY, emptyString);
        currentCountryCode= countryString.toUpperCase();
        String restEndpoint="";
        if(!currentCountryCode.equals("")){
        // Example: a stored "us" gives the prefix "/US" before the operation path.
        countryString = urlSeparatorString + countryString.toUpperCase();
        restEndpoint = countryString;
        }
        // The operation endpoint is a format pattern filled with the operation arguments.
        restEndpoint = restEndpoint + String.format(operation.getEndpoint(), operation.getArguments());
        // Beta is checked first; gamma and UI test builds share the gamma base URL, and any other
        // build uses the default one.
        if(StoreApp.isBetaApk()) {
            restEndpoint = StoreApp.getContext().getConfigMap().getString("BETA_ADMIRAL_REST_ENDPONT") + restEndpoint;
        } else if (StoreApp.isGammaApk() || StoreApp.isUITestApk() ) {
            restEndpoint = StoreApp.getContext().getConfigMap().getString("GAMMA_ADMIRAL_REST_ENDPONT") + restEndpoint;
        } else {
            restEndpoint = StoreApp.getContext().getConfigMap().getString("ADMIRAL_REST_ENDPONT") + restEndpoint;
        }
        return restEndpoint;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isOperationUrlEncoded(WebServiceOperation operation) {
        // Only ADD_PAYMENT is sent URL-encoded.
        return (operation == ServiceOperation.ADD_PAYMENT);
    }
}
