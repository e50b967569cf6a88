/*
 * Checks the post composer, WritePostActivity, reached from the home feed's write-post row, from a
 * content's comment feed and from a share Intent, for a signed-in DANA user. Each activity in a
 * flow is built by hand from the Intent the previous one started, and results are passed back with
 * receiveResult, as the system would do when each one finishes. attachAgenda runs the local-file
 * path: it writes a small text file and returns it through the chooser, the file list screen and
 * the composer. newestPost reads index 0 of the store's "feed" array, which the tests treat as the
 * latest post. The tests cover mentions, intranet and local attachments, posting while an upload
 * is pending, a video upload, a refused comment that is sent again, and sharing a content item.
 */
package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblalin.aurora.Hosting;
import com.oblalin.aurora.Navigationdrawer.A_Home.FeedBaseActivity;
import com.oblalin.aurora.Navigationdrawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.FilesCategoryListing;
import com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.Folder.FolderActivity;
import com.oblalin.aurora.R;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.repository.Feed.FeedAttachRepository;
import com.oblalin.aurora.repository.Feed.FeedRepository;
import com.oblalin.aurora.repository.ShareContentRepository;
import com.oblalin.aurora.repository.UploadFileAttachmentRepository;
import com.oblalin.aurora.repository.WritePostRepository;
import com.oblalin.aurora.stubs.backend.BackendServer;
import com.oblalin.aurora.uploadvideo.reprository.UploadVideoReprository;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.oblalin.aurora.Hosting.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post to the feed (with mentions, shared content), attach files and upload a video, from the feed's write-post row, signed in as Dana. */
@RunWith(RobolectricTestRunner.class)
public class WritePostActivityTest {

    private static final String DANA = "005000000000001AAA";

    private BackendServer backend;
    private RecyclerView feed;

    @Before
    public void signedIn() throws Exception {
        backend = Hosting.startBackend();
        Hosting.signIn(backend);
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setsfUserId(DANA);
        prefs.setUserName("Dana Whitfield");
        // The repositories are singletons: give each the client for this backend, as InjectDependecies allows.
        BaseRepository fresh = new BaseRepository() { };
        for (BaseRepository repository : new BaseRepository[]{FeedRepository.getInstance(), WritePostRepository.getInstance(),
                ShareContentRepository.getInstance(), UploadFileAttachmentRepository.getInstance(), FeedAttachRepository.getInstance(),
                UploadVideoReprository.Companion.getInstance()}) {
            repository.InjectDependecies(fresh.restInterface);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The home feed from home's Feed row, and the composer its write-post row opens. */
    private WritePostActivity openComposer() throws InterruptedException {
        Home_BaseActivity home = Hosting.openDrawerRow("Feed");
        assertTrue(idleUntil(() -> (feed = home.findViewById(R.id.feedRecyclerView)) != null && feed.getAdapter().getItemCount() > 1));
        // Position 0 of the feed is the write-post row; tapping it starts the composer, and that
        // Intent is read back next.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_write_post).performClick();
        Intent composer = shadowOf(home).getNextStartedActivity();
        assertEquals(WritePostActivity.class.getName(), composer.getComponent().getClassName());
        return Robolectric.buildActivity(WritePostActivity.class, composer).setup().get();
    }

    /** Local files asks for storage; the user's Allow opens the chooser, and the picked file comes back to the composer. */
    private static void attachAgenda(WritePostActivity composer) throws Exception {
        composer.findViewById(R.id.textViewAttach).performClick();
        // The recorded Intent is kept both to build the file list screen and, later, to route its
        // result back to the composer.
        Intent attachLocal = shadowOf(composer).getNextStartedActivityForResult().intent;
        FilesCategoryListing local = Robolectric.buildActivity(FilesCategoryListing.class, attachLocal).setup().get();
        local.findViewById(R.id.localfiles).performClick();
        // The local-files tap asks for storage; granting it is what makes the screen start the
        // chooser checked below.
        Hosting.allowRequestedPermissions(local);
        Intent chooser = shadowOf(local).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file is written to the app's own files directory, so Uri.fromFile points at real
        // bytes the app can read and upload.
        File agenda = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.write(agenda.toPath(), "Agenda: 1. Welcome".getBytes("UTF-8"));
        // Results travel back in two hops: the chooser's pick goes to the file list screen, then
        // that screen's own result code and Intent go to the composer.
        shadowOf(local).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(agenda)));
        shadowOf(composer).receiveResult(attachLocal, shadowOf(local).getResultCode(), shadowOf(local).getResultIntent());
    }

