/*
 * Tests SiteDetailBase_Activity for the site HUB: its About tab, moving away from and back to that
 * tab, and leaving the site then requesting membership again. A launch with contentType
 * "SiteRequest" goes through Hosting.settle, which returns the Intent the tests then open as the
 * detail screen. hub() reads the site record from the backend store, so the tests compare screen
 * text with that record and check its "members" and "requests" arrays after taps. Each test starts
 * a backend and signs in first, then stops the backend afterwards.
 */
package com.oblalin.aurora.site;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The site About tab, membership from it. */
@RunWith(RobolectricTestRunner.class)
public class SiteAboutTest {

    /**
     * siteId of the store record that hub() returns and that every test opens.
     */
    private static final String HUB = "a0S000000000000001AAA";
    /**
     * Kept as a JsonPrimitive so JsonArray.contains can match it against the store's string
     * elements by value.
     */
    private static final JsonPrimitive LUCIA = new JsonPrimitive("005000000000003AAA");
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
     * Linear scan of "sites" by "siteId"; returns null when HUB is absent.
     */
    private JsonObject hub() {
        for (JsonElement site : backend.store().getAsJsonArray("sites")) {
            if (site.getAsJsonObject().get("siteId").getAsString().equals(HUB)) {
                return site.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * setup() runs the activity through create, start and resume before returning it.
     */
    private static SiteDetailBase_Activity open(Intent intent) {
        return Robolectric.buildActivity(SiteDetailBase_Activity.class, intent).setup().get();
    }

    /**
     * Throws if the id is missing or not a TextView, so waits check findViewById for null before
     * calling this.
     */
    private static String text(SiteDetailBase_Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void openingASiteShowsItsAboutTab() throws Exception {
        // The first screen opened from "SiteRequest" does not show the site itself; only the
        // Intent that settle returns does.
        Intent next = Hosting.settle(open(new Intent(RuntimeEnvironment.getApplication(), SiteDetailBase_Activity.class)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", HUB).putExtra("title", "").putExtra("landTo", "0")));
        assertEquals("SiteDetail", next.getStringExtra("contentType"));
        SiteDetailBase_Activity screen = open(next);
        // The About view may not exist yet, and its text must match the store's description.
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.textViewAboutdetail) != null
                && text(screen, R.id.textViewAboutdetail).equals(hub().get("description").getAsString())));
        assertEquals("Engineering Hub", text(screen, R.id.textViewSiteName));
        assertEquals("Engineering", text(screen, R.id.textViewInDepartment));
        // the owner, who is also the only manager, listed once
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void aboutTabLoadsAgainAfterTheMemberList() throws Exception {
        Intent next = Hosting.settle(open(new Intent(RuntimeEnvironment.getApplication(), SiteDetailBase_Activity.class)
                .putExtra("contentType", "SiteRequest").putExtra("siteId", HUB).putExtra("title", "").putExtra("landTo", "1")));
        SiteDetailBase_Activity screen = open(next);
        String description = hub().get("description").getAsString();
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.textViewAboutdetail) != null
                && text(screen, R.id.textViewAboutdetail).equals(description)));
        // Opening the member list replaces the About tab, which is awaited as its view
        // disappearing.
        screen.findViewById(R.id.listMemberFrameLayout).performClick();
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.textViewAboutdetail) == null));
        // Popping the back stack returns to About, and its text must load again and match.
        screen.getSupportFragmentManager().popBackStack();
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.textViewAboutdetail) != null
                && text(screen, R.id.textViewAboutdetail).equals(description)));
    }

    @Test
    public void memberLeavesThenRequestsMembershipFromTheAboutTab() throws Exception {
        // a member who is no app manager, with the org's settings from sign-in
        Hosting.signInAndLoad(backend, LUCIA.getAsString());
        SiteDetailBase_Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), SiteDetailBase_Activity.class)
                .putExtra("contentType", "SiteDetail").putExtra("siteId", HUB).putExtra("title", "Engineering Hub").putExtra("landTo", "0"));
        // The follow button first shows the member role label.
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.btnFollow) != null
                && screen.getString(R.string.site_user_role_member).equals(text(screen, R.id.btnFollow))));

        // The first tap opens a sheet, and ShadowDialog.getLatestDialog returns the most recently
        // shown dialog.
        screen.findViewById(R.id.btnFollow).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.followButton).performClick();
        // Both the store and the button must change: the user leaves "members" and the button
        // shows the follow label.
        assertTrue(Hosting.idleUntil(() -> !hub().getAsJsonArray("members").contains(LUCIA)
                && screen.getString(R.string.profile_follow).equals(text(screen, R.id.btnFollow))));

        screen.findViewById(R.id.btnFollow).performClick();
        // A second tap opens a new sheet, so the latest dialog is fetched again before tapping
        // request membership.
        ShadowDialog.getLatestDialog().findViewById(R.id.requestMembershipButtonLayout).performClick();
        // "requests" may not exist before the first request, so has() guards getAsJsonArray, which
        // would return null.
        assertTrue(Hosting.idleUntil(() -> hub().has("requests") && hub().getAsJsonArray("requests").contains(LUCIA)));
        assertTrue(Hosting.idleUntil(() -> screen.findViewById(R.id.membershipRequested).getVisibility() == View.VISIBLE));
    }
}
