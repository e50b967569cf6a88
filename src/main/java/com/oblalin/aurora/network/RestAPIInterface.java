package com.oblalin.aurora.network;

import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Model.ContentDetails.ContentDetail.ContentDetail;
import com.oblalin.aurora.Model.feed.FeedPollModel;
import com.oblalin.aurora.Model.feed.FeedResult;
import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.Utils.AuthorizationResponse;
import com.oblalin.aurora.Model.Utils.CurrentUserInfo;
import com.oblalin.aurora.contentdetail.models.AttendingData;
import com.oblalin.aurora.contentdetail.models.moderationhistory.ModerationHistory;
import com.oblalin.aurora.modelnew.home.alertListing.AlertData;
import com.oblalin.aurora.launchpad.model.LaunchpadData;
import com.oblalin.aurora.update.model.AppUpdateModel;
import com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch;
import com.oblalin.aurora.modelnew.home.siteListing.SiteResult;

import io.reactivex.Observable;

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
import retrofit2.http.QueryMap;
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

    /** Options: contentId, target (the type's server target), includemedia, isForContentApproval. */
    @GET("mobile/content/detail")
    Observable<ContentDetail> getContentDetailRx(@QueryMap Map<String, Object> options);

    /** Body: contentId. */
    @POST("mobile/content/must-read/confirm")
    Observable<SimpplrModel> markMustReadRx(@Body Map<String, Object> body);

    /** Query: contentId, siteId, action (approve or reject), rejectionComment; body: the same ids and comment. */
    @POST("mobile/content/moderation")
    Observable<SimpplrModel> approveRejectContentRx(@QueryMap Map<String, Object> query, @Body Map<String, Object> body);

    /** Options: id (the content id), size. */
    @GET("mobile/content/moderation/history")
    Observable<ModerationHistory> getModerationHistoryRx(@QueryMap Map<String, Object> options);

    /** Options: contentId, size, nextPageToken. */
    @GET("mobile/content/event/attending")
    Observable<AttendingData> getEventAttendingRx(@QueryMap Map<String, Object> options);

    /** Body: id (the event's content id), choice (yes, no or maybe), note. */
    @POST("mobile/content/event/rsvp")
    Observable<SimpplrModel> rsvpEventRx(@Body Map<String, Object> body);
    /** Home dashboard (or a site's) latest content; body: filter, siteId, size, nextPageToken. */
    @POST("mobile/home/latest")
    io.reactivex.Observable<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getHomeActivityDashboard(@QueryMap Map<String, Object> siteId, @Body String requestBody);

    /** Carousel of the home dashboard (or of the site in the body's siteId). */
    @POST("mobile/home/carousel")
    io.reactivex.Observable<com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew> getDashboardCarousal(@Body String requestBody);

    /** The same carousel through a callback: query options and the body (JSON text, siteId). */
    @POST("mobile/home/carousel")
    Call<com.oblalin.aurora.Model.Activity.Carousal_new.CarousalNew> getCarousal(@QueryMap Map<String, Object> options, @Body String requestBody);

    /** Global search of content; body (JSON text): term, siteId, section, size, nextPageToken. */
    @POST("mobile/search/content")
    Call<com.oblalin.aurora.modelnew.home.searchListing.site.content.ContentSearch> getGlobalSearchResults_Content(@Body String requestBody);

    /** Global search of people; body (JSON text): term, siteId, size, nextPageToken. */
    @POST("mobile/search/people")
    Call<com.oblalin.aurora.modelnew.home.searchListing.site.people.PeopleSearch> getGlobalSearchResults_People(@Body String requestBody);
    // ---- Social campaigns

    /** endPoint: mobile/campaign with size, nextPageToken and sortBy. */
    @GET
    Call<com.oblalin.aurora.Model.SocialCampaign.SocialCampaign> getCampaignData(@Url String endPoint);

    /** Options: campaignId. */
    @GET("mobile/campaign/info")
    Call<com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo.SingleCampaign> getSingleCampaignInfo(@QueryMap Map<String, Object> options);

    /** endPoint: mobile/campaign/network/{network}, the user's connection to that network. */
    @GET
    Call<com.oblalin.aurora.Model.SocialCampaign.ConnectApp.ConnectApp> connectAppApi(@Url String endPoint);

    /** endPoint: the LinkedIn code exchange, with grant_type, code and redirect_uri. */
    @POST
    Call<com.oblalin.aurora.Model.SocialCampaign.ConnectApp.LinkedinAccessTokenApi> getLinkedinAccessToken(@Url String endPoint);

    /** endPoint: mobile/campaign/network/{network}/token with accessToken (and tokenSecret for Twitter). */
    @POST
    Call<com.oblalin.aurora.Model.SocialCampaign.ConnectApp.ConnectApp> saveConnectedAppToken(@Url String endPoint);

    /** Body: network (facebook, twitter or linkedin) and message. */
    @POST("mobile/campaign/{campaignId}/share")
    Call<com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo.SingleCampaign> shareCampaign(@Path("campaignId") String campaignId, @Body Map<String, String> body);
    /** The alerts currently shown to the signed-in user. */
    @GET("mobile/alerts")
    Call<AlertData> alertData();
    @GET("mobile/launchpad")
    Call<LaunchpadData> getLaunchpadData();

    /** Global search of sites; body (JSON text): term, size, nextPageToken. */
    @POST("mobile/search/site")
    Call<com.oblalin.aurora.modelnew.home.searchListing.site.site.SiteSearch> getGlobalSearchResults_Site(@Body String requestBody);
    // ---- album viewer (issue 15)
    /** Options: contentId (the album), mediaId (the item to open). */
    @GET("mobile/content/album/media")
    Call<com.oblalin.aurora.album.model.ContentDetail> getAlbumDetailCall(@QueryMap Map<String, String> options);

    /** Options: mediaId, action (like or unlike). */
    @POST("mobile/content/album/media/like")
    Call<com.oblalin.aurora.album.model.LikeUnlike> getLikeUnlikeContentCall(@QueryMap Map<String, String> options);

    /** Body: notificationId. */
    @POST("mobile/notification/mark-read")
    Call<com.oblalin.aurora.Model.Notifications.NotificationAsRead> markActivityNotification_AsRead(@Body Map<String, String> body);

    /** Body: notificationId. */
    @POST("mobile/notification/mark-read")
    io.reactivex.Single<com.oblalin.aurora.Model.Notifications.NotificationAsRead> markActivityNotification_AsReadRx(@Body Map<String, String> body);

    /** Marks the caller's activity notifications seen. */
    @POST("mobile/notification/mark-seen")
    io.reactivex.Single<com.oblalin.aurora.notification.model.Notification> markActivityNotification_AsSeenRx();

    /** Body (JSON text): includeActioned, nextPageToken, languageLocaleKey. */
    @POST("mobile/notification/list")
    io.reactivex.Single<com.oblalin.aurora.notification.model.Notification> getNotificationListRx(@Body String requestBody);

    /** Options: contentId. */
    @GET("mobile/content/type")
    io.reactivex.Single<com.oblalin.aurora.Model.ContentDetails.CheckContentType> getContentTypeRx(@QueryMap Map<String, String> options);

    /** Must reads; body (JSON text): filter, peopleId, nextPageToken, size. */
    @POST("mobile/content/must-read")
    Observable<com.oblalin.aurora.mustread.model.ContentListing> getMustReadResult(@Body String requestBody);

    /** The video host's session for the user: partnerId, playerUrl, accessToken.ks. */
    @GET("mobile/video/upload-key")
    Observable<com.oblalin.aurora.uploadvideo.model.GetKeyUploadVideo> getUploadKey();

    /** The video host's entry (its status); body: entryId, format, partnerId, ks. */
    @POST("api_v3/service/media/action/get")
    Observable<com.oblalin.aurora.contentdetail.models.VideoStatus> kalturaVideoStatus(@Body com.google.gson.JsonObject body);

    /** Body: the JSON text of {videoId}; the server takes the video's status from the video host. */
    @POST("mobile/video/status")
    Observable<com.oblalin.aurora.Model.Profile.Follow_User.Follow> updateVideoStatus(@Body String json);
    /** A page of the home, site or content feed: feedComingFrom, size, nextPageToken, siteId, contentId or feedId. */
    @GET("mobile/feed")
    Call<FeedResult> feed(@QueryMap Map<String, Object> params);

    @DELETE("mobile/feed/{postId}")
    Observable<LikeUnlikeFeed> deletePostFeed(@Path("postId") String postId);

    /** url: mobile/feed/{postId}/like, /unlike?likeId=..., /favorite or /unfavorite. */
    @POST
    Call<LikeUnlikeFeed> interactWithFeed(@Url String url);

    /** url: the preview endpoint; params: url (the link), uniqueId, adapterPosition. */
    @GET
    Call<ExternalLink> getExternalLinkData(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Call<ExternalLink> getExternalLinkDataVbrick(@Url String url);

    /** Body: data, the JSON of {feedId, answerId}. */
    @POST("mobile/feed/poll/vote")
    Call<FeedPollModel> postVoteOnPoll(@Body Map<String, String> body);
    /** data: the JSON of the list wanted, {size, filter, sortBy, nextPageToken, category, segmentId, isManager, canManage}. */
    @GET("mobile/site/search")
    Call<SiteSearch> searchSites(@Query("data") String data);

    /** The same search as searchSites; the site lists call it under this name. */
    @GET("mobile/site/search")
    Call<SiteSearch> searchSitesCall(@Query("data") String data);

    /** data: the JSON of {size, sortBy, nextPageToken}. */
    @GET("mobile/site/categories")
    Call<SiteResult> getSiteCateogries(@Query("data") String data);

    /** A page of the people directory; body: size, nextPageToken, term and the chosen values of the filters (department, location, category, segment). */
    @POST("mobile/people/list")
    Call<com.oblalin.aurora.modelnew.home.peopleTab.PeopleTabListing> getPeopleTabList(@Body String requestBody);

    /** A page of one people filter's values; options: action, target, title, term; body: size, nextPageToken. */
    @POST("mobile/people/filter-values")
    Call<com.oblalin.aurora.modelnew.home.peopleTab.PeopleFilterModel.FilterData> getPeopleTabFilterData(@QueryMap Map<String, Object> options, @Body String requestBody);
    /** The signed-in user's favourites of one kind; data: JSON {term, filter (site, people or content), nextPageToken, size}. */
    @GET("mobile/favorite/listing")
    Call<com.oblalin.aurora.Model.Favrioute.FavoriteListing> getFavriouteData_firstTime(@Query("data") String data);

    /** The signed-in user's favourite files; data: JSON {term, nextPageToken, size}. */
    @GET("mobile/favorite/files")
    Call<com.oblalin.aurora.Model.Favrioute.FavoriteListing> getFiles_Favourite(@Query("data") String data);

    /** Files whose title holds the term; data: JSON {term, nextPageToken, size}. */
    @GET("mobile/search/files")
    Call<com.oblalin.aurora.Model.Favrioute.FavoriteListing> getGlobalSearchResults_Files(@Query("data") String data);

    // TEMP-I16 (issue 13 brings it)
    @FormUrlEncoded
    @POST("mobile/profile/favorite")
    Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> updateFavrioute(@FieldMap Map<String, Object> params);
}
