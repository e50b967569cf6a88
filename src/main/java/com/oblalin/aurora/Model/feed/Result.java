package com.oblalin.aurora.Model.feed;

import java.util.List;

/**
 * One page of the feed and the token of the next page (null on the last one).
 */
public class Result {

    private List<ListOfItem> listOfItems;
    private String nextPageToken;


    public List<ListOfItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<ListOfItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
