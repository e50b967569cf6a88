/*
 * Checks the feed list and its row actions against a backend whose "feed", "feedLikes",
 * "feedFavorites" and "pollVotes" arrays the tests read and change directly. Setup starts a
 * backend, signs in and stores the DANA id as the user. open() reaches the home feed through the
 * drawer's Feed row and waits until the list holds more than its first row. row() scrolls to a
 * position and idles the looper so that position is laid out before its view is read. stored()
 * counts the entries in a named store array that match a feed id and the DANA user. Position 0 is
 * the write-post row, so every expected count is written as 1 plus the number of posts.
 */
package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.SiteDetailBase_Activity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed screen (FeedFragment with FeedAdapter) from home's Feed row against the backend stand-in, signed in as Dana. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    private static final String DANA = "005000000000001AAA";

    private BackendServer backend;
    private RecyclerView list;

    @Before
    public void signedIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setsfUserId(DANA);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The home feed, from home's drawer row. */
    private void open() throws InterruptedException {
        Home_BaseActivity home = Hosting.openDrawerRow("Feed");
        // list is assigned inside the condition, so it is set once idleUntil returns true; a later
        // findViewById would not repeat the wait.
        assertTrue(Hosting.idleUntil(() -> (list = home.findViewById(R.id.feedRecyclerView)) != null && list.getAdapter().getItemCount() > 1));
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so row()
     * scrolls and idles the looper before reading. Callers fetch the row again after waiting,
     * because a holder may have been rebound in the meantime.
     */
    private View row(int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only entries whose sfUserId is the DANA id are counted, so actions by other users in the
     * same array are ignored.
     */
    private int stored(String name, String feedId) {
        int count = 0;
        for (JsonElement entry : backend.store().getAsJsonArray(name)) {
            if (entry.getAsJsonObject().get("feedId").getAsString().equals(feedId)
                    && entry.getAsJsonObject().get("sfUserId").getAsString().equals(DANA)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void homeFeedShowsPostsAndTheirPreviewAndLikesAndFavouritesReachTheStore() throws Exception {
        open();
        // The write-post row plus five posts.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        View post = row(1);
        assertEquals("Dana Whitfield", ((TextView) post.findViewById(R.id.textViewUserName)).getText().toString());
        assertEquals("1", ((TextView) post.findViewById(R.id.likeCount)).getText().toString());
        // The link preview fills in after the list shows, so the check is retried, and row(1) is
        // looked up fresh on each try.
        assertTrue(Hosting.idleUntil(() -> "Sustainability report 2024".equals(((TextView) row(1).findViewById(R.id.linkTitle)).getText().toString())));

        row(1).findViewById(R.id.lLayoutLike).performClick();
        row(1).findViewById(R.id.favoriteLayout).performClick();
        // The like and the favourite each have to appear exactly once in the store for this post
        // and user, so a duplicated request would fail the check.
        assertTrue(Hosting.idleUntil(() -> stored("feedLikes", "0D5000000000001AAA") == 1 && stored("feedFavorites", "0D5000000000001AAA") == 1));
        // The like count moves from 1 to 2 once the like is sent.
        assertEquals("2", ((TextView) row(1).findViewById(R.id.likeCount)).getText().toString());
    }

    @Test
    public void aVoteIsCountedByTheStoreAndShownOnThePoll() throws Exception {
        open();
        View poll = row(2);
        // The answers are the first child of the poll container. RadioGroup.check(0) selects the
        // child whose view id is 0.
        android.widget.RadioGroup answers = (android.widget.RadioGroup) ((android.view.ViewGroup) poll.findViewById(R.id.pollnotsupported)).getChildAt(0);
        answers.check(0);
        poll.findViewById(R.id.tvtVoteButtom).performClick();
        assertTrue(Hosting.idleUntil(() -> stored("pollVotes", "0D5000000000002AAA") == 1));
        // After the vote is stored, the text of the group's third child has to begin with the vote
        // count and share the store now reports.
        assertTrue(((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row(2).findViewById(R.id.pollnotsupported)).getChildAt(0)).getChildAt(2))
                .getText().toString().startsWith("1 vote (50%)"));
    }

    @Test
    public void deletingOwnPostRemovesItFromTheStore() throws Exception {
        open();
        row(1).findViewById(R.id.morebutton).performClick();
        // The latest dialog is the options sheet that the more button opened; its delete entry is
        // used next.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.feedOptionDelete).performClick();
        assertTrue(Hosting.idleUntil(() -> !backend.store().getAsJsonArray("feed").toString().contains("0D5000000000001AAA")));
        // One post fewer: the write-post row plus four posts.
        assertEquals(1 + 4, list.getAdapter().getItemCount());
    }

    @Test
    public void theNextPageLoadsWhenTheListEndIsReached() throws Exception {
        // Eight copies of the store's third post, each given a new id, make 13 posts in all. The
        // first load then holds the write-post row, ten posts and one extra trailing row; reaching
        // position 11 has to load the rest, which gives 1 + 13 rows.
        JsonArray feed = backend.store().getAsJsonArray("feed");
        for (int i = 0; i < 8; i++) {
            feed.add(feed.get(2).getAsJsonObject().deepCopy());
            feed.get(feed.size() - 1).getAsJsonObject().addProperty("id", "0D59000000000" + i);
        }
        open();
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 13));
    }

    @Test
    public void aLikeTheStoreRefusesIsTakenBack() throws Exception {
        open();
        // The post is removed from the store after the list has loaded, so the like below targets
        // a post the store no longer holds.
        backend.store().getAsJsonArray("feed").remove(0);
        View post = row(1);
        post.findViewById(R.id.lLayoutLike).performClick();
        // The count rises to 2 at once, before any reply arrives.
        assertEquals("2", ((TextView) post.findViewById(R.id.likeCount)).getText().toString());
        assertTrue(Hosting.idleUntil(() -> "1".equals(((TextView) row(1).findViewById(R.id.likeCount)).getText().toString())));
        // Once the refusal comes back, the count returns to 1 and the like icon is tagged as not
        // liked.
        assertEquals("likedempty", row(1).findViewById(R.id.likeDImage).getTag());
    }

    @Test
    public void aDisabledFeedSaysSo() throws Exception {
        // The org's feed flag is turned off before the activity is built, so its first load
        // already sees it.
        backend.store().getAsJsonObject("org").addProperty("isFeedEnabled", false);
        // a link that lands on the home feed
        Home_BaseActivity activity = Robolectric.buildActivity(Home_BaseActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Home_BaseActivity.class).putExtra("loadHomeFeed", true)).setup().get();
        assertTrue(Hosting.idleUntil(() -> activity.findViewById(R.id.feedMessage) != null && activity.findViewById(R.id.feedMessage).getVisibility() == View.VISIBLE));
        TextView message = activity.findViewById(R.id.feedMessage);
        assertEquals(activity.getString(R.string.error_feed_disabled_title), message.getText().toString());
    }

    @Test
    public void aSitesDashboardShowsTheSitesFeedBesideItsAboutTab() throws Exception {
        // The site request screen is built and settled first; the Intent it yields opens the
        // dashboard.
        Intent site = Hosting.settle(Robolectric.buildActivity(SiteDetailBase_Activity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                SiteDetailBase_Activity.class).putExtra("contentType", "SiteRequest").putExtra("siteId", "a0S000000000000001AAA").putExtra("landTo", "0")).setup().get());
        SiteDetailBase_Activity dashboard = Robolectric.buildActivity(SiteDetailBase_Activity.class, site).setup().get();
        com.google.android.material.tabs.TabLayout tabs = dashboard.findViewById(R.id.siteDashboardTabs);
        assertEquals("Feed", tabs.getTabAt(0).getText());
        assertEquals("About", tabs.getTabAt(1).getText());
        assertTrue(Hosting.idleUntil(() -> (list = dashboard.findViewById(R.id.feedRecyclerView)) != null && list.getAdapter().getItemCount() > 1));
        // The site's feed holds the write-post row and a single post.
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertTrue(((TextView) row(1).findViewById(R.id.commentTextView)).getText().toString().startsWith("The new build pipeline"));

        row(0).findViewById(R.id.rl_write_post).performClick();
        // The composer is built from the Intent the dashboard started, so it carries the
        // dashboard's site context.
        WritePostActivity composer = Robolectric.buildActivity(WritePostActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) composer.findViewById(R.id.editTextPost)).setText("Release notes are up");
        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() == 1 + 2));
        // The new post is first in the store's feed and carries this site's id, so a post written
        // from a site feed is tied to that site.
        assertEquals("a0S000000000000001AAA", backend.store().getAsJsonArray("feed").get(0).getAsJsonObject().getAsJsonObject("site").get("siteId").getAsString());
    }

    @Test
    public void aContentsCommentsScreenListsOnlyThePostsMadeOnIt() throws Exception {
        // The comment feed for one content id; the test expects exactly one post to be shown.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), FeedBaseActivity.class)
                .putExtra("contentType", "comment").putExtra("id", "a0C000000000000007AAA").putExtra("siteId", "");
        FeedBaseActivity activity = Robolectric.buildActivity(FeedBaseActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.feedRecyclerView);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() > 1));
        assertEquals(1 + 1, list.getAdapter().getItemCount());
        assertFalse(((TextView) row(1).findViewById(R.id.commentTextView)).getText().toString().isEmpty());
    }
}
