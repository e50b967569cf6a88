package com.oblalin.aurora.network;

/**
 * Tags a NetworkResponse with the request it answers, so one observer can serve several calls.
 */
public interface APICallType {

    enum HomeAPI implements APICallType {
        CAROUSAL_FETCH
    }

    enum PeopleTabAPI implements APICallType {
        PEOPLE_FETCH, PEOPLE_FILTER_FETCH
    }

    enum ProfileAPI implements APICallType {
        PROFILE_FOLLOW, PROFILE_FAVORITE
    }

    enum ProfileUploadAPI implements APICallType {
        PROFILE_UPLOAD, PROFILE_UPDATE
    }

    enum ProfileUserData implements APICallType {
        PROFILE, CREATE_POST_FROM_PROFILE
    }
}
