package com.amazon.switchyard.logging.util;

import android.util.Log;

import javax.inject.Inject;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * Retry HTTP calls when there are failures with exponential back off for any retry.
 */
public class ExponentialRetryHelper {

    private static final String TAG = ExponentialRetryHelper.class.getName();

    private static final int MINIMUM_DELAY_MILLIS = 200;
    private static final int MAXIMUM_DELAY_MILLIS = 2000;
    private static final int MAX_RETRY_COUNT = 3;
    private static final int MULTIPLIER_MILLIS = 100;
    private static final int COEFFICIENT = 2;

    private int minimumDelayMillis = MINIMUM_DELAY_MILLIS;
    private int maximumDelayMillis = MAXIMUM_DELAY_MILLIS;
    private int maxRetryCount = MAX_RETRY_COUNT;
    private int multiplier = MULTIPLIER_MILLIS;

    @Inject
    public ExponentialRetryHelper(){
    }

    /**
     * Returns the delay in milliseconds for the next retry, calculates based on the current retry count
     *
     * @param retryCount the retries that have already done so far
     * @return the delay in milliseconds for the next retry
     */
    private long getDelayInMillisForNextRetry(int retryCount)
    {
        // Delay is 200 + 100 * 2^retryCount, giving 300, 400, 600 and 1000 ms for counts 0 to 3.
        // The 2000 ms cap only takes effect from count 5 on.
        long delayForTheRetry = minimumDelayMillis + (multiplier * (long) Math.pow(COEFFICIENT, retryCount));
        return delayForTheRetry > maximumDelayMillis ? maximumDelayMillis : delayForTheRetry;
    }

    /**
     * Executes a HTTP post with retries
     *
     * @param postRequest the post request
     * @return the raw response
     */
    public HttpResponse executeHttpPostWithRetries(HttpClient httpClient, HttpPost postRequest) throws IOException {
        int retryCount = 0;
        boolean success = false;
        IOException lastException = null;
        HttpResponse response = null;
        boolean throwAnException = false;
        do
        {
            try
            {
                response = httpClient.execute(postRequest);
                int httpStatus = response.getStatusLine().getStatusCode();
                // Only 5xx statuses are retried. Any other status, including 4xx, ends the loop
                // and is returned to the caller.
                success = httpStatus == HttpStatus.SC_OK || (httpStatus < HttpStatus.SC_INTERNAL_SERVER_ERROR || httpStatus > 599);
                if (!success && retryCount < maxRetryCount) {
                    EntityUtils.consume(response.getEntity());
                }
            }
            catch (IOException ex)
            {
                lastException = ex;
                Log.e(TAG, "exception happened when executing the post request, will retry...", ex);
                // IOExceptions from earlier attempts are only logged. The one from the last
                // attempt is rethrown, after its delay has run.
                if (retryCount == maxRetryCount) {
                    throwAnException = true;
                }
            }
            finally{
                if (!success)
                {
                    try
                    {
                        Thread.sleep(getDelayInMillisForNextRetry(retryCount));
                    }
                    catch (InterruptedException ex)
                    {
                        // An interrupt only cuts this wait short; the next attempt still goes
                        // ahead.
                        Log.e(TAG, "Failed to delay before next retry of "+retryCount, ex);
                    }
                    retryCount++;
                }
                if (throwAnException) {
                    throw lastException;
                }
            }
        }
        while(!success && retryCount <= maxRetryCount);

        return response;
    }
}
