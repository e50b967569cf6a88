/*
 * Collects a post's text, mentions and attachments, and sends it either as a share of a content
 * item or as a new feed post. A text watcher looks for an "@" term before the cursor and drives
 * mention search; picking a suggestion rewrites the term and records the person. Attachments come
 * back from FilesCategoryListing either as existing files (id and title) or as a local file that
 * is copied to the cache and uploaded. When native video is on, videos go through a chain of
 * video-host calls. The pending count blocks posting until every upload has answered. Posting
 * builds a JSON body and a parameter map, stores the local media under a new request number, hands
 * both to WritePostRepository and closes.
 */
package com.oblalin.aurora.Navigationdrawer.Feed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.Result;
import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.MediaFileItems;
import com.oblalin.aurora.Model.feed.fileUpload.FileUpload;
import com.oblalin.aurora.Navigationdrawer.A_Home.BaseActivity;
import com.oblalin.aurora.Navigationdrawer.ContentDetails.Feed.Reply.MentionPeopleNewAdapter;
import com.oblalin.aurora.Navigationdrawer.Feed.FileAttachement.FilesCategoryListing;
import com.oblalin.aurora.R;
import com.oblalin.aurora.bus.event.ShareContentEvent;
import com.oblalin.aurora.bus.eventbus.ShareContentEventBus;
import com.oblalin.aurora.enums.ContentEnum;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.ShareContentRepository;
import com.oblalin.aurora.repository.WritePostRepository;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.update.model.GetUploadedToken;
import com.oblalin.aurora.update.model.MediaParams;
import com.oblalin.aurora.uploadvideo.reprository.UploadVideoReprository;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;
import com.oblalin.aurora.utils.manager.SharedUserPreferencesManager;
import com.oblalin.aurora.viewmodels.BaseViewModelFactory;
import com.oblalin.aurora.viewmodels.MentionsViewModel;
import com.oblalin.aurora.viewmodels.UploadFileAttachmentViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen for writing a feed post, opened from a feed's write box or to share a content item: text
 * with mentions, files attached from FilesCategoryListing (local files are uploaded first). The
 * post's outcome reaches the feeds through HomeFeedPostResponse.
 */
public class WritePostActivity extends BaseActivity implements MentionPeopleNewAdapter.MentionSelection {

    /** Numbers each post (its REQUEST-ID), so a feed can tell the answers apart. */
    private static int requestNo;

    /** The local files of each post sent, by its REQUEST-ID, for its feed to hand back when the post fails. */
    static final Map<Integer, List<MediaFileItems>> sentMedia = new HashMap<>();

    private EditText editText;
    private TextView attachmentsView;
    private RecyclerView mentionsView;
    private final ArrayList<com.oblalin.aurora.Model.feed.reply.mention.ListOfItem> suggestions = new ArrayList<>();
    private final List<AuthoredBy> mentions = new ArrayList<>();
    /**
     * JSON objects with id and title for every attachment added, sent as listOfFiles.
     */
    private final JsonArray files = new JsonArray();
    /**
     * Local files sent so far, with their MIME types; these are the same items onCreate reads back
     * from retryMedia.
     */
    private final List<MediaFileItems> media = new ArrayList<>();
    private MentionsViewModel mentionsViewModel;
    private UploadFileAttachmentViewModel uploadViewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Index of the "@" that starts the mention being typed, or -1 when the cursor is not inside a
     * mention.
     */
    private int mentionStart = -1;
    /** Local files sent to a server whose answer has not come back yet. */
    private int pending;
    private String comingFrom, siteId, contentId, sharedContentId;

