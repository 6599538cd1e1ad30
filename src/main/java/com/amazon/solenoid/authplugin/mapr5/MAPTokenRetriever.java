/*
 * Wraps the asynchronous TokenManagement.getToken call in a blocking Future, so retrieve can
 * return one token for an account as a plain string. The instance passes itself as the MAP
 * Callback, and retrieve waits in get on a one-count latch that onSuccess, onError or cancel
 * releases. Whichever callback fires stores its Bundle as the result. The latch can't be reset, so
 * each instance serves one request.
 */
package com.amazon.solenoid.authplugin.mapr5;

import android.os.Bundle;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.TokenManagement;
import com.amazon.solenoid.authplugin.exceptions.DependencyFailureException;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;

/**
 * Fetch the Access Token.
 * <p>
 * It is a synchronous version of {@link TokenManagement#getToken(String, String, Bundle, Callback)}.
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MAPTokenRetriever implements Future<Bundle>, Callback {

    private static final int ERROR_CODE_INTERNAL = -1;

    @NonNull
    private final TokenManagement tokenManagement;

    @NonNull
    private final String directId;

    @NonNull
    private final String tokenKey;

    private final Consumer<String> onSuccess;

    private final BiConsumer<Integer, String> onError;

    @NonNull
    private final Bundle options;

    private volatile Bundle result;

    private volatile boolean cancelled;

    /**
     * With a count of 1, the first of onSuccess, onError or cancel ends the wait, and later
     * count-downs have no effect.
     */
    private final CountDownLatch countDownLatch = new CountDownLatch(1);

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess(final Bundle result) {
        this.result = result;
        countDownLatch.countDown();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(final Bundle result) {
        this.result = result;
        countDownLatch.countDown();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        // The flag is set before the latch is released, so a thread woken in retrieve already sees
        // cancelled as true.
        cancelled = true;
        countDownLatch.countDown();
        return isDone() ? false : true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDone() {
        return countDownLatch.getCount() == 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle get() throws InterruptedException {
        // Blocks with no time limit until a callback or cancel runs; an interrupt surfaces as
        // InterruptedException out of retrieve.
        countDownLatch.await();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle get(final long timeout, final TimeUnit unit) throws InterruptedException {
        countDownLatch.await(timeout, unit);
        return result;
    }

    /**
     * Retrieve the token value corresponding to the tokenKey.
     */
    public String retrieve() throws Exception {
        tokenManagement.getToken(directId, tokenKey, options, this);
        final Bundle bundle = get();

        // Success is judged by the presence of value_key, not by an error code, so any bundle
        // lacking that key, from onSuccess or onError, makes retrieve throw.
        if (cancelled) {
            throw new DependencyFailureException("Unable to retrieve ATN token as Operation was cancelled.!!!");
        } else if (!bundle.containsKey("value_key")) {
            throw new DependencyFailureException("Unable to retrieve ATN token as Unknown MAP error occurred!!!");
        }

        return bundle.getString("value_key");
    }

}
