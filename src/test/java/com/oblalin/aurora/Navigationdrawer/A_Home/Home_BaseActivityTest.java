package com.oblalin.aurora.Navigationdrawer.A_Home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.Appinitialzation.SplashActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.LaunchPadEvent;
import com.oblalin.aurora.bus.eventbus.LaunchpadDrawerItemEvent;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.notification.fragment.NotificationFragment;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.update.reprository.AppUpdateReprository;
import com.oblalin.aurora.utils.DialogUtil;
import com.oblalin.aurora.utils.MyUtility;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home shell against the backend stand-in, signed in as the first seeded user. */
@RunWith(RobolectricTestRunner.class)
public class Home_BaseActivityTest {

    /**
     * Started fresh for each test by Hosting.startBackend and stopped in teardown.
     */
    private BackendServer backend;
    private SharedPreferencesManager prefs;
    /**
     * Controllers in the order this test opened them; the rating test relies on index 0 being the
     * home that home() built.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        // Besides starting the server, this stores its base URL and creates the manifest's content
        // providers.
        backend = Hosting.startBackend();
        prefs = SharedPreferencesManager.getInstance();
        prefs.setOrgSfInstanceUrl(backend.baseUrl());
        prefs.setCode("code-1");
        prefs.setsfUserId("005000000000001AAA");
        prefs.setUserName("Dana Whitfield");
        prefs.setUserTimezoneName("Europe/London");
        // No sfUserId is passed, so the authorize request carries no login_hint and only the
        // returned access token is stored.
        Hosting.signIn(backend);
        // Sets the logged-in flag by hand, since the org-info fetch that signInAndLoad waits on is
        // not run here.
        SharedPreferencesManager.getUserLoggedIn(true);
    }

    @After
    public void stopBackend() {
        // Activities are paused, stopped and destroyed before the server stops, so none stays
        // resumed into the next test.
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume before the controller is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private Home_BaseActivity home(Intent intent) throws InterruptedException {
        Home_BaseActivity home = start(Home_BaseActivity.class, intent);
        // The condition never holds, so this is a fixed one-second pump that lets the start-up
        // requests answer.
        settleUntil(() -> false, 1000);
        return home;
    }

    private Home_BaseActivity home() throws InterruptedException {
        // The extra "homeFirstLaunch" with "yes" is passed as the launch from sign-in would pass
        // it.
        return home(new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("homeFirstLaunch", "yes"));
    }

    /** Runs the main looper while the app talks to the stand-in, until done holds or the time is up. */
    private static void settleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // With millis 1000 and a condition that stays false, the loop ends after about one second
        // of real time, however much looper time it has advanced.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass moves the main looper 200 ms of its own clock, running delayed posts, then
            // sleeps 20 ms so server threads can post their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private static List<String> drawerRows(Activity home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.list_view_drawer)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast assumes the drawer adapter holds row titles as strings.
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private static String title(Activity home) {
        return ((TextView) home.findViewById(R.id.textviewHeader)).getText().toString();
    }

    @Test
    public void drawerRowsFollowTheOrgFlagsFromStartAndOpenTheirScreen() throws Exception {
        // Both flags are changed before the splash runs, so the org info it fetches already
        // carries them.
        backend.store().getAsJsonObject("org").addProperty("isFeedEnabled", false);
        backend.store().getAsJsonObject("org").addProperty("launchpadEnabled", false);
        // settle returns the intent the splash started, and home is built from that intent.
        Intent toHome = Hosting.settle(start(SplashActivity.class, null));
        Home_BaseActivity home = home(toHome);

        // With feed and launchpad off, four rows are expected and no Apps row.
        assertEquals(Arrays.asList("Home", "Sites", "People", "Favorites"), drawerRows(home));
        assertEquals("Home", title(home));

        ListView list = home.findViewById(R.id.list_view_drawer);
        // Index 2 is "People" in the list checked above; the click starts home again instead of
        // switching the screen in place.
        list.getAdapter().getView(2, null, list).performClick();
        Intent row = shadowOf(home).getNextStartedActivity();
        assertEquals(Home_BaseActivity.class.getName(), row.getComponent().getClassName());
        // Robolectric does not deliver the new intent to the running activity, so the test hands
        // it over.
        home.onNewIntent(row);
        assertEquals("People", title(home));
    }

    @Test
    public void launchpadSwitchedOffLaterDropsTheAppsRow() throws Exception {
        // The launchpad flag is stored before home opens so the drawer starts with the Apps row.
        SharedUserPreferencesManager.getInstance().setLaunchPadEnable(true);
        Home_BaseActivity home = home();
        assertTrue(drawerRows(home).contains("Apps"));

        LaunchPadEvent event = new LaunchPadEvent();
        event.setLaunchpadEnable(false);
        LaunchpadDrawerItemEvent.getInstance().sendEvent(event);

        // No looper run happens between sendEvent and this check, so the row must be gone once the
        // event is sent.
        assertFalse(drawerRows(home).contains("Apps"));
    }

    @Test
    public void toolbarBellShowsNotificationsAndSearchOpensGlobalSearch() throws Exception {
        Home_BaseActivity home = home();

        home.frmbadgeClick.performClick();
        // 300 ms of looper time lets the fragment transaction commit before the container is
        // inspected.
        settleUntil(() -> false, 300);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof NotificationFragment);

