/*
 * Checks resource linking under Robolectric with a plain Application, so none of the app's own
 * startup runs.
 */
package com.amazon.helix;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build links the app's resources with aapt and keeps the first commit's resource numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildResourcesTest {

    @Test
    public void linkedResourcesKeepTheFirstCommitsNumbersAndLoad() {
        // The generated ID must equal this fixed number, so any change in resource numbering fails
        // this assertion.
        assertEquals(2131755063, R.string.app_name);
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the string through the running Application shows the linked resource table
        // actually loads.
        assertEquals("Helix", app.getString(R.string.app_name));
    }
}
