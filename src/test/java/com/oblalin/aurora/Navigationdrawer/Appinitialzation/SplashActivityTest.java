/*
 * Checks how the launcher routes a signed-in user, based on the org info the backend serves. Each
 * test starts a backend, points the preferences at it, sets sign-in values, builds SplashActivity
 * and inspects the Intent that Hosting.settle returns. One test puts the org into maintenance with
 * a package version and expects the maintenance screen, its boolean extra and the saved version.
 * The other leaves the org untouched and expects a stale local segment flag to be cleared and the
 * user sent home.
 */
package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.Activity;
import android.content.Intent;

import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher activity routes a signed-in user by the org info (a fresh install: FreshInstallTest). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer backend;
    private SharedPreferencesManager prefs;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        prefs = SharedPreferencesManager.getInstance();
        prefs.saveBaseUrl(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Intent launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Hosting.settle(splash);
    }

    /**
     * Signing in here only stores a code and a user id; each test calls it before launch so the
     * launcher sees a signed-in user.
     */
    private void signIn() {
        prefs.setCode("code-1");
        prefs.setsfUserId("005000000000001AAA");
    }

    @Test
    public void orgInMaintenanceOpensMaintenanceScreen() throws Exception {
        signIn();
        prefs.setisMaintenanceModeEnabled(true);
        // The flag is set both locally and in the backend's org, so the expected route holds
        // whichever of the two the launcher reads.
        backend.store().getAsJsonObject("org").addProperty("isMaintenanceModeEnabled", true);
        // The version served here has to end up in preferences, as the last assertion checks.
        backend.store().getAsJsonObject("org").addProperty("packageVersion", "2.5.0");

        Intent next = launch();

        assertEquals(MaintainanceSegmentsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("comingforMaintainance", false));
        assertEquals("2.5.0", SharedPreferencesManager.getPackageVersion());
    }

    @Test
    public void storedFlagsClearedByOrgInfoOpenHome() throws Exception {
        signIn();
        // Only the local flag is set; after launch it must read false, so the org info fetched at
        // start overwrote it.
        prefs.setisSegmentEnabled(true);

        Intent next = launch();

        assertEquals(Home_BaseActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs.getisSegmentModeEnabled());
    }
}
