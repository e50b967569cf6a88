// Stand-in for the company-intranet REST service: the profile endpoints, at the paths
// RestAPIInterface declares, each answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Store members used: "users" [{sfUserId, peopleId, name, ..., about, isActive}] with "profiles"
 * {peopleId: location, mediumPhotoUrl, ...}, "peopleFavorites"
 * [{by, peopleId}], "peopleFollows" [{by, sfUserId}], "endorsements" [{sfUserId, topicId, topicName,
 * endorsedBy [sfUserId]}], "contents" [{contentId, ..., authorName, status}]. "by" is the sfUserId
 * of the signed-in user; "profilePhotos" {peopleId: base64 of the uploaded picture}. Everything
 * but a photo's file needs a live access token.
 */
final class ProfileApi {

    private ProfileApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/profile/info", r -> signedIn(r, ProfileApi::info));
        backend.route("GET", "mobile/profile/endorsements", r -> signedIn(r, ProfileApi::endorsements));
        backend.route("GET", "mobile/profile/contents", r -> signedIn(r, ProfileApi::contents));
        backend.route("POST", "mobile/profile/about", r -> signedIn(r, ProfileApi::about));
        backend.route("POST", "mobile/profile/follow", r -> signedIn(r, ProfileApi::follow));
        backend.route("POST", "mobile/profile/endorsement/{action}", r -> signedIn(r, ProfileApi::endorse));
        backend.route("POST", "mobile/profile/photo", r -> signedIn(r, ProfileApi::photo));
        backend.route("POST", "mobile/profile/cover", r -> signedIn(r, ProfileApi::cover));
        backend.route("GET", "mobile/profile/photo/{peopleId}", ProfileApi::photoFile);
        // each seeded photo's address, as an uploaded one gets
        for (String peopleId : photos(backend.store()).keySet()) {
            profile(backend.store(), peopleId).addProperty("mediumPhotoUrl", photoUrl(backend, peopleId));
        }
    }

    private interface Handler {
        BackendServer.Reply handle(BackendServer.Request request, JsonObject me);
    }

    private static BackendServer.Reply signedIn(BackendServer.Request request, Handler handler) {
        JsonObject me = request.user();
        return me == null ? BackendServer.Reply.error(401, "not signed in") : handler.handle(request, me);
    }

    private static JsonObject data(BackendServer.Request request) {
        String data = request.param("data");
        return data == null || data.isEmpty() ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }

    private static JsonObject user(BackendServer.Request request, String key, String value) {
        return HomeApi.find(HomeApi.list(request.store(), "users"), key, value == null ? "" : value);
    }

    private static boolean has(JsonArray records, String by, String key, String value) {
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (by.equals(HomeApi.string(record, "by")) && value.equals(HomeApi.string(record, key))) {
                return true;
            }
        }
        return false;
    }

    /** data: {peopleId}: the person, with the signed-in user's follow and favourite of them. */
    private static BackendServer.Reply info(BackendServer.Request request, JsonObject me) {
        JsonObject user = user(request, "peopleId", HomeApi.string(data(request), "peopleId"));
        if (user == null) {
            return BackendServer.Reply.error(404, "no such person");
        }
        String by = me.get("sfUserId").getAsString();
        JsonObject result = user.deepCopy();
        JsonObject profile = profile(request.store(), HomeApi.string(user, "peopleId"));
        for (String key : profile.keySet()) {
            result.add(key, profile.get(key).deepCopy());
        }
        if (profile.has("mediumPhotoUrl")) {
            result.add("profileImageUrl", profile.get("mediumPhotoUrl"));
        }
        result.addProperty("isActive", !user.has("isActive") || user.get("isActive").getAsBoolean());
        result.addProperty("canFollow", !by.equals(HomeApi.string(user, "sfUserId")));
        result.addProperty("isFollowing", has(HomeApi.list(request.store(), "peopleFollows"), by, "sfUserId", HomeApi.string(user, "sfUserId")));
        result.addProperty("isFavorited", has(HomeApi.list(request.store(), "peopleFavorites"), by, "peopleId", HomeApi.string(user, "peopleId")));
        JsonObject permissions = new JsonObject();
        permissions.addProperty("isAppManager", user.has("isAppManager") && user.get("isAppManager").getAsBoolean());
        result.add("permissions", permissions);
        return BackendServer.Reply.success(result);
    }

    /** sfUserId: the topics the person is endorsed for, with how many endorse each. */
    private static BackendServer.Reply endorsements(BackendServer.Request request, JsonObject me) {
        JsonArray result = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "endorsements")) {
            JsonObject endorsement = element.getAsJsonObject();
            JsonArray endorsedBy = HomeApi.list(endorsement, "endorsedBy");
            if (HomeApi.string(endorsement, "sfUserId").equals(request.param("sfUserId")) && endorsedBy.size() > 0) {
                JsonObject topic = new JsonObject();
                topic.addProperty("id", HomeApi.string(endorsement, "topicId"));
                topic.addProperty("name", HomeApi.string(endorsement, "topicName"));
                JsonObject row = new JsonObject();
                row.add("topic", topic);
                row.addProperty("count", endorsedBy.size());
                row.addProperty("isEndorsed", endorsedBy.contains(me.get("sfUserId")));
                result.add(row);
            }
        }
        return BackendServer.Reply.success(result);
    }

    /** data: {peopleId, size, nextPageToken}: a page of the published content the person wrote. */
    private static BackendServer.Reply contents(BackendServer.Request request, JsonObject me) {
        JsonObject data = data(request);
        JsonObject user = user(request, "peopleId", HomeApi.string(data, "peopleId"));
        JsonArray written = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "contents")) {
            JsonObject content = element.getAsJsonObject();
            if (user != null && HomeApi.string(user, "name").equals(HomeApi.string(content, "authorName"))
                    && "published".equals(HomeApi.string(content, "status"))) {
                written.add(content);
            }
        }
        int from = data.has("nextPageToken") ? data.get("nextPageToken").getAsInt() : 0;
        int size = data.has("size") ? data.get("size").getAsInt() : 16;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, written.size()); i++) {
            page.add(written.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItem", page);
        result.addProperty("blogNextPageToken", from + size < written.size() ? from + size : 0);
        result.addProperty("totalRecordsPublishedContent", written.size());
        return BackendServer.Reply.success(result);
    }

    /** aboutMe: the signed-in user's new about text. */
    private static BackendServer.Reply about(BackendServer.Request request, JsonObject me) {
        user(request, "sfUserId", me.get("sfUserId").getAsString()).addProperty("about", request.param("aboutMe"));
        return BackendServer.Reply.success(null);
    }

    /** sfUserId, action (followUser or unFollowUser). */
    private static BackendServer.Reply follow(BackendServer.Request request, JsonObject me) {
        String sfUserId = request.param("sfUserId");
        if (user(request, "sfUserId", sfUserId) == null) {
            return BackendServer.Reply.error(404, "no such person");
        }
        return toggle(HomeApi.list(request.store(), "peopleFollows"), me, "sfUserId", sfUserId, request.param("action"), "followUser", "unFollowUser");
    }

    /** peopleId, action (favoritePeople or unFavoritePeople); called by FavouritesApi's favourite route. */
    static BackendServer.Reply favourite(BackendServer.Request request, JsonObject me) {
        String peopleId = request.param("peopleId");
        if (user(request, "peopleId", peopleId) == null) {
            return BackendServer.Reply.error(404, "no such person");
        }
        return toggle(HomeApi.list(request.store(), "peopleFavorites"), me, "peopleId", peopleId, request.param("action"), "favoritePeople", "unFavoritePeople");
    }

    private static BackendServer.Reply toggle(JsonArray records, JsonObject me, String key, String value, String action, String add, String remove) {
        String by = me.get("sfUserId").getAsString();
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (by.equals(HomeApi.string(record, "by")) && value.equals(HomeApi.string(record, key))) {
                records.remove(i);
            }
        }
        if (add.equals(action)) {
            JsonObject record = new JsonObject();
            record.addProperty("by", by);
            record.addProperty(key, value);
            records.add(record);
        } else if (!remove.equals(action)) {
            return BackendServer.Reply.error(400, "unknown action " + action);
        }
        return BackendServer.Reply.success(null);
    }

    /** action (addEndorsement or removeEndorsement); sfUserId, topicId. */
    private static BackendServer.Reply endorse(BackendServer.Request request, JsonObject me) {
        String action = request.pathParam("action");
        JsonObject endorsement = null;
        for (JsonElement element : HomeApi.list(request.store(), "endorsements")) {
            JsonObject record = element.getAsJsonObject();
            if (HomeApi.string(record, "sfUserId").equals(request.param("sfUserId")) && HomeApi.string(record, "topicId").equals(request.param("topicId"))) {
                endorsement = record;
            }
        }
        if (endorsement == null) {
            return BackendServer.Reply.error(404, "no such topic");
        }
        JsonArray endorsedBy = HomeApi.list(endorsement, "endorsedBy");
        JsonPrimitive by = new JsonPrimitive(me.get("sfUserId").getAsString());
        if ("addEndorsement".equals(action)) {
            if (!endorsedBy.contains(by)) {
                endorsedBy.add(by);
            }
        } else if ("removeEndorsement".equals(action)) {
            endorsedBy.remove(by);
        } else {
            return BackendServer.Reply.error(400, "unknown action " + action);
        }
        return BackendServer.Reply.success(null);
    }

    /** Multipart body with the picture: kept as the signed-in user's photo, whose address is answered. */
    private static BackendServer.Reply photo(BackendServer.Request request, JsonObject me) {
        JsonObject user = user(request, "sfUserId", me.get("sfUserId").getAsString());
        String peopleId = HomeApi.string(user, "peopleId");
        photos(request.store()).addProperty(peopleId, java.util.Base64.getEncoder().encodeToString(filePart(request)));
        JsonObject profile = profile(request.store(), peopleId);
        profile.addProperty("mediumPhotoUrl", photoUrl(request.backend, peopleId));
        JsonObject result = new JsonObject();
        result.add("mediumPhotoUrl", profile.get("mediumPhotoUrl"));
        return BackendServer.Reply.success(result);
    }

    /** Where the person's photo is served. */
    private static String photoUrl(BackendServer backend, String peopleId) {
        return backend.baseUrl() + "mobile/profile/photo/" + peopleId;
    }

    private static BackendServer.Reply photoFile(BackendServer.Request request) {
        JsonObject photos = photos(request.store());
        String peopleId = request.pathParam("peopleId");
        return photos.has(peopleId) ? BackendServer.Reply.bytes(200, "image/jpeg", java.util.Base64.getDecoder().decode(photos.get(peopleId).getAsString()))
                : BackendServer.Reply.error(404, "no photo");
    }

    /** The person's entry of "profiles" (made when missing). */
    static JsonObject profile(JsonObject store, String peopleId) {
        if (!store.has("profiles")) {
            store.add("profiles", new JsonObject());
        }
        if (!store.getAsJsonObject("profiles").has(peopleId)) {
            store.getAsJsonObject("profiles").add(peopleId, new JsonObject());
        }
        return store.getAsJsonObject("profiles").getAsJsonObject(peopleId);
    }

    private static JsonObject photos(JsonObject store) {
        if (!store.has("profilePhotos")) {
            store.add("profilePhotos", new JsonObject());
        }
        return store.getAsJsonObject("profilePhotos");
    }

    /** The content of the multipart body's (single) part. */
    private static byte[] filePart(BackendServer.Request request) {
        String body = new String(request.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "\r\n--" + request.headers.get("content-type").replaceFirst(".*boundary=", "");
        int start = body.indexOf("\r\n\r\n") + 4;
        return body.substring(start, body.indexOf(boundary, start)).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** data {contentVersionId}, header peopleId: the uploaded file becomes the person's cover image. */
    private static BackendServer.Reply cover(BackendServer.Request request, JsonObject me) {
        JsonObject file = new JsonObject();
        file.addProperty("id", HomeApi.string(data(request), "contentVersionId"));
        profile(request.store(), request.headers.get("peopleid")).add("coverImageFile", file);
        return BackendServer.Reply.success(null);
    }
}
