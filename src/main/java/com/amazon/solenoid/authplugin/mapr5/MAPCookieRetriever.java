/*
 * Wraps the asynchronous TokenManagement.getCookies call in a blocking Future, so retrieve can
 * return the cookies for one account and domain as a single string. retrieve passes this object as
 * the MAP Callback, then blocks in get until onSuccess, onError or cancel counts the latch down.
 * The Bundle stored by either callback becomes the result. The latch starts at 1 and can't be
 * reset, so each instance serves a single request.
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
 * Fetch the Cookies for a domain.
 * <p>
 * It is a synchronous version of {@link TokenManagement#getCookies(String, String, Bundle, Callback)}.
 */
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class MAPCookieRetriever implements Future<Bundle>, Callback {

    private static final int ERROR_CODE_INTERNAL = -1;

    /**
     * Lombok's NonNull makes the generated constructor, and so the builder's build, throw
     * NullPointerException when this or another NonNull field is null.
     */
    @NonNull
    private final TokenManagement tokenManagement;

    @NonNull
    private final String directId;

    @NonNull
    private final String domain;

    private final Consumer<String> onSuccess;

    private final BiConsumer<Integer, String> onError;

    @NonNull
    private final Bundle options;

    /**
     * Written on the MAP callback thread and read by the thread waiting in get; volatile makes the
     * stored value visible to that reader.
     */
    private volatile Bundle result;

    private volatile boolean cancelled;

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
        // cancelled as true and throws.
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
        countDownLatch.await();
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bundle get(final long timeout, final TimeUnit unit) throws InterruptedException {
        // If the timeout passes first, await returns false and this returns whatever result holds,
        // which is null while no callback has run.
        countDownLatch.await(timeout, unit);
        return result;
    }

    /**
     * Retrieve the cookies for the domain as a single cookie string.
     */
    public String retrieve() throws Exception {
        tokenManagement.getCookies(directId, domain, options, this);
        final Bundle bundle = get();

        // Cancellation is checked first because, after a cancel, result may still be null. Any
        // bundle carrying the error code key is treated as a failure, whatever the code.
        if (cancelled) {
            throw new DependencyFailureException("Unable to retrieve Cookie as Operation was cancelled.!!!");
        } else if (bundle.containsKey("com.amazon.dcp.sso.ErrorCode")) {
            throw new DependencyFailureException("Unable to retrieve Cookie as Unknown MAP error occurred!!!");
        }

        final String[] cookies = result.getStringArray("com.amazon.identity.auth.device.api.cookiekeys.all");
        return prepareCookieString(cookies);
    }

    private String prepareCookieString(final String[] cookies) {
        // A missing cookie array yields null rather than an empty string.
        if (cookies == null) {
            return null;
        }

        final StringBuilder cookieStringBuilder = new StringBuilder();
        // Keeps only the text before the first semicolon of each cookie and joins the pieces with
        // "; ", so ["a=1; Path=/", "b=2; Secure"] becomes "a=1; b=2". An empty array gives an
        // empty string.
        for (int i = 0; i < cookies.length; i++) {
            // Split the individual cookie string and extract  the cookie-pair
            cookieStringBuilder.append(cookies[i].split(";")[0]);
            if (i < cookies.length - 1) {
                cookieStringBuilder.append("; ");
            }
        }
        return cookieStringBuilder.toString();
    }
}
