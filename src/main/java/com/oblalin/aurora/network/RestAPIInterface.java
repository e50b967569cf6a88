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
    // ---- album viewer
    /** Options: contentId (the album), mediaId (the item to open). */
    @GET("mobile/content/album/media")
    Call<com.oblalin.aurora.album.model.ContentDetail> getAlbumDetailCall(@QueryMap Map<String, String> options);

    /** Options: contentId, action (like or unlike). */
    @POST("mobile/content/like")
    Call<com.oblalin.aurora.Model.SimpplrModel> likeContent(@QueryMap Map<String, String> options);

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

    /** Follows or unfollows a site; query: siteId, action (followSite or unFollowSite). */
    @POST("mobile/site/follow")
    Call<com.oblalin.aurora.Model.Profile.Follow_User.Follow> followUnFollowSite(@QueryMap Map<String, Object> params);

    /** Asks the site's managers for membership (or for access to a private site); query: data, the siteId. */
    @POST("mobile/site/membership/request")
    Observable<com.oblalin.aurora.Model.Profile.Follow_User.Follow> requestSiteMembership(@QueryMap Map<String, Object> params);

    /** The request-access screen's call under its own name: the same request, answered on a Call. */
    @POST("mobile/site/membership/request")
    Call<com.oblalin.aurora.Model.Profile.Follow_User.Follow> requestPrivateSiteAccess(@QueryMap Map<String, Object> params);

    /** A site's dashboard (its latest content and details); a private site answers status "error", message 403, until the user may see it. */
    @POST("mobile/home/latest")
    Call<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getSiteDashboard(@QueryMap Map<String, String> siteId, @Body String requestBody);

    /** Joins a site at once (site and app managers); query: siteId, action (addPeople or setPeoplePermission); body: siteId with userDetail or sfUserId and permission. */
    @POST("mobile/site/people")
    Observable<com.oblalin.aurora.Model.Profile.Follow_User.Follow> becomeMember(@QueryMap Map<String, Object> params, @Body String requestBody);

    /** A site's About tab: the site with its owner, managers, members, followers and category; query: siteId. */
    @POST("mobile/site/about")
    Call<com.oblalin.aurora.Model.Sites.SiteDashBoard.SiteAbout.SiteAbout> getSiteAbout_Site_SiteDashboard(@QueryMap Map<String, String> siteId, @Body String requestBody);

    /** Leaves a site; query and body: siteId, sfUserId. */
    @POST("mobile/site/leave")
    Observable<com.oblalin.aurora.Model.Profile.Follow_User.Follow> leaveSite(@QueryMap Map<String, Object> params, @Body String requestBody);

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

    @FormUrlEncoded
    @POST("mobile/profile/favorite")
    Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> updateFavrioute(@FieldMap Map<String, Object> params);

    /** endPoint: mobile/profile/blogs with peopleId, size and nextPageToken, a user's blog posts. */
    @GET
    Call<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getBlogs_Profile(@Url String endPoint);

    /** A file's detail: id, title, fileExtension, fileSize and isFavorited for the caller. */
    @GET("mobile/file/detail")
    Call<com.oblalin.aurora.Navigationdrawer.ContentDetails.FileDetail.FileDetail> getFileDetail(@QueryMap Map<String, Object> options);

    /** The content related to contentId: listOfItem. */
    @GET("mobile/content/related")
    Observable<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getRelatedContentRx(@QueryMap Map<String, Object> options);

    /** The translation service: the language of body q. */
    @POST("translation/detect")
    Observable<com.google.gson.JsonObject> detectLanguage(@Body Map<String, Object> body);

    /** The translation service: body q (texts) from source to target, answered as translations. */
    @POST("translation/translate")
    Observable<com.google.gson.JsonObject> translateTexts(@Body com.google.gson.JsonObject body);
    /** The site of siteId, for the recently visited sites. */
    @GET("mobile/content/site")
    Observable<com.oblalin.aurora.modelnew.sitedetail.SiteDetail> getSiteDetailRx(@QueryMap Map<String, Object> options);

    // ---- Profile
    /** A person's profile; data: JSON {peopleId}. */
    @GET("mobile/profile/info")
    Call<com.oblalin.aurora.modelnew.home.profileRedesign.UserInfo> getUserInfoNewApi(@Query("data") String data);

    /** The topics a person is endorsed for; options: peopleId, sfUserId. */
    @GET("mobile/profile/endorsements")
    io.reactivex.Single<com.oblalin.aurora.modelnew.home.profileRedesign.endorsement.UserEndrosement> getUserEndorsmentsApi(@QueryMap Map<String, String> options);

    /** A person's published content; data: JSON {peopleId, sfUserId, filter, status, sortBy, size, nextPageToken, includeTotal}. */
    @GET("mobile/profile/contents")
    io.reactivex.Single<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getUserAllContentsApi(@Query("data") String data);

    @GET("mobile/profile/contents")
    Call<com.oblalin.aurora.modelnew.home.contentListing.ContentListing> getUserAllContentsListApi(@Query("data") String data);

    /** Saves the signed-in user's about text; fields: aboutMe. */
    @FormUrlEncoded
    @POST("mobile/profile/about")
    Call<com.oblalin.aurora.Model.Profile.About.About> updateAboutMe(@FieldMap Map<String, Object> params);

    /** Follows or unfollows a person; fields: sfUserId, action (followUser or unFollowUser); data: the same as JSON. */
    @FormUrlEncoded
    @POST("mobile/profile/follow")
    Call<com.oblalin.aurora.Model.Profile.Follow_User.Follow> followUnFollowData(@FieldMap Map<String, Object> params, @Query("data") String data);

    /** Endorses a person for a topic or takes it back; action: addEndorsement or removeEndorsement; fields: sfUserId, topicId. */
    @FormUrlEncoded
    @POST("mobile/profile/endorsement/{action}")
    Call<LikeUnlikeFeed> endorseLikeUnlike(@Path("action") String action, @FieldMap Map<String, Object> params);

    /** Uploads the signed-in user's new profile photo (part "file"); answers result.mediumPhotoUrl. */
    @retrofit2.http.Multipart
    @POST("mobile/profile/photo")
    Call<com.google.gson.JsonObject> uploadProfilePhoto(@retrofit2.http.Part okhttp3.MultipartBody.Part file);
    // ---- post, attach, video upload
    /** data: JSON text {textBody, listOfMentions, listOfFiles, feedComingFrom, siteId, contentId}; the header numbers the request. */
    @POST("mobile/feed")
    Call<com.oblalin.aurora.Model.feed.addPost.PostComment> postFeedComment(@Body String data, @retrofit2.http.Header("REQUEST-ID") Integer requestNo);

    /** Body: contentId, textBody, siteId (where it is shared to). */
    @POST("mobile/content/share")
    Call<com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute> shareContent(@Body Map<String, Object> params);

    /** People, sites and topics whose name starts with the term. */
    @GET("mobile/feed/mention")
    Call<com.oblalin.aurora.Model.feed.reply.mention.Mention> searchMentions(@Query("term") String term);

    /** A local file, kept by the server; answers its id. */
    @retrofit2.http.Multipart
    @POST("mobile/file/upload")
    Call<com.oblalin.aurora.Model.feed.fileUpload.FileUpload> uploadFilesMultipart(@retrofit2.http.Part okhttp3.MultipartBody.Part file);

    /** data: JSON text {contentVersionId, contentDocumentId}; headers: peopleId. */
    @POST("mobile/profile/cover")
    Call<LikeUnlikeFeed> setCoverImageId(@Query("data") String data, @retrofit2.http.HeaderMap Map<String, Object> headers);

    /** data: JSON text {provider, directory, filter, term, nextPageToken, size, ...}; query: siteId. */
    @GET("mobile/file/search")
    Call<com.oblalin.aurora.Model.HomeFeed.Files.File> getSearchFilesAttachement(@Query("data") String data, @QueryMap Map<String, String> query);

    /** The video host's calls (url relative to the base URL, where the settings point at it); map: ks and the call's fields. */
    @POST
    Call<com.oblalin.aurora.update.model.GetUploadedToken> getUploadId(@Url String url, @QueryMap Map<String, Object> map);

    @POST
    Call<com.oblalin.aurora.update.model.GetUploadedToken> addEntry(@Url String url, @QueryMap Map<String, Object> map, @Body com.google.gson.JsonObject data);

    @POST
    Call<com.oblalin.aurora.update.model.MediaParams> addContent(@Url String url, @QueryMap Map<String, Object> map, @Body com.google.gson.JsonObject data);

    @retrofit2.http.Multipart
    @POST
    Call<com.oblalin.aurora.update.model.UploadVideoFileResponse> uploadVideo(@Url String url, @QueryMap Map<String, Object> request, @retrofit2.http.Part okhttp3.MultipartBody.Part file);

    /** jsonData: JSON text {entryId, siteId, ...}; the intranet files the uploaded video. */
    @POST("mobile/video/category")
    Call<com.oblalin.aurora.update.model.AddVideoToCategoryResponse> addVideoToCategory(@Body String jsonData);
    /** The org chart around a person; body: OrgChartRequest's JSON (peopleId, includeParent, includeGrandparent, includeChildren). */
    @POST("mobile/people/org-chart")
    Call<com.oblalin.aurora.Model.orgchart.OrgChart> getOrgChart(@Body String requestBody);

    /** The same, for the profile's requests that run together. */
    @POST("mobile/people/org-chart")
    io.reactivex.Single<com.oblalin.aurora.Model.orgchart.OrgChart> getPeopleOrgChart(@Body String requestBody);
}
