package com.oblalin.aurora.BackendOperations.database_room.Tables;

/**
 * A cached screen answer: name is the screen's key ("HomeTable"), data the answer as JSON.
 */
public class HomeCaching {
    public String name;
    public String data;

    public HomeCaching(String name, String data) {
        this.name = name;
        this.data = data;
    }
}
