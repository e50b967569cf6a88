package com.oblalin.aurora.modelnew.home.searchListing.site.people;

/** A page of people from the global search; status is "error" when the request was refused. */
public class PeopleSearch {

    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
