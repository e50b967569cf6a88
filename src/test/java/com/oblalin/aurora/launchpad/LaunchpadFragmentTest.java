/*
 * Tests the launchpad reached from home's drawer row Apps: a two-page pager of apps and links read
 * from the backend's launchpad record, where tapping an entry starts an intent carrying its URL.
 * Each test starts a backend and signs in. The open helper then opens the drawer row on a
 * signed-in home and waits until LaunchpadFragment fills home's container. The page helper returns
 * a page's list once it shows the expected number of rows, and the tap helper captures the intent
 * a click starts.
 */
package com.oblalin.aurora.launchpad;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.R;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.launchpad.view.LaunchpadFragment;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launchpad, from home's Apps row, shows the org's apps and links from the backend; a tap opens the link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchpadFragmentTest {

    private BackendServer backend;
    /**
     * Home activity that hosts the launchpad, set by open; page and tap read from it, so open must
     * run first.
     */
    private Home_BaseActivity host;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The launchpad, from home's Apps row. */
    private void open(org.robolectric.android.controller.ActivityController<Home_BaseActivity> home) throws InterruptedException {
        host = Hosting.openDrawerRow(home, "Apps");
        // The result of idleUntil is not checked here, so a launchpad that never appears fails
        // later in the helpers or assertions.
        Hosting.idleUntil(() -> host.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof LaunchpadFragment);
    }

    /** The list of the given page (0 apps, 1 links), once it shows the given number of rows. */
    private RecyclerView page(int index, int rows) throws InterruptedException {
        ViewPager pager = host.findViewById(R.id.viewpager);
        // The child count is checked first so getChildAt never runs past the pager's children. The
        // list's getChildCount counts laid-out rows, not adapter items.
        Hosting.idleUntil(() -> pager.getChildCount() > index
                && ((RecyclerView) pager.getChildAt(index).findViewById(R.id.recycler_view)).getChildCount() == rows);
        return pager.getChildAt(index).findViewById(R.id.recycler_view);
    }

    private Intent tap(View view) {
        view.performClick();
        // The started intent is read from home's shadow because the launchpad fragment starts
        // activities through its host.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void appsAndLinksFromTheBackendOpenOnTap() throws Exception {
        open(Hosting.signedInHome());

        RecyclerView apps = page(0, 3);
        TabLayout tabs = host.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Apps", tabs.getTabAt(0).getText());
        assertEquals("Links", tabs.getTabAt(1).getText());
        RecyclerView links = page(1, 2);
        assertEquals("Travel policy", ((TextView) links.getChildAt(0).findViewById(R.id.text_link)).getText().toString());

        Intent link = tap(links.getChildAt(0).findViewById(R.id.text_link));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://intranet.example.com/policies/travel", link.getDataString());
        Intent app = tap(apps.getChildAt(2).findViewById(R.id.image_view_apps));
        assertEquals("https://expenses.example.com/claims", app.getDataString());
    }

    @Test
    public void pullToRefreshReplacesTheApps() throws Exception {
        open(Hosting.signedInHome());
        RecyclerView apps = page(0, 3);
        JsonObject added = new JsonObject();
        added.addProperty("appId", "payroll");
        added.addProperty("name", "Payroll");
        added.addProperty("url", "https://payroll.example.com");
        added.addProperty("color", "#7B1FA2");
        // A fourth app added to the store after the first load appears only if the refresh really
        // fetches again.
        backend.store().getAsJsonObject("launchpad").getAsJsonArray("apps").add(added);

        View pull = host.findViewById(R.id.viewpager).findViewById(R.id.activity_main_swipe_refresh_layout);
        Hosting.pullToRefresh(pull);

        assertTrue(Hosting.idleUntil(() -> apps.getAdapter().getItemCount() == 4));
        // The extra idle lets the refresh finish settling, so the count is still 4 and the list is
        // back at translation 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, apps.getAdapter().getItemCount());
        assertEquals(0f, apps.getTranslationY(), 0f);
    }

    @Test
    public void refusedLaunchpadShowsNothingToShow() throws Exception {
        org.robolectric.android.controller.ActivityController<Home_BaseActivity> home = Hosting.signedInHome();
        // The grants are emptied after home is signed in but before the launchpad opens, so the
        // launchpad's own request is refused. The no-data text then shows and the loading skeleton
        // is hidden.
        backend.store().add("oauthGrants", new com.google.gson.JsonArray());
        open(home);

        TextView noData = host.findViewById(R.id.text_no_data);
        assertTrue(Hosting.idleUntil(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals("Nothing to show here yet.", noData.getText().toString());
        assertFalse(host.findViewById(R.id.include_skeleton).getVisibility() == View.VISIBLE);
    }
}
