// Stand-in for the company-intranet REST service: the album viewer's endpoints (an album's media,
// their images, likes), the user's session with the video host, a video's status and marking a
// notification read, each answered from the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Store members used: "contents" (an album's "listOfMedia" [{id, img_THUMB_720BY480_URL, ...,
 * likedBy [sfUserId], and for a native video videoId and videoStatus}]), "videoHost" {partnerId,
 * uiconfId, entries, sessions [{ks, sfUserId}]} and "notifications" [{id, sfUserId, isRead, ...}].
 * Album errors come back as status "error" with the code as the message.
 */
final class AlbumApi {

    private AlbumApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/content/album/media", AlbumApi::media);
        backend.route("GET", "mobile/content/album/media/{mediaId}/image", AlbumApi::image);
        backend.route("POST", "mobile/content/album/media/like", AlbumApi::like);
        backend.route("GET", "mobile/video/upload-key", AlbumApi::uploadKey);
        backend.route("POST", "mobile/video/status", AlbumApi::videoStatus);
        backend.route("POST", "mobile/notification/mark-read", AlbumApi::markNotificationRead);
    }

    /** Query contentId: the media of a published album, as the caller sees them. */
    private static BackendServer.Reply media(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject album = ContentApi.content(request.store(), request.param("contentId"));
        if (album == null || !"album".equalsIgnoreCase(album.get("type").getAsString())
                || !"published".equals(album.get("status").getAsString())) {
            return ContentApi.contentError("404");
        }
        JsonObject result = new JsonObject();
        result.add("listOfMedia", mediaFor(album, user.get("sfUserId").getAsString()));
        return BackendServer.Reply.success(result);
    }

    /** An album's media with the caller's isLiked and the likeCount in place of likedBy. */
    static JsonArray mediaFor(JsonObject album, String sfUserId) {
        JsonArray media = new JsonArray();
        for (JsonElement element : album.getAsJsonArray("listOfMedia")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            JsonArray likedBy = likedBy(element.getAsJsonObject());
            item.remove("likedBy");
            item.addProperty("isLiked", likedBy.contains(new JsonPrimitive(sfUserId)));
            item.addProperty("likeCount", likedBy.size());
            media.add(item);
        }
        return media;
    }

    /** A PNG of the item in the size asked for (query size: 720 or 240 wide), one colour per item. */
    private static BackendServer.Reply image(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        if (mediaItem(request.store(), request.pathParam("mediaId")) == null) {
            return BackendServer.Reply.error(404, "no such media");
        }
        int width = "240".equals(request.param("size")) ? 240 : 720;
        BufferedImage image = new BufferedImage(width, width * 2 / 3, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = image.createGraphics();
        canvas.setColor(new Color(request.pathParam("mediaId").hashCode() & 0xFFFFFF));
        canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return BackendServer.Reply.bytes(200, "image/png", png.toByteArray());
    }

    /** Query mediaId, action (like or unlike); answers the item's like state afterwards. */
    private static BackendServer.Reply like(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject item = mediaItem(request.store(), request.param("mediaId"));
        if (item == null) {
            return ContentApi.contentError("404");
        }
        JsonPrimitive me = new JsonPrimitive(user.get("sfUserId").getAsString());
        JsonArray likedBy = likedBy(item);
        if ("like".equals(request.param("action"))) {
            if (!likedBy.contains(me)) {
                likedBy.add(me);
            }
        } else if ("unlike".equals(request.param("action"))) {
            likedBy.remove(me);
        } else {
            return ContentApi.contentError("400");
        }
        JsonObject result = new JsonObject();
        result.addProperty("isLiked", likedBy.contains(me));
        result.addProperty("likeCount", likedBy.size());
        return BackendServer.Reply.success(result);
    }

    /** A new session key with the video host for the caller, and where its player is. */
    private static BackendServer.Reply uploadKey(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject videoHost = request.store().getAsJsonObject("videoHost");
        JsonObject session = new JsonObject();
        session.addProperty("ks", UUID.randomUUID().toString());
        session.add("sfUserId", user.get("sfUserId"));
        VideoHostApi.array(videoHost, "sessions").add(session);
        JsonObject accessToken = new JsonObject();
        accessToken.add("ks", session.get("ks"));
        JsonObject result = new JsonObject();
        result.add("partnerId", videoHost.get("partnerId"));
        result.addProperty("playerUrl", request.backend.baseUrl() + "p/" + videoHost.get("partnerId").getAsString()
                + "/embedIframeJs/uiconf_id/" + videoHost.get("uiconfId").getAsString() + "?iframeembed=true");
        result.add("accessToken", accessToken);
        return BackendServer.Reply.success(result);
    }

    /** Body (JSON text) {videoId}: the album items of that video take the video host's status. */
    private static BackendServer.Reply videoStatus(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonObject body = HomeApi.body(request);
        String videoId = body.has("videoId") ? body.get("videoId").getAsString() : null;
        JsonObject entry = VideoHostApi.entry(request.store(), videoId);
        if (entry == null) {
            return BackendServer.Reply.error(404, "no such video");
        }
        for (JsonObject item : mediaItems(request.store())) {
            if (item.has("videoId") && videoId.equals(item.get("videoId").getAsString())) {
                item.addProperty("videoStatus", VideoHostApi.status(entry));
            }
        }
        return BackendServer.Reply.success(null);
    }

    /** Body {notificationId}: only the caller's own notification can be marked. */
    private static BackendServer.Reply markNotificationRead(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        String id = request.jsonString("notificationId");
        for (JsonElement element : VideoHostApi.array(request.store(), "notifications")) {
            JsonObject notification = element.getAsJsonObject();
            if (notification.get("id").getAsString().equals(id)
                    && notification.get("sfUserId").getAsString().equals(user.get("sfUserId").getAsString())) {
                notification.addProperty("isRead", true);
                return BackendServer.Reply.success(null);
            }
        }
        return BackendServer.Reply.error(404, "no such notification");
    }

    private static JsonObject mediaItem(JsonObject store, String mediaId) {
        for (JsonObject item : mediaItems(store)) {
            if (item.get("id").getAsString().equals(mediaId)) {
                return item;
            }
        }
        return null;
    }

    /** The media of every album in the store. */
    private static List<JsonObject> mediaItems(JsonObject store) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement content : store.getAsJsonArray("contents")) {
            if (content.getAsJsonObject().has("listOfMedia")) {
                for (JsonElement item : content.getAsJsonObject().getAsJsonArray("listOfMedia")) {
                    items.add(item.getAsJsonObject());
                }
            }
        }
        return items;
    }

    private static JsonArray likedBy(JsonObject item) {
        return VideoHostApi.array(item, "likedBy");
    }

    private static BackendServer.Reply notSignedIn() {
        return BackendServer.Reply.error(401, "not signed in");
    }
}
