/*
 * Exercises the favourites screen and its four tabs (sites, people, content, files) against a
 * backend whose in-memory JSON store the tests both seed and inspect. Before each test a backend
 * is started, the application context kept and the user signed in; after each test the backend is
 * stopped. Expected row counts come from the store itself through the counting helpers, so the
 * assertions follow whatever data the store holds rather than fixed numbers. Tests either drive
 * Robolectric activities or call view models built by BaseViewModelFactory directly, and they wait
 * on asynchronous loads with Hosting.idleUntil.
 */
package com.oblalin.aurora.favourites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.favourites.content.view.FavouriteContentFragment;
import com.oblalin.aurora.favourites.content.viewmodel.FavouriteContentViewModel;
import com.oblalin.aurora.favourites.sites.view.FavouriteSitesFragment;
import com.oblalin.aurora.favourites.sites.viewmodel.FavouriteSitesViewModel;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites screen and its sites, people, content and files tabs against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Id of the signed-in user as it appears in the store's favoritedBy arrays and in the by field
     * of peopleFavorites. The counts below match the screen only if sign-in uses this same user.
     */
    private static final String ME = "005000000000001AAA";

    private BackendServer backend;
    private Context context;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        context = RuntimeEnvironment.getApplication();
        Hosting.signIn(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The records of a store list that the signed-in user has favourited. */
    private int favouritedByMe(String list) {
        int count = 0;
        // Records without a favoritedBy array count as not favourited instead of failing.
        // JsonArray.contains compares elements by value, so a new JsonPrimitive of ME matches the
        // stored string.
        for (JsonElement record : backend.store().getAsJsonArray(list)) {
            JsonObject object = record.getAsJsonObject();
            if (object.has("favoritedBy") && object.getAsJsonArray("favoritedBy").contains(new JsonPrimitive(ME))) {
                count++;
            }
        }
        return count;
    }

    /**
     * People favourites are a separate list with one record per favourite, so each record whose by
     * equals ME adds one.
     */
    private int peopleFavouritedByMe() {
        int count = 0;
        for (JsonElement favourite : backend.store().getAsJsonArray("peopleFavorites")) {
            count += ME.equals(favourite.getAsJsonObject().get("by").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns -1 while no adapter is attached, which keeps idleUntil conditions false until the
     * tab has loaded; even an expected count of 0 differs from -1.
     */
    private static int rows(Fragment fragment) {
        androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void favouritesOpenFromHomeWithTheLinkedTabAndUnfavouritingRemovesTheRow() throws Exception {
        // Given loadFavListing, home does not show the list itself; it starts FavouritesActivity.
        // The tab extra reaches that activity and selects the starting page, here page 2.
        Intent fromLink = new Intent(context, Home_BaseActivity.class).putExtra("loadFavListing", true).putExtra("tab", 2);
        Home_BaseActivity home = Robolectric.buildActivity(Home_BaseActivity.class, fromLink).setup().get();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FavouritesActivity.class.getName(), started.getComponent().getClassName());

        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, started).setup().get();
        assertEquals(4, favourites.binding.tabs.getTabCount());
        assertEquals(2, favourites.binding.viewpager.getCurrentItem());

        int sites = favouritedByMe("sites");
        int people = peopleFavouritedByMe();
        int contents = favouritedByMe("contents");
        int files = favouritedByMe("files");
        // Fragments are sorted into page slots by type, not by the fragment manager's order. Slot
        // 0 is the sites fragment, slot 2 the exact content fragment class, and slot 1 any class
        // whose simple name contains People. Everything else goes to slot 3 as files.
        Fragment[] tabs = new Fragment[4];
        for (Fragment fragment : favourites.getSupportFragmentManager().getFragments()) {
            int page = fragment instanceof FavouriteSitesFragment ? 0 : fragment.getClass() == FavouriteContentFragment.class ? 2
                    : fragment.getClass().getSimpleName().contains("People") ? 1 : 3;
            tabs[page] = fragment;
        }
        // Sites needs only at least as many rows as the store's favourites, while people, content
        // and files must match exactly.
        assertTrue(Hosting.idleUntil(() -> rows(tabs[0]) >= sites && rows(tabs[1]) == people && rows(tabs[2]) == contents && rows(tabs[3]) == files));
        // Checked after loading so that none of the counts compared above was empty, and so the
        // content tab has a first row to click below.
        assertTrue(contents > 0 && people > 0 && files > 0 && sites > 0);

        // unfavourite the first content row: the store forgets it and the row goes
        View firstRow = ((androidx.recyclerview.widget.RecyclerView) tabs[2].requireView().findViewById(R.id.recycler_view))
                .findViewHolderForAdapterPosition(0).itemView;
        firstRow.findViewById(R.id.rLayoutFavorite).performClick();
        // rows is read again on each pass, so this waits until the adapter itself has shrunk by
        // one.
        assertTrue(Hosting.idleUntil(() -> rows(tabs[2]) == contents - 1));
        assertEquals(contents - 1, favouritedByMe("contents"));
    }
    @Test
    public void contentFavouritesArePagedAndAPullStartsAgainFromTheFirstPage() throws Exception {
        // Shrinks the page size to 2 through the listingCount preference before the view model
        // exists, so paging shows with few records. commit writes synchronously.
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit().putInt("listingCount", 2).commit();
        int contents = favouritedByMe("contents");
        FavouriteContentViewModel viewModel = new BaseViewModelFactory("favouriteContentRepository").create(FavouriteContentViewModel.class);

        // A first load with true gives two records plus a trailing null for the load-more row, 2 +
        // 1 = 3, and a next-page token of 2.
        viewModel.getFavrioutData(true, context);
        assertTrue(Hosting.idleUntil(() -> !viewModel.isLoading()));
        assertEquals(2, viewModel.getNextPageToken());
        assertEquals(3, viewModel.getAllResults().size());
        assertNull("the load-more row", viewModel.getAllResults().get(2));

        // Passing false continues from the token; afterwards a token of 0 means no further page.
        viewModel.getFavrioutData(false, context);
        assertTrue(Hosting.idleUntil(() -> !viewModel.isLoading()));
        assertEquals(contents, viewModel.getAllResults().size());
        assertEquals(0, viewModel.getNextPageToken());

        // true again throws away what was loaded and starts from the first page, so the size is
        // back to 2 records plus the load-more row.
        viewModel.getFavrioutData(true, context);
        assertTrue(Hosting.idleUntil(() -> !viewModel.isLoading()));
        assertEquals(3, viewModel.getAllResults().size());
    }

    @Test
    public void aSiteUnfavouritedWhileTheServerIsGoneIsAnnouncedFavouriteAgain() throws Exception {
        // With the backend stopped the unfavourite call fails. The test expects two events on the
        // site bus: false as the removal is announced, then true once the failure restores it.
        backend.stop();
        java.util.List<Boolean> announced = new java.util.ArrayList<>();
        // Subscribed before the call so neither event is missed, and disposed before asserting so
        // it does not outlive the test on the shared bus instance.
        io.reactivex.disposables.Disposable subscription = com.oblalin.aurora.bus.eventbus.favorite_unfavorite.SiteFavoriteUnfavoriteEventBus
                .getBusInstance().toObservable().subscribe(event -> announced.add(event.isMarkingFavorite()));
        FavouriteSitesViewModel viewModel = new BaseViewModelFactory("favouriteSitesRepository").create(FavouriteSitesViewModel.class);
        java.util.Map<String, Object> params = new java.util.LinkedHashMap<>();
        params.put("siteId", "a0S000000000000001AAA");
        params.put("action", "removefavorite");

        viewModel.updateFavriouteSites(params, false, "a0S000000000000001AAA", "");
        assertTrue(Hosting.idleUntil(() -> announced.size() == 2));
        subscription.dispose();
        assertEquals(java.util.Arrays.asList(false, true), announced);
    }

    @Test
    public void withTheSessionRefusedEveryTabSaysThereIsNothingToShow() throws Exception {
        // Replacing oauthGrants with an empty array leaves the signed-in session without a grant
        // in the store, so its requests are refused and each tab must show its no-data layout.
        backend.store().add("oauthGrants", new com.google.gson.JsonArray());
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, new Intent(context, FavouritesActivity.class)).setup().get();
        java.util.List<View> noData = new java.util.ArrayList<>();
        for (Fragment fragment : favourites.getSupportFragmentManager().getFragments()) {
            noData.add(fragment.requireView().findViewById(R.id.rLayoutNodataAvailable));
        }
        // Four views show that every tab was created at once, not only the visible page.
        assertEquals(4, noData.size());
        assertTrue(Hosting.idleUntil(() -> noData.stream().allMatch(tab -> tab.getVisibility() == View.VISIBLE)));
    }

    @Test
    public void withTheServerGoneTheFilesTabSaysThereIsNothingToShow() throws Exception {
        backend.stop();
        // Tab 4 in the extra lands on page index 3, the files page, whereas tab 2 in the first
        // test stays at index 2.
        Intent filesLink = new Intent(context, FavouritesActivity.class).putExtra("tab", 4);
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, filesLink).setup().get();
        assertEquals("the link's Files tab", 3, favourites.binding.viewpager.getCurrentItem());
        Fragment files = null;
        for (Fragment fragment : favourites.getSupportFragmentManager().getFragments()) {
            // Found by simple name; if nothing matches, files stays null and requireView below
            // throws.
            files = fragment.getClass().getSimpleName().equals("FavouriteFilesFragment") ? fragment : files;
        }
        View noData = files.requireView().findViewById(R.id.rLayoutNodataAvailable);
        assertTrue(Hosting.idleUntil(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(context.getString(R.string.common_no_list_item),
                ((android.widget.TextView) files.requireView().findViewById(R.id.noresultstextviewText)).getText().toString());
    }
}
