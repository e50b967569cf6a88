package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher with nothing stored to home, and back through logout. */
@RunWith(RobolectricTestRunner.class)
public class FreshInstallTest {

    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = BackendServer.start(0);
        // Unlike Hosting.startBackend, no base URL is stored here, so the splash has to find and
        // store it.
        Hosting.useBackendAsOrganisation(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The launch screen moves on to sign-in; the browser's part is played there, and home opens. */
    private Home_BaseActivity signInFrom(Activity splash) throws Exception {
        Intent next = Hosting.settle(splash);
        // With nothing stored, the splash goes to sign-in first.
        assertEquals(EmailVerificationActivity.class.getName(), next.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(EmailVerificationActivity.class, next).setup().get();
        WebView webview = signIn.findViewById(R.id.webview);
        Hosting.navigate(webview, Hosting.redirectOfLoadedPage(webview));
        Intent home = Hosting.settle(signIn);
        assertEquals(Home_BaseActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(Home_BaseActivity.class, home).setup().get();
    }

    @Test
    public void launchWithNothingStoredSignsInAndOpensHome() throws Exception {
        signInFrom(Robolectric.buildActivity(SplashActivity.class).setup().get());

        // The base URL is stored by sign-in, and the photo URL is built from it plus the seeded
        // profile path.
        assertEquals(backend.baseUrl(), SharedPreferencesManager.getBaseUrl());
        assertEquals("005000000000001AAA", SharedPreferencesManager.getsfUserId());
        assertEquals(backend.baseUrl() + "mobile/profile/photo/a0P000000000001AAA", SharedPreferencesManager.getMediumPhotoUrl());
    }

    @Test
    public void logoutReturnsToSignInAndSigningInAgainOpensHome() throws Exception {
        Home_BaseActivity home = signInFrom(Robolectric.buildActivity(SplashActivity.class).setup().get());

        home.findViewById(R.id.textviewfooterlogout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // idleUntil returns the condition, so this fails if home has not finished within ten
        // seconds.
        assertTrue(Hosting.idleUntil(home::isFinishing));
        // Logout leaves the base URL as an empty string.
        assertEquals("", SharedPreferencesManager.getBaseUrl());
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // The splash is built from the intent logout started, so its extras reach the second
        // sign-in.
        signInFrom(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        assertEquals("005000000000001AAA", SharedPreferencesManager.getsfUserId());
    }
}
