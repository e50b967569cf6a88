// Stand-in for the company-intranet REST service: the favourites endpoints, at the paths
// RestAPIInterface declares, each answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * Store members used: "sites" [{siteId, name or title, access, members, ..., favoritedBy
 * [sfUserId]}]; "users" [{sfUserId, peopleId, name, title, department}] with "peopleFavorites"
 * [{by, peopleId}]; "contents" [{contentId, ..., favoritedBy [sfUserId]}]; "files" [{id, title,
 * fileExtension, fileSize, favoritedBy [sfUserId]}]. "by" is the sfUserId of the signed-in user.
 * Everything needs a live access token.
 */
final class FavouritesApi {

    private FavouritesApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/favorite/listing", FavouritesApi::listing);
        backend.route("GET", "mobile/favorite/files", FavouritesApi::files);
        backend.route("GET", "mobile/search/files", FavouritesApi::searchFiles);
        backend.route("POST", "mobile/profile/favorite", r -> update(r, r.user()));
    }

    /** data: {filter (site, people or content), size, nextPageToken}: one page of the user's favourites of that kind. */
    private static BackendServer.Reply listing(BackendServer.Request request) {
        JsonObject me = request.user();
        if (me == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String by = me.get("sfUserId").getAsString();
        JsonObject store = request.store();
        JsonObject data = data(request);
        JsonArray matching = new JsonArray();
        String filter = HomeApi.string(data, "filter");
        switch (filter) {
            case "site":
                for (JsonElement site : favouritedBy(HomeApi.list(store, "sites"), by)) {
                    matching.add(siteRow(site.getAsJsonObject()));
                }
                return page(data, matching, "sites", "nextPageTokenSite");
            case "people":
                for (JsonElement element : HomeApi.list(store, "users")) {
                    JsonObject user = element.getAsJsonObject();
                    for (JsonElement favourite : HomeApi.list(store, "peopleFavorites")) {
                        if (by.equals(HomeApi.string(favourite.getAsJsonObject(), "by"))
                                && HomeApi.string(user, "peopleId").equals(HomeApi.string(favourite.getAsJsonObject(), "peopleId"))) {
                            matching.add(user);
                        }
                    }
                }
                return page(data, matching, "people", "nextPageTokenPeople");
            case "content":
                return page(data, favouritedBy(HomeApi.list(store, "contents"), by), "contents", "nextPageTokenContent");
            default:
                return BackendServer.Reply.error(400, "unknown filter " + filter);
        }
    }

    /** data: {size, nextPageToken}: one page of the user's favourite files. */
    private static BackendServer.Reply files(BackendServer.Request request) {
        JsonObject me = request.user();
        if (me == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        return page(data(request), favouritedBy(HomeApi.list(request.store(), "files"), me.get("sfUserId").getAsString()),
                "files", "nextPageTokenFile");
    }

    /** data: {term, size, nextPageToken}: the files whose title holds the term, any case. */
    private static BackendServer.Reply searchFiles(BackendServer.Request request) {
        JsonObject me = request.user();
        if (me == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject data = data(request);
        String term = HomeApi.string(data, "term").toLowerCase(Locale.ROOT);
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "files")) {
            if (HomeApi.string(element.getAsJsonObject(), "title").toLowerCase(Locale.ROOT).contains(term)) {
                matching.add(withFavourite(element.getAsJsonObject(), me.get("sfUserId").getAsString()));
            }
        }
        return page(data, matching, "files", "nextPageTokenFile");
    }

    /**
     * The favourite toggle of a site (siteId; action addfavorite / removefavorite), a content
     * (contentId or recordId; bookmark / unbookmark) or a file (fileId; addfavorite / removefavorite), for the
     * signed-in user. Null when the form names none of these, so the caller handles people.
     */
    static BackendServer.Reply update(BackendServer.Request request, JsonObject me) {
        String by = me.get("sfUserId").getAsString();
        String action = request.param("action");
        JsonObject store = request.store();
        if (request.param("siteId") != null) {
            return toggle(HomeApi.find(HomeApi.list(store, "sites"), "siteId", request.param("siteId")), by, action, "addfavorite", "removefavorite");
        }
        String contentId = request.param("contentId") != null ? request.param("contentId") : request.param("recordId");
        if (contentId != null) {
            return toggle(HomeApi.find(HomeApi.list(store, "contents"), "contentId", contentId), by, action, "bookmark", "unbookmark");
        }
        if (request.param("peopleId") != null) {
            return ProfileApi.favourite(request, me);
        }
        if (request.param("fileId") != null) {
            return toggle(HomeApi.find(HomeApi.list(store, "files"), "id", request.param("fileId")), by, action, "addfavorite", "removefavorite");
        }
        return null;
    }

    private static BackendServer.Reply toggle(JsonObject record, String by, String action, String add, String remove) {
        if (record == null) {
            return BackendServer.Reply.error(404, "no such record");
        }
        JsonArray favouritedBy = HomeApi.list(record, "favoritedBy");
        JsonElement user = new JsonPrimitive(by);
        if (add.equals(action)) {
            if (!favouritedBy.contains(user)) {
                favouritedBy.add(user);
            }
        } else if (remove.equals(action)) {
            favouritedBy.remove(user);
        } else {
            return BackendServer.Reply.error(400, "unknown action " + action);
        }
        return BackendServer.Reply.success(null);
    }

    private static JsonArray favouritedBy(JsonArray records, String by) {
        JsonArray matching = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            if (record.has("favoritedBy") && HomeApi.list(record, "favoritedBy").contains(new JsonPrimitive(by))) {
                matching.add(withFavourite(record, by));
            }
        }
        return matching;
    }

    /** A copy of the record with the user's isFavorited, without the list of who favourited it. */
    private static JsonObject withFavourite(JsonObject record, String by) {
        JsonObject row = record.deepCopy();
        row.remove("favoritedBy");
        row.addProperty("isFavorited", record.has("favoritedBy") && HomeApi.list(record, "favoritedBy").contains(new JsonPrimitive(by)));
        return row;
    }

    /** A site as the favourites list shows it, with its name and member count. */
    private static JsonObject siteRow(JsonObject site) {
        JsonObject row = site.deepCopy();
        if (!row.has("name")) {
            row.addProperty("name", HomeApi.string(site, "title"));
        }
        row.addProperty("memberCount", site.has("members") ? site.getAsJsonArray("members").size() : 0);
        return row;
    }

    private static BackendServer.Reply page(JsonObject data, JsonArray matching, String listName, String tokenName) {
        int size = HomeApi.string(data, "size").isEmpty() ? 16 : Integer.parseInt(HomeApi.string(data, "size"));
        int start = HomeApi.string(data, "nextPageToken").isEmpty() ? 0 : Integer.parseInt(HomeApi.string(data, "nextPageToken"));
        JsonArray page = new JsonArray();
        for (int i = start; i < matching.size() && i < start + size; i++) {
            page.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add(listName, page);
        result.addProperty(tokenName, start + size < matching.size() ? start + size : 0);
        return BackendServer.Reply.success(result);
    }

    /** The "data" query parameter: the app's JSON text. */
    private static JsonObject data(BackendServer.Request request) {
        String data = request.param("data");
        return data == null || data.isEmpty() ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }
}
