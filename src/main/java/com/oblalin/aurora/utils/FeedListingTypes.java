package com.oblalin.aurora.utils;

/**
 * Where a feed list is shown, which decides its layout, its links and its analytics source.
 */
public enum FeedListingTypes {
    HOME,
    SITE,
    SEARCH,
    FAVORITE,
    CONTENT,
    REPLY
}
