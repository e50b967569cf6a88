package com.oblalin.aurora.modelnew.home.alertListing;

import com.oblalin.aurora.Model.SimpplrModel;

import java.util.List;

/**
 * Answer of the alert listing: the alerts currently shown to the signed-in user.
 */
public class AlertData extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private List<ListOfItem> listOfItems;

        public List<ListOfItem> getListOfItems() {
            return listOfItems;
        }
    }
}
