package com.oblalin.aurora.bus.event;

/**
 * The signed-in user's display name changed.
 */
public class PeopleChangeEvent {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