    /** The extras of a share: the content, its id and its kind. */
    public static Intent launchForSharingContent(Result result, Intent intent, String contentId, ContentEnum contentType) {
        // Sets coming_form to shareContent. onCreate reads shareContentId into sharedContentId,
        // which switches post() to the share path and hides the attach button.
        return intent.putExtra("coming_form", "shareContent")
                .putExtra("shareContentId", contentId)
                .putExtra("shareContentTitle", result.getTitle())
                .putExtra("shareContentType", contentType.name());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_post);
        findViewById(R.id.toolbar).setBackgroundColor(SharedPreferencesManager.getBrandColor());
        Intent intent = getIntent();
        comingFrom = intent.getStringExtra("coming_form");
        siteId = intent.getStringExtra("siteId");
        // A site object, when given, overrides the plain siteId extra.
        if (intent.getStringExtra("siteobject") != null) {
            siteId = new Gson().fromJson(intent.getStringExtra("siteobject"), SiteResultData.class).getSiteId();
        }
        contentId = intent.getStringExtra("content_id");
        sharedContentId = intent.getStringExtra("shareContentId");

        editText = findViewById(R.id.editTextPost);
        attachmentsView = findViewById(R.id.textViewAttachments);
        mentionsView = findViewById(R.id.recyclerViewMentions);
        mentionsView.setLayoutManager(new LinearLayoutManager(this));
        mentionsView.setAdapter(new MentionPeopleNewAdapter(suggestions, this));
        // retryBody and retryMedia fill in a post that is being tried again.
        if (intent.getStringExtra("retryBody") != null) {
            editText.setText(intent.getStringExtra("retryBody"));
        }
        if (sharedContentId != null) {
            TextView shared = findViewById(R.id.textViewSharedContent);
            shared.setText(intent.getStringExtra("shareContentTitle"));
            shared.setVisibility(View.VISIBLE);
            findViewById(R.id.textViewAttach).setVisibility(View.GONE);
        }

        mentionsViewModel = new ViewModelProvider(this).get(MentionsViewModel.class);
        mentionsViewModel.getMentions().observe(this, items -> {
            suggestions.clear();
            suggestions.addAll(items);
            mentionsView.getAdapter().notifyDataSetChanged();
            // Hidden when there are no matches, or when the mention has ended while the search
            // ran, so a late answer does not reopen the list.
            mentionsView.setVisibility(items.isEmpty() || mentionStart < 0 ? View.GONE : View.VISIBLE);
        });
        uploadViewModel = new ViewModelProvider(this, new BaseViewModelFactory("uploadFileAttachmentRepository")).get(UploadFileAttachmentViewModel.class);
        uploadViewModel.fetchValueFromRepository().observe(this, this::uploaded);
        // Gson returns null for a missing extra, so a first-time post skips the loop.
        List<MediaFileItems> retryMedia = new Gson().fromJson(intent.getStringExtra("retryMedia"), new TypeToken<List<MediaFileItems>>() { }.getType());
        if (retryMedia != null) {
            for (MediaFileItems item : retryMedia) {
                // Each retried file is uploaded again, so it gets a new id in files and is counted
                // in pending.
                send(new File(item.getFilePath()), item.getMimeType());
            }
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A term is the text after the last "@" before the cursor, up to a space.
                int cursor = editText.getSelectionStart() < 0 ? s.length() : editText.getSelectionStart();
                String before = s.subSequence(0, cursor).toString();
                int at = before.lastIndexOf('@');
                // Example: with "hi @an" and the cursor at 6, before is "hi @an", at is 3 and no
                // space follows it, so mentionStart becomes 3 and "an" is searched. With "hi @an
                // x", the space sets it to -1.
                mentionStart = at >= 0 && !before.substring(at + 1).contains(" ") ? at : -1;
                // cursor > at + 1 skips the empty term right after "@" is typed.
                if (mentionStart >= 0 && cursor > at + 1) {
                    mentionsViewModel.searchMentions(before.substring(at + 1));
                } else {
                    mentionsView.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.backbutton_action).setOnClickListener(v -> onBackPressed());
        // Request code 232 is the one onActivityResult accepts.
        findViewById(R.id.textViewAttach).setOnClickListener(v -> startActivityForResult(new Intent(this, FilesCategoryListing.class), 232));
        findViewById(R.id.textViewPost).setOnClickListener(v -> post());
    }

