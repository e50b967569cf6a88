/*
 * Sends a like or favorite interaction for one feed post and reports the result through LiveData.
 * The private constructor runs Dagger injection on the single shared instance. Each fetch call
 * starts an asynchronous request for the given feedId and returns a new MutableLiveData straight
 * away. When the callback runs, the caller's hashMap is attached as response extensions to
 * whatever error or success it builds, so an observer can tell which request an answer belongs to.
 */
package com.oblalin.aurora.repository.Feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.BaseRepository;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedLikeFavoriteRepository extends BaseRepository {

    private static volatile FeedLikeFavoriteRepository feedLikeFavoriteRepository;

    private FeedLikeFavoriteRepository() {

        // Injection runs in the private constructor, so it happens once, for the single shared
        // instance, before any request is made.
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);

    }

    public static FeedLikeFavoriteRepository getInstance() {
        // Double-checked locking on the volatile field; the inner check stops a second instance
        // from being created when two threads race.
        if(feedLikeFavoriteRepository == null) {
            synchronized (FeedLikeFavoriteRepository.class) {
                if(feedLikeFavoriteRepository == null) {
                    feedLikeFavoriteRepository = new FeedLikeFavoriteRepository();
                }
            }
        }
        return feedLikeFavoriteRepository;

    }

    @Override
    public LiveData fectchValueFromRepository (String feedId, Map hashMap, MultipartBody.Part multipartBody) {
        final MutableLiveData <NetworkResponse> replyLikeFavorite = new MutableLiveData<>();

        restInterface.interactWithFeed(feedId).enqueue(new Callback<LikeUnlikeFeed>() {
            @Override
            public void onFailure(Call<LikeUnlikeFeed> call, Throwable t) {
                HttpErrorResponse error = new HttpErrorResponse(t);
                // Transport failures carry hashMap as well, so each built response keeps the
                // caller's context.
                error.setResponseExtensions(hashMap);
                replyLikeFavorite.setValue(new NetworkResponse<>(error));
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<LikeUnlikeFeed> call, Response<LikeUnlikeFeed> response) {
                NetworkResponse apiResponse = null;
                // A non-null status is required before anything is built; a missing response.body()
                // or status leaves apiResponse null.
                if(response != null && response.body() != null && response.body().getStatus() != null) {
                    // The status is matched ignoring case, so "error" or "ERROR" yields an
                    // APIErrorResponse with the body's message. Any other non-null status counts
                    // as success and wraps the whole LikeUnlikeFeed body.
                    if(response.body().getStatus().equalsIgnoreCase("error")) {
                        APIErrorResponse errorResponse = new APIErrorResponse<>();
                        errorResponse.setMessage(response.body().getMessage());
                        errorResponse.setResponseExtensions(hashMap);
                        apiResponse= new NetworkResponse(errorResponse);
                    }
                    else {
                        APISuccessResponse success = new APISuccessResponse<> ();
                        success.setResponseData(response.body());
                        success.setResponseExtensions(hashMap);
                        apiResponse= new NetworkResponse(success);
                    }


                }

                // Observers can receive null here and must check for it before reading the
                // response.
                replyLikeFavorite.setValue(apiResponse);
            }
        });

        return replyLikeFavorite;
    }
}
