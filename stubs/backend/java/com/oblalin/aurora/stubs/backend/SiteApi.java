// Stand-in for the company-intranet REST service: the site endpoints RestAPIInterface declares,
// at the same paths, each answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Store members used: "sites" [{siteId, name, access (public, private, unlisted), isFeatured,
 * categoryId, members [sfUserId], managers [sfUserId], followers [sfUserId]}], "siteCategories"
 * [{categoryId, name}]. Lists page by size and nextPageToken (the offset of the next page).
 */
final class SiteApi {

    private SiteApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/site/search", SiteApi::searchSites);
        backend.route("GET", "mobile/site/categories", SiteApi::categories);
    }

    /**
     * data: {filter: featured | active (with isManager: the user's own sites) | popular, category,
     * size, nextPageToken}. Unlisted sites show only to their members.
     */
    private static BackendServer.Reply searchSites(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String userId = user.get("sfUserId").getAsString();
        JsonObject data = data(request);
        String filter = string(data, "filter");
        String category = string(data, "category");
        List<JsonObject> sites = new ArrayList<>();
        for (JsonElement element : AppApi.list(request.store(), "sites")) {
            JsonObject site = element.getAsJsonObject();
            boolean member = contains(site, "members", userId) || contains(site, "managers", userId);
            if ("unlisted".equals(site.get("access").getAsString()) && !member) {
                continue;
            }
            if ("featured".equals(filter) && !site.get("isFeatured").getAsBoolean()) {
                continue;
            }
            if ("active".equals(filter) && data.has("isManager") && !member) {
                continue;
            }
            if (category != null && !category.equals(string(site, "categoryId"))) {
                continue;
            }
            sites.add(site);
        }
        if ("popular".equals(filter) || "popular".equals(string(data, "sortBy"))) {
            sites.sort(Comparator.comparingInt((JsonObject site) -> count(site, "members") + count(site, "followers")).reversed());
        } else if ("alphabetical".equals(string(data, "sortBy"))) {
            sites.sort(Comparator.comparing((JsonObject site) -> site.get("name").getAsString().toLowerCase()));
        }
        int from = offset(data);
        int size = size(data);
        JsonArray items = new JsonArray();
        for (JsonObject site : sites.subList(Math.min(from, sites.size()), Math.min(from + size, sites.size()))) {
            items.add(forUser(request.store(), site, userId));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", items);
        result.addProperty("nextPageToken", from + size < sites.size() ? from + size : 0);
        return BackendServer.Reply.success(result);
    }

    /** data: {size, nextPageToken}; each category with its count of listed sites. */
    private static BackendServer.Reply categories(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject data = data(request);
        JsonArray all = AppApi.list(request.store(), "siteCategories");
        int from = offset(data);
        int size = size(data);
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            JsonObject category = all.get(i).getAsJsonObject().deepCopy();
            int siteCount = 0;
            for (JsonElement site : AppApi.list(request.store(), "sites")) {
                if (category.get("categoryId").getAsString().equals(string(site.getAsJsonObject(), "categoryId"))
                        && !"unlisted".equals(site.getAsJsonObject().get("access").getAsString())) {
                    siteCount++;
                }
            }
            category.addProperty("siteCount", siteCount);
            page.add(category);
        }
        JsonObject result = new JsonObject();
        result.add("category", page);
        if (from + size < all.size()) {
            result.addProperty("nextPageToken", String.valueOf(from + size));
        }
        return BackendServer.Reply.success(result);
    }

    /** The site as the lists show it to this user. */
    static JsonObject forUser(JsonObject store, JsonObject site, String userId) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"siteId", "name", "access", "isFeatured", "categoryId", "img"}) {
            if (site.has(key)) {
                shown.add(key, site.get(key));
            }
        }
        for (JsonElement category : AppApi.list(store, "siteCategories")) {
            if (category.getAsJsonObject().get("categoryId").getAsString().equals(string(site, "categoryId"))) {
                shown.addProperty("categoryName", category.getAsJsonObject().get("name").getAsString());
            }
        }
        shown.addProperty("memberCount", count(site, "members") + count(site, "managers"));
        shown.addProperty("followerCount", count(site, "followers"));
        shown.addProperty("isMember", contains(site, "members", userId) || contains(site, "managers", userId));
        shown.addProperty("isManager", contains(site, "managers", userId));
        shown.addProperty("isFollower", contains(site, "followers", userId));
        return shown;
    }

    private static JsonObject data(BackendServer.Request request) {
        String data = request.param("data");
        return data == null || data.isEmpty() ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }

    private static int offset(JsonObject data) {
        String token = string(data, "nextPageToken");
        return token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
    }

    private static int size(JsonObject data) {
        String size = string(data, "size");
        return size == null ? 16 : Integer.parseInt(size);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static boolean contains(JsonObject site, String name, String userId) {
        if (!site.has(name)) {
            return false;
        }
        for (JsonElement id : site.getAsJsonArray(name)) {
            if (id.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static int count(JsonObject site, String name) {
        return site.has(name) ? site.getAsJsonArray(name).size() : 0;
    }
}
