/*
 * Wraps one asynchronous MAP token request in a Future whose completion is a latch with a count of
 * one. retrieve passes this object to TokenManagement.getToken as the callback, then blocks in get
 * until onSuccess, onError or cancel counts the latch down. Both callbacks store the raw bundle in
 * result. retrieve then returns the "value_key" string, or hands the bundle's error code and
 * message to the supplied error consumer and returns null. Once the latch reaches zero it stays
 * there, so any later get returns at once with the stored result.
 */
package com.amazon.helix.auth.mapr5;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amazon.identity.auth.device.api.Callback;
import com.amazon.identity.auth.device.api.TokenManagement;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import lombok.Builder;

/**
 * Retrieves a token from MAP, blocking until the MAP callback delivers the result.
 */
public class MAPTokenRetriever implements Future<Bundle>, Callback {

  private static final int ERROR_CODE_INTERNAL = -1;

  private final TokenManagement tokenManagement;
  private final String directId;
  private final String tokenKey;
  private final Consumer<String> onSuccess;
  private final BiConsumer<Integer, String> onError;
  private final Bundle options;
  /**
   * Whichever of onSuccess, onError or cancel comes first releases the waiters. Later countDown
   * calls leave the count at zero.
   */
  private final CountDownLatch countDownLatch = new CountDownLatch(1);

  /**
   * Written on the callback thread and read by the thread returning from get.
   */
  private volatile Bundle result;
  private volatile boolean cancelled;

  @Builder
  MAPTokenRetriever(final TokenManagement tokenManagement, final String directId, final String tokenKey,
      final Consumer<String> onSuccess, final BiConsumer<Integer, String> onError, final Bundle options,
      final Bundle result, final boolean cancelled) {
    this.tokenManagement = tokenManagement;
    this.directId = directId;
    this.tokenKey = tokenKey;
    this.onSuccess = onSuccess;
    this.onError = onError;
    this.options = options;
    this.result = result;
    this.cancelled = cancelled;
  }

  public static MAPTokenRetrieverBuilder builder() {
    return new MAPTokenRetrieverBuilder();
  }

  @Override
  public void onSuccess(Bundle bundle) {
    result = bundle;
    countDownLatch.countDown();
  }

  @Override
  public void onError(Bundle bundle) {
    result = bundle;
    countDownLatch.countDown();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (isDone()) {
      return false;
    }
    // The flag is set before the countDown, so a waiter released here sees it and retrieve reports
    // cancellation instead of reading result.
    cancelled = true;
    countDownLatch.countDown();
    return !isDone();
  }

  @Override
  public boolean isCancelled() {
    return cancelled;
  }

  @Override
  public boolean isDone() {
    return countDownLatch.getCount() == 0;
  }

  @Override
  public Bundle get() throws InterruptedException {
    countDownLatch.await();
    return result;
  }

  @Override
  public Bundle get(long timeout, @NonNull TimeUnit unit) throws InterruptedException {
    // Returns whatever result holds when the wait ends. If the timeout passes before any callback,
    // that is still the builder-supplied value, possibly null.
    countDownLatch.await(timeout, unit);
    return result;
  }

  public String retrieve(@NonNull BiConsumer<Integer, String> onError) throws Exception {
    // A null directed id returns null without contacting MAP or calling the error consumer.
    if (directId == null) {
      return null;
    }
    tokenManagement.getToken(directId, tokenKey, options, this);
    final Bundle result = get();

    if (!cancelled) {
      if (result.containsKey("value_key")) {
        return result.getString("value_key");
      } else {
        // Missing keys fall back to defaults. A bundle with neither key leads to onError(-1,
        // "Unknown MAP error!"), and then null is returned.
        final int errorCode = result.getInt("com.amazon.dcp.sso.ErrorCode", ERROR_CODE_INTERNAL);
        final String errorMessage = result.getString("com.amazon.dcp.sso.ErrorMessage", "Unknown MAP error!");
        onError.accept(errorCode, errorMessage);
      }
    } else {
      onError.accept(ERROR_CODE_INTERNAL, "Operation was cancelled.");
    }

    return null;
  }

}
