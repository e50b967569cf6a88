/*
 * Checks the deep-link path on a simulated device. An outside VIEW intent carries a JSON link in
 * its link query parameter and reaches DeepLinkHandlerActivity, which forwards it to
 * Home_BaseActivity and finishes. Home then uses the JSON's landingView to do one of four things:
 * show a fragment in its own container, start another activity, open the redirect URL in a
 * browser, or ignore the link. Each test starts its own backend through Hosting and signs in
 * before building any activity, and stop() shuts that backend down afterwards. The homeWith helper
 * skips the handler by putting the JSON straight into home's deepLinkData extra.
 */
package com.oblalin.aurora.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.profile.Profile_UserBlogs_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.site.sitelisting.views.SiteGridFragment;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link from outside goes through DeepLinkHandlerActivity to home, which opens its landing screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Built as a field, so JUnit's fresh instance per test gives every test its own backend for
     * stop() to close.
     */
    private final BackendServer backend = Hosting.startBackend();

    @After
    public void stop() {
        backend.stop();
    }

    /** Home started with a deep link in its extras, as DeepLinkHandlerActivity starts it. */
    private static ActivityController<Home_BaseActivity> homeWith(String deepLinkData) {
        // setup() runs create, start and resume. By the time the controller returns, home has
        // already read the extra and may have queued a started activity for its shadow to report.
        return Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("deepLinkData", deepLinkData)).setup();
    }

    @Test
    public void aProfileBlogListLinkOpensTheUsersBlogsOnHome() throws Exception {
        Hosting.signIn(backend);
        // The JSON is URI-encoded before going into the query so its quotes and braces stay one
        // query value through Uri.parse.
        String link = "{\"linkType\":\"Internal\",\"landingView\":\"ProfileBlogList\",\"peopleID\":\"a0P000000000001AAA\"}";
        Intent outside = new Intent(Intent.ACTION_VIEW, Uri.parse("aurora://link?link=" + Uri.encode(link)))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, outside).setup().get();
        // The handler passes the link on by starting an activity. getNextStartedActivity pops that
        // intent, so null here means nothing was forwarded.
        Intent toHome = shadowOf(handler).getNextStartedActivity();
        assertNotNull(toHome);
        assertEquals(Home_BaseActivity.class.getName(), toHome.getComponent().getClassName());
        assertTrue(handler.isFinishing());

        // The forwarded intent is replayed into a real home, so the test sees the fragment home
        // chooses and not just the intent the handler built.
        Home_BaseActivity home = Robolectric.buildActivity(Home_BaseActivity.class, toHome).setup().get();
        // Home loads asynchronously, so idleUntil keeps running the loopers until a profile-blogs
        // fragment shows up among home's fragments.
        assertTrue(Hosting.idleUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof Profile_UserBlogs_Activity)));
    }

    @Test
    public void aLinkToAScreenOfHomeOpensItThereAndHomeStays() throws Exception {
        Hosting.signIn(backend);
        String link = "{\"linkType\":\"Internal\",\"landingView\":\"Sites\",\"subNavigation\":\"Following\"}";
        ActivityController<Home_BaseActivity> home = homeWith(link);
        // The intent home started while handling the link is delivered back to the same running
        // home through newIntent. Home must then stay open and put the sites grid in its
        // container.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        assertFalse(home.get().isFinishing());
        assertTrue(Hosting.idleUntil(() -> home.get().getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof SiteGridFragment));
    }

    @Test
    public void aMustReadsLinkWithNoPersonOpensMustReadOnHome() throws Exception {
        Hosting.signIn(backend);
        String link = "{\"linkType\":\"Internal\",\"landingView\":\"MustReads\"}";
        Home_BaseActivity home = homeWith(link).get();
        // For MustReads, home does not swap a fragment; it starts another activity flagged with
        // loadMustRead.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getBooleanExtra("loadMustRead", false));
    }

    @Test
    public void aLinkWithNoScreenOpensItsPageInTheBrowserAndABrokenOneIsIgnored() throws Exception {
        Hosting.signIn(backend);
        String unsupported = "{\"linkType\":\"Internal\",\"landingView\":\"NoSuchView\",\"redirectURL\":\"https://intranet.example/page\"}";
        Home_BaseActivity home = homeWith(unsupported).get();
        Intent browser = browserOpenedBy(home);
        assertNotNull(browser);
        assertEquals("https://intranet.example/page", browser.getDataString());
        assertTrue(home.isFinishing());

        // Text that is not JSON must neither finish home nor open a browser.
        Home_BaseActivity other = homeWith("{not json").get();
        assertTrue(!other.isFinishing() && browserOpenedBy(other) == null);
    }

    /**
     * Pops started intents until one has ACTION_VIEW, skipping anything home launched first, and
     * returns null once the queue is empty. Every intent it passes over is consumed.
     */
    private static Intent browserOpenedBy(Home_BaseActivity home) {
        Intent started;
        do {
            started = shadowOf(home).getNextStartedActivity();
        } while (started != null && !Intent.ACTION_VIEW.equals(started.getAction()));
        return started;
    }
}
