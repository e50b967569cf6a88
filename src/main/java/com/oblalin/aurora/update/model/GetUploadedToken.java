package com.oblalin.aurora.update.model;

import com.oblalin.aurora.Model.SimpplrModel;

/** The video host's (or, for AddVideoToCategoryResponse, the intranet's) answer in a video upload: the id it made or took. */
public class GetUploadedToken extends SimpplrModel {

    private String id;

    public String getId() {
        return id;
    }
}
