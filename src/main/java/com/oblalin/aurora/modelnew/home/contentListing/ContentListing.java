package com.oblalin.aurora.modelnew.home.contentListing;

import com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteResultData;

import java.util.List;

/**
 * A page of the latest content of the home dashboard or of a site. message carries the error code
 * ("404", "403") when status is "error"; nextPageTokenLatest is 0 on the last page.
 */
public class ContentListing {

    private String status;
    private String message;
    private Result result;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    /** A site's dashboard answers with the site's details here too (name, siteId, category, access request). */
    public static class Result extends SiteResultData {
        private SiteResultData siteDetail;
        private List<Latest> latest;
        private int nextPageTokenLatest;
        private List<Latest> listOfItem;
        private int nextPageToken;
        /** A person's published content (profile): the items, the next page and the total. */
        private int blogNextPageToken;
        private int totalRecordsPublishedContent;

        public List<Latest> getListOfItem() {
            return listOfItem;
        }

        public int getBlogNextPageToken() {
            return blogNextPageToken;
        }

        public int getTotalRecordsPublishedContent() {
            return totalRecordsPublishedContent;
        }

        public SiteResultData getSiteDetail() {
            return siteDetail;
        }

        public List<Latest> getLatest() {
            return latest;
        }

        public int getNextPageTokenLatest() {
            return nextPageTokenLatest;
        }

        public int getNextPageToken() {
            return nextPageToken;
        }
    }
}