    private String feedRowText(int position) {
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.commentTextView)).getText().toString();
    }

    private static JsonObject newestPost(BackendServer backend) {
        return backend.store().getAsJsonArray("feed").get(0).getAsJsonObject();
    }

    @Test
    public void aPostWithAMentionIsStoredAndShowsFirstInTheFeed() throws Exception {
        WritePostActivity composer = openComposer();
        EditText text = composer.findViewById(R.id.editTextPost);
        // Typing "@rav" starts a mention search; the test waits until the suggestion list is
        // visible with exactly one match.
        text.append("Thanks @rav");
        RecyclerView mentions = composer.findViewById(R.id.recyclerViewMentions);
        assertTrue(idleUntil(() -> mentions.getVisibility() == View.VISIBLE && mentions.getAdapter().getItemCount() == 1));
        // An extra 100 ms of looper time runs work the list posted with a delay, before the
        // suggestion is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        mentions.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the suggestion replaces the typed fragment with the full name and adds a
        // trailing space.
        assertEquals("Thanks @Ravi Menon ", text.getText().toString());

        composer.findViewById(R.id.textViewPost).performClick();
        // Posting without attachments closes the composer at once, and the home feed then gains
        // one row (1 + 5 + 1).
        assertTrue(composer.isFinishing());
        assertTrue(idleUntil(() -> feed.getAdapter().getItemCount() == 1 + 5 + 1));
        JsonObject stored = newestPost(backend);
        // The stored body is wrapped in a paragraph tag and has no trailing space; the mention's
        // user id is stored separately in listOfMentions.
        assertEquals("<p>Thanks @Ravi Menon</p>", stored.get("body").getAsString());
        assertEquals("005000000000002AAA", stored.getAsJsonArray("listOfMentions").get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals("Thanks @Ravi Menon", feedRowText(1).trim());
    }

    @Test
    public void anIntranetFileFromAFolderAndALocalFileAreAttachedToThePost() throws Exception {
        WritePostActivity composer = openComposer();
        composer.findViewById(R.id.textViewAttach).performClick();
        Intent attach = shadowOf(composer).getNextStartedActivityForResult().intent;
        FilesCategoryListing categories = Robolectric.buildActivity(FilesCategoryListing.class, attach).setup().get();
        categories.findViewById(R.id.intranetfiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView all = categories.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        // The intranet list shows three items; position 2 is the folder that is opened next.
        assertTrue(idleUntil(() -> all.getAdapter().getItemCount() == 3));
        all.findViewHolderForAdapterPosition(2).itemView.performClick(); // the Policies folder

        Intent folderIntent = shadowOf(categories).getNextStartedActivityForResult().intent;
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, folderIntent).setup().get();
        RecyclerView inFolder = folder.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> inFolder.getAdapter().getItemCount() == 1));
        inFolder.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The file picked in the folder goes back to the category screen, and that screen's result
        // then goes back to the composer, the same two-hop path attachAgenda uses.
        Intent picked = shadowOf(folder).getResultIntent();
        shadowOf(categories).receiveResult(folderIntent, shadowOf(folder).getResultCode(), picked);
        shadowOf(composer).receiveResult(attach, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        attachAgenda(composer);
        TextView attached = composer.findViewById(R.id.textViewAttachments);
        // The attachment view lists titles one per line, in the order they were attached.
        assertTrue(idleUntil(() -> attached.getText().toString().equals("Travel policy\nagenda.txt")));

        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Read before the offsite");
        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(idleUntil(() -> newestPost(backend).get("body").getAsString().contains("offsite")));
        JsonArray files = newestPost(backend).getAsJsonArray("listOfFiles");
        assertEquals("Travel policy", files.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("agenda.txt", files.get(1).getAsJsonObject().get("title").getAsString());
        // The local file's bytes reach the store base64-encoded in the first upload's data field;
        // decoding them has to give back the text attachAgenda wrote.
        JsonObject upload = backend.store().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("Agenda: 1. Welcome", new String(java.util.Base64.getDecoder().decode(upload.get("data").getAsString()), "UTF-8"));
    }

    @Test
    public void aPostWaitsForALocalFileStillUploading() throws Exception {
        WritePostActivity composer = openComposer();
        attachAgenda(composer);

        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Agenda for Monday");
        // Pressing Post while the local file is still uploading leaves the composer open. The test
        // waits until the attachment view shows the file name, then presses Post again.
        composer.findViewById(R.id.textViewPost).performClick();
        assertFalse(composer.isFinishing());
        TextView attached = composer.findViewById(R.id.textViewAttachments);
        assertTrue(idleUntil(() -> attached.getText().toString().equals("agenda.txt")));
        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(idleUntil(() -> newestPost(backend).get("body").getAsString().contains("Monday")));
        // The stored post lists the uploaded file by its title.
        assertEquals("agenda.txt", newestPost(backend).getAsJsonArray("listOfFiles").get(0).getAsJsonObject().get("title").getAsString());
    }

    /** A picked video, as the system's chooser hands it over: a content URI with its type. */
    public static class PickedVideo extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aVideoGoesToTheVideoHostAndIsAttachedToThePost() throws Exception {
        Robolectric.setupContentProvider(PickedVideo.class, "picked");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(Uri.parse("content://picked/clip.mp4"),
                new java.io.ByteArrayInputStream(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        WritePostActivity composer = openComposer();
        composer.findViewById(R.id.textViewAttach).performClick();
        Intent attach = shadowOf(composer).getNextStartedActivityForResult().intent;
        // The picked URI is handed straight to the composer as the attach screen's result; the
        // attach screen itself is never built in this test.
        shadowOf(composer).receiveResult(attach, 236, new Intent().setData(Uri.parse("content://picked/clip.mp4")));
        TextView attached = composer.findViewById(R.id.textViewAttachments);
        assertTrue(idleUntil(() -> attached.getText().toString().equals("clip.mp4")));

        JsonObject videoHost = backend.store().getAsJsonObject("videoHost");
        assertEquals(8, videoHost.getAsJsonArray("uploadTokens").get(0).getAsJsonObject().get("size").getAsInt());
        // The test expects the new entry at index 2 of the video host's entries, and its id
        // recorded as the first video category's entryId.
        JsonObject entry = videoHost.getAsJsonArray("entries").get(2).getAsJsonObject();
        assertEquals("clip.mp4", entry.get("name").getAsString());
        assertEquals(entry.get("id"), backend.store().getAsJsonArray("videoCategories").get(0).getAsJsonObject().get("entryId"));
        composer.findViewById(R.id.textViewPost).performClick();
        // has() is checked first so the array lookup cannot fail before the post exists; the
        // attached id has to be the video entry's id.
        assertTrue(idleUntil(() -> newestPost(backend).has("listOfFiles")
                && newestPost(backend).getAsJsonArray("listOfFiles").get(0).getAsJsonObject().get("id").equals(entry.get("id"))));
    }

    @Test
    public void aPostTheStoreRefusesShowsAsFailedInTheContentFeedAndIsSentAgainWithItsFile() throws Exception {
        // The comment feed for a content id; its position 0 is the write-post row, used for both
        // composers below.
        FeedBaseActivity page = Robolectric.buildActivity(FeedBaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBaseActivity.class)
                .putExtra("contentType", "comment").putExtra("id", "a0C000000000000001AAA")).setup().get();
        feed = page.findViewById(R.id.feedRecyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_write_post).performClick();
        WritePostActivity composer = Robolectric.buildActivity(WritePostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Is dental included?");
        composer.findViewById(R.id.textViewPost).performClick();
        // Two rows: the write-post row and the new comment.
        assertTrue(idleUntil(() -> feed.getAdapter().getItemCount() == 2));
        // Paragraph tags are stripped before comparing, because the stored body is wrapped in
        // them.
        assertEquals("Is dental included?", newestPost(backend).get("body").getAsString().replaceAll("</?p>", ""));

        // The current contents array is kept so it can be restored later. The empty array swapped
        // in is what this test relies on to make the next comment fail.
        JsonArray contents = backend.store().getAsJsonArray("contents");
        backend.store().add("contents", new JsonArray());
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_write_post).performClick();
        composer = Robolectric.buildActivity(WritePostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Still there?");
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.write(local.toPath(), "Agenda: 1. Welcome".getBytes("UTF-8"));
        composer.findViewById(R.id.textViewAttach).performClick();
        // The local file is returned to the composer directly as the attach result, and its upload
        // finishes before Post is pressed.
        shadowOf(composer).receiveResult(shadowOf(composer).getNextStartedActivityForResult().intent, 236, new Intent().setData(Uri.fromFile(local)));
        TextView uploaded = composer.findViewById(R.id.textViewAttachments);
        assertTrue(idleUntil(() -> uploaded.getText().toString().equals("agenda.txt")));
        composer.findViewById(R.id.textViewPost).performClick();
        // The refused comment still gets a row at position 1, showing the failure layout and its
        // message.
        assertTrue(idleUntil(() -> feed.getAdapter().getItemCount() == 3));
        feed.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View failed = feed.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, failed.findViewById(R.id.layoutCommentFailed).getVisibility());
        assertEquals(page.getString(R.string.feed_composed_comment_failed), ((TextView) failed.findViewById(R.id.commentFailed)).getText().toString());

        // The contents are restored before resending. Tapping the failure row opens a dialog whose
        // call_email button starts a new composer, and that composer must already list the file.
        backend.store().add("contents", contents);
        failed.findViewById(R.id.layoutCommentFailed).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.call_email).performClick();
        composer = Robolectric.buildActivity(WritePostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        TextView attached = composer.findViewById(R.id.textViewAttachments);
        assertTrue(idleUntil(() -> attached.getText().toString().equals("agenda.txt")));
        composer.findViewById(R.id.textViewPost).performClick();
        // The resent post reaches the store with both its text and its attached file.
        assertTrue(idleUntil(() -> newestPost(backend).get("body").getAsString().contains("Still there?")));
        assertEquals("agenda.txt", newestPost(backend).getAsJsonArray("listOfFiles").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void sharingAContentPostsItsLinkAndTellsTheContentScreen() throws Exception {
        // A content result is built from JSON with just an id and a title; launchForSharingContent
        // fills the given Intent with it for a page.
        com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result content = new com.google.gson.Gson().fromJson(
                "{\"contentId\":\"a0C000000000000001AAA\",\"title\":\"Quarterly all-hands recap\"}", com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result.class);
        Intent share = WritePostActivity.launchForSharingContent(content, new Intent(RuntimeEnvironment.getApplication(), WritePostActivity.class),
                content.getContentId(), com.oblalin.aurora.enums.ContentEnum.PAGE);
        // The bus is subscribed before the composer is built, so an event sent when the post goes
        // out is caught in told.
        java.util.List<String> told = new java.util.ArrayList<>();
        io.reactivex.disposables.Disposable listening = com.oblalin.aurora.bus.eventbus.ShareContentEventBus.getBusInstance().toObservable()
                .subscribe(event -> told.add(event.getContentId()));
        WritePostActivity composer = Robolectric.buildActivity(WritePostActivity.class, share).setup().get();
        assertEquals("Quarterly all-hands recap", ((TextView) composer.findViewById(R.id.textViewSharedContent)).getText().toString());
        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Worth a read");
        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(idleUntil(() -> !told.isEmpty()));
        // The subscription to the shared bus is disposed so it does not keep collecting events in
        // later tests.
        listening.dispose();
        assertEquals("a0C000000000000001AAA", told.get(0));
        // The stored post carries the shared content's title in its link object.
        assertEquals("Quarterly all-hands recap", newestPost(backend).getAsJsonObject("link").get("title").getAsString());
    }
}
