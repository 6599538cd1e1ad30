/*
 * Sends one authenticated HTTP request per call and turns the response into a result for
 * subclasses that supply the endpoint URL. execute builds the URL from getUrl plus an optional
 * query string taken from the request object's toString. It adds the shared static tokenData
 * cookies and access token as headers and writes a JSON or form body for POST and PUT. It then
 * maps the status code to a parsed object, a marker String or null. setTokenData has to run before
 * execute, because execute reads tokenData without a null check.
 */
package com.amazon.trans.storeapp.service;

import android.util.Log;

import com.amazon.trans.storeapp.StoreApp;
import com.amazon.trans.storeapp.auth.TokenData;
import com.amazon.trans.storeapp.dao.entities.OnboardingErrorResponse;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentDetails;
import com.amazon.trans.storeapp.service.alexandria.model.DocumentType;
import com.amazon.trans.storeapp.util.JacksonFactory;
import com.amazon.trans.storeapp.util.LogUtils;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;
import com.fasterxml.jackson.databind.type.MapType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;

import java.net.HttpURLConnection;

/**
 * Base class used to authenticate web service operations.
 */
public abstract class AuthenticatedWebService {
	
	private static final String TAG = AuthenticatedWebService.class.getSimpleName();
	
    private static final String POST_METHOD = "POST";

    private static final String GET_METHOD = "GET";

    private static final String PUT_METHOD = "PUT";

	/**
	 * Shared by every subclass and instance. It is set through setTokenData and read on each
	 * execute for the Cookie and x-amz-access-token headers.
	 */
	protected static TokenData tokenData;
	

