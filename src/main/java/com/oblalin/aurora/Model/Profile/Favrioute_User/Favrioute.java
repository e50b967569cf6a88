package com.oblalin.aurora.Model.Profile.Favrioute_User;

import com.oblalin.aurora.Model.SimpplrModel;

/** Answer of favouriting or unfavouriting a person. */
public class Favrioute extends SimpplrModel {

    private String message;

    public String getMessage() {
        return message;
    }
}
