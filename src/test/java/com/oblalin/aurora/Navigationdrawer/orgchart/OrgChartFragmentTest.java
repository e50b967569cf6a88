/*
 * Checks OrgChartFragment against a local backend that @Before starts and signs in through
 * Hosting. Tests add people to the store's users array and fetch a chart straight from the
 * repository's rest interface. They show that chart in a fresh Home_BaseActivity. The chart is a
 * vertical RecyclerView whose rows are horizontal RecyclerViews of person cells; rows() lays it
 * out and reads every name, so a test can compare the whole chart as nested lists after each tap.
 * @After destroys the activity before stopping the backend.
 */
package com.oblalin.aurora.Navigationdrawer.orgchart;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Model.orgchart.OrgChart;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.repository.orgChart.OrganizationChartRepository;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The org chart that a profile opens, for the signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrgChartFragmentTest {

    private BackendServer backend;
    /**
     * Stays null until openChart runs, which is why stop() checks it.
     */
    private ActivityController<Home_BaseActivity> controller;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
        // The signed-in user's id, set after the sign-in and before any chart is opened.
        SharedPreferencesManager.getInstance().setsfUserId("005000000000001AAA");
        SharedPreferencesManager.getUserLoggedIn(true);
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Adds a person to the store; managerId null for none. */
    private void addPerson(String peopleId, String name, String managerId) {
        JsonObject user = new JsonObject();
        user.addProperty("peopleId", peopleId);
        user.addProperty("name", name);
        // Gson stores a null managerId as JSON null, which is how a person with no manager is
        // written.
        user.addProperty("managerId", managerId);
        backend.store().getAsJsonArray("users").add(user);
    }

    private void setManager(String peopleId, String managerId) {
        // Every user whose peopleId matches gets the new managerId; addProperty replaces the value
        // already there.
        for (int i = 0; i < backend.store().getAsJsonArray("users").size(); i++) {
            JsonObject user = backend.store().getAsJsonArray("users").get(i).getAsJsonObject();
            if (user.get("peopleId").getAsString().equals(peopleId)) {
                user.addProperty("managerId", managerId);
            }
        }
    }

    /** Opens the chart as the profile's "view in org chart" does: with the chart the profile fetched, in the activity's container. */
    private RecyclerView openChart(String peopleId) {
        // The request body asks for parent and children but not grandparent; blockingGet waits on
        // the test thread for the answer.
        OrgChart chart = OrganizationChartRepository.Companion.getInstance().restInterface.getPeopleOrgChart("{\"peopleId\":\"" + peopleId
                + "\",\"includeParent\":true,\"includeGrandparent\":false,\"includeChildren\":true}").blockingGet();
        controller = Robolectric.buildActivity(Home_BaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class)).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.container_layout, OrgChartFragment.Companion.newInstance(peopleId, chart)).addToBackStack("orgChart").commit();
        // Idling the main looper runs the fragment commit before the chart view is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.orgNodeRecyclerView);
    }

    /** The chart's rows as laid out, each the names in it ("..." for a loading row). */
    private static List<List<String>> rows(RecyclerView chart) {
        // An exact 1080 by 20000 measure lays out every row and person, so getChildCount sees the
        // whole chart and not only what a short screen would show.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 20000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < chart.getChildCount(); i++) {
            // Each row's children are person cells; a cell without tvUserName is recorded as
            // "...".
            ViewGroup row = (ViewGroup) chart.getChildAt(i);
            List<String> names = new ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView name = row.getChildAt(j).findViewById(R.id.tvUserName);
                names.add(name == null ? "..." : name.getText().toString());
            }
            rows.add(names);
        }
        return rows;
    }

    private static View person(RecyclerView chart, int row, int position) {
        // Lays the chart out again first so that the row and position indexes match its current
        // state.
        rows(chart);
        return ((ViewGroup) chart.getChildAt(row)).getChildAt(position);
    }

    private static void settleUntil(RecyclerView chart, List<List<String>> expected) throws InterruptedException {
        // idleUntil keeps rebuilding rows() until it matches; on failure the message shows the
        // last chart read.
        assertTrue("chart is " + rows(chart), Hosting.idleUntil(() -> rows(chart).equals(expected)));
    }

    @Test
    public void managerLoadsTheParentReportCountLoadsTheChildrenAndAPersonOpensTheProfile() throws Exception {
        // Sets up a chain by id suffix: 202 has no manager and manages 201, who manages 203 and,
        // through setManager below, the signed-in 001; 204 reports to 002.
        addPerson("a0P000000000201AAA", "Grace Okafor", "a0P000000000202AAA");
        addPerson("a0P000000000202AAA", "Henry Lund", null);
        addPerson("a0P000000000203AAA", "Bo Chen", "a0P000000000201AAA");
        addPerson("a0P000000000204AAA", "Mei Tanaka", "a0P000000000002AAA");
        setManager("a0P000000000001AAA", "a0P000000000201AAA");

        // the signed-in user among the manager's reports, their own reports below, the manager above
        RecyclerView chart = openChart("a0P000000000001AAA");
        // Expected rows: 001's manager 201, then 201's reports (203 and 001), then 001's reports
        // from the seed.
        settleUntil(chart, Arrays.asList(Arrays.asList("Grace Okafor"), Arrays.asList("Bo Chen", "Dana Whitfield"),
                Arrays.asList("Lucia Ferreira", "Ravi Menon")));

        // the manager button loads the manager's manager
        View manager = person(chart, 0, 0).findViewById(R.id.llManager);
        assertEquals(View.VISIBLE, manager.getVisibility());
        manager.performClick();
        settleUntil(chart, Arrays.asList(Arrays.asList("Henry Lund"), Arrays.asList("Grace Okafor"), Arrays.asList("Bo Chen", "Dana Whitfield"),
                Arrays.asList("Lucia Ferreira", "Ravi Menon")));
        // 202 has a null managerId, so the new top person shows no manager button.
        assertEquals(View.GONE, person(chart, 0, 0).findViewById(R.id.llManager).getVisibility());

        // swiping the last row onto a person shows their report count, which loads their reports
        rows(chart);
        ((RecyclerView) chart.getChildAt(3)).smoothScrollBy(1, 0);
        // A one-pixel horizontal scroll of the last row is enough for the cell at position 1 to
        // show its report count.
        assertTrue(Hosting.idleUntil(() -> person(chart, 3, 1).findViewById(R.id.llChild).getVisibility() == View.VISIBLE));
        View reports = person(chart, 3, 1).findViewById(R.id.llChild);
        // The count is 1 because 204 is the only report added under 002.
        assertEquals("1 direct report", ((TextView) reports.findViewById(R.id.tvDirectReportsChild)).getText().toString());
        reports.performClick();
        settleUntil(chart, Arrays.asList(Arrays.asList("Henry Lund"), Arrays.asList("Grace Okafor"), Arrays.asList("Bo Chen", "Dana Whitfield"),
                Arrays.asList("Lucia Ferreira", "Ravi Menon"), Arrays.asList("Mei Tanaka")));

        // tapping the selected person offers their profile, which opens in the detail screen
        person(chart, 4, 0).findViewById(R.id.userContainer).performClick();
        // The first click makes the person selected; the dialog appears only on the second click.
        person(chart, 4, 0).findViewById(R.id.userContainer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvViewProfile).performClick();
        Intent profile = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("OtherProfile", profile.getStringExtra("contentType"));
        assertEquals("a0P000000000204AAA", profile.getStringExtra("peopleId"));
    }

    @Test
    public void choosingAnotherPersonInARowReplacesTheRowsBelowWithTheirReports() throws Exception {
        // Only 204 is added, under 002; no setManager call, so 001 has no manager here.
        addPerson("a0P000000000204AAA", "Mei Tanaka", "a0P000000000002AAA");

        // the signed-in user has no manager: no manager button on top
        RecyclerView chart = openChart("a0P000000000001AAA");
        settleUntil(chart, Arrays.asList(Arrays.asList("Dana Whitfield"), Arrays.asList("Lucia Ferreira", "Ravi Menon")));
        assertEquals(View.GONE, person(chart, 0, 0).findViewById(R.id.llManager).getVisibility());

        // Choosing the person at position 1 (002) adds a row holding 204.
        person(chart, 1, 1).findViewById(R.id.userContainer).performClick();
        settleUntil(chart, Arrays.asList(Arrays.asList("Dana Whitfield"), Arrays.asList("Lucia Ferreira", "Ravi Menon"), Arrays.asList("Mei Tanaka")));
        // someone without reports drops the row below; choosing back rebuilds it from what was loaded
        person(chart, 1, 0).findViewById(R.id.userContainer).performClick();
        // Choosing position 0, who has no reports in this setup, removes the third row.
        settleUntil(chart, Arrays.asList(Arrays.asList("Dana Whitfield"), Arrays.asList("Lucia Ferreira", "Ravi Menon")));
        // With the backend stopped, choosing 002 again can only rebuild the row from reports
        // loaded earlier, not from a new request.
        backend.stop();
        person(chart, 1, 1).findViewById(R.id.userContainer).performClick();
        settleUntil(chart, Arrays.asList(Arrays.asList("Dana Whitfield"), Arrays.asList("Lucia Ferreira", "Ravi Menon"), Arrays.asList("Mei Tanaka")));
    }
}