	/**
	 * Sends one HTTP(S) request (the endpoint setting picks the scheme) for the operation and returns the parsed body. T is unchecked. A 200
	 * with a response class yields that type, or a LinkedHashMap for GET_DOCUMENTS. A 200 without
	 * a response class yields "". A 401 or 403 yields the String "authTokenExpired". Other codes
	 * yield an OnboardingErrorResponse or null, and any exception yields null. Callers must test
	 * for the String marker before casting.
	 */
	@SuppressWarnings("unchecked")
	public <T> T execute(final WebServiceOperation operation, final Object requestObj){
		
		
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		
		try {
			// Only GET operations that declare a request class get a query string, and the
			// request's toString supplies it. For example, 'locale=en' becomes '?locale=en'. An
			// empty toString result adds no '?'.
			String queryString="";
			if(operation.getMethod().equalsIgnoreCase(GET_METHOD) && operation.getRequestClass() !=null){
				queryString = requestObj.toString();
			}
			if(!queryString.equalsIgnoreCase("")){
	    		queryString = "?" + queryString;
	    	}
			
			// The query string is appended straight after getUrl's result, so that URL is expected
			// to carry no query part of its own.
			final URL url = new URL(getUrl(operation) + queryString);
			LogUtils.d(TAG, "Url to be hit = "+ url.getPath() + " with method as " + operation.getMethod());
			
		
		    conn = (HttpURLConnection) url.openConnection();
		     
			conn.setRequestProperty("Cookie", tokenData.getCookies());
			conn.setRequestProperty("x-amz-access-token",tokenData.getAtnToken());
			conn.setRequestProperty("isWebAppFlow", Boolean.TRUE.toString());

                // Generic headers shared by every operation type
            conn.setRequestMethod(operation.getMethod());
            conn.setConnectTimeout(50000);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Change the content type to URL encoded while needed
            if (isOperationUrlEncoded(operation)) {
                conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            }
            else {

                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            }

            conn.setRequestProperty("accept", "application/json");
            conn.setRequestProperty("Content-Encoding", "amz-1.0");
            conn.setRequestProperty("X-Requested-With", "XMLHttpRequest");
			conn.setRequestProperty("Cookie", tokenData.getCookies());
			
			// Only POST and PUT open the output stream. The body has to be written here, before
			// getResponseCode, because that call completes the request.
			if(operation.getMethod().equalsIgnoreCase(POST_METHOD) || operation.getMethod().equalsIgnoreCase(PUT_METHOD)) {
			    conn.setDoOutput(true);
			    os = conn.getOutputStream();

                // A JSON body is serialised by a fresh mapper. A form-encoded body is
                // requestObj.toString() as bytes in the platform default charset. A POST or PUT
                // with neither sends an empty body.
                if (operation.getRequestClass() != null && !isOperationUrlEncoded(operation)) {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(SerializationFeature.WRAP_EXCEPTIONS, false);

                    if(StoreApp.isBetaApk()) {
                        Log.d(TAG, mapper.writeValueAsString(requestObj));
                    }

                    os.write(mapper.writeValueAsBytes(requestObj));
                } else if (isOperationUrlEncoded(operation)) {
                    if (StoreApp.isBetaApk()) {
                        Log.d(TAG, requestObj.toString());
                    }

                    os.write(requestObj.toString().getBytes());
                }
		    }
						
			int responseCode;
			
			String response = "";
			
			// Responses are read with JacksonFactory's shared mapper, not the request-side mapper.
			ObjectMapper mapper = JacksonFactory.getObjectMapper();
			T responseObj = null;
		    
	        responseCode = conn.getResponseCode();
	          
	      if(responseCode == HttpURLConnection.HTTP_OK) {
	       
	          is = conn.getInputStream();
	          BufferedReader in = new BufferedReader(
	                  new InputStreamReader(is));
	          String inputLine;
	          StringBuffer responseBuffer = new StringBuffer();
	 
	          // readLine drops line breaks, so the joined body has none; JSON parsing does not
	          // need them.
	          while ((inputLine = in.readLine()) != null) {
	        	 
	              responseBuffer.append(inputLine);
	          }
	          in.close();
	 
	          response = responseBuffer.toString();
	          if(StoreApp.isBetaApk()) {
	        	  logLargeResponse(("Before deserailizing response::" + response));
	          }

	          // The joined text is wrapped in a new stream for Jackson. Reassigning is means the
	          // finally block closes this copy; in.close() has already closed the connection
	          // stream.
	          InputStream input = new ByteArrayInputStream(response.getBytes());
	          is = input;
	          
        	  if(operation.getResponseClass() != null){
        		  // GET_DOCUMENTS returns an object keyed by document type, so it is read as a
        		  // LinkedHashMap of DocumentType to DocumentDetails, which keeps key order. Other
        		  // operations use their declared response class.
        		  if (ServiceOperation.GET_DOCUMENTS.equals(operation)) {
        			  MapType type = mapper.getTypeFactory().constructMapType(LinkedHashMap.class, DocumentType.class, DocumentDetails.class);
        			  responseObj = (T) mapper.readValue(is, type);
				  }
				  else {
        			  responseObj = (T) mapper.readValue(is, operation.getResponseClass());
				  }
        	  }
        	  else{
        		  // An empty String marks success for operations that declare no response class.
        		  responseObj = (T) "";
        	  }
			  	
	      } else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_FORBIDDEN ){
	    	  //Auth token expired
	    	  responseObj = (T) "authTokenExpired";
	      } else{

					// For any other status, a present error stream is parsed by
					// settingsFailureReason; with no error stream, responseObj stays null.
					LogUtils.e(TAG,"Validation Error");

				  InputStream  errorStream = conn.getErrorStream();

				  if (errorStream != null){
					  is = errorStream;
					  responseObj = settingsFailureReason(operation, mapper, errorStream);
				  }
				  else{
					  LogUtils.e(TAG,"Error reading from connection");
				  }

	      }

	   
	      LogUtils.d(TAG, "Request: " + conn.getRequestMethod() + " " + conn.getURL().toString() );
	      LogUtils.d(TAG, "QueryParam: " + conn.getRequestMethod() + " " + queryString);
	      LogUtils.d(TAG, "Response Code: " + responseCode);
	      LogUtils.d(TAG, "Response Message: " + conn.getResponseMessage());
	      
	      // In beta builds the result is serialised again for logging, so the "" or
	      // "authTokenExpired" markers are logged as JSON strings.
	      if(responseObj != null && StoreApp.isBetaApk()) {
	    	  String responseToLog = mapper.writeValueAsString(responseObj);
	    	  logLargeResponse(responseToLog);
	    	  
	    	  LogUtils.d(TAG, "Response Parsed: " + responseToLog);
          }
			
			return responseObj;
			
		} 
		