        home.imageAppSearch.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDetailBase_Activity.class.getName(), search.getComponent().getClassName());
        // The search screen is opened with contentType "LocalSearch".
        assertEquals("LocalSearch", search.getStringExtra("contentType"));
    }

    @Test
    public void logoutFromDrawerFooterRevokesTheTokenAndReturnsToSignIn() throws Exception {
        Home_BaseActivity home = home();

        home.findViewById(R.id.textviewfooterlogout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settleUntil(home::isFinishing, 10000);
        settleUntil(() -> backend.store().getAsJsonArray("oauthGrants").size() == 0, 5000);

        assertTrue(home.isFinishing());
        assertEquals(0, backend.store().getAsJsonArray("oauthGrants").size());
        // Logout clears the stored sfUserId.
        assertFalse(MyUtility.isValidString(SharedPreferencesManager.getsfUserId()));
        // The splash is started through the application, so it is read from the application's
        // shadow and not from home's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("logout"));
    }

    @Test
    public void activeAlertsShowTheBarAndItsSheet() throws Exception {
        Home_BaseActivity home = home();
        TextView bar = home.findViewById(R.id.snackbarTextView);
        settleUntil(() -> bar.getVisibility() == View.VISIBLE, 5000);

        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(1, prefs.getAlertCount());
        bar.performClick();
        // The sheet opened by the bar click is kept in home.dialog.
        RecyclerView alerts = home.dialog.findViewById(R.id.alertsListRecyclerView);
        assertTrue(home.dialog.isShowing());
        assertEquals(1, alerts.getAdapter().getItemCount());
    }

    @Test
    public void noActiveAlertsRemoveTheBar() throws Exception {
        // The seeded alert is deactivated and the stored count is set to 3, so a later 0 can only
        // come from the fetch.
        backend.store().getAsJsonArray("alerts").get(0).getAsJsonObject().addProperty("isActive", false);
        prefs.setAlertCount(3);
        Home_BaseActivity home = home();
        settleUntil(() -> prefs.getAlertCount() == 0, 5000);

        assertEquals(0, prefs.getAlertCount());
        assertEquals(View.GONE, home.findViewById(R.id.snackbarTextView).getVisibility());
    }

    @Test
    public void alertsFetchRefusedKeepsWhatWasStored() throws Exception {
        prefs.setAlertCount(2);
        // Replacing the grants with an empty array revokes the stored token, so the alerts request
        // is refused and the stored count 2 must stay.
        backend.store().add("oauthGrants", new JsonArray());
        home();

        assertEquals(2, prefs.getAlertCount());
    }

    /** The app's update check, as the splash screen runs it; the shared repository is pointed at this test's stand-in first. */
    private static void checkForUpdate() {
        AppUpdateReprository repository = AppUpdateReprository.Companion.getInstance();
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(repository);
        repository.getAppUpdateResult();
    }

    @Test
    public void forcedUpdateFromTheStandInPromptsWithoutLater() throws Exception {
        JsonObject release = backend.store().getAsJsonObject("appRelease");
        release.addProperty("latestAppVersion", "3.41.0");
        release.addProperty("latestBuildVersion", 34100);
        // Minimum build equal to latest, 34100, makes the update forced.
        release.addProperty("minimumBuildVersion", 34100);
        Home_BaseActivity home = home();

        checkForUpdate();
        settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);

        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.app_update_force_update_message), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // A forced prompt hides its negative button.
        assertEquals(View.GONE, prompt.getButton(Dialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void softUpdateWaitsForItsSessionCount() throws Exception {
        // Only the latest build rises while the minimum stays, so the update is soft.
        backend.store().getAsJsonObject("appRelease").addProperty("latestBuildVersion", 34100);
        home();

        checkForUpdate();
        settleUntil(() -> false, 1500);

        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The first check shows nothing and only counts the session, leaving the count at 1.
        assertEquals(1, SharedUserPreferencesManager.getInstance().getAppUpdateDialogTimes());
    }

    @Test
    public void negativeRatingSendsTheFeedbackToTheStandIn() throws Exception {
        Home_BaseActivity home = home();
        JsonArray sent = backend.store().getAsJsonArray("feedback");
        int before = sent.size();

        // screens that other tests of this JVM left open hear the rating bus too, so compare counts
        int once = rate(home, sent);
        // Index before is the first entry this rating added.
        JsonObject first = sent.get(before).getAsJsonObject();
        assertEquals("rating", first.get("feedbackType").getAsString());
        assertEquals("The search is slow", first.get("description").getAsString());
        assertEquals("005000000000001AAA", first.get("sfUserId").getAsString());

        // back to home from other screens twice: home resumes, and a rating is still sent once
        started.get(0).pause().resume().pause().resume();
        // Resuming must not make one rating send more entries than the first rating did.
        assertEquals(once, rate(home, sent));
    }

    /** Rates thumbs down with a review from the rate sheet; returns how many feedback entries reached the stand-in. */
    private int rate(Home_BaseActivity home, JsonArray sent) throws InterruptedException {
        int before = sent.size();
        // The thumbs-down choice opens a second dialog, which becomes the latest one.
        new DialogUtil().rateExperienceThumbView(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.thumbsDown).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.inputUserReview)).setText("The search is slow");
        feedback.findViewById(R.id.shareRatingButton).performClick();
        // Waits for the first entry, then pumps another second so that any duplicate sends are
        // counted too.
        settleUntil(() -> sent.size() > before, 5000);
        settleUntil(() -> false, 1000);
        return sent.size() - before;
    }
}
