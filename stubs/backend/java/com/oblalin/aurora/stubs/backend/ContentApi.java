// Stand-in for the company-intranet REST service: the content detail endpoints (pages, blog posts,
// albums, events) that RestAPIInterface declares, each answered from the backend's store.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

/**
 * Store member "contents": [{contentId, type, title, body, status, site, authoredBy, ...,
 * likedBy [sfUserId], favoritedBy [sfUserId], isMustRead, mustReadDetails, readBy {sfUserId: time},
 * moderationHistory [...], and for events rsvp {capacityCount, dueAtDate, hasMaybeOption, noteLabel},
 * rsvps {sfUserId: {choice, note}}}]. The per-user fields of an answer (isLiked, isFavorited,
 * hasRead, readAt, rsvp.respondedWith, rsvp.attendingCount) are computed for the caller.
 * Content errors come back as status "error" with the code as the message.
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/content/detail", ContentApi::detail);
        backend.route("POST", "mobile/content/must-read/confirm", ContentApi::confirmMustRead);
        backend.route("POST", "mobile/content/like", ContentApi::like);
        backend.route("POST", "mobile/content/moderation", ContentApi::moderate);
        backend.route("GET", "mobile/content/moderation/history", ContentApi::moderationHistory);
        backend.route("GET", "mobile/content/event/attending", ContentApi::attending);
        backend.route("POST", "mobile/content/event/rsvp", ContentApi::rsvp);
        backend.route("GET", "mobile/profile/blogs", ContentApi::userBlogs);
        backend.route("GET", "mobile/file/detail", ContentApi::fileDetail);
        backend.route("GET", "mobile/content/related", ContentApi::related);
        backend.route("GET", "mobile/content/site", ContentApi::site);
    }

    /** A pending item is shown only to a moderator who asks for it (isForContentApproval). */
    private static BackendServer.Reply detail(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.param("contentId"));
        if (content == null || ("pending".equals(string(content, "status"))
                && !("true".equals(request.param("isForContentApproval")) && isModerator(user)))) {
            return contentError("404");
        }
        String me = user.get("sfUserId").getAsString();
        JsonObject result = content.deepCopy();
        for (String member : new String[] {"likedBy", "favoritedBy", "readBy", "rsvps", "moderationHistory"}) {
            result.remove(member);
        }
        // Listing-only records get the rest of the detail from the store: the site, the author, the excerpt as the body.
        if (!result.has("id")) {
            result.add("id", content.get("contentId"));
        }
        if (!result.has("body")) {
            result.addProperty("body", "<p>" + java.util.Objects.toString(string(content, "excerpt"), "") + "</p>");
        }
        if (!result.has("site") && siteOf(content) != null) {
            result.add("site", siteFor(request.store(), siteOf(content), me));
        }
        for (JsonElement element : request.store().getAsJsonArray("users")) {
            if (!result.has("authoredBy") && element.getAsJsonObject().get("name").getAsString().equals(string(content, "authorName"))) {
                result.add("authoredBy", person(element.getAsJsonObject()));
            }
        }
        String modified = string(content, content.has("modifiedAt") ? "modifiedAt" : "publishAt");
        if (modified != null) {
            result.addProperty("lastModifiedDateTimeStamp", java.time.LocalDateTime.parse(modified.substring(0, 19)).toInstant(java.time.ZoneOffset.UTC).toEpochMilli());
        }
        result.addProperty("isLiked", contains(list(content, "likedBy"), me));
        result.addProperty("likeCount", list(content, "likedBy").size());
        result.addProperty("isFavorited", contains(list(content, "favoritedBy"), me));
        if (content.has("listOfMedia")) {
            result.add("listOfMedia", AlbumApi.mediaFor(content, me));
        }
        JsonObject readBy = object(content, "readBy");
        result.addProperty("hasRead", readBy.has(me));
        if (readBy.has(me)) {
            result.add("readAt", readBy.get(me));
        }
        if (content.has("rsvp")) {
            JsonObject rsvp = result.getAsJsonObject("rsvp");
            JsonObject mine = object(content, "rsvps").getAsJsonObject(me);
            rsvp.addProperty("respondedWith", mine == null ? "" : string(mine, "choice"));
            if (mine != null && mine.has("note")) {
                rsvp.add("noteValue", mine.get("note"));
            }
            rsvp.addProperty("attendingCount", attendees(request.store(), content).size());
            rsvp.addProperty("expired", expired(content));
        }
        return BackendServer.Reply.success(result);
    }

    private static BackendServer.Reply confirmMustRead(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.jsonString("contentId"));
        if (content == null) {
            return BackendServer.Reply.error(404, "no such content");
        }
        if (!content.has("isMustRead") || !content.get("isMustRead").getAsBoolean()) {
            return BackendServer.Reply.error(400, "not a must read");
        }
        JsonObject readBy = object(content, "readBy");
        if (!readBy.has(user.get("sfUserId").getAsString())) {
            readBy.addProperty(user.get("sfUserId").getAsString(), Instant.now().toString());
        }
        return BackendServer.Reply.success(null);
    }

    /** Query contentId, action like or unlike: the caller's like of a content item. */
    private static BackendServer.Reply like(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.param("contentId"));
        if (content == null) {
            return contentError("404");
        }
        JsonArray likedBy = list(content, "likedBy");
        com.google.gson.JsonPrimitive me = new com.google.gson.JsonPrimitive(user.get("sfUserId").getAsString());
        if ("like".equals(request.param("action"))) {
            if (!likedBy.contains(me)) {
                likedBy.add(me);
            }
        } else if ("unlike".equals(request.param("action"))) {
            likedBy.remove(me);
        } else {
            return contentError("400");
        }
        return BackendServer.Reply.success(null);
    }

    /** Query action approve publishes a pending item; reject records the reason in its history. */
    private static BackendServer.Reply moderate(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        if (!isModerator(user)) {
            return BackendServer.Reply.error(403, "not a moderator");
        }
        JsonObject content = content(request.store(), request.param("contentId"));
        if (content == null) {
            return BackendServer.Reply.error(404, "no such content");
        }
        if (!"pending".equals(string(content, "status"))) {
            return BackendServer.Reply.error(409, "not awaiting moderation");
        }
        String action = request.param("action");
        if ("approve".equals(action)) {
            content.addProperty("status", "published");
        } else if ("reject".equals(action)) {
            content.addProperty("status", "rejected");
        } else {
            return BackendServer.Reply.error(400, "unknown action");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("action", action);
        entry.addProperty("reason", request.param("rejectionComment"));
        entry.addProperty("createdAt", Instant.now().toString());
        JsonObject moderator = new JsonObject();
        moderator.add("name", user.get("name"));
        moderator.add("img", user.get("img"));
        entry.add("user", moderator);
        list(content, "moderationHistory").add(entry);
        return BackendServer.Reply.success(null);
    }

    /** Newest first, at most size entries. */
    private static BackendServer.Reply moderationHistory(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.param("id"));
        if (content == null) {
            return contentError("404");
        }
        JsonArray history = list(content, "moderationHistory");
        int size = intParam(request, "size", history.size());
        JsonArray items = new JsonArray();
        for (int i = history.size() - 1; i >= 0 && items.size() < size; i--) {
            items.add(history.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", items);
        return BackendServer.Reply.success(result);
    }

    /** The users who answered yes, paged by size and nextPageToken (the offset). */
    private static BackendServer.Reply attending(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.param("contentId"));
        if (content == null || !content.has("rsvp")) {
            return contentError("404");
        }
        JsonArray all = attendees(request.store(), content);
        int from = intParam(request, "nextPageToken", 0);
        int size = intParam(request, "size", 16);
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        result.addProperty("totalRecords", all.size());
        if (from + page.size() < all.size()) {
            result.addProperty("nextPageToken", String.valueOf(from + page.size()));
        }
        return BackendServer.Reply.success(result);
    }

    /** Body {id, choice, note}. A yes is refused once the event is full; no answer after the due date. */
    private static BackendServer.Reply rsvp(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.jsonString("id"));
        if (content == null || !content.has("rsvp")) {
            return BackendServer.Reply.error(404, "no such event");
        }
        String choice = request.jsonString("choice");
        JsonObject rsvp = content.getAsJsonObject("rsvp");
        if (!"yes".equals(choice) && !"no".equals(choice)
                && !("maybe".equals(choice) && rsvp.has("hasMaybeOption") && rsvp.get("hasMaybeOption").getAsBoolean())) {
            return BackendServer.Reply.error(400, "unknown choice");
        }
        if (expired(content)) {
            return BackendServer.Reply.error(409, "rsvp closed");
        }
        String me = user.get("sfUserId").getAsString();
        JsonObject rsvps = object(content, "rsvps");
        JsonObject previous = rsvps.getAsJsonObject(me);
        int capacity = rsvp.has("capacityCount") ? rsvp.get("capacityCount").getAsInt() : 0;
        boolean alreadyYes = previous != null && "yes".equals(string(previous, "choice"));
        if ("yes".equals(choice) && !alreadyYes && capacity > 0 && attendees(request.store(), content).size() >= capacity) {
            return BackendServer.Reply.error(409, "event full");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("choice", choice);
        if ("yes".equals(choice) && request.jsonString("note") != null) {
            answer.addProperty("note", request.jsonString("note"));
        }
        rsvps.add(me, answer);
        return BackendServer.Reply.success(null);
    }

    /** The published blog posts that peopleId wrote, in store order, paged by size and nextPageToken (the offset). */
    private static BackendServer.Reply userBlogs(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonArray all = new JsonArray();
        for (JsonElement element : list(request.store(), "contents")) {
            JsonObject content = element.getAsJsonObject();
            JsonObject author = content.has("authoredBy") ? content.getAsJsonObject("authoredBy") : new JsonObject();
            if ("blogpost".equalsIgnoreCase(string(content, "type")) && "published".equals(string(content, "status"))
                    && request.param("peopleId") != null && request.param("peopleId").equals(string(author, "peopleId"))) {
                all.add(content);
            }
        }
        int from = intParam(request, "nextPageToken", 0);
        int size = intParam(request, "size", 16);
        JsonArray page = new JsonArray();
        for (int i = from; i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItem", page);
        result.addProperty("nextPageToken", from + page.size() < all.size() ? from + page.size() : 0);
        return BackendServer.Reply.success(result);
    }

    /**
     * Published items of the same site as contentId (by siteId or site.siteId; any site when it has
     * none), itself left out, at most size (10). Items without a site object go out as they are.
     */
    private static BackendServer.Reply related(BackendServer.Request request) {
        if (request.user() == null) {
            return notSignedIn();
        }
        JsonObject content = content(request.store(), request.param("contentId"));
        if (content == null) {
            return contentError("404");
        }
        String site = siteOf(content);
        int size = intParam(request, "size", 10);
        JsonArray items = new JsonArray();
        for (JsonElement element : list(request.store(), "contents")) {
            JsonObject other = element.getAsJsonObject();
            if (other != content && "published".equals(string(other, "status")) && items.size() < size
                    && (site == null || site.equals(siteOf(other)))) {
                JsonObject item = other.deepCopy();
                for (String member : new String[] {"likedBy", "favoritedBy", "readBy", "rsvps", "moderationHistory"}) {
                    item.remove(member);
                }
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("listOfItem", items);
        return BackendServer.Reply.success(result);
    }

    /** The site of siteId with the caller's roles in it (member, follower, owner, manager). */
    private static BackendServer.Reply site(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        JsonObject result = siteFor(request.store(), request.param("siteId"), user.get("sfUserId").getAsString());
        return result == null ? contentError("404") : BackendServer.Reply.success(result);
    }

    /** The site of siteId (null when there is none) with the roles of the user me in it. */
    private static JsonObject siteFor(JsonObject store, String siteId, String me) {
        for (JsonElement element : list(store, "sites")) {
            JsonObject site = element.getAsJsonObject();
            if (site.get("siteId").getAsString().equals(siteId)) {
                JsonObject result = site.deepCopy();
                for (String role : new String[] {"Member", "Follower", "Owner", "Manager"}) {
                    String list = role.toLowerCase() + "s";
                    if (site.has(list) && site.get(list).isJsonArray()) {
                        result.remove(list);
                        result.addProperty("is" + role, contains(site.getAsJsonArray(list), me));
                        result.addProperty("Member".equals(role) ? "members" : role.toLowerCase() + "Count", site.getAsJsonArray(list).size());
                    }
                }
                return result;
            }
        }
        return null;
    }

    static String siteOf(JsonObject content) {
        return content.has("site") && content.get("site").isJsonObject() ? string(content.getAsJsonObject("site"), "siteId") : string(content, "siteId");
    }

    /** Store member "files" [{id, title, fileExtension, fileSize, favoritedBy [sfUserId]}]. */
    private static BackendServer.Reply fileDetail(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return notSignedIn();
        }
        for (JsonElement element : list(request.store(), "files")) {
            JsonObject file = element.getAsJsonObject();
            if (file.get("id").getAsString().equals(request.param("fileId"))) {
                JsonObject result = file.deepCopy();
                result.remove("favoritedBy");
                result.addProperty("isFavorited", contains(list(file, "favoritedBy"), user.get("sfUserId").getAsString()));
                return BackendServer.Reply.success(result);
            }
        }
        return contentError("404");
    }

    private static JsonArray attendees(JsonObject store, JsonObject content) {
        JsonArray people = new JsonArray();
        for (String sfUserId : object(content, "rsvps").keySet()) {
            if (!"yes".equals(string(object(content, "rsvps").getAsJsonObject(sfUserId), "choice"))) {
                continue;
            }
            for (JsonElement element : store.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("sfUserId").getAsString().equals(sfUserId)) {
                    people.add(person(user));
                }
            }
        }
        return people;
    }

    private static JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        person.add("sfUserId", user.get("sfUserId"));
        person.add("peopleId", user.get("peopleId"));
        person.add("id", user.get("peopleId"));
        person.add("name", user.get("name"));
        person.add("img", user.get("img"));
        return person;
    }

    private static boolean expired(JsonObject content) {
        JsonObject rsvp = content.getAsJsonObject("rsvp");
        return rsvp.has("dueAtDate") && Instant.parse(rsvp.get("dueAtDate").getAsString()).isBefore(Instant.now());
    }

    private static boolean isModerator(JsonObject user) {
        return user.has("isAppManager") && user.get("isAppManager").getAsBoolean();
    }

    static JsonObject content(JsonObject store, String contentId) {
        if (contentId == null || !store.has("contents")) {
            return null;
        }
        for (JsonElement content : store.getAsJsonArray("contents")) {
            if (contentId.equals(content.getAsJsonObject().get("contentId").getAsString())) {
                return content.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonArray());
        }
        return object.getAsJsonArray(name);
    }

    private static JsonObject object(JsonObject object, String name) {
        if (!object.has(name)) {
            object.add(name, new JsonObject());
        }
        return object.getAsJsonObject(name);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int intParam(BackendServer.Request request, String name, int fallback) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** The app reads content errors from the body: status "error" and the code as the message. */
    static BackendServer.Reply contentError(String code) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("message", code);
        return BackendServer.Reply.json(200, body);
    }

    private static BackendServer.Reply notSignedIn() {
        return BackendServer.Reply.error(401, "not signed in");
    }
}
