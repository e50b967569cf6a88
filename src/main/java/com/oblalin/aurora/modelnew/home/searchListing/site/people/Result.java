package com.oblalin.aurora.modelnew.home.searchListing.site.people;

import com.oblalin.aurora.modelnew.home.peopleListing.ListOfItem;

import java.util.List;

/** The people of one search page; nextPageToken is 0 on the last page. */
public class Result {

    private List<ListOfItem> listOfItems;
    private int nextPageToken;

    public List<ListOfItem> getListOfItems() {
        return listOfItems;
    }

    public int getNextPageToken() {
        return nextPageToken;
    }
}
