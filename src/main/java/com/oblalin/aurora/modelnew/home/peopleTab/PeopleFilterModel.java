package com.oblalin.aurora.modelnew.home.peopleTab;

import java.util.List;

/** The values of one people filter (departments, locations, categories or segments), a page at a time. */
public class PeopleFilterModel {

    public static class FilterData {
        private String status;
        private Result result;

        public String getStatus() {
            return status;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        private List<ListOfItem> listOfItems;
        /** Offset of the next page; 0 when this was the last. */
        private Integer nextPageToken;

        public List<ListOfItem> getListOfItems() {
            return listOfItems;
        }

        public Integer getNextPageToken() {
            return nextPageToken;
        }
    }

    /** One value; itemType "loadmore" marks the paging row the list adds itself. */
    public static class ListOfItem {
        private String id = "";
        private String name = "";
        private boolean isSelected;
        private String itemType = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }
    }
}
