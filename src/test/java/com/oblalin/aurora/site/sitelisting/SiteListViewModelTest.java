/*
 * Tests SiteListViewModel directly, taken from a ViewModelProvider over a fresh ViewModelStore
 * with the factory keyed "siteListRepository". Each getSiteData or getSiteListingData call is
 * followed by a wait for a LiveData value, then the model's list getters are checked. Bundles
 * either carry a list type under the model's getLISTTYPE() key or come from a real
 * SiteCategoryAdapter row tap, so the listing gets the extras the screen would pass. One test
 * fills the Room recently visited table directly, and another stops the backend to reach the error
 * path.
 */
package com.oblalin.aurora.site.sitelisting;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.modelnew.home.siteListing.Category;
import com.oblalin.aurora.modelnew.home.siteListing.Latest;
import com.oblalin.aurora.site.sitelisting.adapter.SiteCategoryAdapter;
import com.oblalin.aurora.site.sitelisting.handlers.OnClickListenerSite;
import com.oblalin.aurora.site.sitelisting.viewmodel.SiteListViewModel;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sites grid and listing by type or category, as the site screens drive SiteListViewModel. */
@RunWith(RobolectricTestRunner.class)
public class SiteListViewModelTest {

    /** The repository is one instance for the whole run, so every test serves on the first port. */
    private BackendServer backend;
    /**
     * A new instance for each test, because each test uses its own ViewModelStore.
     */
    private SiteListViewModel viewModel;

