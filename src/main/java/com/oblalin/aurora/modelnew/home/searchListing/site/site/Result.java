package com.oblalin.aurora.modelnew.home.searchListing.site.site;

import com.oblalin.aurora.modelnew.home.siteListing.Latest;

import java.util.List;

/** The sites of one page; nextPageToken is 0 or absent on the last page. */
public class Result {

    private List<Latest> listOfItems;
    private Integer nextPageToken;

    public List<Latest> getListOfItems() {
        return listOfItems;
    }

    public Integer getNextPageToken() {
        return nextPageToken;
    }
}
