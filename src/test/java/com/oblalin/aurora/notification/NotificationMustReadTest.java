/*
 * Robolectric tests of the home activity launched with the boolean extras "loadNotificationTab" or
 * "loadMustRead", checked against a backend server whose JSON store the tests read and edit. Each
 * test starts a fresh backend and signs in first, then stops the backend afterwards. open launches
 * Home_BaseActivity and waits for the home list to reach an expected row count. row lays the list
 * out so a position has a view, and notification finds a store record by id. Tests click rows,
 * then check the Intent the activity started and the flags written back to the store; one test
 * drives NotificationViewModel directly with an error response.
 */
package com.oblalin.aurora.notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.SocialCampaign.InfoCampaignActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.notification.model.Notification;
import com.oblalin.aurora.notification.viewmodel.NotificationViewModel;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Must read and notifications, from home's launch extras against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMustReadTest {

    /**
     * A new server for each test. Its store() holds the "notifications" and "contents" arrays that
     * the tests inspect or replace before opening a screen.
     */
    private BackendServer backend;
    /**
     * Set only by open, so tests that read the badge or started intents must call open first.
     */
    private Home_BaseActivity home;

    @Before
    public void signIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * The expected count includes header rows and the trailing next-page row. The failure message
     * is built before idleUntil runs, so it shows the count at launch, not the final one.
     */
    private RecyclerView open(String extra, int rows) throws Exception {
        home = Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra(extra, true)).setup().get();
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // The test passes only if Hosting.idleUntil returns true for this row-count condition.
        assertTrue("rows: " + list.getAdapter().getItemCount(), Hosting.idleUntil(() -> list.getAdapter().getItemCount() == rows));
        return list;
    }

    /**
     * Measure specs of 0 are UNSPECIFIED with size 0. The fixed 1080 by 20000 layout gives the
     * layout manager room to bind many rows; findViewByPosition returns null for a position that
     * was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Linear scan of the store; every record must carry "id", and the method returns null when no
     * record matches.
     */
    private JsonObject notification(String id) {
        for (JsonElement element : backend.store().getAsJsonArray("notifications")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void notificationsListUnderHeadersAreSeenPageOnAndATapMarksReadAndOpensTheContent() throws Exception {
        // the actionable three under their header, then a page of seven activity under theirs, then the next-page row
        RecyclerView list = open("loadNotificationTab", 2 + 3 + 7 + 1);
        assertTrue(Hosting.idleUntil(() -> "2".equals(home.textViewbadge.getText().toString())));
        // Only opening the tab ran before this, so the record was already flagged seen in the
        // store.
        assertTrue(notification("a0N000000000020AAA").get("isSeen").getAsBoolean());

        // The row view is captured first. With headers at 0 and 4, position 6 is the second
        // activity row.
        View activityRow = row(list, 6);
        // 18 rows means the list grew past the first page: 2 headers plus 16 other rows.
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 2 + 16));
        activityRow.findViewById(R.id.card_view).performClick();
        // getNextStartedActivity removes and returns the queued Intent, so each started activity
        // can be read only once.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity_All.class.getName(), detail.getComponent().getClassName());
        assertEquals("PageDetail", detail.getStringExtra("contentType"));
        assertEquals("a0C000000000000001AAA", detail.getStringExtra("contentId"));
        // The read flag reaches the store later than the click, so this waits instead of asserting
        // at once.
        assertTrue(Hosting.idleUntil(() -> notification("a0N000000000020AAA").get("isRead").getAsBoolean()));
    }

    @Test
    public void withoutActionableNotificationsNoHeadersAreShown() throws Exception {
        // Keeps records that lack "isActionable" or have it false, dropping every actionable one.
        JsonArray kept = new JsonArray();
        for (JsonElement element : backend.store().getAsJsonArray("notifications")) {
            if (!element.getAsJsonObject().has("isActionable") || !element.getAsJsonObject().get("isActionable").getAsBoolean()) {
                kept.add(element);
            }
        }
        // JsonObject.add with an existing member name replaces the old "notifications" array.
        backend.store().add("notifications", kept);
        // Ten activity rows plus the next-page row, with no header rows at all.
        RecyclerView list = open("loadNotificationTab", 10 + 1);
        for (int i = 0; i < 10; i++) {
            // Every one of the first ten positions reports view type 0, so no other row type,
            // header included, sits among them.
            assertEquals(0, list.getAdapter().getItemViewType(i));
        }
    }

    @Test
    public void aSocialCampaignNotificationOpensThatCampaign() throws Exception {
        JsonArray only = new JsonArray();
        only.add(new JsonParser().parse("{\"id\": \"a0N000000000040AAA\", \"sfUserId\": \"005000000000001AAA\", \"type\": \"social_campaign\","
                + " \"campaignId\": \"a1C000000000002AAA\", \"text\": \"A campaign to share\", \"isRead\": false, \"isSeen\": false}"));
        // The store now holds just this one social_campaign record.
        backend.store().add("notifications", only);
        // A single row, with no header or paging row around it.
        RecyclerView list = open("loadNotificationTab", 1);
        row(list, 0).findViewById(R.id.card_view).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoCampaignActivity.class.getName(), info.getComponent().getClassName());
        // Launches the campaign screen from the captured Intent, so it receives the same extras
        // the tap produced.
        InfoCampaignActivity campaign = Robolectric.buildActivity(InfoCampaignActivity.class, info).setup().get();
        TextView url = campaign.findViewById(R.id.campaign_link_url);
        // The link text fills in only after the campaign loads, so the description is checked
        // after this wait.
        assertTrue(Hosting.idleUntil(() -> url.getText().toString().equals("https://www.example.com/careers")));
        assertEquals("We are hiring engineers in three cities", ((TextView) campaign.findViewById(R.id.campaign_description_text)).getText().toString());
    }

    @Test
    public void aListingRefusedForWantOfAccessShowsTheAccessMessage() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The view model comes straight from the factory keyed "notificationRepository"; no screen
        // or network call is involved.
        NotificationViewModel viewModel = new BaseViewModelFactory("notificationRepository").create(NotificationViewModel.class);
        Notification refused = new Notification();
        refused.setStatus("error");
        refused.setMessage(context.getString(R.string.error_403));
        // A Notification with status "error" and the 403 message should surface that message and
        // make the no-data layout visible.
        viewModel.manipulateNetworkResponseTest(refused, context);
        assertEquals(context.getString(R.string.error_403), viewModel.getErrroMessage().getValue());
        assertEquals(Integer.valueOf(View.VISIBLE), viewModel.isRLayoutNodataAvailable().getValue());
    }

    @Test
    public void mustReadListsThePublishedMustReadsAndARowOpensItsDetail() throws Exception {
        // Five must-read rows, with no header or paging row.
        RecyclerView list = open("loadMustRead", 5);
        // Each row's root view is itself the TextView that carries the title.
        TextView first = (TextView) row(list, 0);
        assertEquals("Quarterly all-hands recap", first.getText().toString());
        first.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals("PageDetail", detail.getStringExtra("contentType"));
    }

    @Test
    public void readMustReadsComeAfterTheUnread() throws Exception {
        // Marks the first content record as read before the screen loads it.
        backend.store().getAsJsonArray("contents").get(0).getAsJsonObject().addProperty("hasRead", true);
        RecyclerView list = open("loadMustRead", 5);
        // The read item moves from the top to the last of the five positions.
        assertEquals("Quarterly all-hands recap", ((TextView) row(list, 4)).getText().toString());
    }
}
