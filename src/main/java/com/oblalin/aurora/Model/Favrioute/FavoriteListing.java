/*
 * The outer object adds a message to the base status and wraps the nested Result, which keeps a
 * list and a page token side by side for each kind. There are only getters, so every value comes
 * from deserialization.
 */
package com.oblalin.aurora.Model.Favrioute;

import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ListOfFile;
import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.orgchart.OrganizationUser;
import com.oblalin.aurora.modelnew.home.contentListing.Latest;

import java.util.List;

/**
 * One page of the signed-in user's favourites of one kind (sites, people, content or files), with
 * the token of the next page (0 when there is none).
 */
public class FavoriteListing extends SimpplrModel {

    private String message;
    private Result result;

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * sites uses the fully qualified siteListing Latest because contents already imports the
         * contentListing class of the same simple name; the two are distinct types.
         */
        private List<com.oblalin.aurora.modelnew.home.siteListing.Latest> sites;
        /**
         * Page tokens are boxed Integer, so an absent token is null rather than 0, and unboxing it
         * into an int throws NullPointerException; check for null as well as 0 before asking for
         * another page.
         */
        private Integer nextPageTokenSite;
        private List<OrganizationUser> people;
        private Integer nextPageTokenPeople;
        private List<Latest> contents;
        private Integer nextPageTokenContent;
        private List<ListOfFile> files;
        private Integer nextPageTokenFile;

        public List<com.oblalin.aurora.modelnew.home.siteListing.Latest> getSites() {
            return sites;
        }

        public Integer getNextPageTokenSite() {
            return nextPageTokenSite;
        }

        public List<OrganizationUser> getPeople() {
            return people;
        }

        public Integer getNextPageTokenPeople() {
            return nextPageTokenPeople;
        }

        public List<Latest> getContents() {
            return contents;
        }

        public Integer getNextPageTokenContent() {
            return nextPageTokenContent;
        }

        public List<ListOfFile> getFiles() {
            return files;
        }

        public Integer getNextPageTokenFile() {
            return nextPageTokenFile;
        }
    }
}
