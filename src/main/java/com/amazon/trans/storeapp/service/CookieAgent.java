/*
 * Gets the current session cookie string on a background thread instead of calling a web service.
 * executeOperation packs the operation, request params and extra value into a TaskParam. It then
 * runs a local GeneralAsyncTask that asks the app's AuthenticationManager for token data and
 * returns the cookie in a TaskResult. getUrl returns null because no HTTP request is made. A
 * single lazily created instance is shared through getInstance.
 */
package com.amazon.trans.storeapp.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.asynctasks.AsyncTaskListener;
import com.amazon.trans.storeapp.asynctasks.GeneralAsyncTask;
import com.amazon.trans.storeapp.asynctasks.TaskParam;
import com.amazon.trans.storeapp.asynctasks.TaskResult;
import com.amazon.trans.storeapp.auth.AuthenticationManager;
import com.amazon.trans.storeapp.auth.TokenData;
import com.amazon.trans.storeapp.constants.StatusCode;
import com.amazon.trans.storeapp.constants.TaskParamKey;

import java.lang.ref.WeakReference;

public class CookieAgent extends ServiceAgent {

    
	private static final String TAG = CookieAgent.class.getSimpleName();
	private static CookieAgent instance;

	public static CookieAgent getInstance(){
		if(instance == null){
			instance = new CookieAgent();
		}
		return instance;
	}
		
	public AsyncTask executeOperation(final ServiceOperation operation, final Object requestParams, 
			final Activity activity, final AsyncTaskListener listener, final int requestId, final Object extraValue){
		
		final TaskParam taskParam = new TaskParam();

		taskParam.put(TaskParamKey.Operation, operation);
		taskParam.put(TaskParamKey.RequestParams, requestParams);
		taskParam.put(TaskParamKey.ExtraValue, extraValue);
		
		
		class AuthManagerAsyncTask extends GeneralAsyncTask {
			/**
			 * Holds the agent weakly, so a pending task does not keep it reachable.
			 */
			private final WeakReference<ServiceAgent> parentRef;
			
			public AuthManagerAsyncTask(final ServiceAgent agent, final Activity activity, final int requestCode, final ServiceOperation operation) {
				super(activity, requestCode, operation);
				parentRef = new WeakReference<ServiceAgent>(agent);
			}

			
			@Override
			protected TaskResult doInBackground(final TaskParam... taskParams) {
				final AuthenticationManager authManager = StoreApp.getContext().getAuthManager();
				final TaskResult taskResult = new TaskResult();
				// No token data when the auth manager could not get the tokens: the lookup fails.
				final TokenData tokenData = authManager.getTokenData(activity);
				String cookie = tokenData == null ? null : tokenData.getCookies();
				taskResult.setOperation(operation);
				// On SUCCESS the data is tokenData.getCookies(); on FAILURE the data is null.
				taskResult.setStatusCode(tokenData == null ? StatusCode.FAILURE : StatusCode.SUCCESS);
				taskResult.setData(cookie);
				return taskResult;
			}
		}
		
		final AuthManagerAsyncTask task = new AuthManagerAsyncTask(this, activity, requestId, operation);
		task.setListener(listener);
		// AsyncTask.execute starts the task and returns it, so the caller can keep or cancel it.
		return task.execute(taskParam);
	}

	@Override
	public String getUrl(WebServiceOperation operation) {
		return null;
	}	
	
}
