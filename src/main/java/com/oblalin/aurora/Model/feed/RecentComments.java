package com.oblalin.aurora.Model.feed;

import java.util.List;

/**
 * The reply count of a feed post and its latest replies, oldest first.
 */
public class RecentComments {

    private int total;
    private List<ListOfRecentComment> listOfRecentComments;


    public int getTotal() {
        return total;
    }

    public List<ListOfRecentComment> getListOfRecentComments() {
        return listOfRecentComments;
    }
}