		catch (Exception e) {
			// Any exception, whether from connecting, serialising or parsing, is logged here.
			// Control then reaches the final return null after finally runs.
			LogUtils.e(TAG, "IOException in execute: " + e.getMessage(), e);
			
		} 
		
		finally {
			
			try {
				// Every call, whether it succeeds or fails, sleeps five seconds on the calling
				// thread before closing streams. execute therefore never returns in under five
				// seconds.
				Thread.sleep(5000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				LogUtils.e(TAG, "Error closing input stream", e);
			}
			
			try {
				
				if (os != null) {
					if(operation.getMethod().equalsIgnoreCase(POST_METHOD) || operation.getMethod().equalsIgnoreCase(PUT_METHOD)) {
						os.close();
					}
				}	
			} catch (IOException e) {
				LogUtils.e(TAG, "Error closing output stream", e);
			}
			
			if (conn != null) {
				conn.disconnect();
			}
			
			
		}
		// Reached only after an exception was caught.
		return null;
	}

    /**
     * Parses the error body as an onboarding error; returns null when it cannot be mapped.
     */
    @SuppressWarnings("unchecked")
    private <T> T settingsFailureReason(WebServiceOperation operation, ObjectMapper mapper, InputStream finalInput) {
        InputStream tempInput;
        try {
            tempInput = finalInput;
            // The result is cast to the caller's T. An InvalidFormatException is logged as an
            // error-code enum mismatch and other mapping errors are logged generically. Any parse
            // or I/O failure falls through to return null.
            return (T) mapper.readValue(tempInput, OnboardingErrorResponse.class);
        } catch (JsonMappingException e) {
            if (e instanceof InvalidFormatException) {
                LogUtils.e(TAG, operation.getMethod() + ":: Cannot map the error response sent from " +
                        "admiral with store app. Time to sync the IHSErrorCode enum values between both the services");
                LogUtils.e(TAG, operation.getMethod() + ":: " + e.getMessage());
            }
			else {
                LogUtils.e(TAG, operation.getMethod()+":: JsonMappingException:: "+ e.getMessage());
            }
        } catch (IOException e) {
            LogUtils.i(TAG, operation.getMethod()+"::Ignoring error parsing as response not for onboarding");
        }
        LogUtils.e(TAG,"Error reading from connection");
        return null;

    }

    /**
     * Bodies longer than 4000 characters are logged in 4000-character verbose chunks. For length
     * 9500, chunkCount is 2: chunk 0 covers characters 0 to 4000, chunk 1 covers 4000 to 8000, and
     * chunk 2 covers 8000 to the end. At exactly 8000 characters, the last chunk is empty.
     */
    private void logLargeResponse(String responseToLog) {
  	  StringBuffer sb = new StringBuffer(responseToLog);
	     if (sb.length() > 4000) {
			 LogUtils.v(TAG, "sb.length = " + sb.length());
			 int chunkCount = sb.length() / 4000;
			for (int i = 0; i <= chunkCount; i++) {
				 int max = 4000 * (i + 1);
				if (max >= sb.length()) {
					LogUtils.v(TAG, "chunk " + i + " of " + chunkCount + ":" + sb.substring(4000 * i));
				} else {
					LogUtils.v(TAG, "chunk " + i + " of " + chunkCount + ":" + sb.substring(4000 * i, max));
				}
			}
	    }
       else {
             LogUtils.v(TAG, sb.toString());
	    }
		
	}
    
    /**
     * Returns the full endpoint URL for the operation; execute appends any query string to it.
     */
    public abstract String getUrl(WebServiceOperation operation);


    /**
     * Returns false by default (JSON). Override to return true for operations whose body is
     * form-encoded.
     */
    protected boolean isOperationUrlEncoded(WebServiceOperation operation) {
        return false;
    }

    /**
     * Call this before any execute, which reads tokenData for its headers without a null check.
     */
    public static void setTokenData(final TokenData tokenData2) {
		tokenData = tokenData2;
		
	}
}
