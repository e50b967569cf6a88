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
 * categoryId, members [sfUserId], managers [sfUserId], followers [sfUserId], requests [sfUserId]}], "siteCategories"
 * [{categoryId, name}]. Lists page by size and nextPageToken (the offset of the next page).
 */
final class SiteApi {

    private SiteApi() {
    }

    static void register(BackendServer backend) {
        backend.route("GET", "mobile/site/search", SiteApi::searchSites);
        backend.route("GET", "mobile/site/categories", SiteApi::categories);
        backend.route("POST", "mobile/site/follow", r -> membership(r, "followers", "followSite".equals(r.param("action"))));
        backend.route("POST", "mobile/site/membership/request", r -> membership(r, "requests", true));
        backend.route("POST", "mobile/site/people", r -> membership(r, "members", true));
        backend.route("POST", "mobile/site/leave", r -> membership(r, "members", false));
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

    /**
     * Adds the signed-in user to (or removes them from) one of the site's lists: followers (follow,
     * unfollow), requests (a membership or access request), members (become member, leave). The
     * site is named by the query's siteId, or by data for a request.
     */
    private static BackendServer.Reply membership(BackendServer.Request request, String list, boolean add) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String siteId = request.param("siteId") != null ? request.param("siteId") : request.param("data");
        JsonObject site = null;
        for (JsonElement element : AppApi.list(request.store(), "sites")) {
            if (element.getAsJsonObject().get("siteId").getAsString().equals(siteId)) {
                site = element.getAsJsonObject();
            }
        }
        if (site == null) {
            return BackendServer.Reply.error(404, "404");
        }
        JsonElement userId = user.get("sfUserId");
        if (!site.has(list)) {
            site.add(list, new JsonArray());
        }
        site.getAsJsonArray(list).remove(userId);
        if (add) {
            site.getAsJsonArray(list).add(userId);
        } else if ("members".equals(list) && site.has("managers")) {
            site.getAsJsonArray("managers").remove(userId);
        }
        return BackendServer.Reply.success(forUser(request.store(), site, userId.getAsString()));
    }

    /**
     * A private site's answer to a user who is not its member: status "error" with the app's
     * access-denied message (its error_403 text), and the site as the request-access screen shows
     * it. Null when the user may see the site (its members and managers, and app managers).
     */
    static JsonObject accessDenied(JsonObject store, JsonObject site, JsonObject user) {
        String userId = user.get("sfUserId").getAsString();
        if (!"private".equals(string(site, "access")) || contains(site, "members", userId) || contains(site, "managers", userId)
                || (user.has("isAppManager") && user.get("isAppManager").getAsBoolean())) {
            return null;
        }
        JsonObject shown = forUser(store, site, userId);
        JsonObject category = new JsonObject();
        category.addProperty("id", string(site, "categoryId"));
        category.addProperty("name", string(shown, "categoryName"));
        shown.add("category", category);
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.addProperty("message", "You don't have access to this");
        body.add("result", shown);
        return body;
    }

    /** A copy of the site record with its category as {id, name}, as a site's details carry it. */
    static JsonObject withCategory(JsonObject store, JsonObject site) {
        JsonObject detail = site.deepCopy();
        JsonObject category = new JsonObject();
        category.addProperty("id", string(site, "categoryId"));
        for (JsonElement known : AppApi.list(store, "siteCategories")) {
            if (known.getAsJsonObject().get("categoryId").getAsString().equals(string(site, "categoryId"))) {
                category.add("name", known.getAsJsonObject().get("name"));
            }
        }
        detail.add("category", category);
        return detail;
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
        shown.addProperty("isAccessRequested", contains(site, "requests", userId));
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
