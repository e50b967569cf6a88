/*
 * Sends a feed post for a person and request number, then reports the result twice: as a
 * NetworkResponse on the returned LiveData and as a ListOfItem event on the home-feed bus marked
 * "added" or "failed". The REQUEST-ID header of the sent request, parsed as an int, ties each bus
 * event to its request. A share-extension flag in params decides whether an analytics share event
 * is also logged.
 */
package com.oblalin.aurora.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.feed.ListOfItem;
import com.oblalin.aurora.Model.feed.addPost.PostComment;
import com.oblalin.aurora.bus.eventbus.feed.HomeFeedPostResponse;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.FeedListingTypes;
import com.oblalin.aurora.utils.Firebase.Analytics.FireBaseAnalytics;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WritePostRepository extends BaseRepository {
    /**
     * Volatile for the double-checked locking in getInstance, so only one instance is built and no
     * thread sees it half-built.
     */
    private static volatile WritePostRepository writePostRepository;

    private WritePostRepository() {
    }

    public static WritePostRepository getInstance() {
        if (writePostRepository == null) {
            synchronized (WritePostRepository.class) {
                if (writePostRepository == null) {
                    writePostRepository = new WritePostRepository();
                }
            }

        }
        return writePostRepository;
    }

    @Override
    public LiveData fectchValueFromRepository(String peopleId, Map params, MultipartBody.Part body) {
        MutableLiveData<NetworkResponse> apiResponse = new MutableLiveData<>();
        Call<PostComment> postFeedCommentCall;
        postFeedCommentCall = restInterface.postFeedComment(peopleId, (Integer) params.get("requestNo"));
        postFeedCommentCall.enqueue(new Callback<PostComment>() {
            @Override
            public void onResponse(Call<PostComment> call, Response<PostComment> response) {
                // The header is read from the request that was sent and later parsed with
                // Integer.parseInt. It must be a decimal int such as "17", or parsing throws.
                String requestId = response.raw().request().header("REQUEST-ID");
                PostComment postComments;
                APIErrorResponse errorResponse;
                NetworkResponse networkResponse = null;
                if (response != null && response.body() != null && response.body().getStatus() != null) {
                    if (!response.body().getStatus().equalsIgnoreCase("error")) {
                        // Shadows the LiveData named apiResponse inside this block only; the
                        // setValue at the end still targets the LiveData.
                        APISuccessResponse apiResponse = new APISuccessResponse<PostComment>();
                        postComments = response.body();
                        // Only the body's result is handed to observers. The bus event below gets
                        // the same result along with the request's ids.
                        apiResponse.setResponseData(postComments.getResult());
                        networkResponse = new NetworkResponse<>(apiResponse);


                        ListOfItem listOfItem = null;
                        listOfItem = new ListOfItem();
                        listOfItem.setResponse("added");
                        listOfItem.setFeedListingTypes((FeedListingTypes) params.get("feedlistingtype"));
                        listOfItem.setContentId((String) params.get("contentId"));
                        listOfItem.setChattergroupSiteId((String) params.get("chattergroupSiteId"));
                        listOfItem.setResult(response.body().getResult());
                        listOfItem.setRequestId(Integer.parseInt(requestId));
                        HomeFeedPostResponse.getBusInstance().sendEvent(listOfItem);

                        // Logged only for posts from the share extension, and only after the bus
                        // event.
                        if((boolean) params.get("isComingFromShareExtension"))
                            FireBaseAnalytics.getInstance().sendShareSuccessEvent("ShareSuccess");

                    } else {
                        errorResponse = new APIErrorResponse<String>();
                        errorResponse.setMessage(response.body().getMessage());
                        networkResponse = new NetworkResponse<>(errorResponse);

                        ListOfItem listOfItem = null;
                        listOfItem = new ListOfItem();
                        listOfItem.setFeedListingTypes((FeedListingTypes) params.get("feedlistingtype"));
                        listOfItem.setResponse("failed");
                        listOfItem.setContentId((String) params.get("contentId"));
                        listOfItem.setChattergroupSiteId((String) params.get("chattergroupSiteId"));
                        listOfItem.setResult(response.body().getResult());
                        // Unlike the success event, failure events carry the post's text from
                        // params.
                        listOfItem.setBody((String) params.get("textBodyString"));
                        listOfItem.setRequestId(Integer.parseInt(requestId));
                        HomeFeedPostResponse.getBusInstance().sendEvent(listOfItem);
                        if((boolean) params.get("isComingFromShareExtension"))
                            FireBaseAnalytics.getInstance().sendShareSuccessEvent("ShareFailure");

                    }
                }
                // When the body or its status is missing, neither branch runs and no bus event is
                // sent.
                apiResponse.setValue(networkResponse);
            }

            @Override
            public void onFailure(Call<PostComment> call, Throwable t) {
                // On failure the header comes from the call's request, since there is no response
                // to read it from.
                String requestId = call.request().header("REQUEST-ID");

                ListOfItem listOfItem = null;
                listOfItem = new ListOfItem();
                listOfItem.setResponse("failed");
                listOfItem.setFeedListingTypes((FeedListingTypes) params.get("feedlistingtype"));
                listOfItem.setResult(null);
                listOfItem.setContentId((String) params.get("contentId"));
                listOfItem.setChattergroupSiteId((String) params.get("chattergroupSiteId"));
                listOfItem.setBody((String) params.get("textBodyString"));
                listOfItem.setRequestId(Integer.parseInt(requestId));
                HomeFeedPostResponse.getBusInstance().sendEvent(listOfItem);
                // The bus event goes out before LiveData observers get the HttpErrorResponse
                // wrapping the Throwable.
                apiResponse.setValue(new NetworkResponse<>(new HttpErrorResponse<>(t)));

                if((boolean) params.get("isComingFromShareExtension"))
                    FireBaseAnalytics.getInstance().sendShareSuccessEvent("ShareFailure");
                t.printStackTrace();
            }
        });
        return apiResponse;
    }
}
