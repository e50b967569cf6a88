package com.oblalin.aurora.modelnew.home.profileRedesign;

/** The file set as a person's cover image; id is its content version id. */
public class CoverImageFile {
    public String id;
}
