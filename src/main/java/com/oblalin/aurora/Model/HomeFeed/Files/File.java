/*
 * Parses a page of attachable files; the nested Result holds the items and a string page token.
 */
package com.oblalin.aurora.Model.HomeFeed.Files;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.Model.SimpplrModel;

import java.util.List;

/** A page of the files that can be attached to a post. */
public class File extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        @SerializedName("nextPageToken")
        private String nextPageToken_string;
        private List<ListOfItem> listOfItems;

        public String getNextPageToken_string() {
            return nextPageToken_string;
        }

        public List<ListOfItem> getListOfItems() {
            return listOfItems;
        }
    }
}
