package com.oblalin.aurora.Model.Activity.Carousal_new;

import com.oblalin.aurora.Model.SimpplrModel;

import java.util.List;

/**
 * The carousel of the home dashboard or of a site: its layout ("Standard" or "Showcase") and its
 * items in order.
 */
public class CarousalNew extends SimpplrModel {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String layout;
        private List<ListOfItem> listOfItems;

        public String getLayout() {
            return layout;
        }

        public List<ListOfItem> getListOfItems() {
            return listOfItems;
        }
    }
}
