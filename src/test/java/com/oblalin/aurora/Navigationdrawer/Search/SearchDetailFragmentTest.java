/*
 * Opens global search the way a user does, from the home toolbar icon into
 * SearchDetailBase_Activity, and checks results, paging, taps and stored recent searches against a
 * backend whose store the tests seed. Every activity goes through start so stopBackend can destroy
 * it, and openSearch takes the intent Home fires and starts it by hand. submit types a term and
 * fires the keyboard search action, tabList selects a ViewPager page and returns its list, and
 * rowTitles reads what is laid out. Recent searches persist across openSearch calls, which the
 * ordering and suggestion tests depend on.
 */
package com.oblalin.aurora.Navigationdrawer.Search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SearchDetailBase_Activity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Global search and recent searches, from the toolbar's search icon, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailFragmentTest {

    /**
     * Fresh for every test and stopped only after the activities are destroyed.
     */
    private BackendServer backend;
    /**
     * Holds every controller start creates; tests open search more than once, so several
     * activities can be live at teardown.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        // The signed-in user's ids and name go into preferences before the backend sign-in; the
        // first test expects a tap on this same user to open the self profile.
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setsfUserId("005000000000001AAA");
        prefs.setPeopleId("a0P000000000001AAA");
        prefs.setUserName("Dana Whitfield");
        Hosting.signIn(backend);
        SharedPreferencesManager.getUserLoggedIn(true);
    }

    @After
    public void stopBackend() {
        // Each started activity is taken through pause, stop and destroy before the backend stops.
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity; the controller is kept so teardown can
        // reach it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Home, then its toolbar search icon, as the user opens the search. */
    private SearchDetailBase_Activity openSearch() throws InterruptedException {
        Home_BaseActivity home = start(Home_BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("homeFirstLaunch", "yes"));
        // Idling the main looper runs work Home posted during setup before the icon is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.imageAppSearch.performClick();
        // Under Robolectric the click only records the intent, so after checking its target class
        // the search activity is started from it here.
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDetailBase_Activity.class.getName(), search.getComponent().getClassName());
        return start(SearchDetailBase_Activity.class, search);
    }

    /**
     * Returns whatever fragment fills container_layout now, so calling it again after a tap picks
     * up a replacement if there is one.
     */
    private static SearchDetailFragment topSearch(SearchDetailBase_Activity activity) {
        return (SearchDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_layout);
    }

    /** Types the term in the search box and submits it; waits for the tabs. */
    private static SearchDetailFragment submit(SearchDetailBase_Activity activity, String term) throws InterruptedException {
        SearchDetailFragment search = topSearch(activity);
        EditText box = search.getView().findViewById(R.id.searchEditText);
        box.setText(term);
        // IME_ACTION_SEARCH plays the keyboard's search key, which submits the typed term.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager pager = search.getView().findViewById(R.id.searchViewPager);
        // Results are ready once the pager is visible and has an adapter.
        assertTrue(Hosting.idleUntil(() -> pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null));
        return search;
    }

    /** The list of the tab at position, once its page is on screen. */
    private static RecyclerView tabList(SearchDetailFragment search, int position) throws InterruptedException {
        ViewPager pager = search.getView().findViewById(R.id.searchViewPager);
        // The page is selected first; instantiateItem then hands back the fragment for that
        // position, whose view can still be null until the looper runs.
        pager.setCurrentItem(position);
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        assertTrue(Hosting.idleUntil(() -> tab.getView() != null));
        // Positions used here: 0 lists content, 2 lists people.
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Reads only laid-out children and skips any without textViewContentTitle; the recent list and
     * suggestions are read through the same id.
     */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textViewContentTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Each call numbers from 1, so ids run a0C-search-1 to a0C-search-count and titles read "word
     * briefing n", all published Pages; two calls in one test would repeat ids.
     */
    private void addContents(String word, int count) {
        JsonArray contents = backend.store().getAsJsonArray("contents");
        for (int i = 1; i <= count; i++) {
            JsonObject content = new JsonObject();
            content.addProperty("contentId", "a0C-search-" + i);
            content.addProperty("title", word + " briefing " + i);
            content.addProperty("type", "Page");
            content.addProperty("status", "published");
            content.addProperty("publishAt", "2024-05-28T09:00:00");
            contents.add(content);
        }
    }

    /** A term finds content page by page, people and a tap opens the result. */
    @Test
    public void searchFindsContentPageByPageAndPeople() throws InterruptedException {
        // Twenty matches against a first page of 16.
        addContents("Quasar", 20);
        SearchDetailBase_Activity activity = openSearch();
        SearchDetailFragment search = submit(activity, "quasar");

        RecyclerView content = tabList(search, 0);
        assertTrue(Hosting.idleUntil(() -> content.getAdapter() != null && content.getAdapter().getItemCount() == 16));
        // Scrolling to position 15, the last loaded row, brings in the remaining 4 for 20.
        content.scrollToPosition(15);
        assertTrue(Hosting.idleUntil(() -> content.getAdapter().getItemCount() == 20));
        content.scrollToPosition(0);
        assertTrue(Hosting.idleUntil(() -> rowTitles(content).contains("Quasar briefing 1")));
        // The tap goes to the row's lmainLayout; a Page opens DetailActivity_All with contentType
        // PageDetail and the content's id.
        content.getChildAt(0).findViewById(R.id.lmainLayout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity_All.class.getName(), detail.getComponent().getClassName());
        assertEquals("PageDetail", detail.getStringExtra("contentType"));
        assertEquals("a0C-search-1", detail.getStringExtra("contentId"));

        // A second submit on the same screen; the returned fragment supplies the tabs.
        search = submit(activity, "whitfield");
        RecyclerView people = tabList(search, 2);
        assertTrue(Hosting.idleUntil(() -> rowTitles(people).contains("Dana Whitfield")));
        // The match is the user set in signIn, so the tap opens with contentType SelfProfile.
        people.getChildAt(0).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("SelfProfile", profile.getStringExtra("contentType"));
    }

    /** A submitted term is listed among the recent searches, and a tap searches it again. */
    @Test
    public void recentSearchOpensItsResults() throws InterruptedException {
        addContents("Nebula", 2);
        // The term is submitted on one search activity and read back on a new one, so it must
        // outlive the first.
        submit(openSearch(), "nebula");

        SearchDetailBase_Activity again = openSearch();
        RecyclerView recent = topSearch(again).getView().findViewById(R.id.recentSearchList);
        assertTrue(Hosting.idleUntil(() -> rowTitles(recent).contains("nebula")));
        // Tapping the first recent row searches that term again; after the looper runs, topSearch
        // is read again for the fragment now shown.
        recent.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchDetailFragment opened = topSearch(again);
        assertEquals("nebula", ((EditText) opened.getView().findViewById(R.id.searchEditText)).getText().toString());
        ViewPager pager = opened.getView().findViewById(R.id.searchViewPager);
        assertTrue(Hosting.idleUntil(() -> pager.getAdapter() != null));
        RecyclerView content = tabList(opened, 0);
        // Both seeded Nebula contents come back.
        assertTrue(Hosting.idleUntil(() -> rowTitles(content).size() == 2));
    }

    /** The same term searched again is stored once, moved to the top. */
    @Test
    public void searchingATermAgainMovesItToTheTop() throws InterruptedException {
        SearchDetailBase_Activity activity = openSearch();
        // Submitted alpha, beta, then alpha again; the stored list must end with alpha first, beta
        // second and alpha only once.
        submit(activity, "alpha");
        submit(activity, "beta");
        submit(activity, "alpha");

        RecyclerView recent = topSearch(openSearch()).getView().findViewById(R.id.recentSearchList);
        assertTrue(Hosting.idleUntil(() -> recent.getChildCount() > 0));
        List<String> rows = rowTitles(recent);
        assertEquals(List.of("alpha", "beta"), rows.subList(0, 2));
        assertEquals(1, java.util.Collections.frequency(rows, "alpha"));
    }

    /** While typing, only the "see results" row for a text no stored search contains, and it is disabled. */
    @Test
    public void typingOffersMatchingSearchesAndSeeResults() throws InterruptedException {
        SearchDetailBase_Activity activity = openSearch();
        submit(activity, "budget");
        EditText box = topSearch(activity).getView().findViewById(R.id.searchEditText);
        RecyclerView suggestions = topSearch(activity).getView().findViewById(R.id.recentSearchList);

        // A prefix of the stored "budget" gives two rows, with the stored search first.
        box.setText("bud");
        assertTrue(Hosting.idleUntil(() -> suggestions.getChildCount() == 2));
        assertEquals("budget", rowTitles(suggestions).get(0));

        box.setText("zzz");
        // A text no stored search contains leaves a single row, whose textViewseemore_results is
        // disabled.
        assertTrue(Hosting.idleUntil(() -> suggestions.getChildCount() == 1));
        assertFalse(suggestions.getChildAt(0).findViewById(R.id.textViewseemore_results).isEnabled());
    }

    /** The content tab shows its results again when the user comes back to it from the people tab. */
    @Test
    public void contentTabShowsItsResultsAgainAfterThePeopleTab() throws InterruptedException {
        addContents("Pulsar", 2);
        SearchDetailFragment search = submit(openSearch(), "pulsar");
        RecyclerView content = tabList(search, 0);
        assertTrue(Hosting.idleUntil(() -> rowTitles(content).size() == 2));
        ((ViewPager) search.getView().findViewById(R.id.searchViewPager)).setCurrentItem(2, false);
        assertTrue(Hosting.idleUntil(() -> !content.isAttachedToWindow()));
        // The list found again is a new view and must still show both results.
        RecyclerView again = tabList(search, 0);
        assertTrue(Hosting.idleUntil(() -> rowTitles(again).size() == 2));
    }

    /** A term that matches nothing shows the empty message instead of a list. */
    @Test
    public void noMatchShowsTheEmptyMessage() throws InterruptedException {
        SearchDetailFragment search = submit(openSearch(), "xylophone");
        RecyclerView content = tabList(search, 0);
        // The tab's root sits two levels above the list and holds the no-results text.
        View tab = (View) content.getParent().getParent();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_no_list_item),
                ((TextView) tab.findViewById(R.id.noresultstextview)).getText().toString());
        // No adapter is ever set when nothing matches.
        assertNull(content.getAdapter());
    }

    /** A people tab that opened empty shows the person a pull to refresh then finds. */
    @Test
    public void emptyPeopleTabShowsWhatARefreshFinds() throws InterruptedException {
        SearchDetailFragment search = submit(openSearch(), "marimba");
        RecyclerView people = tabList(search, 2);
        // "marimba" matches no one at first, so the people list is hidden.
        assertEquals(View.GONE, people.getVisibility());
        // Giving the second stored user a title containing the term lets the refresh find that
        // person, so people search covers titles.
        backend.store().getAsJsonArray("users").get(1).getAsJsonObject().addProperty("title", "Marimba Tutor");

        // The pull is applied to the list's parent, then the list must show the newly matching
        // person.
        Hosting.pullToRefresh((View) people.getParent());
        assertTrue(Hosting.idleUntil(() -> rowTitles(people).contains("Ravi Menon")));
    }
}
