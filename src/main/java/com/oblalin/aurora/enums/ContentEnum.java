package com.oblalin.aurora.enums;

/** The kinds of content a site publishes. */
public enum ContentEnum {
    PAGE, BLOG, ALBUM, EVENT
}
