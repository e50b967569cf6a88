/*
 * Checks that the maintenance screen, reached through the launcher while maintenance is on, stays
 * open while the backend still reports maintenance or segmentation, and moves to the home screen
 * once a poll sees both cleared. Setup starts a backend, points the preferences at its base URL,
 * signs in, and sets the maintenance flag both in preferences and in the backend store's "org"
 * object. Each test then changes properties on that same object to alter what later polls return.
 * The backend is stopped after every test.
 */
package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance screen polls the org info every 30 s and leaves once the flags clear. */
@RunWith(RobolectricTestRunner.class)
public class MaintainanceSegmentsActivityTest {

    private BackendServer backend;
    private SharedPreferencesManager prefs;
    /**
     * The store's own "org" object, kept so a test can flip its flags after the screen is already
     * open.
     */
    private JsonObject org;

    @Before
    public void startSignedInDuringMaintenance() {
        backend = BackendServer.start(0);
        prefs = SharedPreferencesManager.getInstance();
        // The base URL is saved before any activity is built, so every request the app makes goes
        // to this test's backend.
        prefs.saveBaseUrl(backend.baseUrl());
        prefs.setCode("code-1");
        prefs.setsfUserId("005000000000001AAA");
        prefs.setisMaintenanceModeEnabled(true);
        org = backend.store().getAsJsonObject("org");
        org.addProperty("isMaintenanceModeEnabled", true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The app's start: the launcher routes to the maintenance screen, which is opened. */
    private Activity openFromStart() throws InterruptedException {
        // The launcher runs first, so the maintenance screen is built from the Intent the launcher
        // produced, with its extras, rather than from an empty one.
        Intent toMaintenance = Hosting.settle(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(MaintainanceSegmentsActivity.class, toMaintenance).setup().get();
    }

    @Test
    public void leavesForHomeAtTheFirstPollAfterMaintenanceEnds() throws Exception {
        Activity screen = openFromStart();
        assertEquals(screen.getString(R.string.error_segments_undermaintenance),
                ((TextView) screen.findViewById(R.id.noresultstextviewText)).getText().toString());

        // Maintenance is cleared only after the screen has shown its message. 29 seconds of
        // main-looper time is one second short of the 30 s poll period, so no activity may have
        // started yet.
        org.addProperty("isMaintenanceModeEnabled", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The Intent that settle returns has to name the home screen, which shows the next poll
        // saw the cleared flag.
        Intent next = Hosting.settle(screen);
        assertEquals(Home_BaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void staysWhileSegmentationIsStillInProgress() throws Exception {
        Activity screen = openFromStart();
        org.addProperty("isMaintenanceModeEnabled", false);
        org.addProperty("isSegmentationInProgress", true);

        // Each pass advances the looper by a full poll period and sleeps briefly so a response
        // arriving off the main thread can be stored. The loop stops once the segmentation flag is
        // saved or after ten seconds of wall time; in the second case the asserts below fail.
        long end = System.currentTimeMillis() + 10000;
        while (!prefs.getissegmentationInProgress() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(100);
        }
        // The poll has stored the flags; give its callback time to decide.
        Thread.sleep(500);
        // Runs whatever the poll's callback posted to the main thread during the sleep, so a start
        // of another activity would be recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored flags mirror the backend (maintenance off, segmentation on), and with
        // segmentation still running the screen must not start anything.
        assertFalse(prefs.getisMaintenanceModeEnabled());
        assertTrue(prefs.getissegmentationInProgress());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
