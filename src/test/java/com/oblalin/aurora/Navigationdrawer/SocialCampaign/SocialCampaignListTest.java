/*
 * Exercises the social campaign list in Robolectric. Each test gets its own BackendServer from
 * @Before, signs in as MANAGER or EMPLOYEE, opens Home_BaseActivity and taps the drawer's campaign
 * row, then waits until SocialCampaignFragment shows rows. The tests then act on the list through
 * a share result, paging, the actions sheet and a direct server call. They check the outcome both
 * in the RecyclerView and in the backend's JSON store. The backend is stopped in @After, so store
 * edits made by one test are not seen by the next.
 */
package com.oblalin.aurora.Navigationdrawer.SocialCampaign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.BackendOperations.SyncServerOperations;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campaign list from the home drawer; expire and delete for admins and app managers. */
@RunWith(RobolectricTestRunner.class)
public class SocialCampaignListTest {

    /**
     * openList gives MANAGER the app-manager flag and EMPLOYEE none; the same id goes to the
     * backend sign-in and to the stored sfUserId.
     */
    static final String MANAGER = "005000000000001AAA";
    static final String EMPLOYEE = "005000000000002AAA";

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs in as the user, opens home and picks the drawer's Social Campaigns row. */
    private SocialCampaignFragment openList(String sfUserId, boolean appManager) throws Exception {
        // The backend sign-in runs first; the preference values below are then set to match that
        // user.
        ShareCampaignTest.signIn(backend, sfUserId);
        // Injects the network component into the SyncServerOperations singleton, which the last
        // test calls directly.
        DaggerNetworkComponent.builder().build().inject(SyncServerOperations.getInstance());
        SharedPreferencesManager.getInstance().setsfUserId(sfUserId);
        // This flag controls whether the actions sheet offers expire and delete, as the last two
        // tests check.
        SharedPreferencesManager.getInstance().setIsAppManager(appManager);
        SharedPreferencesManager.getInstance().setIsEmployeeAdvocacyEnabled(true);
        SharedPreferencesManager.getUserLoggedIn(true);
        ActivityController<Home_BaseActivity> controller = Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity.class)).setup();
        Home_BaseActivity home = controller.get();

        ListView drawer = home.findViewById(R.id.list_view_drawer);
        // Finds the drawer row by its title string rather than a fixed index; indexOf returns -1
        // if the title is missing, and getView would then fail.
        int row = java.util.Arrays.asList(home.mNavigationDrawerItemTitles).indexOf(home.getString(R.string.navigation_social_campaign));
        drawer.getAdapter().getView(row, null, drawer).performClick();
        // Clicking the row starts an activity; handing that intent back to the same controller as
        // a new intent lets the home activity show the fragment.
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        assertTrue(Hosting.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_layout) instanceof SocialCampaignFragment));
        SocialCampaignFragment list = (SocialCampaignFragment) home.getSupportFragmentManager().findFragmentById(R.id.container_layout);
        // Later counts are read only after isLoading is true and at least one row exists.
        assertTrue(Hosting.idleUntil(() -> list.isLoading && rows(list).getAdapter().getItemCount() > 0));
        return list;
    }

    private static RecyclerView rows(SocialCampaignFragment list) {
        // Idles the main looper so posted updates run, then lays the list out at a fixed 1080 by
        // 4000 so that view holders exist for the visible positions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        return rows;
    }

    private static View row(SocialCampaignFragment list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws for rows beyond the fixed height.
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject storedCampaign(String campaignId) {
        // A linear scan by campaignId; null means no campaign in the store has that id, which the
        // last test checks against.
        for (JsonElement campaign : backend.store().getAsJsonArray("campaigns")) {
            if (campaign.getAsJsonObject().get("campaignId").getAsString().equals(campaignId)) {
                return campaign.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theDrawerRowListsActiveCampaignsNewestFirstAndAShareResultTicksTheRow() throws Exception {
        SocialCampaignFragment list = openList(EMPLOYEE, false);

        // The seed store yields two active campaigns; row 0 holds the campaign with id ending 002
        // and row 1 the one ending 001.
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertEquals("We are hiring engineers in three cities", ((TextView) row(list, 0).findViewById(R.id.campaign_description)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.facebook_layout).getVisibility());

        row(list, 1).findViewById(R.id.shareCampaignButton).performClick();
        Intent share = shadowOf(list.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(ShareCampaignActivity.class.getName(), share.getComponent().getClassName());
        // The result names row 1's campaign and carries the share flags, so onActivityResult runs
        // without a real ShareCampaignActivity.
        Intent result = new Intent().putExtra("key", "a1C000000000001AAA")
                .putExtra("isSharedSuccessful", ShareCampaignActivity.isSharedSuccessful).putExtra("shared_to_twitter", true);
        list.onActivityResult(331, Activity.RESULT_OK, result);
        TextView twitter = row(list, 1).findViewById(R.id.twitter_layout);
        // Index 0 of getCompoundDrawables is the start drawable; a non-null value there is the
        // tick on the twitter label.
        assertTrue(twitter.getCompoundDrawables()[0] != null);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAfterTheLast() throws Exception {
        // i runs from 10 to 20 and adds 11 copies, so with the two seed campaigns 13 are active.
        for (int i = 10; i < 21; i++) {
            // deepCopy keeps the seed object unchanged while the copy gets a new id and createdAt.
            JsonObject campaign = storedCampaign("a1C000000000001AAA").deepCopy();
            campaign.addProperty("campaignId", "a1C0000000000" + i + "AAA");
            campaign.addProperty("createdAt", "2024-01-" + i + "T09:00:00Z");
            backend.store().getAsJsonArray("campaigns").add(campaign);
        }
        SocialCampaignFragment list = openList(EMPLOYEE, false);
        // Of the 13 campaigns the first page holds 12, and nextPageToken equals the 12 rows
        // loaded.
        assertEquals(12, rows(list).getAdapter().getItemCount());
        assertEquals(12, list.nextPageToken);

        list.scrollListener.onLoadMore();
        assertTrue(Hosting.idleUntil(() -> list.isLoading));
        assertEquals(13, rows(list).getAdapter().getItemCount());
        // The last page adds the one remaining campaign, giving 13, and nextPageToken drops to 0.
        assertEquals(0, list.nextPageToken);
        list.scrollListener.onLoadMore();
        // A further onLoadMore after the last page is checked only through isLoading, which stays
        // true.
        assertTrue(list.isLoading);
    }

    @Test
    public void anAppManagerExpiresACampaignFromItsActionsAndTheRowGoes() throws Exception {
        SocialCampaignFragment list = openList(MANAGER, true);

        // Row 0 is the campaign ending 002; expiring it leaves only the campaign ending 001.
        row(list, 0).findViewById(R.id.campaign_more_actions).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.expireCampaignLayout).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // The row goes only after the server has answered, so the test waits for the count to fall
        // from 2 to 1.
        assertTrue(Hosting.idleUntil(() -> rows(list).getAdapter().getItemCount() == 1));
        // The server keeps the expired campaign in the store and sets its isActive to false.
        assertFalse(storedCampaign("a1C000000000002AAA").get("isActive").getAsBoolean());
        assertEquals("Share our new sustainability report", ((TextView) row(list, 0).findViewById(R.id.campaign_description)).getText().toString());
    }

    @Test
    public void employeesAreNotOfferedExpireOrDeleteAndTheServerRefusesThem() throws Exception {
        SocialCampaignFragment list = openList(EMPLOYEE, false);

        row(list, 0).findViewById(R.id.campaign_more_actions).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, sheet.findViewById(R.id.expireCampaignLayout).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.deleteCampaignLayout).getVisibility());

        // Calls the server operation directly, bypassing the hidden sheet entries; afterwards both
        // rows and the stored campaign must still be there.
        SyncServerOperations.getInstance().campaignExpired_Deleted("a1C000000000002AAA", false);
        // The progress view returning to GONE marks the end of the call.
        assertTrue(Hosting.idleUntil(() -> list.deleteExpireProgress.getVisibility() == View.GONE));
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertTrue(storedCampaign("a1C000000000002AAA") != null);
    }
}
