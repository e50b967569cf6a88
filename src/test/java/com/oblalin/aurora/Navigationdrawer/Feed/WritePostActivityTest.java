package com.oblalin.aurora.Navigationdrawer.Feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 post to the feed (with mentions, shared content) and J20 attach files, from the feed's write-post row, signed in as Dana. */
@RunWith(RobolectricTestRunner.class)
public class WritePostActivityTest {

    private static final String DANA = "005000000000001AAA";
    private static int port;

    private BackendServer backend;
    private RecyclerView feed;

    @Before
    public void signedIn() {
        backend = BackendServer.start(port);
        port = backend.port();
        JsonObject grant = new JsonParser().parse("{\"sfUserId\":\"" + DANA + "\",\"clientId\":\"aurora-mobile\",\"refreshToken\":\"r-1\",\"accessTokens\":[\"t-1\"]}").getAsJsonObject();
        JsonArray grants = new JsonArray();
        grants.add(grant);
        backend.store().add("oauthGrants", grants);
        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.saveBaseUrl(backend.baseUrl());
        prefs.saveAccessToken("t-1");
        prefs.setsfUserId(DANA);
        // The repositories are singletons: give each the client for this backend, as InjectDependecies allows.
        BaseRepository fresh = new BaseRepository() { };
        for (BaseRepository repository : new BaseRepository[]{FeedRepository.getInstance(), WritePostRepository.getInstance(),
                ShareContentRepository.getInstance(), UploadFileAttachmentRepository.getInstance(), FeedAttachRepository.getInstance()}) {
            repository.InjectDependecies(fresh.restInterface);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The home feed, and the composer its write-post row opens. */
    private WritePostActivity openComposer() throws InterruptedException {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, FeedFragment.newInstance(FeedListingTypes.HOME, null, null, null, null, null)).commitNow();
        feed = home.findViewById(R.id.feedRecyclerView);
        assertTrue(idleUntil(() -> feed.getAdapter().getItemCount() > 1));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_write_post).performClick();
        Intent composer = shadowOf(home).getNextStartedActivity();
        assertEquals(WritePostActivity.class.getName(), composer.getComponent().getClassName());
        return Robolectric.buildActivity(WritePostActivity.class, composer).setup().get();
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
        text.append("Thanks @rav");
        RecyclerView mentions = composer.findViewById(R.id.recyclerViewMentions);
        assertTrue(idleUntil(() -> mentions.getVisibility() == View.VISIBLE && mentions.getAdapter().getItemCount() == 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        mentions.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Thanks @Ravi Menon ", text.getText().toString());

        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(composer.isFinishing());
        assertTrue(idleUntil(() -> feed.getAdapter().getItemCount() == 1 + 5 + 1));
        JsonObject stored = newestPost(backend);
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
        assertTrue(idleUntil(() -> all.getAdapter().getItemCount() == 3));
        all.findViewHolderForAdapterPosition(2).itemView.performClick(); // the Policies folder

        Intent folderIntent = shadowOf(categories).getNextStartedActivityForResult().intent;
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, folderIntent).setup().get();
        RecyclerView inFolder = folder.findViewById(R.id.recycler_view);
        assertTrue(idleUntil(() -> inFolder.getAdapter().getItemCount() == 1));
        inFolder.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picked = shadowOf(folder).getResultIntent();
        shadowOf(categories).receiveResult(folderIntent, shadowOf(folder).getResultCode(), picked);
        shadowOf(composer).receiveResult(attach, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "agenda.txt");
        Files.write(local.toPath(), "Agenda: 1. Welcome".getBytes("UTF-8"));
        shadowOf(composer).receiveResult(attach, 236, new Intent().setData(Uri.fromFile(local)));
        TextView attached = composer.findViewById(R.id.textViewAttachments);
        assertTrue(idleUntil(() -> attached.getText().toString().equals("Travel policy\nagenda.txt")));

        ((EditText) composer.findViewById(R.id.editTextPost)).setText("Read before the offsite");
        composer.findViewById(R.id.textViewPost).performClick();
        assertTrue(idleUntil(() -> newestPost(backend).get("body").getAsString().contains("offsite")));
        JsonArray files = newestPost(backend).getAsJsonArray("listOfFiles");
        assertEquals("Travel policy", files.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals("agenda.txt", files.get(1).getAsJsonObject().get("title").getAsString());
        JsonObject upload = backend.store().getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("Agenda: 1. Welcome", new String(java.util.Base64.getDecoder().decode(upload.get("data").getAsString()), "UTF-8"));
    }
}
