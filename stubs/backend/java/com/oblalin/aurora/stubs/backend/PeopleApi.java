// Stand-in for the company-intranet REST service: the people directory's endpoints, at
// the paths RestAPIInterface declares, each answered from the backend's store and the request.
package com.oblalin.aurora.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Store members used: "users" (peopleId, sfUserId, name, title, department, email, location) and "profiles"
 * {peopleId: location, category, segment, mediumPhotoUrl}, whose location comes first. A person's filter values are these
 * fields; a value's id is the value itself.
 */
final class PeopleApi {

    private PeopleApi() {
    }

    static void register(BackendServer backend) {
        backend.route("POST", "mobile/people/list", PeopleApi::peopleList);
        backend.route("POST", "mobile/people/filter-values", PeopleApi::filterValues);
    }

    /**
     * Body {size, nextPageToken (offset), term, department, location, category, segment}: the people
     * whose name, title or department contain term and whose fields equal each filter given, by name.
     */
    private static BackendServer.Reply peopleList(BackendServer.Request request) {
        if (request.user() == null) {
            return AppApi.notSignedIn();
        }
        JsonObject body = HomeApi.body(request);
        String term = HomeApi.string(body, "term").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject person : people(request.store())) {
            boolean matches = term.isEmpty() || contains(person, "name", term) || contains(person, "title", term) || contains(person, "department", term);
            for (String filter : new String[]{"department", "location", "category", "segment"}) {
                String wanted = HomeApi.string(body, filter);
                matches &= wanted.isEmpty() || wanted.equals(HomeApi.string(person, filter));
            }
            if (matches) {
                found.add(person);
            }
        }
        int size = number(body, "size", 16);
        int start = number(body, "nextPageToken", 0);
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + size; i++) {
            page.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalRecords", found.size());
        if (start + size < found.size()) {
            result.addProperty("nextPageToken", String.valueOf(start + size));
        }
        result.add("listOfItems", page);
        return BackendServer.Reply.success(result);
    }

    /**
     * Query {action, target, term}, body {size, nextPageToken}: the distinct values of the filter the
     * action names (searchDepartment, searchLocation, search with the category target, segment)
     * that contain term, sorted; nextPageToken 0 on the last page.
     */
    private static BackendServer.Reply filterValues(BackendServer.Request request) {
        if (request.user() == null) {
            return AppApi.notSignedIn();
        }
        String field = fieldOf(String.valueOf(request.param("action")), String.valueOf(request.param("target")));
        if (field == null) {
            return BackendServer.Reply.error(400, "unknown filter");
        }
        String term = request.param("term") == null ? "" : request.param("term").toLowerCase(Locale.ROOT);
        TreeSet<String> values = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (JsonObject person : people(request.store())) {
            if (!HomeApi.string(person, field).isEmpty() && contains(person, field, term)) {
                values.add(HomeApi.string(person, field));
            }
        }
        JsonObject body = HomeApi.body(request);
        int size = number(body, "size", 16);
        int start = number(body, "nextPageToken", 0);
        List<String> sorted = new ArrayList<>(values);
        JsonArray page = new JsonArray();
        for (int i = start; i < sorted.size() && i < start + size; i++) {
            JsonObject value = new JsonObject();
            value.addProperty("id", sorted.get(i));
            value.addProperty("name", sorted.get(i));
            page.add(value);
        }
        JsonObject result = new JsonObject();
        result.add("listOfItems", page);
        result.addProperty("nextPageToken", start + size < sorted.size() ? start + size : 0);
        return BackendServer.Reply.success(result);
    }

    private static String fieldOf(String action, String target) {
        if (action.equals("searchDepartment")) {
            return "department";
        } else if (action.equals("searchLocation")) {
            return "location";
        } else if (action.equals("search") && target.equals("PeopleCategoryDataServer")) {
            return "category";
        } else if (action.equals("segment")) {
            return "segment";
        }
        return null;
    }

    /** Every user with their profile's fields, by name. */
    static List<JsonObject> people(JsonObject store) {
        JsonObject profiles = store.has("profiles") ? store.getAsJsonObject("profiles") : new JsonObject();
        List<JsonObject> people = new ArrayList<>();
        for (JsonElement element : AppApi.list(store, "users")) {
            JsonObject person = new JsonObject();
            for (String key : new String[]{"peopleId", "sfUserId", "name", "title", "department", "email", "location"}) {
                if (element.getAsJsonObject().has(key)) {
                    person.add(key, element.getAsJsonObject().get(key).deepCopy());
                }
            }
            JsonObject profile = profiles.getAsJsonObject(HomeApi.string(person, "peopleId"));
            for (String key : new String[]{"location", "category", "segment", "mediumPhotoUrl"}) {
                if (profile != null && profile.has(key)) {
                    person.add(key, profile.get(key).deepCopy());
                }
            }
            people.add(person);
        }
        people.sort((a, b) -> HomeApi.string(a, "name").compareToIgnoreCase(HomeApi.string(b, "name")));
        return people;
    }

    private static boolean contains(JsonObject person, String field, String lowerCaseTerm) {
        return HomeApi.string(person, field).toLowerCase(Locale.ROOT).contains(lowerCaseTerm);
    }

    private static int number(JsonObject body, String name, int otherwise) {
        String value = HomeApi.string(body, name);
        return value.isEmpty() ? otherwise : Integer.parseInt(value);
    }
}
