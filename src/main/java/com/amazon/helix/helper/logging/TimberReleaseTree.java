package com.amazon.helix.helper.logging;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 * A logging implementation which doesn't print VERBOSE or DEBUG logs.
 */
@SuppressLint("LogNotTimber") // use Log instead of Timber to print the original device log
public class TimberReleaseTree extends Timber.Tree {

    private static final int MAX_LOG_LENGTH = 4000;

    @Override
    protected void log(final int priority, final String tag, @NonNull final String msg, final Throwable t) {
        // A message under 4000 characters goes out whole. ASSERT goes through wtf and every other
        // priority through println.
        if (msg.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, msg);
            } else {
                Log.println(priority, tag, msg);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = msg.length(); i < length; i++) {
            // A line with no newline runs to the end of the message. After each line, the outer
            // i++ steps over the newline itself.
            int newline = msg.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            // Each line is cut into pieces of at most 4000 characters, so a 9000-character line
            // prints as 4000, 4000 and 1000. An empty line still prints once, as an empty string.
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                final String part = msg.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
        }
    }

    @Override
    protected boolean isLoggable(final String tag, final int priority) {
        return priority != Log.DEBUG && priority != Log.VERBOSE;
    }
}
