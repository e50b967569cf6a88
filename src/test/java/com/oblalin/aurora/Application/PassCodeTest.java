/*
 * Each test starts a local BackendServer, stores a signed-in session with the passcode flag on,
 * and sets up Home_BaseActivity. backFromBackground stops and restarts home and builds the
 * PassCode activity that home started. The tests act through Robolectric shadows: they set the
 * keyguard's secure state, pop started intents and deliver activity results.
 * SharedPreferencesManager and the static fields of MyUtility carry state from one step to the
 * next, which is why setup resets the passcode status and one test restores homeRequest in
 * finally.
 */
package com.oblalin.aurora.Application;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * When the organisation asks for the device credential (the org info flag stored at sign-in),
 * a signed-in app coming back from the background shows PassCode, which asks the system to
 * confirm the screen lock and lets the user on only when that comes back OK.
 */
@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {

    private BackendServer backend;
    /**
     * The controller is kept so tests can drive home's lifecycle and check whether it is
     * finishing.
     */
    private ActivityController<Home_BaseActivity> home;

    @Before
    public void signedInWithCredentialAsked() {
        backend = BackendServer.start(0);
        // Points the stored base URL at the local server.
        SharedPreferencesManager.getInstance().saveBaseUrl(backend.baseUrl());
        // A code and a user id are stored so that home starts as a signed-in session.
        SharedPreferencesManager.getInstance().setCode("code-1");
        SharedPreferencesManager.getInstance().setsfUserId("005000000000001AAA");
        // The organisation's device-credential flag, which makes PassCode appear.
        SharedPreferencesManager.getInstance().setPassCodeFlag(true);
        // Cleared so that a lock is due. The first test checks that confirmation turns it true.
        MyUtility.setPasscodeStatus(false);
        // A secure lock makes PassCode ask for the credential rather than show its warning.
        screenLock(true);
        // setup runs create, start and resume on home.
        home = Robolectric.buildActivity(Home_BaseActivity.class).setup();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void screenLock(boolean secure) {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // Sets both the keyguard-secure and the device-secure answers of the shadow keyguard to
        // the same value.
        shadowOf(keyguard).setIsKeyguardSecure(secure);
        shadowOf(keyguard).setIsDeviceSecure(secure);
    }

    /** The user leaves the app and comes back to it: the lock is started in front of home. */
    private PassCode backFromBackground() {
        // pause then stop puts home in the background. restart and resume bring it back, which is
        // when it starts PassCode.
        home.pause().stop();
        home.restart().resume();
        // getNextStartedActivity removes the intent from the shadow's queue, so each intent is
        // returned once.
        Intent lock = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PassCode.class.getName(), lock.getComponent().getClassName());
        // The lock is built from the recorded intent, so it gets the extras home gave it.
        return Robolectric.buildActivity(PassCode.class, lock).setup().get();
    }

    /**
     * A confirmed credential closes only the lock: home stays, the passcode status is set, and the
     * stored background time goes back to 0.
     */
    @Test
    public void lockShownAfterBackgroundIsPassedByAConfirmedCredential() {
        PassCode lock = backFromBackground();
        // Setting up PassCode opened the system's confirm-credential prompt.
        Intent prompt = shadowOf(lock).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.getAction());
        assertFalse(lock.isFinishing());

        // receiveResult hands the prompt's answer to PassCode's onActivityResult.
        shadowOf(lock).receiveResult(prompt, Activity.RESULT_OK, null);

        assertTrue(lock.isFinishing());
        assertFalse(home.get().isFinishing());
        assertTrue(MyUtility.getPasscodeStatus());
        assertEquals(0L, SharedPreferencesManager.getInstance().getbackgroundtime());
    }

    /**
     * A cancelled prompt finishes both the lock and the home screen behind it.
     */
    @Test
    public void cancelledCredentialClosesTheScreensBehind() {
        PassCode lock = backFromBackground();
        Intent prompt = shadowOf(lock).getNextStartedActivity();

        shadowOf(lock).receiveResult(prompt, Activity.RESULT_CANCELED, null);

        assertTrue(lock.isFinishing());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void cancelledCredentialOpensNoHomeAfterALaunch() {
        // homeRequest is a static field, so it is restored in finally to keep it out of later
        // tests.
        MyUtility.homeRequest = true;
        try {
            PassCode lock = backFromBackground();
            Intent prompt = shadowOf(lock).getNextStartedActivity();

            shadowOf(lock).receiveResult(prompt, Activity.RESULT_CANCELED, null);

            assertTrue(lock.isFinishing());
            // The lock finishes without starting any other activity.
            assertNull(shadowOf(lock).getNextStartedActivity());
        } finally {
            MyUtility.homeRequest = false;
        }
    }

    @Test
    public void withoutAScreenLockTheWarningStaysAndNoPromptOpens() {
        // Without a secure lock, PassCode is expected to show its warning instead of a prompt.
        screenLock(false);
        // Robolectric's requestDismissKeyguard calls back on an unlocked device, and PassCode passes
        // no callback; a keyguard still up (swipe only) is kept waiting instead.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        PassCode lock = backFromBackground();

        // No prompt was started, the warning is visible and the lock stays open.
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.passcodewarning).getVisibility());
        assertFalse(lock.isFinishing());
    }

    @Test
    public void screenOpenedFromANotificationShowsTheLockOnce() {
        // Home goes to the background, then a second home is created from an intent with from_GCM
        // set.
        home.pause().stop();
        Activity fromPush = Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("from_GCM", true)).setup().get();

        Intent lock = shadowOf(fromPush).getNextStartedActivity();
        assertEquals(PassCode.class.getName(), lock.getComponent().getClassName());
        // A second pop that finds nothing shows PassCode was started once only.
        assertNull(shadowOf(fromPush).getNextStartedActivity());
    }
}
