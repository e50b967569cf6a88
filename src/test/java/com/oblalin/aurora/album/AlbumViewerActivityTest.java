/*
 * Drives AlbumViewerActivity through the intents that a notification and a feed post build, then
 * checks both the screen and the JSON store the BackendServer keeps. Before each test, a fresh
 * server starts, the user signs in, the user id is saved and the singleton repository is
 * re-injected; After stops the server. The helper media reads an album item from the store by id,
 * and page finds a pager page's binding. Every wait on asynchronous work polls through
 * Hosting.idleUntil.
 */
package com.oblalin.aurora.album;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.Feed.FeedFragment;
import com.oblalin.aurora.R;
import com.oblalin.aurora.album.reprositiry.AlbumViewerRepository;
import com.oblalin.aurora.album.view.AlbumViewerActivity;
import com.oblalin.aurora.databinding.LayoutFullscreenImageBinding;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album viewer as a notification about an album photo opens it (content id and media id),
 * against the backend stand-in and its video-host stand-in, signed in as Dana.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumViewerActivityTest {

    private static final String DANA = "005000000000001AAA";
    private static final String ALBUM = "a0E000000000004AAA";

    private BackendServer backend;
    private AlbumViewerActivity activity;

    @Before
    public void signedIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
        // This runs after signIn and before any activity is built, so each test's activity is
        // created with this user id already in preferences.
        SharedPreferencesManager.getInstance().setsfUserId(DANA);
        // the repository is a singleton: point it at this test's backend
        DaggerNetworkComponent.builder().build().inject(AlbumViewerRepository.Companion.getInstance());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The intent NotificationAdapter builds for an album_media notification. */
    private void open(String contentId, String mediaId) throws InterruptedException {
        // Besides the two ids, the extras mark the launch as coming from a notification with
        // approve/reject hidden. The last extra is a notification id; the first test waits for the
        // store's first notification to turn read after this launch.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.oblalin.aurora", AlbumViewerActivity.class.getName())
                .putExtra("contentId", contentId).putExtra("mediaid", mediaId).putExtra("myjsons", "")
                .putExtra("comingFrom", "notification").putExtra("toShowApproveReject", false)
                .putExtra("fromNotification", "a0N000000000001AAA");
        // setup() runs create, start and resume, so loading begins here but finishes only when a
        // test idles the looper.
        activity = Robolectric.buildActivity(AlbumViewerActivity.class, intent).setup().get();
    }

    /**
     * Walks contents to the ALBUM entry, then walks its listOfMedia to the given id. A miss throws
     * AssertionError carrying the id, so a missing item fails the test instead of yielding null.
     */
    private JsonObject media(String id) {
        for (JsonElement content : backend.store().getAsJsonArray("contents")) {
            if (content.getAsJsonObject().get("contentId").getAsString().equals(ALBUM)) {
                for (JsonElement item : content.getAsJsonObject().getAsJsonArray("listOfMedia")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return item.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError(id);
    }

    private LayoutFullscreenImageBinding page(int position) {
        // Looks up the page view tagged "myview" plus its position, e.g. "myview1" for the second
        // page, and reads the data binding from that view's parent.
        View root = activity.binding.pager.findViewWithTag("myview" + position);
        return androidx.databinding.DataBindingUtil.findBinding((View) root.getParent());
    }

    @Test
    public void notificationOpensTheAlbumOnItsPhotoWhichLoadsFromTheStandInAndALikeReachesTheStore() throws Exception {
        open(ALBUM, "a0M000000000002AAA");
        assertTrue(Hosting.idleUntil(() -> activity.binding.pager.getAdapter() != null));
        // The pager and thumbnail strip both hold four items, and the requested media id is the
        // second one, so the current item is index 1.
        assertEquals(4, activity.binding.pager.getAdapter().getCount());
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals(4, activity.binding.thumbnailsContainer.getChildCount());
        assertEquals("Prize draw winners with their hampers.", activity.binding.imageDescription.getTag().toString());
        // Image loading is asynchronous; the page counts as loaded once its ImageView holds a
        // BitmapDrawable.
        assertTrue(Hosting.idleUntil(() -> page(1).imgDisplay.getDrawable() instanceof BitmapDrawable));
        assertEquals(View.GONE, activity.binding.infoDetail.getVisibility());
        assertTrue(Hosting.idleUntil(() -> backend.store().getAsJsonArray("notifications").get(0).getAsJsonObject().get("isRead").getAsBoolean()));

        // The count moves from "0" to "1" and the heart's tag becomes "likedAdded" once the
        // store's likedBy for this media has one entry.
        assertEquals("0", activity.binding.likeCount.getText().toString());
        activity.binding.lLayoutLike.performClick();
        assertTrue(Hosting.idleUntil(() -> media("a0M000000000002AAA").getAsJsonArray("likedBy").size() == 1));
        assertEquals("1", activity.binding.likeCount.getText().toString());
        assertEquals("likedAdded", activity.binding.likeDImage.getTag());

        // a tap on the photo hides the details over it, a second one brings them back
        page(1).imgDisplay.performClick();
        assertEquals(View.GONE, activity.binding.commentsLayout.getVisibility());
        page(1).imgDisplay.performClick();
        assertEquals(View.VISIBLE, activity.binding.commentsLayout.getVisibility());
    }

    @Test
    public void aProcessingVideoAsksTheVideoHostAndPlaysOnceItIsReadyWhileAnotherStaysProcessing() throws Exception {
        open(ALBUM, "a0M000000000003AAA");
        // Opening on the third media changes its stored videoStatus to 2, while the fourth media
        // keeps videoStatus 1.
        assertTrue(Hosting.idleUntil(() -> media("a0M000000000003AAA").get("videoStatus").getAsInt() == 2));
        assertEquals(1, media("a0M000000000004AAA").get("videoStatus").getAsInt());
        // the info button of a native video opens its file detail
        assertEquals(View.VISIBLE, activity.binding.infoDetail.getVisibility());
        activity.binding.infoDetail.performClick();
        // Robolectric records the started activity instead of launching it; getNextStartedActivity
        // returns that intent with its extras.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("FileDetail", detail.getStringExtra("contentType"));
        assertEquals("1_vid00001", detail.getStringExtra("fileid"));
        assertTrue(Hosting.idleUntil(() -> page(2).videoView.getVisibility() == View.VISIBLE && page(2).imgDisplay.getVisibility() == View.GONE));
        // The video plays in a web view; the test reads the HTML last loaded into it and checks
        // that it names the video's entry id.
        assertTrue(shadowOf(page(2).videoView).getLastLoadDataWithBaseURL().data.contains("entry_id=1_vid00001"));
    }

    @Test
    public void aLikeTheServerRefusesIsTakenBack() throws Exception {
        open(ALBUM, "a0M000000000001AAA");
        assertTrue(Hosting.idleUntil(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.likeCount)).getText())));
        // the photo is removed from the album after it was opened
        backend.store().getAsJsonArray("contents").forEach(c -> {
            if (c.getAsJsonObject().get("contentId").getAsString().equals(ALBUM)) {
                c.getAsJsonObject().getAsJsonArray("listOfMedia").remove(0);
            }
        });
        activity.binding.lLayoutLike.performClick();
        // The count rises to "2" at once, before any reply; after the refusal it falls back to "1"
        // and the heart's tag becomes "likedempty".
        assertEquals("2", activity.binding.likeCount.getText().toString());
        assertTrue(Hosting.idleUntil(() -> "1".contentEquals(activity.binding.likeCount.getText())));
        assertEquals("likedempty", activity.binding.likeDImage.getTag());
    }

    @Test
    public void aPhotoOfAFeedPostOpensTheViewerOnItsImagesWithoutTheLikeRow() throws Exception {
        // A bare FragmentActivity hosts the feed fragment, so the feed's own click handling builds
        // the viewer intent that is captured below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FeedFragment.newInstance(FeedListingTypes.HOME, null, null, null, null, null)).commitNow();
        RecyclerView list = host.findViewById(R.id.feedRecyclerView);
        assertTrue(Hosting.idleUntil(() -> list.getAdapter().getItemCount() > 3));
        // Scrolls to the fourth row and idles the main looper so its view holder is bound before
        // its second image is clicked.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.secondImage).performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumViewerActivity.class.getName(), viewer.getComponent().getClassName());

        // The captured intent is replayed into a real viewer. It holds the post's two images and
        // opens on the second, matching the clicked secondImage; the pager is read right after
        // setup, without polling.
        activity = Robolectric.buildActivity(AlbumViewerActivity.class, viewer).setup().get();
        assertEquals(2, activity.binding.pager.getAdapter().getCount());
        assertEquals(1, activity.binding.pager.getCurrentItem());
        assertEquals(View.GONE, activity.binding.lLayoutLike.getVisibility());
        assertEquals("Build times before and after", activity.binding.imageDescription.getTag().toString());
    }

    @Test
    public void anAlbumTheServerRefusesStopsItsSpinner() throws Exception {
        // An access token the server does not accept makes the album request fail; the test only
        // waits for the progress bar to be hidden.
        SharedPreferencesManager.getInstance().saveAccessToken("ended-session");
        open(ALBUM, "a0M000000000002AAA");
        assertTrue(Hosting.idleUntil(() -> activity.binding.progressBar.getVisibility() == View.GONE));
    }

    @Test
    public void anAlbumTheServerDoesNotKnowLeavesForTheSiteScreen() throws Exception {
        // An album id absent from the store makes the activity finish and start another screen
        // whose siteId extra is "404".
        open("a0E000000000999AAA", "a0M000000000001AAA");
        assertTrue(Hosting.idleUntil(() -> activity.isFinishing()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("404", next.getStringExtra("siteId"));
    }
}