    @Before
    public void signedIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
        viewModel = new ViewModelProvider(new ViewModelStore(), new BaseViewModelFactory("siteListRepository"))
                .get(SiteListViewModel.class);
    }

    @After
    public void stop() {
        // The unreachable-backend test has already stopped the server and set it to null, so
        // stopping it again is skipped.
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Puts the type under the key the model itself reports, so the key string never appears in the
     * test.
     */
    private Bundle listType(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(viewModel.getLISTTYPE(), type);
        return bundle;
    }

    /**
     * Rows that have an item type are listed by that type, such as showMore or progress, and all
     * other rows by name.
     */
    private static List<String> names(List<Latest> sites) {
        List<String> names = new ArrayList<>();
        for (Latest site : sites) {
            names.add(site.getItemType() != null ? site.getItemType() : site.getName());
        }
        return names;
    }

    @Test
    public void gridShowsFeaturedMyPopularAndCategories() throws Exception {
        viewModel.getSiteData(0, RuntimeEnvironment.getApplication(), false);
        assertTrue(Hosting.idleUntil(() -> viewModel.getCategoryListLiveData().getValue() != null));

        // Five featured sites, with no marker row among them.
        assertEquals(5, viewModel.getFeaturedSites().size());
        // Nine sites of the user: seven, then the show-more cell.
        assertEquals(8, viewModel.getMySites().size());
        // The show-more marker takes the last index, 7.
        assertEquals("showMore", viewModel.getMySites().get(7).getItemType());
        assertEquals("Company News", viewModel.getPopularSites().get(0).getName());
        // Six categories: the grid keeps the first four.
        assertEquals(4, viewModel.getCategoryList().size());
        // The skeleton layout is hidden once the grid data has arrived.
        assertEquals(Integer.valueOf(View.GONE), viewModel.getHideSkeletonLayout().getValue());
    }

    /** The bundle a tap on a category row of the grid hands to the listing. */
    private static Bundle tapCategory(String categoryId, String name) {
        // Only the id and name are set, since those are all the tapped row has to pass on.
        Category category = new Category();
        category.setCategoryId(categoryId);
        category.setName(name);
        // A one-element array lets the anonymous listener hand the bundle back. It stays null, and
        // so does the return value, if the tap never reaches cateogryClick.
        Bundle[] opened = new Bundle[1];
        SiteCategoryAdapter adapter = new SiteCategoryAdapter(new ArrayList<>(List.of(category)), RuntimeEnvironment.getApplication(), new OnClickListenerSite() {
            @Override
            public void siteClick(String siteId) {
            }

            @Override
            public void cateogryClick(Bundle bundle) {
                opened[0] = bundle;
            }

            @Override
            public void showAllClick(int listType) {
            }
        });
        // Creates and binds position 0 through the real adapter, so its own click handling builds
        // the bundle.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        return opened[0];
    }

    @Test
    public void categoryListingPagesAlphabeticallyToTheEnd() throws Exception {
        Bundle bundle = tapCategory("cat-social", "Clubs and social");
        for (int i = 1; i <= 15; i++) {
            JsonObject site = new JsonObject();
            site.addProperty("siteId", "club-" + i);
            // With i from 1 to 15, ('A' + i) names the clubs "Club B" through "Club P".
            site.addProperty("name", "Club " + (char) ('A' + i));
            site.addProperty("access", "public");
            site.addProperty("isFeatured", false);
            site.addProperty("categoryId", "cat-social");
            backend.store().getAsJsonArray("sites").add(site);
        }

        // The first page holds 16 sites plus the progress row, which makes 17.
        viewModel.getSiteListingData(0, bundle, RuntimeEnvironment.getApplication(), false, false);
        assertTrue(Hosting.idleUntil(() -> viewModel.getSiteListingLiveData().getValue() != null));
        assertEquals(17, viewModel.getSiteListing().size());
        // "Book Club" sorts before every added "Club ..." name.
        assertEquals("Book Club", viewModel.getSiteListing().get(0).getName());
        assertEquals("progress", viewModel.getSiteListing().get(16).getItemType());

        // Clearing the LiveData makes the wait below see only the second page's value, not the
        // first page's leftover.
        viewModel.getSiteListingLiveData().setValue(null);
        // The same call with the fourth argument true fetches the next page.
        viewModel.getSiteListingData(0, bundle, RuntimeEnvironment.getApplication(), true, false);
        assertTrue(Hosting.idleUntil(() -> viewModel.getSiteListingLiveData().getValue() != null));
        // Eighteen sites in the category: the progress row gives way to the last two.
        assertEquals(18, viewModel.getSiteListing().size());
        // The 3 seeded sites plus 15 added make 18 in this order: Book Club, Club B to Club P,
        // Photography, Running Club, so Running Club is last at 17.
        assertEquals("Running Club", viewModel.getSiteListing().get(17).getName());
        // An empty token after the last page.
        assertEquals("", viewModel.getSiteListNextPageToken());
    }

    @Test
    public void recentlyVisitedComeFromTheDeviceLatestFirst() throws Exception {
        // The database outlives a test: drop the visits that earlier tests stored.
        for (Latest visited : DatabaseManager_room.getInstance().getRecentlyVisitedSitesOffline()) {
            DatabaseManager_room.getInstance().deleteFromRecentSites(visited.getSiteId());
        }
        for (int i = 1; i <= 3; i++) {
            Latest site = new Latest();
            site.setSiteId("site-" + i);
            site.setName("Site " + i);
            // Dates 1000, 2000 and 3000 ms make Site 3 the newest.
            site.setDate(new java.util.Date(1000L * i));
            DatabaseManager_room.getInstance().insertOrUpdateRecentVisitedSites(site);
        }
        // Deleting site-2 leaves only two stored visits.
        DatabaseManager_room.getInstance().deleteFromRecentSites("site-2");

        viewModel.getSiteListingData(0, listType(viewModel.getRECENTLY_VISITED_TYPE()), RuntimeEnvironment.getApplication(), false, false);
        assertTrue(Hosting.idleUntil(() -> viewModel.getSiteListingLiveData().getValue() != null));

        assertEquals(List.of("Site 3", "Site 1"), names(viewModel.getSiteListing()));
        // Two sites are too few for the grid's recently visited row.
        assertTrue(viewModel.getRecentlyVisitedSites().isEmpty());
    }

    @Test
    public void unreachableBackendShowsTheEmptyMessage() throws Exception {
        // Stopping the server and setting the field to null makes the next request fail and stops
        // the teardown from stopping it again.
        backend.stop();
        backend = null;

        viewModel.getSiteListingData(0, listType(viewModel.getPOPULAR_SITE_TYPE()), RuntimeEnvironment.getApplication(), false, false);
        // The wait ends on the error message for the UI instead of on list data, which never
        // arrives.
        assertTrue(Hosting.idleUntil(() -> viewModel.getErrroUIMessage().getValue() != null));

        // On failure the no-data layout is shown and no rows are kept.
        assertEquals(Integer.valueOf(View.VISIBLE), viewModel.isRLayoutNodataAvailable().getValue());
        assertTrue(viewModel.getSiteListing().isEmpty());
    }
}
