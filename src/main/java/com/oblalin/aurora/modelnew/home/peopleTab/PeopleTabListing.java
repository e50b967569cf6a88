package com.oblalin.aurora.modelnew.home.peopleTab;

import com.oblalin.aurora.BackendOperations.database_room.Tables.PeopleTabModel;

import java.util.List;

/** A page of the people directory. */
public class PeopleTabListing {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Integer totalRecords;
        /** Offset of the next page as text; "0" or empty when this was the last. */
        private String nextPageToken;
        private List<PeopleTabModel> listOfItems;

        public Integer getTotalRecords() {
            return totalRecords;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        public List<PeopleTabModel> getListOfItems() {
            return listOfItems;
        }
    }
}