    @Override
    public void setSelectedMention(AuthoredBy authoredBy) {
        int cursor = editText.getSelectionStart() < 0 ? editText.length() : editText.getSelectionStart();
        // start is read before mentionStart is reset. The replace below triggers the watcher
        // again, and the trailing space makes it end the mention.
        int start = mentionStart;
        mentionStart = -1;
        // Replaces the "@" and the partial term up to the cursor; for example "@an" becomes "@"
        // plus the chosen name and a space.
        editText.getText().replace(start, cursor, "@" + authoredBy.getName() + " ");
        mentions.add(authoredBy);
        mentionsView.setVisibility(View.GONE);
    }

    private void post() {
        String text = editText.getText().toString().trim();
        // A share sends only the text and content id. It closes the screen once the call answers,
        // and sends ShareContentEvent only on success.
        if (sharedContentId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", sharedContentId);
            params.put("textBody", text);
            ShareContentRepository.getInstance().fectchValueFromRepository(null, params, null).observe(this, response -> {
                if (response != null && response.getNetworkResposnse() instanceof APISuccessResponse) {
                    ShareContentEvent event = new ShareContentEvent();
                    event.setContentId(sharedContentId);
                    ShareContentEventBus.getBusInstance().sendEvent(event);
                }
                finish();
            });
            return;
        }
        // pending > 0 means a local upload has not answered yet, so its file id is not in files.
        if (pending > 0) {
            Toast.makeText(this, "Please wait until the attachments are uploaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // comingFrom selects the listing type: "comments" gives CONTENT, "siteFeed" gives SITE,
        // and anything else, null included, gives HOME.
        FeedListingTypes type = "comments".equals(comingFrom) ? FeedListingTypes.CONTENT
                : "siteFeed".equals(comingFrom) ? FeedListingTypes.SITE : FeedListingTypes.HOME;
        JsonObject body = new JsonObject();
        body.addProperty("textBody", text);
        body.addProperty("feedComingFrom", type.name());
        body.addProperty("siteId", siteId);
        body.addProperty("contentId", contentId);
        body.add("listOfMentions", new Gson().toJsonTree(mentions));
        body.add("listOfFiles", files);
        Map<String, Object> params = new HashMap<>();
        // requestNo is static, so numbers keep rising across screens within one process; the media
        // list is stored under the same number.
        params.put("requestNo", ++requestNo);
        sentMedia.put(requestNo, media);
        params.put("feedlistingtype", type);
        params.put("contentId", contentId);
        params.put("chattergroupSiteId", siteId);
        params.put("textBodyString", text);
        params.put("isComingFromShareExtension", false);
        // The answer reaches the feed on the bus, after this screen has closed.
        WritePostRepository.getInstance().fectchValueFromRepository(body.toString(), params, null);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the attach request that carry data are handled.
        if (requestCode != 232 || data == null) {
            return;
        }
        // 232 with "fileresult" is an existing file picked from a listing; 236 with a data URI is
        // a local file to upload.
        if (resultCode == 232 && data.getStringExtra("fileresult") != null) {
            JsonObject file = new Gson().fromJson(data.getStringExtra("fileresult"), JsonObject.class);
            addFile(file.get("id").getAsString(), file.get("title").getAsString());
        } else if (resultCode == 236 && data.getData() != null) {
            upload(data.getData());
        }
    }

    /** Copies the picked file into the cache and sends it to the server. */
    private void upload(Uri uri) {
        // Names the cache copy after the URI's last path segment, keeping only what follows any
        // "/"; a URI without a segment gets "file".
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment().replaceAll(".*/", "");
        File copy = new File(getCacheDir(), name);
        // Copied into a File because send and the upload calls take a File, not a content URI.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not attach the file", Toast.LENGTH_SHORT).show();
            return;
        }
        // The content resolver's MIME type may be null; send then takes the non-video path.
        send(copy, getContentResolver().getType(uri));
    }

    /** Sends a local file: a video to the video host when the org has native video, else to the server. */
    private void send(File copy, String mimeType) {
        // Recorded and counted before any call, so post() waits for it. Each completion path
        // lowers pending once.
        media.add(new MediaFileItems(copy.getPath(), mimeType));
        pending++;
        // Example: "video/mp4" with native video on goes to the video host; "image/png", a null
        // type, or native video off goes to uploadViewModel.
        if (mimeType != null && mimeType.startsWith("video/") && SharedUserPreferencesManager.getInstance().getNativeVideoEnabled()) {
            uploadVideo(copy, mimeType);
        } else {
            uploadViewModel.getUploadResponse(copy, mimeType);
        }
    }

    /**
     * A video goes to the video host with the session the intranet gives: an upload token, the
     * file into it, an entry with the token's file as its content; then the intranet files it.
     */
    private void uploadVideo(File copy, String mimeType) {
        UploadVideoReprository videos = UploadVideoReprository.Companion.getInstance();
        // Each step runs after the previous one succeeds: session key (ks), upload token, file
        // into the token, entry named after the file, entry content from the token resource, then
        // category filing. Any failure skips to the error handler.
        disposables.add(videos.getUploadKey().flatMap(key -> {
            Map<String, Object> session = new HashMap<>();
            session.put("ks", key.getResult().getAccessToken().getKs());
            return videos.getTokenId(session).flatMap(token -> {
                // Upload parameters copy the session and add the token id; the resource step below
                // reads the token id back from this map.
                HashMap<String, Object> upload = new HashMap<>(session);
                upload.put("uploadTokenId", ((GetUploadedToken) token).getId());
                MultipartBody.Part file = MultipartBody.Part.createFormData("fileData", copy.getName(), RequestBody.create(MediaType.parse(mimeType), copy));
                JsonObject entry = new JsonObject();
                entry.add("entry", new JsonObject());
                entry.getAsJsonObject("entry").addProperty("name", copy.getName());
                entry.getAsJsonObject("entry").addProperty("mediaType", 1);
                return videos.uploadVideo("api_v3/service/uploadtoken/action/upload", upload, file)
                        .flatMap(uploaded -> videos.addContent(session, entry))
                        .flatMap(added -> {
                            Map<String, Object> content = new HashMap<>(session);
                            content.put("entryId", ((GetUploadedToken) added).getId());
                            JsonObject resource = new JsonObject();
                            resource.add("resource", new JsonObject());
                            resource.getAsJsonObject("resource").addProperty("objectType", "KalturaUploadedFileTokenResource");
                            resource.getAsJsonObject("resource").addProperty("token", (String) upload.get("uploadTokenId"));
                            return videos.getKalturaAddContent(content, resource);
                        });
            });
        }).flatMap(media -> videos.addVideoToCategory("{\"entryId\":\"" + ((MediaParams) media).getId() + "\"}").map(filed -> media))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(media -> {
                    pending--;
                    addFile(((MediaParams) media).getId(), copy.getName());
                }, e -> {
                    // Lowered on failure as well, so post() is not blocked waiting for this file.
                    pending--;
                    e.printStackTrace();
                    Toast.makeText(this, "Could not upload the video", Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops callbacks into a closed screen; a video upload still running is dropped
        // without adding its file.
        disposables.clear();
        super.onDestroy();
    }

    private void uploaded(NetworkResponse<?> response) {
        // Guarded so pending never goes below zero.
        if (pending > 0) {
            pending--;
        }
        // A failed upload only lowers the count; no file is added.
        if (response != null && response.getNetworkResposnse() instanceof APISuccessResponse) {
            FileUpload upload = (FileUpload) response.getNetworkResposnse().getResponseData();
            addFile(upload.getId(), upload.getTitle());
        }
    }

    private void addFile(String id, String title) {
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("title", title);
        files.add(file);
        // Titles are shown one per line; the first has no leading newline.
        attachmentsView.append((attachmentsView.length() == 0 ? "" : "\n") + title);
    }
}
