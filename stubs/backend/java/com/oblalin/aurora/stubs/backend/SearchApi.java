// Stand-in for the company-intranet REST service: global search (content, sites, people) that
// RestAPIInterface declares, answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Body of each search (the app's JSON text): {term, siteId, section, size, nextPageToken}. The
 * term matches, ignoring case, anywhere in a content's title or excerpt, a person's name, title or
 * department, a site's name. Pages are size long; nextPageToken is the offset of the next page, 0 after the last.
 * Store members used: "contents" (published ones, of siteId when it is set), "users", "sites"
 * (an unlisted site only for its members and managers).
 */
final class SearchApi {

    private SearchApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/search/content", SearchApi::content);
        backend.route("POST", "mobile/search/people", SearchApi::people);
        backend.route("POST", "mobile/search/site", SearchApi::sites);
    }

    private static BackendServer.Reply content(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        String siteId = HomeApi.string(body, "siteId");
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "contents")) {
            JsonObject content = element.getAsJsonObject();
            if ("published".equalsIgnoreCase(HomeApi.string(content, "status"))
                    && (siteId.isEmpty() || siteId.equals(HomeApi.string(content, "siteId")))
                    && matches(body, content, "title", "excerpt")) {
                matching.add(content);
            }
        }
        return page(body, matching);
    }

    private static BackendServer.Reply people(BackendServer.Request request) {
        if (request.user() == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        JsonObject body = HomeApi.body(request);
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "users")) {
            JsonObject user = element.getAsJsonObject();
            if (matches(body, user, "name", "title", "department")) {
                JsonObject person = new JsonObject();
                for (String key : new String[]{"peopleId", "sfUserId", "name", "title", "department", "email", "profileImg"}) {
                    if (user.has(key)) {
                        person.add(key, user.get(key));
                    }
                }
                matching.add(person);
            }
        }
        return page(body, matching);
    }

    private static BackendServer.Reply sites(BackendServer.Request request) {
        JsonObject user = request.user();
        if (user == null) {
            return BackendServer.Reply.error(401, "not signed in");
        }
        String userId = user.get("sfUserId").getAsString();
        JsonObject body = HomeApi.body(request);
        JsonArray matching = new JsonArray();
        for (JsonElement element : HomeApi.list(request.store(), "sites")) {
            JsonObject site = SiteApi.forUser(request.store(), element.getAsJsonObject(), userId);
            if (matches(body, site, "name") && (site.get("isMember").getAsBoolean() || !"unlisted".equalsIgnoreCase(HomeApi.string(site, "access")))) {
                matching.add(site);
            }
        }
        return page(body, matching);
    }

    /**
     * True when the body's term is in one of the item's fields; a term in double quotes is a
     * phrase, matched the same way. An empty term matches nothing.
     */
    static boolean matches(JsonObject body, JsonObject item, String... fields) {
        String term = HomeApi.string(body, "term").trim().toLowerCase(Locale.ROOT);
        if (term.length() > 1 && term.startsWith("\"") && term.endsWith("\"")) {
            term = term.substring(1, term.length() - 1).trim();
        }
        if (term.isEmpty()) {
            return false;
        }
        for (String field : fields) {
            if (HomeApi.string(item, field).toLowerCase(Locale.ROOT).contains(term)) {
                return true;
            }
        }
        return false;
    }

    /** The page the body's size and nextPageToken ask for: {listOfItems, nextPageToken}. */
    static BackendServer.Reply page(JsonObject body, JsonArray matching) {
        String size = HomeApi.string(body, "size");
        String token = HomeApi.string(body, "nextPageToken");
        int pageSize = size.isEmpty() ? 16 : Integer.parseInt(size);
        int start = token.isEmpty() ? 0 : Math.max(0, Integer.parseInt(token));
        JsonArray items = new JsonArray();
        for (int i = start; i < matching.size() && i < start + pageSize; i++) {
            items.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", items);
        result.addProperty("nextPageToken", start + pageSize < matching.size() ? start + pageSize : 0);
        return BackendServer.Reply.success(result);
    }
}
