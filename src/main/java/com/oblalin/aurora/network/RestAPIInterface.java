package com.oblalin.aurora.network;

import com.oblalin.aurora.Model.BasicOrgInfo.OrgInfo;
import com.oblalin.aurora.Model.feed.FeedPollModel;
import com.oblalin.aurora.Model.feed.FeedResult;
import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.Model.Utils.AuthorizationResponse;
import com.oblalin.aurora.Model.Utils.CurrentUserInfo;
import com.oblalin.aurora.update.model.AppUpdateModel;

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
}
