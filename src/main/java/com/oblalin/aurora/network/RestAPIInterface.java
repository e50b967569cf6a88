package com.oblalin.aurora.network;

import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.Utils.AuthorizationResponse;
import com.oblalin.aurora.Model.Utils.CurrentUserInfo;
import com.oblalin.aurora.update.model.AppUpdateModel;
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch;
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The intranet's REST service, relative to the stored base URL. The OAuth calls take the full
 * URL of the organisation's OAuth server.
 */
public interface RestAPIInterface {

    @GET("mobile/org/info")
    Call<OrgInfo> getOrganisationInfo();

    @GET("mobile/user/current")
    Call<CurrentUserInfo> getCurrentUser();

    /** Exchanges an authorization code (or a refresh token) for tokens; params are the form fields. */
    @FormUrlEncoded
    @POST
    Call<AuthorizationResponse> getRefreshToken(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> revokeToken(@Url String url, @Field("token") String token);

    /** Body: token (the push token) and platform. */
    @POST("mobile/device/register")
    Call<SimpplrModel> registerDevice(@Body Map<String, String> body);

    /** Body: token. */
    @POST("mobile/device/unregister")
    Call<SimpplrModel> unregisterDevice(@Body Map<String, String> body);

    @POST("mobile/campaign/{campaignId}/expire")
    Call<SimpplrModel> expireCampaign(@Path("campaignId") String campaignId);

    @DELETE("mobile/campaign/{campaignId}")
    Call<SimpplrModel> deleteCampaign(@Path("campaignId") String campaignId);

    @GET("mobile/app-update")
    Call<AppUpdateModel> getAppUpdateState(@Query("buildVersion") int buildVersion);

    /** Body: feedbackType, description, likeToParticipate (and feedbackTypeIndex from the form). */
    @POST("mobile/feedback")
    Call<SimpplrModel> submitFeedback(@Body Map<String, Object> feedback);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /** data: the JSON of the list wanted, {size, filter, sortBy, nextPageToken, category, segmentId, isManager, canManage}. */
    @GET("mobile/site/search")
    Call<SiteSearch> searchSites(@Query("data") String data);

    /** The same search as searchSites; the site lists call it under this name. */
    @GET("mobile/site/search")
    Call<SiteSearch> searchSitesCall(@Query("data") String data);

    /** data: the JSON of {size, sortBy, nextPageToken}. */
    @GET("mobile/site/categories")
    Call<SiteResult> getSiteCateogries(@Query("data") String data);
}
