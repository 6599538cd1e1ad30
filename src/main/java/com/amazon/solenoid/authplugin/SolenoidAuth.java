/*
 * Bridges plugin calls to the auth helpers. Login and reauthentication turn the caller's target
 * country into registration options and hand the still-open PluginCall to Register. Logout goes to
 * Deregister, and service invocation goes to InvokeService. Auth tokens are fetched one resource
 * type at a time through retrievers from TTLResourceRetrieverFactory and gathered into one
 * AuthTokenResponse. Every path shares the context and activity given at construction, so the
 * object must be built with both before any method runs.
 */
package com.amazon.solenoid.authplugin;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.solenoid.authplugin.exceptions.DependencyFailureException;
import com.amazon.solenoid.authplugin.exceptions.InvalidAuthResourceException;
import com.amazon.solenoid.authplugin.exceptions.InvalidInputException;
import com.amazon.solenoid.authplugin.factory.TTLResourceRetrieverFactory;
import com.amazon.solenoid.authplugin.helpers.Deregister;
import com.amazon.solenoid.authplugin.helpers.InvokeService;
import com.amazon.solenoid.authplugin.helpers.Register;
import com.amazon.solenoid.authplugin.helpers.RegistrationOptions;
import com.amazon.solenoid.authplugin.pojo.AuthTokenResponse;
import com.amazon.solenoid.authplugin.pojo.InvokeServiceResponse;
import com.amazon.solenoid.authplugin.pojo.LoginInput;
import com.amazon.solenoid.authplugin.pojo.ResourceType;
import com.amazon.solenoid.authplugin.util.RegistrationUtil;
import com.getcapacitor.PluginCall;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class SolenoidAuth {

    private static final String TAG = SolenoidAuth.class.getSimpleName();
    /**
     * Set only in the constructor and passed on unchanged to every helper and retriever, together
     * with the context below.
     */
    private AppCompatActivity activity;
    private Context context;

    public SolenoidAuth(Context context, AppCompatActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The call is neither resolved nor rejected here; it goes on to Register with the options
     * built for the caller's country.
     */
    public void requestLogin(LoginInput loginInput, PluginCall pluginCall) {
        String targetCountry = loginInput.getTargetCountry();
        RegistrationOptions registrationOptions =
                RegistrationUtil.getRegistrationOptions(context, targetCountry);
        Register.registerAccount(activity, registrationOptions, pluginCall);
    }

    /**
     * Same country-to-options step as requestLogin, but routed to Register's reauthentication path
     * instead of account registration.
     */
    public void reauthenticationForHubDPModules(LoginInput loginInput, PluginCall pluginCall) {
        String targetCountry = loginInput.getTargetCountry();
        RegistrationOptions registrationOptions =
                RegistrationUtil.getRegistrationOptions(context, targetCountry);
        Register.reauthenticationForHubDPModules(activity, registrationOptions, pluginCall);
    }

    public void requestLogout(PluginCall pluginCall) {
        Deregister.deregisterAccount(activity, pluginCall);
    }

    /**
     * Passes this instance and the context to InvokeService, then wraps the raw string it returns
     * as the response field; checked failures propagate to the caller.
     */
    public InvokeServiceResponse invokeService(PluginCall invokeServiceRequest) throws InvalidInputException, IOException, JsonParseException {
        String response = InvokeService.handleInvokeService(invokeServiceRequest, this, context);

        return InvokeServiceResponse.builder().response(response).build();
    }

    public AuthTokenResponse getAuthToken() {
        // The default request asks only for the ATN token, so no cookie is fetched.
        List<ResourceType> defaultResourceToFetch = Arrays.asList(ResourceType.ATN_TOKEN_RESOURCE_TYPE);
        return getAuthToken(defaultResourceToFetch, null);
    }

    /**
     * Fetches each listed type in order and sets it on one builder. An empty list yields a
     * response built with nothing set, and a type listed twice is fetched twice.
     */
    public AuthTokenResponse getAuthToken(List<ResourceType> resourcesToFetch, String optionalHeader) {
        // A null list fails fast, before any retriever is created.
        if (resourcesToFetch == null) {
            throw new NullPointerException("resourceTypes is marked non-null but is null");
        }

        try {
            AuthTokenResponse.AuthTokenResponseBuilder authTokenResponseBuilder = AuthTokenResponse.builder();

            for (ResourceType resourceType : resourcesToFetch) {
                switch (resourceType) {
                    case ATN_TOKEN_RESOURCE_TYPE:
                        authTokenResponseBuilder.atnToken(fetchResource(resourceType, context, activity, optionalHeader));
                        break;
                    case COOKIE_RESOURCE_TYPE:
                        authTokenResponseBuilder.cookie(fetchResource(resourceType, context, activity, optionalHeader));
                        break;
                    default:
                        // Thrown inside the try, so it passes through the matching catch below and
                        // is logged before leaving the method.
                        throw new UnsupportedOperationException("ResourceType " + resourceType + " is not supported yet!!");
                }
            }

            return authTokenResponseBuilder.build();

        } catch (DependencyFailureException e) {
            // Each catch only logs with a type-specific message and rethrows the same exception.
            // The method declares no checked exceptions, so these types are unchecked. The catch
            // order keeps the specific messages ahead of the generic handler.
            String errorMessage = "Got exception while retrieving auth ATN token or Cookie with Error: " + e.getMessage();
            Log.e(TAG, errorMessage, e);
            throw e;
        } catch (InvalidAuthResourceException e) {
            String errorMessage = "Got NULL auth ATN token or Cookie with Error: " + e.getMessage();
            Log.e(TAG, errorMessage, e);
            throw e;
        } catch (UnsupportedOperationException e) {
            String errorMessage = "UnSupported auth resource type is requested. Error: " + e.getMessage();
            Log.e(TAG, errorMessage, e);
            throw e;
        } catch (Exception e) {
            // Any other failure, such as a runtime error inside a retriever, is logged here.
            // Rethrowing it compiles because only unchecked exceptions can reach this block.
            String errorMessage = "Got unknown exception while retrieving auth ATN token or Cookie with Error: " + e.getMessage();
            Log.e(TAG, errorMessage, e);
            throw e;
        }
    }

    /**
     * A new retriever is requested on every call, one per resource type, and the optional header
     * is passed to it.
     */
    private String fetchResource(ResourceType resourceType, Context context, AppCompatActivity activity, String optionalHeader) {
        return TTLResourceRetrieverFactory.getInstance(resourceType, context, activity, optionalHeader).getResource();
    }
}
