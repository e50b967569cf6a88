/*
 * Tests the home dashboard list on a simulated device: a carousel row followed by latest-content
 * rows from the backend, loaded in pages, with the first answer cached in the Room table HomeTable
 * for offline use. Setup starts a backend, signs in and loads, then reinjects the singleton
 * HomeRepository so its network dependencies target this test's backend. Some tests call
 * HomeViewModel directly and read its row list; others build Home_BaseActivity and lay out its
 * RecyclerView to click rows. Counts are written as sums such as 1 + 16 + 1: one carousel row, a
 * first page of 16 latest rows and one trailing row.
 */
package com.oblalin.aurora.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.home.view.HomeDashboardAdapter;
import com.oblalin.aurora.home.viewmodel.HomeRepository;
import com.oblalin.aurora.home.viewmodel.HomeViewModel;
import com.oblalin.aurora.modelnew.home.CarousalResultStandard;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.Slider.NormalRecyclerAdapter;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard (Home_BaseActivity's dashboard screen)'s latest content and carousel from the backend, paged, cached for offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        context = RuntimeEnvironment.getApplication();
        Hosting.signInAndLoad(backend);
        // the repository is a singleton: point it at this test's backend
        DaggerNetworkComponent.builder().build().inject(HomeRepository.Companion.getInstance());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private HomeViewModel viewModel() {
        return new BaseViewModelFactory("homeRepository").create(HomeViewModel.class);
    }

    /**
     * Counts only contents whose status is published, which is the row total the dashboard reaches
     * after its last page.
     */
    private long publishedContents() {
        return java.util.stream.StreamSupport.stream(backend.store().getAsJsonArray("contents").spliterator(), false)
                .filter(c -> "published".equals(c.getAsJsonObject().get("status").getAsString())).count();
    }

    @Test
    public void dashboardShowsCarouselThenPagesOfLatestAndCachesThem() throws Exception {
        HomeViewModel home = viewModel();
        // An empty site id loads the dashboard rather than a site.
        home.fetchHomeListingValueFromRepository("", context, false, false, true);
        assertTrue(Hosting.idleUntil(() -> !home.isLoading()));

        List<Object> rows = home.getContentList();
        CarousalResultStandard carousel = (CarousalResultStandard) rows.get(0);
        // the draft content and the inactive campaign are left out
        assertEquals(3, carousel.getCarousalData().size());
        assertEquals("Mobile", carousel.getType());
        assertEquals("Quarterly all-hands recap", ((Latest) rows.get(1)).getTitle());
        assertEquals(1 + 16 + 1, rows.size());

        // Passing true as the first flag appends the next page to the same list object that rows
        // still refers to. It grows to 1 + every published content with the trailing row gone, and
        // a load-more count of -1 means there is no further page.
        home.fetchHomeListingValueFromRepository("", context, true, false, false);
        assertTrue(Hosting.idleUntil(() -> !home.isLoading()));
        assertEquals(1 + publishedContents(), rows.size());
        assertEquals(-1, home.getHomeLoadMoreCount());

        // offline: the cached first answer rebuilds the same screen
        HomeViewModel offline = viewModel();
        // A fresh view model rebuilt from the cached HomeTable string gives the same 1 + 16 + 1
        // rows, so the cache holds the first answer and not the appended second page.
        offline.showOffline(DatabaseManager_room.getInstance().getcachingData("HomeTable"), context);
        assertEquals(1 + 16 + 1, offline.getContentList().size());
        assertTrue(offline.getContentList().get(0) instanceof CarousalResultStandard);
    }

    /** Home opened with no screen extra shows the dashboard; a latest-content row opens its detail. */
    private RecyclerView dashboard() throws Exception {
        // Built without extras, so home shows the dashboard; idleUntil waits for the carousel, 16
        // latest rows and the trailing row.
        Home_BaseActivity home = Robolectric.buildActivity(Home_BaseActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 16 + 1));
        // Measuring and laying out into a tall 1080 by 20000 area gives the layout manager child
        // views, so findViewByPosition can return rows below the first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void homeShowsTheCarouselAndLatestContentThatOpensItsDetail() throws Exception {
        RecyclerView list = dashboard();
        // Position 0 holds a nested RecyclerView of slides; clicking the first slide starts a page
        // detail for its content.
        RecyclerView slides = (RecyclerView) list.getLayoutManager().findViewByPosition(0);
        assertTrue(slides.getAdapter() instanceof NormalRecyclerAdapter);
        assertEquals(3, slides.getAdapter().getItemCount());
        slides.getLayoutManager().findViewByPosition(0).performClick();
        Intent page = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals("PageDetail", page.getStringExtra("contentType"));
        assertEquals("a0C000000000000001AAA", page.getStringExtra("contentId"));

        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Quarterly all-hands recap", ((TextView) first).getText().toString());
        first.performClick();
        Intent detail = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(DetailActivity_All.class.getName(), detail.getComponent().getClassName());
        // The expected id is read from the adapter's row 1 rather than written out, so it follows
        // the store's data.
        assertEquals(((Latest) ((HomeDashboardAdapter) list.getAdapter()).getRows().get(1)).getContentId(), detail.getStringExtra("contentId"));
    }

    @Test
    public void offlineHomeShowsTheLastCachedDashboard() throws Exception {
        dashboard();
        // Clearing the active network makes the app see itself offline, and emptying contents
        // ensures the second dashboard can only come from the cache.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        backend.store().add("contents", new JsonArray());
        RecyclerView offline = dashboard();
        assertTrue(((HomeDashboardAdapter) offline.getAdapter()).getRows().get(0) instanceof CarousalResultStandard);
    }

    @Test
    public void siteLoadPutsTheSiteHeaderFirstAndIsNotCached() throws Exception {
        // Snapshot taken before the site load, so the last check shows that a site load leaves
        // HomeTable unchanged.
        String cached = DatabaseManager_room.getInstance().getcachingData("HomeTable");
        HomeViewModel home = viewModel();
        home.fetchHomeListingValueFromRepository("a0S000000000002AAA", context, false, false, true);
        assertTrue(Hosting.idleUntil(() -> !home.isLoading()));

        // With a site id the site's about record comes first, followed by 10 content rows: 1 + 10.
        assertEquals("Engineering", ((com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData) home.getContentList().get(0)).getTitle());
        assertEquals(1 + 10, home.getContentList().size());
        assertEquals(cached, DatabaseManager_room.getInstance().getcachingData("HomeTable"));
    }

    @Test
    public void emptyListingShowsTheEmptyState() throws Exception {
        // With both sources empty, neither a carousel nor a content row is built, so the view
        // model falls back to its empty state instead of showing an empty list.
        backend.store().add("contents", new JsonArray());
        backend.store().add("carousels", new JsonObject());
        HomeViewModel home = viewModel();
        home.fetchHomeListingValueFromRepository("", context, false, false, true);
        assertTrue(Hosting.idleUntil(() -> !home.isLoading()));

        assertFalse(home.getListHasData());
        assertEquals(context.getString(com.oblalin.aurora.R.string.common_no_list_item), home.getErrroUIMessage().getValue());
        assertEquals(Integer.valueOf(android.view.View.VISIBLE), home.isRLayoutNodataAvailable().getValue());
    }
}
