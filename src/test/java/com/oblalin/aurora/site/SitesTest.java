/*
 * Tests the Sites screens reached from Home_BaseActivity with the "loadSiteListing" extra, and the
 * private site RECRUITING in SiteDetailBase_Activity. The grid is the fragment in
 * container_layout; tapping categories pushes SiteListingFragment instances, and topListing takes
 * the last fragment the manager lists. rows returns -1 until an adapter is set, so waits keyed on
 * counts cannot pass early. followedIn and recruiting read the backend JSON store to show that
 * taps reach the server. Tests that add recently visited sites in the Room database delete them
 * themselves.
 */
package com.oblalin.aurora.site;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.site.sitelisting.views.SiteGridFragment;
import com.oblalin.aurora.site.sitelisting.views.SiteListingFragment;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Sites drawer row's grid, listings by category, follow from a listing row, private-site access. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

    /**
     * A fresh server for each test, started and signed in before it and stopped after it.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Launches the home activity straight onto the Sites grid.
     */
    private Home_BaseActivity openSites() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("loadSiteListing", true);
        return Robolectric.buildActivity(Home_BaseActivity.class, intent).setup().get();
    }

    /**
     * Returns -1 when the list has no adapter yet, unlike 0 for an empty adapter. It throws if the
     * fragment's view is not created.
     */
    private static int rows(Fragment fragment, int list) {
        RecyclerView view = fragment.requireView().findViewById(list);
        return view.getAdapter() == null ? -1 : view.getAdapter().getItemCount();
    }

    /**
     * Throws on an empty fragment list. Returns null when the top fragment is not a listing, so
     * callers check for null before counting rows.
     */
    private static SiteListingFragment topListing(Home_BaseActivity home) {
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        Fragment top = fragments.get(fragments.size() - 1);
        return top instanceof SiteListingFragment ? (SiteListingFragment) top : null;
    }

    /** Sites of the category that the signed-in user follows, in the stand-in's store. */
    private int followedIn(String categoryId) {
        int count = 0;
        for (JsonElement site : backend.store().getAsJsonArray("sites")) {
            JsonObject record = site.getAsJsonObject();
            if (record.has("categoryId") && record.get("categoryId").getAsString().equals(categoryId)
                    && record.getAsJsonArray("followers").contains(new JsonPrimitive("005000000000001AAA"))) {
                count++;
            }
        }
        return count;
    }

    private static final String RAVI = "005000000000002AAA";
    private static final String RECRUITING = "a0S000000000000005AAA";

    /**
     * Linear scan of "sites"; returns null when RECRUITING is absent.
     */
    private JsonObject recruiting() {
        for (JsonElement site : backend.store().getAsJsonArray("sites")) {
            if (site.getAsJsonObject().get("siteId").getAsString().equals(RECRUITING)) {
                return site.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Uses contentType "SiteRequest", so a member who opens this screen gets an Intent from
     * Hosting.settle instead of an access request.
     */
    private SiteDetailBase_Activity openRecruiting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteDetailBase_Activity.class)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", RECRUITING).putExtra("title", "").putExtra("landTo", "0");
        return Robolectric.buildActivity(SiteDetailBase_Activity.class, intent).setup().get();
    }

    @Test
    public void privateSiteAsksForAccessUntilTheUserIsLetIn() throws Exception {
        // Ravi is no app manager and no member of the private site Recruiting
        Hosting.signIn(backend, RAVI);
        SiteDetailBase_Activity screen = openRecruiting();
        TextView request = screen.findViewById(R.id.btnRequest);
        // The request button must be visible and labelled with the access-request text before it
        // is tapped.
        assertTrue(Hosting.idleUntil(() -> request.getVisibility() == android.view.View.VISIBLE
                && screen.getString(R.string.site_private_access_request).equals(request.getText().toString())));
        assertEquals("Recruiting", ((TextView) screen.findViewById(R.id.textViewSiteName)).getText().toString());

        request.performClick();
        // "requests" may not exist yet, so has() guards getAsJsonArray.
        assertTrue(Hosting.idleUntil(() -> recruiting().has("requests") && recruiting().getAsJsonArray("requests").contains(new JsonPrimitive(RAVI))));
        // Once the request is stored, the button shows the requested label and is disabled, so it
        // cannot be sent twice.
        assertEquals(screen.getString(R.string.site_private_access_requested), request.getText().toString());
        assertFalse(request.isEnabled());

        // once a manager lets Ravi in, the same screen opens the site itself
        recruiting().getAsJsonArray("members").add(RAVI);
        Intent next = Hosting.settle(openRecruiting());
        assertEquals("SiteDetail", next.getStringExtra("contentType"));
        assertEquals(RECRUITING, next.getStringExtra("siteId"));
        // and the site is kept as recently visited on the device
        com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room rooms =
                com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room.getInstance();
        // The newest visit is at index 0. It is deleted afterwards so later tests do not find it
        // in the recently visited table.
        assertEquals("Recruiting", rooms.getRecentlyVisitedSitesOffline().get(0).getName());
        rooms.deleteFromRecentSites(RECRUITING);
    }

    @Test
    public void sitesOpenedFromTheGridShowTheirAboutTabAndComeBackAsRecentlyVisited() throws Exception {
        com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room rooms =
                com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room.getInstance();
        // Clears every stored visit first, so the three opened below are the only ones.
        for (com.oblalin.aurora.modelnew.home.siteListing.Latest visited : rooms.getRecentlyVisitedSitesOffline()) {
            rooms.deleteFromRecentSites(visited.getSiteId());
        }
        // The controller is kept so the activity can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<Home_BaseActivity> controller = Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("loadSiteListing", true)).setup();
        Home_BaseActivity home = controller.get();
        Fragment grid = home.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        // Three cells, because five featured sites stand two to a cell.
        assertTrue(Hosting.idleUntil(() -> rows(grid, R.id.featuredRecyclerView) == 3));
        RecyclerView featured = grid.requireView().findViewById(R.id.featuredRecyclerView);
        // Lays the list out so its cells become children; getChildAt(cell) relies on child order
        // matching positions from 0, with no scrolling.
        featured.layout(0, 0, 1080, 2000);
        // on a phone the five featured sites stand two to a cell: the top site of each of the three cells
        String[] tops = {"Engineering Hub", "Benefits", "Travel Desk"};
        for (int cell = 0; cell < tops.length; cell++) {
            String name = tops[cell];
            featured.getChildAt(cell).findViewById(R.id.main_layout).performClick();
            // Each tap queues an Intent. It is launched, and settle returns the Intent for the
            // site screen, which is then opened.
            Intent site = Hosting.settle(Robolectric.buildActivity(SiteDetailBase_Activity.class, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().get());
            SiteDetailBase_Activity about = Robolectric.buildActivity(SiteDetailBase_Activity.class, site).setup().get();
            assertTrue(Hosting.idleUntil(() -> about.findViewById(R.id.textViewSiteName) != null
                    && name.equals(((TextView) about.findViewById(R.id.textViewSiteName)).getText().toString())));
        }

        // Pausing and resuming makes the grid read the recently visited sites again, now three.
        controller.pause().resume();
        assertTrue(Hosting.idleUntil(() -> rows(grid, R.id.recentlyVisitedRecyclerView) == 3));
        // The site opened last, the third cell, comes first.
        assertEquals("Travel Desk", rooms.getRecentlyVisitedSitesOffline().get(0).getName());
        assertEquals(home.getString(R.string.recently_visited_sites),
                ((TextView) grid.requireView().findViewById(R.id.recentlyVisitedTitle)).getText().toString());
    }

    @Test
    public void sitesRowShowsTheGridAndACategoryListsItsSites() throws Exception {
        Home_BaseActivity home = openSites();
        Fragment grid = home.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        assertTrue(grid instanceof SiteGridFragment);
        // five featured sites in the seed, two to a cell on a phone; six categories, of which the grid shows four
        assertTrue(Hosting.idleUntil(() -> rows(grid, R.id.featuredRecyclerView) == 3 && rows(grid, R.id.categoriesRecyclerView) == 4));

        grid.requireView().findViewById(R.id.allCategories).performClick();
        // All six categories appear in the pushed listing, while the grid showed only four.
        assertTrue(Hosting.idleUntil(() -> topListing(home) != null && rows(topListing(home), R.id.siteListingRecyclerView) == 6));
        SiteListingFragment categories = topListing(home);
        RecyclerView list = categories.requireView().findViewById(R.id.siteListingRecyclerView);
        // findViewHolderForAdapterPosition returns null when a position is not bound; position 0
        // is tapped here.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_layout).performClick();

        // A second listing must replace the categories listing on top, holding the three sites of
        // the first category.
        assertTrue(Hosting.idleUntil(() -> topListing(home) != categories && rows(topListing(home), R.id.siteListingRecyclerView) == 3));
        assertEquals("Engineering", ((TextView) topListing(home).requireView().findViewById(R.id.textviewHeader)).getText().toString());
    }

    @Test
    public void offlineAListingAsksNothingAndShowsTheEmptyState() throws Exception {
        Home_BaseActivity home = openSites();
        Fragment grid = home.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        assertTrue(Hosting.idleUntil(() -> rows(grid, R.id.categoriesRecyclerView) == 4));
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) home.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Setting no active network only after the grid has loaded makes just the listing opened
        // next run offline.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);

        grid.requireView().findViewById(R.id.allCategories).performClick();
        assertTrue(Hosting.idleUntil(() -> topListing(home) != null
                && topListing(home).requireView().findViewById(R.id.rLayoutNodataAvailable).getVisibility() == android.view.View.VISIBLE));
        // 0 and not -1: the listing has an adapter, but it holds no rows.
        assertEquals(0, rows(topListing(home), R.id.siteListingRecyclerView));
        assertEquals(home.getString(R.string.common_no_list_item),
                ((TextView) topListing(home).requireView().findViewById(R.id.noresultstextviewText)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void followFromAListingRowChangesTheStoreAndTheButton() throws Exception {
        Home_BaseActivity home = openSites();
        Fragment grid = home.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        assertTrue(Hosting.idleUntil(() -> rows(grid, R.id.categoriesRecyclerView) == 4));
        grid.requireView().findViewById(R.id.allCategories).performClick();
        assertTrue(Hosting.idleUntil(() -> topListing(home) != null && rows(topListing(home), R.id.siteListingRecyclerView) == 6));
        RecyclerView categories = topListing(home).requireView().findViewById(R.id.siteListingRecyclerView);
        // Clubs and social: Running Club, Book Club, Photography, none followed by the signed-in user
        categories.layout(0, 0, 1200, 4000);
        categories.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.main_layout).performClick();
        // Three sites in that category, none followed, as the check below confirms.
        assertTrue(Hosting.idleUntil(() -> rows(topListing(home), R.id.siteListingRecyclerView) == 3));

        RecyclerView sites = topListing(home).requireView().findViewById(R.id.siteListingRecyclerView);
        sites.layout(0, 0, 1200, 2000);
        TextView button = sites.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnFollow);
        assertEquals(home.getString(R.string.site_follow), button.getText().toString());
        assertEquals(0, followedIn("cat-social"));

        button.performClick();
        // The label flips as soon as the button is tapped, but the store update arrives later, so
        // only the count is waited for.
        assertEquals(home.getString(R.string.site_unfollow), button.getText().toString());
        assertTrue(Hosting.idleUntil(() -> followedIn("cat-social") == 1));
    }
}
