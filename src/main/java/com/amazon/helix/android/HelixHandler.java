package com.amazon.helix.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import timber.log.Timber;

/**
 * An extended implementation of the {@link Handler} functionality which supports "resource-bound"
 * and "debounced" messages
 */
public class HelixHandler extends Handler {
    private static final long DEBOUNCE_DEFAULT_DELAY_MILLIS = 200;
    /**
     * Pending debounced runnable per id, kept so the next post with the same id can cancel it.
     */
    private ConcurrentMap<Integer, Runnable> debouncedRunnable = new ConcurrentHashMap<>();
    private ConcurrentMap<Integer, Runnable> resourceRunnable = new ConcurrentHashMap<>();
    /**
     * Resources still awaited per id; the runnable is posted when its set becomes empty.
     */
    private ConcurrentMap<Integer, Set<Integer>> resourceIds = new ConcurrentHashMap<>();

    public HelixHandler(@Nullable Looper looper, @Nullable Callback callback) {
        super(looper, callback);
    }

    public HelixHandler() {
        this(null, null);
    }

    public HelixHandler(@Nullable Looper looper) {
        this(looper, null);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Any runnable posted with a boxed Integer token clears the entries for that id when it
        // runs, including one posted through post(Runnable, Object), so the id can be configured
        // again.
        if (msg.getCallback() != null && msg.obj != null
                && msg.obj instanceof Integer) {
            Integer id = (Integer) msg.obj;

            debouncedRunnable.remove(id);
            resourceRunnable.remove(id);
            resourceIds.remove(id);
        }

        super.dispatchMessage(msg);
    }

    /**
     * Run the provided Runnable immediately
     *
     * @see #postdelayed(Runnable, Object, long)
     */
    public final boolean post(@NonNull Runnable r, @NonNull Object o) {
        return postdelayed(r, o, 0);
    }

    /**
     * Automatically debounce (block duplicates) using the default delay and run the provided
     * Runnable when the debounce time expires
     *
     * @see #postDebounced(int, Runnable, long)
     */
    public final boolean postDebounced(int id, @NonNull Runnable r) {
        return postDebounced(id, r, DEBOUNCE_DEFAULT_DELAY_MILLIS);
    }

    /**
     * Automatically debounce (block duplicates) using the specified delay and run the provided
     * Runnable when the debounce time expires
     */
    public final boolean postDebounced(int id, @NonNull Runnable r, long delayMillis) {
        // Each call cancels the earlier runnable for this id and restarts the delay: calls at 0,
        // 150 and 300 ms with the default 200 ms run only the last runnable, at 500 ms.
        Runnable debouncedRunnable = this.debouncedRunnable.get(id);
        if (debouncedRunnable != null) {
            removeCallbacks(debouncedRunnable);
            this.debouncedRunnable.remove(id);
        }

        this.debouncedRunnable.put(id, r);

        // The id is boxed into the message token so dispatchMessage can clear the entry when it
        // runs.
        return postdelayed(r, id, delayMillis);
    }

    /**
     * Run the provided Runnable after the provided delay
     */
    public final boolean postdelayed(@NonNull Runnable r, @NonNull Object o, long delayMs) {
        // Negative delays are clamped to 0 and run at the current uptime.
        return postAtTime(r, o, SystemClock.uptimeMillis() + (delayMs < 0 ? 0 : delayMs));
    }

    /**
     * Automatically run the provided Runnable after ALL of the provided resourcesNeeded have
     * notified asynchronously using the resourceAcquiredForMessage[s] call.
     * <p>
     * If any of the resourcesNeeded have not yet notified, the Runnable will be held in memory but
     * not progress.
     * <p>
     * NOTE: If the Handler needs any of the message data from one of the resources prior to
     * executing its Runnable, it must save it in another volatile (and probably atomic) location.
     *
     * @return True if the Runnable was posted or held for its resources, false if the id was
     * already configured.
     */
    public final boolean postAfterResources(int id, @NonNull Runnable r,
                                            int... resourcesNeeded) {
        // An id stays configured from this call until its runnable is dispatched, so a second call
        // for the same id in that window is rejected.
        if (resourceRunnable.get(id) != null || resourceIds.get(id) != null) {
            Timber.w("Trying to configure a resource-post for an id(%d) "
                    + "already configured", id);

            return false;
        }

        if (resourcesNeeded.length == 0) {
            // Posted without an id token, so no entry is kept for this id.
            return post(r);
        }

        resourceRunnable.put(id, r);
        // Duplicate resource ids collapse into one, so each needs only one notification.
        resourceIds.put(id, Sets.newHashSet(Ints.asList(resourcesNeeded)));

        return true;
    }

    /**
     * Notifies a Runnable that the specified resource has been asynchronously acquired, preparing
     * it to be run if it has any caller dependencies for prerequisite resources.
     *
     * @return If there are no remaining dependencies for running the Runnable, it will be posted to
     * the Handler (using {@link #post(Runnable, Object)}).
     */
    public final boolean resourceAcquiredForMessage(int messageId, int resource) {
        Runnable resourceRunnable = this.resourceRunnable.get(messageId);
        Set<Integer> resourceIds = this.resourceIds.get(messageId);

        if (resourceRunnable != null) {
            if (resourceIds != null) {
                // remove() is false for a resource that is not pending or was already notified, so
                // repeats post nothing; the runnable posts once, when the last resource arrives.
                synchronized (resourceIds) {
                    if (resourceIds.remove(resource) && resourceIds.isEmpty()) {
                        return post(resourceRunnable, messageId);
                    }
                }
            } else {
                // An id with only one of its two entries is dropped rather than left pending.
                Timber.w("There is no resources set for the runnable with id '%d', removing "
                        + "runnable without posting it.", messageId);
                this.resourceRunnable.remove(messageId);
            }
        } else if (resourceIds != null) {
            Timber.w("There is no runnable set for id '%d', removing resources.", messageId);
            this.resourceIds.remove(messageId);
        }

        return false;
    }

    /**
     * Notifies all pending Runnables that the specified resource has been asynchronously acquired,
     * preparing them to be run if they have any caller dependencies for prerequisite resources.
     *
     * @return The result of {@link #resourceAcquiredForMessage(int, int)} for the last message
     * visited.
     */
    public final boolean resourceAcquiredForMessages(int resource) {
        boolean result = false;

        // Iteration over the concurrent key set tolerates entries removed during the loop; its
        // order is unspecified, so the result reflects an arbitrary message, not whether any
        // message was posted.
        for (Integer messageId : resourceIds.keySet()) {
            result = resourceAcquiredForMessage(messageId, resource);
        }

        return result;
    }
}
