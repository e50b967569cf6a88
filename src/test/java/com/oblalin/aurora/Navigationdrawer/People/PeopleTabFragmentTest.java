/*
 * Drives the People list in Home_BaseActivity under Robolectric against a backend whose JSON store
 * each test seeds and reads back. signIn starts the backend and adds two Engineering people,
 * openPeople starts the activity, and rows lays a RecyclerView out so its children can be read as
 * text. Expected counts are computed from the store itself (the users array, departments,
 * inDepartment), so they follow whatever the base data holds, and each list count adds one for the
 * header row. The tests cover department filtering with search, paged search results, the offline
 * list read from the Room database, and searching among filter values.
 */
package com.oblalin.aurora.Navigationdrawer.People;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oblalin.aurora.BackendOperations.database_room.DB.DatabaseManager_room;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The people directory from the People drawer row, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTabFragmentTest {

    /**
     * Created fresh for every test in signIn and stopped in stop; its store() is the JSON the app
     * reads and the tests change directly.
     */
    private BackendServer backend;
    /**
     * Set only by openPeople, so it stays null in a test that never opens the screen, which stop
     * checks; a second openPeople replaces it, leaving only the last activity for stop.
     */
    private ActivityController<Home_BaseActivity> controller;

    /**
     * Runs before each test: sign-in and initial load go through Hosting, then two Engineering
     * people in Tokyo and London are appended, so every count below includes them on top of the
     * base users.
     */
    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signInAndLoad(backend);
        addPerson("a0P000000000105AAA", "Mei Tanaka", "Engineering", "Tokyo");
        addPerson("a0P000000000104AAA", "Omar Haddad", "Engineering", "London");
    }

    /**
     * Appends a user to the store's users array and a profile under profiles keyed by peopleId;
     * users must already exist, while profiles is created on first use. Reusing a peopleId
     * replaces its profile but adds a second user entry.
     */
    private void addPerson(String peopleId, String name, String department, String location) {
        JsonObject user = new JsonObject();
        // Every "a0P" in the peopleId becomes "005", e.g. a0P000000000105AAA gives
        // 005000000000105AAA.
        user.addProperty("sfUserId", peopleId.replace("a0P", "005"));
        user.addProperty("peopleId", peopleId);
        user.addProperty("name", name);
        user.addProperty("department", department);
        backend.store().getAsJsonArray("users").add(user);
        // Without this, getAsJsonObject("profiles") below returns null when the store has no
        // profiles member.
        if (!backend.store().has("profiles")) {
            backend.store().add("profiles", new JsonObject());
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("location", location);
        backend.store().getAsJsonObject("profiles").add(peopleId, profile);
    }

    @After
    public void stop() {
        // The activity is taken through pause, stop and destroy before the backend goes down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private Home_BaseActivity openPeople() throws InterruptedException {
        // Every test reads the people list from the activity this intent opens, with
        // loadPeopleList set to true.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("loadPeopleList", true);
        // setup() runs create, start and resume and makes the activity visible, so its views exist
        // when get() returns.
        controller = Robolectric.buildActivity(Home_BaseActivity.class, intent).setup();
        return controller.get();
    }

    /** The texts of the list's rows as laid out: the count header, then the people's names. */
    private static List<String> rows(RecyclerView list) {
        // The list is measured and laid out explicitly at 1080 by 20000 pixels so it has children
        // to read; that height fits every row of these small lists, and only laid-out children are
        // visited below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.textViewPeopleTitle);
            // A row with textViewPeopleTitle gives that name, a row that is itself a TextView (the
            // count header) gives its text, and any other row is reported as "loadmore", which the
            // paging test looks for.
            rows.add(name != null ? name.getText().toString() : row instanceof TextView ? ((TextView) row).getText().toString() : "loadmore");
        }
        return rows;
    }

    private List<String> departments() {
        // A case-insensitive TreeSet drops duplicates and sorts, so "Sales" and "sales" count
        // once; the test relies on this order matching the filter drawer's values after its first
        // entry.
        java.util.TreeSet<String> departments = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        backend.store().getAsJsonArray("users").forEach(user -> departments.add(user.getAsJsonObject().get("department").getAsString()));
        return new ArrayList<>(departments);
    }

    private long inDepartment(String department) {
        // Counts exact, case-sensitive department matches, unlike departments(), which folds case.
        return java.util.stream.StreamSupport.stream(backend.store().getAsJsonArray("users").spliterator(), false)
                .filter(user -> user.getAsJsonObject().get("department").getAsString().equals(department)).count();
    }

    @Test
    public void listsPeopleThenFiltersByDepartmentAndSearches() throws Exception {
        // Read before opening, so it includes the two people added in signIn.
        int people = backend.store().getAsJsonArray("users").size();
        Home_BaseActivity home = openPeople();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // One more than the people because the first row is the count header.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == people + 1));
        assertEquals(people + " people", rows(list).get(0));
        // Row 1 is the first person, a name fixed by the base store.
        assertEquals("Dana Whitfield", rows(list).get(1));

        // the Departments chip opens the drawer with "All Departments" and the store's departments
        RecyclerView chips = home.findViewById(R.id.peopleRecyclerView);
        // Called only so the chips are laid out and getChildAt returns views.
        rows(chips);
        assertEquals("Departments", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(0).performClick();
        RecyclerView values = home.findViewById(R.id.filtersDataRecyclerview);
        // The extra entry is the "All Departments" choice ahead of the store's departments.
        assertTrue(Hosting.idleUntil(() -> values.getAdapter().getItemCount() == departments().size() + 1));
        rows(values);
        // Skips that first entry: with departments [Engineering, Sales], Engineering is child 1.
        int engineering = departments().indexOf("Engineering") + 1;
        assertEquals("Engineering", ((TextView) values.getChildAt(engineering).findViewById(R.id.filterNameTextView)).getText().toString());
        values.getChildAt(engineering).performClick();
        // Choosing Engineering reloads the list to the header plus the Engineering people, at
        // least the two added in signIn.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == inDepartment("Engineering") + 1));
        assertEquals(inDepartment("Engineering") + " people", rows(list).get(0));
        // The chip now shows the chosen department instead of "Departments".
        assertEquals("Engineering", ((TextView) chips.getChildAt(0)).getText().toString());

        // a search narrows the filtered list further
        home.peopleSearchIcon.performClick();
        ((EditText) home.findViewById(R.id.searchEditTextPeopleTab)).setText("mei");
        // Header plus one row: within Engineering only the Tokyo person matches "mei".
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Mei Tanaka", rows(list).get(1));
    }

    @Test
    public void pagesThroughMoreThanOnePageOfASearch() throws Exception {
        // Twenty Sales people with peopleIds ending 100 to 119 and names numbered the same way; no
        // added name contains "sales", so the search below reaches them through their department.
        for (int i = 0; i < 20; i++) {
            addPerson("a0P100000000" + (100 + i) + "AAA", "Zoe Paged " + (100 + i), "Sales", "Leeds");
        }
        Home_BaseActivity home = openPeople();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        home.peopleSearchIcon.performClick();
        ((EditText) home.findViewById(R.id.searchEditTextPeopleTab)).setText("sales");
        // header, the first page of 16 and the row that loads more
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 18 && "loadmore".equals(rows(list).get(17))));
        // The header counts all 20 matches while only 16 rows are loaded, so it comes from the
        // result total, not the rows on hand.
        assertEquals("20 people", rows(list).get(0));
        // Shrinking the list to 800 pixels high makes it scrollable, so the scroll below reaches
        // its end and brings in the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
        // the second page is added to the first
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 21));
        // The first and last rows show the two pages join in ascending name order, 100 through
        // 119.
        assertEquals("Zoe Paged 100", rows(list).get(1));
        assertEquals("Zoe Paged 119", rows(list).get(20));
    }

    @Test
    public void offlineListAndSearchComeFromThePeopleKeptOnTheDevice() throws Exception {
        int people = backend.store().getAsJsonArray("users").size();
        RecyclerView online = openPeople().findViewById(R.id.recyclerview);
        assertTrue(Hosting.idleUntil(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == people + 1));
        // The online activity is torn down by hand because openPeople is about to replace
        // controller, which stop would otherwise never reach.
        controller.pause().stop().destroy();
        // everyone listed is kept (with whoever earlier screens kept)
        int kept = DatabaseManager_room.getInstance().getPeopleCount();
        assertTrue(kept >= people);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the shadow ConnectivityManager's active network makes the second open see no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Home_BaseActivity home = openPeople();
        RecyclerView list = home.findViewById(R.id.recyclerview);
        // Offline, the first page holds at most 16 people: with kept = 5 the list has 6 rows, with
        // kept = 30 it has 17.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == Math.min(kept, 16) + 1));
        // The header still counts everyone kept, not only the page shown.
        assertEquals(kept + " people", rows(list).get(0));

        home.peopleSearchIcon.performClick();
        ((EditText) home.findViewById(R.id.searchEditTextPeopleTab)).setText("tanaka");
        // Header plus one match, found among the people kept in the database.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("Mei Tanaka", rows(list).get(1));
    }

    @Test
    public void filterSearchNarrowsTheValuesAndNamesTheTermWhenNothingMatches() throws Exception {
        Home_BaseActivity home = openPeople();
        RecyclerView chips = home.findViewById(R.id.peopleRecyclerView);
        // Two chips are expected; the second one's values include the Tokyo location from the
        // profiles.
        assertTrue(Hosting.idleUntil(() -> chips.getAdapter() != null && chips.getAdapter().getItemCount() == 2));
        rows(chips);
        chips.getChildAt(1).performClick();
        RecyclerView values = home.findViewById(R.id.filtersDataRecyclerview);
        assertTrue(Hosting.idleUntil(() -> values.getAdapter().getItemCount() > 1));
        EditText filterSearch = home.findViewById(R.id.searchFilter);
        // A touch down at (1,1) and focus come before the text, as when a user taps into the
        // field.
        filterSearch.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        filterSearch.requestFocus();
        filterSearch.setText("tok");
        // Only one value remains for "tok", and it sits at child 0 with no other entry ahead of
        // it.
        assertTrue(Hosting.idleUntil(() -> values.getAdapter().getItemCount() == 1));
        rows(values);
        assertEquals("Tokyo", ((TextView) values.getChildAt(0).findViewById(R.id.filterNameTextView)).getText().toString());

        filterSearch.setText("atlantis");
        TextView error = home.findViewById(R.id.errorFilterTextView);
        // A term matching no value shows the error view, whose message names the term.
        assertTrue(Hosting.idleUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("No results for atlantis", error.getText().toString());
    }
}
