/*
 * Launches the main screen with the package's launcher intent. It checks that the activity
 * registers itself as MainActivity.instance and shows the idle status text.
 */
package com.valrivex.hey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentShowsTheMainScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valrivex.hey");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // assertSame requires the very same object, not an equal one.
        assertSame(activity, MainActivity.instance);
        assertEquals(activity.getString(R.string.status_idle),
                ((TextView) activity.findViewById(R.id.messageText)).getText().toString());
    }
}
