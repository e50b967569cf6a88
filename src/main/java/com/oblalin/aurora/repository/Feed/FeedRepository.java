/*
 * Loads a page of feed items and regroups content posts before handing them to the UI through
 * LiveData. Each fetch call sends hashMap as the request. On a usable body, getGroupedResult
 * filters the items and expands each content post into a few of its nested posts, and the next
 * page token is carried alongside. When the result list is missing, the body's message is mapped
 * to a localized error. interactWithFeed returns an Observable instead and leaves subscription to
 * the caller.
 */
package com.oblalin.aurora.repository.Feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Application.simpplr;
import com.oblalin.aurora.Model.feed.AuthoredBy;
import com.oblalin.aurora.Model.feed.FeedResult;
import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.Result;
import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.R;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.MyUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedRepository extends BaseRepository {

    /**
     * Compared against the body's message in the switch below; both must stay compile-time
     * constants to serve as case labels.
     */
    private static final String apiErrorFeedDisabled = "Feed is disabled";
    private static final String apiError_403 = "403";


    private static volatile FeedRepository feedRepository;
    /**
     * Rebuilt by every getGroupedResult call, so on this singleton it holds only the most recent
     * grouping.
     */
    private Result result;

    private FeedRepository() {

    }

    /**
     * Keeps only items whose post type is supported, in their original order. Outside a CONTENT
     * listing, each content post is followed by some of its nested posts, retyped as contentItem:
     * one per distinct author, compared by case-insensitive userId, stopping once three authors
     * are collected. Those authors are then stored on the content post. An empty input list
     * returns the fresh Result without setting its list.
     */
    private Result getGroupedResult(Result result, FeedListingTypes feedListingTypes) {
        this.result = new Result();

        if (result.getListOfItems().size() > 0) {
            for (int l = 0; l < result.getListOfItems().size(); l++) {
                if (MyUtility.supportedFeedPostTypes(result.getListOfItems().get(l).getPostType())) {
                    if (result.getListOfItems().get(l).getPostType().equalsIgnoreCase("content") && feedListingTypes != FeedListingTypes.CONTENT) {

                        int lastPos;
                        if (this.result.getListOfItems() != null) {
                            this.result.getListOfItems().add(result.getListOfItems().get(l));
                            // lastPos is the list size right after the content post is added, so
                            // lastPos - 1 stays that post's index even after nested posts follow
                            // it.
                            lastPos = this.result.getListOfItems().size();
                        } else {
                            List<ListOfItem> listOfItem = new ArrayList<> ();
                            listOfItem.add(result.getListOfItems().get(l));
                            this.result.setListOfItems(listOfItem);
                            lastPos = this.result.getListOfItems().size();
                        }
                        if (result.getListOfItems().get(l).getListOfPost().size() > 0) {
                            List<AuthoredBy> listAuther = new ArrayList<> ();
                            for (int c = 0; c < result.getListOfItems().get(l).getListOfPost().size(); c++) {
                                ListOfItem listOfItem = result.getListOfItems().get(l).getListOfPost().get(c);
                                // Every nested post visited is retyped, including duplicates by an
                                // author already seen, which are then not added.
                                listOfItem.setPostType("contentItem");
                                boolean isPresent = false;
                                if (listAuther.size() > 0) {
                                    for (int j = 0; j < listAuther.size(); j++) {
                                        if (listAuther.get(j).getUserId().equalsIgnoreCase(listOfItem.getAuthoredBy().getUserId())) {
                                            isPresent = true;
                                            break;
                                        }
                                    }
                                    if(!isPresent) {
                                        listAuther.add(listOfItem.getAuthoredBy());
                                        this.result.getListOfItems().add(listOfItem);
                                    }
                                } else {
                                    listAuther.add(listOfItem.getAuthoredBy());
                                    this.result.getListOfItems().add(listOfItem);
                                }

                                // Checked after each post, so at most three nested posts are
                                // added. With authors A, A, B, C, D the posts kept are the first
                                // A, then B and C, and D is never read.
                                if (listAuther.size() > 2) {
                                    break;
                                }
                            }
                            // Only reached when the content post has nested posts; otherwise it
                            // gets no author list.
                            this.result.getListOfItems().get(lastPos - 1).getPostedOn().setListOfAutherCommented(listAuther);
                        }
                    } else {
                        if (this.result.getListOfItems() != null) {
                            this.result.getListOfItems().add(result.getListOfItems().get(l));
                        } else {
                            List<ListOfItem> listOfItem = new ArrayList<> ();
                            listOfItem.add(result.getListOfItems().get(l));
                            this.result.setListOfItems(listOfItem);
                        }
                    }
                }

            }

        }
        return this.result;
    }


    public static FeedRepository getInstance() {
        if (feedRepository == null) {
            synchronized (FeedRepository.class) {
                if (feedRepository == null) {
                    feedRepository = new FeedRepository();
                }
            }
        }


        return feedRepository;

    }

    @Override
    public LiveData<NetworkResponse> fectchValueFromRepository(String value,
                                                               Map hashMap,
                                                               MultipartBody.Part multipartBody) {

        final MutableLiveData<NetworkResponse> apiResponse = new MutableLiveData<> ();
        restInterface.feed(hashMap).enqueue(new Callback<FeedResult>() {
            @Override
            public void onResponse(Call<FeedResult> call, Response<FeedResult> response) {
                NetworkResponse feedResultNetworkResponse = null;
                if (response != null && response.body() != null) {
                    if (response.body().getResult() != null && response.body().getResult().getListOfItems() != null) {
                        APISuccessResponse<Result> success = new APISuccessResponse<> ();
                        // The page token is read from the raw result, because the grouped Result
                        // is built as a new object.
                        success.setNextPageToken(response.body().getResult().getNextPageToken());
                        // feedComingFrom must hold a FeedListingTypes value or null, since it is
                        // cast. A null value never equals CONTENT, so grouping still applies.
                        success.setResponseData(getGroupedResult(response.body().getResult(), (FeedListingTypes) hashMap.get("feedComingFrom")));
                        feedResultNetworkResponse = new NetworkResponse<> (success);
                    } else if (response.body().getResult() == null || response.body().getResult().getListOfItems() == null) {

                        String apiError = response.body().getMessage();
                        // A null message is mapped to the empty string because switching on a null
                        // String throws NullPointerException; it then lands in default.
                        switch (apiError == null ? "" : apiError) {

                            case apiError_403:
                                APIErrorResponse errorResponse = new APIErrorResponse<>();
                                errorResponse.setMessage(simpplr.getInstance().getString(R.string.error_403));
                                feedResultNetworkResponse = new NetworkResponse<> (errorResponse);
                                break;

                            case apiErrorFeedDisabled:
                                APIErrorResponse errorResponse1 = new APIErrorResponse<>();
                                errorResponse1.setMessage(simpplr.getInstance().getString(R.string.error_feed_disabled_title));
                                feedResultNetworkResponse = new NetworkResponse<> (errorResponse1);
                                break;

                            // Any other message leaves feedResultNetworkResponse null, so
                            // observers receive null and must check for it.
                            default:
                                break;
                        }

                    }
                    apiResponse.setValue(feedResultNetworkResponse);
                } else {
                    // A missing response or response.body() is reported with the 403 message.
                    NetworkResponse<FeedResult> feedResultNetworkResponse1 = null;
                    APIErrorResponse networkResponse = new APIErrorResponse<> ();
                    networkResponse.setMessage(simpplr.getInstance().getString(R.string.error_403));
                    feedResultNetworkResponse1 = new NetworkResponse<> (networkResponse);
                    apiResponse.setValue(feedResultNetworkResponse1);

                }
            }

            @Override
            public void onFailure(Call<FeedResult> call, Throwable t) {

                // Transport failures are wrapped as HttpErrorResponse around the Throwable,
                // separate from the message-based errors above.
                apiResponse.setValue(new NetworkResponse<>(new HttpErrorResponse<> (t)));
                t.printStackTrace();
            }
        });

        return apiResponse;
    }



    /**
     * Returns the Observable from deletePostFeed for postId without subscribing, so no request is
     * sent until the caller subscribes.
     */
    public io.reactivex.Observable<LikeUnlikeFeed> interactWithFeed(String postId) {
        return restInterface.deletePostFeed(postId);

    }



}
