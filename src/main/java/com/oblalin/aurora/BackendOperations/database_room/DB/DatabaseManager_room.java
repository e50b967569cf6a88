package com.oblalin.aurora.BackendOperations.database_room.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.BackendOperations.database_room.Tables.AppConfigTable;
import com.oblalin.aurora.BackendOperations.database_room.Tables.People;
import com.oblalin.aurora.BackendOperations.database_room.Tables.PeopleTabModel;
import com.oblalin.aurora.BackendOperations.database_room.Tables.HomeCaching;
import com.oblalin.aurora.modelnew.home.siteListing.Latest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's local database, one shared instance on the application context. Single-row tables
 * (app config, review rating, alerts) use key 0; rows held as JSON are written with Gson.
 */
public class DatabaseManager_room {

    private static final String DATABASE_NAME = "app_database.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseManager_room instance;

    private final SQLiteOpenHelper helper;

    private DatabaseManager_room(Context context) {
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE app_config (position INTEGER PRIMARY KEY, data TEXT)");
                db.execSQL("CREATE TABLE review_rating (id INTEGER PRIMARY KEY, prompt_count INTEGER NOT NULL DEFAULT 0, already_rated INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE alert_data (id INTEGER PRIMARY KEY, data TEXT)");
                db.execSQL("CREATE TABLE recent_sites (site_id TEXT PRIMARY KEY, visited_at INTEGER NOT NULL, data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 1 is the only schema so far.
            }
        };
    }

    public static synchronized DatabaseManager_room getInstance() {
        if (instance == null) {
            instance = new DatabaseManager_room(simpplr.getInstance());
        }
        return instance;
    }

    /** Replaces the stored app config row at appConfigTable.position. */
    public void updateAppConfigValuesAfterLogin(AppConfigTable appConfigTable) {
        ContentValues values = new ContentValues();
        values.put("position", appConfigTable.position);
        values.put("data", new Gson().toJson(appConfigTable));
        helper.getWritableDatabase().insertWithOnConflict("app_config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Counts one more showing of the rate-the-app prompt. */
    public void updateReviewRatingCount() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO review_rating (id) VALUES (0)");
        db.execSQL("UPDATE review_rating SET prompt_count = prompt_count + 1 WHERE id = 0");
    }

    /** Records that the user has rated the app or sent feedback. */
    public void updateReviewRatingAlreadyRated() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT OR IGNORE INTO review_rating (id) VALUES (0)");
        db.execSQL("UPDATE review_rating SET already_rated = 1 WHERE id = 0");
    }

    /** The stored alert list as JSON, or null when none is stored. */
    public String getAlertData() {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM alert_data WHERE id = 0", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Stores (or replaces) a screen's cached answer under its name. */
    public void insertCaching(HomeCaching caching) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS home_caching (name TEXT PRIMARY KEY, data TEXT)");
        ContentValues values = new ContentValues();
        values.put("name", caching.name);
        values.put("data", caching.data);
        db.insertWithOnConflict("home_caching", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The cached answer stored under name, or "" when there is none. */
    public String getcachingData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS home_caching (name TEXT PRIMARY KEY, data TEXT)");
        try (Cursor cursor = db.rawQuery("SELECT data FROM home_caching WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /** Replaces the stored alert list (JSON). */
    public void saveAlertData(String alertListJson) {
        ContentValues values = new ContentValues();
        values.put("id", 0);
        values.put("data", alertListJson);
        helper.getWritableDatabase().insertWithOnConflict("alert_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the site as the latest visited one; a site already there moves to the top. */
    public void insertOrUpdateRecentVisitedSites(Latest site) {
        ContentValues values = new ContentValues();
        values.put("site_id", site.getSiteId());
        values.put("visited_at", site.getDate() != null ? site.getDate().getTime() : System.currentTimeMillis());
        values.put("data", new Gson().toJson(site));
        helper.getWritableDatabase().insertWithOnConflict("recent_sites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The recently visited sites, latest visit first. */
    public List<Latest> getRecentlyVisitedSitesOffline() {
        List<Latest> sites = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM recent_sites ORDER BY visited_at DESC", null)) {
            while (cursor.moveToNext()) {
                sites.add(new Gson().fromJson(cursor.getString(0), Latest.class));
            }
        }
        return sites;
    }

    public void deleteFromRecentSites(String siteId) {
        helper.getWritableDatabase().delete("recent_sites", "site_id = ?", new String[]{siteId});
    }

    /**
     * Keeps a person from the people list: the text fields the list carries replace the stored
     * ones; the rest (what the profile stored, its flags) stay.
     */
    public void mergePeopleOffline(People people) {
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS people (peopleId TEXT PRIMARY KEY, data TEXT)");
        JsonObject stored = null;
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM people WHERE peopleId = ?", new String[]{people.peopleId})) {
            if (cursor.moveToFirst()) {
                stored = new JsonParser().parse(cursor.getString(0)).getAsJsonObject();
            }
        }
        if (stored == null) {
            stored = new JsonObject();
        }
        for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(people).getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonPrimitive() && field.getValue().getAsJsonPrimitive().isString()) {
                stored.add(field.getKey(), field.getValue());
            }
        }
        ContentValues values = new ContentValues();
        values.put("peopleId", people.peopleId);
        values.put("data", stored.toString());
        helper.getWritableDatabase().insertWithOnConflict("people", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Keeps a person as their profile shows them, flags included. */
    public void savePeopleOffline(People people) {
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS people (peopleId TEXT PRIMARY KEY, data TEXT)");
        ContentValues values = new ContentValues();
        values.put("peopleId", people.peopleId);
        values.put("data", new Gson().toJson(people));
        helper.getWritableDatabase().insertWithOnConflict("people", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored person with this peopleId, or null. */
    public People getpeopleOfflineById(String peopleId) {
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS people (peopleId TEXT PRIMARY KEY, data TEXT)");
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM people WHERE peopleId = ?", new String[]{peopleId})) {
            return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), People.class) : null;
        }
    }

    /** The stored people whose name contains term (any case), by name. */
    private List<PeopleTabModel> storedPeople(String term) {
        List<PeopleTabModel> people = new ArrayList<>();
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS people (peopleId TEXT PRIMARY KEY, data TEXT)");
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT data FROM people", null)) {
            while (cursor.moveToNext()) {
                PeopleTabModel person = new Gson().fromJson(cursor.getString(0), PeopleTabModel.class);
                if (person.name != null && person.name.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) {
                    people.add(person);
                }
            }
        }
        people.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        return people;
    }

    public int getPeopleCount() {
        return getPeopleCount("");
    }

    public int getPeopleCount(String term) {
        return storedPeople(term).size();
    }

    /** A page (size rows from offset) of the stored people, as a JSON array. */
    public String getPeopleistOfflie(int size, int offset) {
        return getPeopleistOfflie("", size, offset);
    }

    /** A page (size rows from offset) of the stored people whose name contains term, as a JSON array. */
    public String getPeopleistOfflie(String term, int size, int offset) {
        List<PeopleTabModel> people = storedPeople(term);
        return new Gson().toJson(people.subList(Math.min(offset, people.size()), Math.min(offset + size, people.size())));
    }

    /** Keeps a person opened from the people search, with the time in date, as a recent search. */
    public void insertOrUpdateRecentSearchPeopleTab(PeopleTabModel person) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_people (peopleId TEXT PRIMARY KEY, date INTEGER, data TEXT)");
        ContentValues values = new ContentValues();
        values.put("peopleId", person.peopleId);
        values.put("date", person.date == null ? System.currentTimeMillis() : person.date.getTime());
        values.put("data", new Gson().toJson(person));
        db.insertWithOnConflict("recent_people", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The last ten people opened from the people search, latest first. */
    public List<PeopleTabModel> getRecentPeopleList() {
        List<PeopleTabModel> people = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_people (peopleId TEXT PRIMARY KEY, date INTEGER, data TEXT)");
        try (Cursor cursor = db.rawQuery("SELECT data FROM recent_people ORDER BY date DESC LIMIT ?", new String[]{"10"})) {
            while (cursor.moveToNext()) {
                people.add(new Gson().fromJson(cursor.getString(0), PeopleTabModel.class));
            }
        }
        return people;
    }

    /** Stores the search, or moves an entry with the same name_type to the top. */
    public void insertOrUpdateRecentSearch(com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search search) {
        SQLiteDatabase db = recentSearchTable();
        ContentValues values = new ContentValues();
        values.put("name_type", search.getName_type());
        values.put("searched_at", search.getDate() != null ? search.getDate().getTime() : System.currentTimeMillis());
        values.put("data", new Gson().toJson(search));
        db.insertWithOnConflict("recent_search", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored searches, latest first, at most limit of them. */
    public java.util.ArrayList<com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search> getRecentSearches(int limit) {
        java.util.ArrayList<com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search> searches = new java.util.ArrayList<>();
        try (Cursor cursor = recentSearchTable().rawQuery("SELECT data FROM recent_search ORDER BY searched_at DESC LIMIT ?", new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                searches.add(new Gson().fromJson(cursor.getString(0), com.oblalin.aurora.BackendOperations.database_room.Tables.Recent_search.class));
            }
        }
        return searches;
    }

    private SQLiteDatabase recentSearchTable() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS recent_search (name_type TEXT PRIMARY KEY, searched_at INTEGER NOT NULL, data TEXT)");
        return db;
    }
}
