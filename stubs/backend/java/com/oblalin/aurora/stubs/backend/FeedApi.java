// Stand-in for the intranet's feed service: the feed endpoints RestAPIInterface declares, answered
// from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

/**
 * Store members used: "feed" [posts as the app reads them, newest first], "feedLikes" [{likeId,
 * feedId, sfUserId}], "feedFavorites" [{feedId, sfUserId}], "pollVotes" [{feedId, answerId,
 * sfUserId}], "linkPreviews" [{url, title, type, thumbnailUrl, providerName}], "org".isFeedEnabled.
 * Likes, favourites and votes are kept apart from the posts and counted into each answer for the
 * user asking.
 */
final class FeedApi {

    private FeedApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/feed", FeedApi::feed);
        backend.route("GET", "mobile/feed/link-preview", FeedApi::linkPreview);
        backend.route("POST", "mobile/feed/poll/vote", FeedApi::vote);
        backend.route("POST", "mobile/feed/{feedId}/{action}", FeedApi::interact);
        backend.route("DELETE", "mobile/feed/{feedId}", FeedApi::delete);
    }

    /** Params: feedComingFrom (HOME, SITE, CONTENT, REPLY), size, nextPageToken (an offset), siteId, contentId, feedId. */
    private static BackendServer.Reply feed(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject store = request.store();
        if (!store.getAsJsonObject("org").get("isFeedEnabled").getAsBoolean()) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.addProperty("message", "Feed is disabled");
            body.add("result", new JsonObject());
            return BackendServer.Reply.json(200, body);
        }
        String from = request.param("feedComingFrom");
        JsonArray matching = new JsonArray();
        for (JsonElement element : list(store, "feed")) {
            JsonObject post = element.getAsJsonObject();
            if (("SITE".equals(from) && !request.param("siteId").equals(memberId(post, "site")))
                    || ("CONTENT".equals(from) && !request.param("contentId").equals(memberId(post, "postedOn")))
                    || ("REPLY".equals(from) && !request.param("feedId").equals(post.get("id").getAsString()))) {
                continue;
            }
            matching.add(post);
        }
        int offset = request.param("nextPageToken") == null ? 0 : Integer.parseInt(request.param("nextPageToken"));
        int size = request.param("size") == null ? 10 : Integer.parseInt(request.param("size"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(offset + size, matching.size()); i++) {
            page.add(forUser(store, matching.get(i).getAsJsonObject(), user.get("sfUserId").getAsString()));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        if (offset + size < matching.size()) {
            result.addProperty("nextPageToken", String.valueOf(offset + size));
        }
        return BackendServer.Reply.success(result);
    }

    /** The post with the user's like and favourite, its like count and its poll's counts. */
    private static JsonObject forUser(JsonObject store, JsonObject stored, String sfUserId) {
        JsonObject post = stored.deepCopy();
        String feedId = post.get("id").getAsString();
        JsonObject like = find(store, "feedLikes", feedId, sfUserId);
        post.addProperty("isLiked", like != null);
        post.addProperty("likeId", like == null ? "" : like.get("likeId").getAsString());
        post.addProperty("likeCount", count(store, "feedLikes", feedId));
        post.addProperty("isFavorited", find(store, "feedFavorites", feedId, sfUserId) != null);
        if (post.has("poll")) {
            countVotes(store, post.getAsJsonObject("poll"), feedId, sfUserId);
        }
        return post;
    }

    private static void countVotes(JsonObject store, JsonObject poll, String feedId, String sfUserId) {
        int total = count(store, "pollVotes", feedId);
        poll.addProperty("totalVotes", total);
        poll.addProperty("hasVoted", find(store, "pollVotes", feedId, sfUserId) != null);
        for (JsonElement element : poll.getAsJsonArray("listOfAnswers")) {
            JsonObject answer = element.getAsJsonObject();
            int votes = 0;
            for (JsonElement vote : list(store, "pollVotes")) {
                if (vote.getAsJsonObject().get("feedId").getAsString().equals(feedId)
                        && vote.getAsJsonObject().get("answerId").getAsString().equals(answer.get("id").getAsString())) {
                    votes++;
                }
            }
            answer.addProperty("voteCount", votes);
            answer.addProperty("percentage", total == 0 ? 0 : votes * 100.0 / total);
        }
    }

    /** action: like, unlike (query likeId, when given, must be the user's like), favorite, unfavorite. */
    private static BackendServer.Reply interact(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject store = request.store();
        String feedId = request.pathParam("feedId");
        String sfUserId = user.get("sfUserId").getAsString();
        if (post(store, feedId) == null) {
            return BackendServer.Reply.error(404, "no such post");
        }
        JsonObject like = find(store, "feedLikes", feedId, sfUserId);
        JsonObject favorite = find(store, "feedFavorites", feedId, sfUserId);
        JsonObject result = new JsonObject();
        switch (request.pathParam("action")) {
            case "like":
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("likeId", "like-" + UUID.randomUUID());
                    like.addProperty("feedId", feedId);
                    like.addProperty("sfUserId", sfUserId);
                    list(store, "feedLikes").add(like);
                }
                result.addProperty("id", like.get("likeId").getAsString());
                break;
            case "unlike":
                String likeId = request.param("likeId");
                if (like == null || (likeId != null && !likeId.equals(like.get("likeId").getAsString()))) {
                    return BackendServer.Reply.error(404, "no such like");
                }
                list(store, "feedLikes").remove(like);
                break;
            case "favorite":
                if (favorite == null) {
                    favorite = new JsonObject();
                    favorite.addProperty("feedId", feedId);
                    favorite.addProperty("sfUserId", sfUserId);
                    list(store, "feedFavorites").add(favorite);
                }
                break;
            case "unfavorite":
                list(store, "feedFavorites").remove(favorite);
                break;
            default:
                return BackendServer.Reply.error(404, "no such action");
        }
        result.addProperty("isLiked", find(store, "feedLikes", feedId, sfUserId) != null);
        result.addProperty("likeCount", count(store, "feedLikes", feedId));
        result.addProperty("isFavorited", find(store, "feedFavorites", feedId, sfUserId) != null);
        return BackendServer.Reply.success(result);
    }

    /** Only the author deletes a post; its likes, favourites and votes go with it. */
    private static BackendServer.Reply delete(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject store = request.store();
        String feedId = request.pathParam("feedId");
        JsonObject post = post(store, feedId);
        if (post == null) {
            return BackendServer.Reply.error(404, "no such post");
        }
        if (!post.getAsJsonObject("authoredBy").get("userId").getAsString().equals(user.get("sfUserId").getAsString())) {
            return BackendServer.Reply.error(403, "not the author");
        }
        list(store, "feed").remove(post);
        for (String name : new String[]{"feedLikes", "feedFavorites", "pollVotes"}) {
            JsonArray kept = new JsonArray();
            for (JsonElement element : list(store, name)) {
                if (!element.getAsJsonObject().get("feedId").getAsString().equals(feedId)) {
                    kept.add(element);
                }
            }
            store.add(name, kept);
        }
        return BackendServer.Reply.success(null);
    }

    /** Body {data: the JSON of {feedId, answerId}}; one vote per user and poll. */
    private static BackendServer.Reply vote(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject store = request.store();
        JsonObject data = new JsonParser().parse(request.jsonString("data")).getAsJsonObject();
        String feedId = data.get("feedId").getAsString();
        String answerId = data.get("answerId").getAsString();
        String sfUserId = user.get("sfUserId").getAsString();
        JsonObject post = post(store, feedId);
        if (post == null || !post.has("poll") || !hasAnswer(post.getAsJsonObject("poll"), answerId)) {
            return BackendServer.Reply.error(404, "no such poll answer");
        }
        if (find(store, "pollVotes", feedId, sfUserId) != null) {
            return BackendServer.Reply.error(409, "already voted");
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("feedId", feedId);
        vote.addProperty("answerId", answerId);
        vote.addProperty("sfUserId", sfUserId);
        list(store, "pollVotes").add(vote);
        JsonObject poll = post.getAsJsonObject("poll").deepCopy();
        countVotes(store, poll, feedId, sfUserId);
        return BackendServer.Reply.success(poll);
    }

    /** The preview the store knows for the URL; any other URL is one the service cannot preview. */
    private static BackendServer.Reply linkPreview(BackendServer.Request request) {
        String url = request.param("url");
        if (url == null) {
            return BackendServer.Reply.error(400, "url missing");
        }
        for (JsonElement element : list(request.store(), "linkPreviews")) {
            if (element.getAsJsonObject().get("url").getAsString().equals(url)) {
                return BackendServer.Reply.json(200, element);
            }
        }
        JsonObject unsupported = new JsonObject();
        unsupported.addProperty("url", url);
        unsupported.addProperty("type", "UNSUPPORTED");
        return BackendServer.Reply.json(200, unsupported);
    }

    private static boolean hasAnswer(JsonObject poll, String answerId) {
        for (JsonElement answer : poll.getAsJsonArray("listOfAnswers")) {
            if (answer.getAsJsonObject().get("id").getAsString().equals(answerId)) {
                return true;
            }
        }
        return false;
    }

    private static String memberId(JsonObject post, String member) {
        return post.has(member) && post.get(member).isJsonObject() ? post.getAsJsonObject(member).get("id").getAsString() : "";
    }

    private static JsonObject post(JsonObject store, String feedId) {
        for (JsonElement element : list(store, "feed")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(feedId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonObject store, String name, String feedId, String sfUserId) {
        for (JsonElement element : list(store, name)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("feedId").getAsString().equals(feedId) && entry.get("sfUserId").getAsString().equals(sfUserId)) {
                return entry;
            }
        }
        return null;
    }

    private static int count(JsonObject store, String name, String feedId) {
        int count = 0;
        for (JsonElement element : list(store, name)) {
            if (element.getAsJsonObject().get("feedId").getAsString().equals(feedId)) {
                count++;
            }
        }
        return count;
    }

    private static JsonArray list(JsonObject store, String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }
}
