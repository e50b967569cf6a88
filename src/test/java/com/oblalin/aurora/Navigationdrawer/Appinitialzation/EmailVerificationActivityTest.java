package com.oblalin.aurora.Navigationdrawer.Appinitialzation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.LoginHandlerUtilityKt;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Sign-in. Robolectric's WebView loads nothing, so the test is the browser: it opens the
 * authorize URL the screen loaded on the stand-in's OAuth server and hands the redirect it answers
 * with to the screen's own WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {

    private BackendServer backend;
    private Activity screen;
    private WebView webview;

    @Before
    public void openSignIn() {
        backend = BackendServer.start(0);
        Hosting.useBackend(backend);
        screen = Robolectric.buildActivity(EmailVerificationActivity.class,
                LoginHandlerUtilityKt.handleLoginRedirection(RuntimeEnvironment.getApplication())).setup().get();
        webview = screen.findViewById(R.id.webview);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signInStoresTokensAndOpensHome() throws Exception {
        Hosting.navigate(webview, Hosting.redirectOfLoadedPage(webview));

        Intent next = Hosting.settle(screen);

        assertEquals(Home_BaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MyUtility.isValidString(SharedPreferencesManager.getAccessToken()));
        assertEquals("005000000000001AAA", SharedPreferencesManager.getsfUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void redirectWithAnotherStateIsRefused() throws Exception {
        String redirect = Hosting.redirectOfLoadedPage(webview).replaceAll("state=\\d+", "state=12345");

        Hosting.navigate(webview, redirect);

        // Refused on the spot: the code is not even kept, so no exchange starts.
        assertFalse(MyUtility.isValidString(SharedPreferencesManager.getInstance().getCode()));
        assertEquals(View.VISIBLE, webview.getVisibility());
    }

    @Test
    public void tokensOfAnotherOrgAreNotStored() throws Exception {
        // The OAuth server signs the user in to another org than the one this build is for.
        backend.store().getAsJsonObject("org").addProperty("orgId", "org-other");

        Hosting.navigate(webview, Hosting.redirectOfLoadedPage(webview));

        assertNull(Hosting.settle(screen));
        assertFalse(MyUtility.isValidString(SharedPreferencesManager.getAccessToken()));
    }

    @Test
    public void userTheServerNoLongerKnowsGetsTheSignInPageBack() throws Exception {
        String redirect = Hosting.redirectOfLoadedPage(webview);
        backend.store().getAsJsonArray("users").remove(0);

        Hosting.navigate(webview, redirect);

        assertNull(Hosting.settle(screen));
        assertEquals(View.VISIBLE, webview.getVisibility());
        assertFalse(screen.isFinishing());
    }
}
