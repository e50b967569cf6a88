package com.oblalin.aurora.repository.Feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u;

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

import retrofit2.h_2;
import retrofit2.j_2;
import retrofit2.s1;

public class FeedLikeFavoriteRepository extends BaseRepository {

    private static FeedLikeFavoriteRepository feedLikeFavoriteRepository;

    private FeedLikeFavoriteRepository() {

        // Injection runs inside the private constructor, so the instance getInstance returns has
        // its dependencies in place.
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);

    }

    public static FeedLikeFavoriteRepository getInstance() {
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
        // A new holder per call keeps each feed interaction's result separate from the others.
        final u <NetworkResponse> replyLikeFavorite = new u<>();

        restInterface.interactWithFeed(feedId).O0(new j_2<LikeUnlikeFeed>() {
            @Override
            public void onFailure(h_2<LikeUnlikeFeed> call, Throwable t) {
                // The caller's hashMap travels with every outcome, whether failure, API error or
                // success, as response extensions.
                HttpErrorResponse error = new HttpErrorResponse(t);
                error.setResponseExtensions(hashMap);
                replyLikeFavorite.setValue(new NetworkResponse<>(error));
                t.printStackTrace();

            }

            @Override
            public void onResponse(h_2<LikeUnlikeFeed> call, s1<LikeUnlikeFeed> response) {
                NetworkResponse apiResponse = null;
                // A non-null status is required before anything is built; a missing response.a()
                // or status leaves apiResponse null.
                if(response != null && response.a() != null && response.a().getStatus() != null) {
                    // Only a status equal to "error", ignoring case, is reported as an API error
                    // with the server message; any other status counts as success.
                    if(response.a().getStatus().equalsIgnoreCase("error")) {
                        APIErrorResponse errorResponse = new APIErrorResponse<>();
                        errorResponse.setMessage(response.a().getMessage());
                        errorResponse.setResponseExtensions(hashMap);
                        apiResponse= new NetworkResponse(errorResponse);
                    }
                    else {
                        APISuccessResponse success = new APISuccessResponse<> ();
                        success.setResponseData(response.a());
                        success.setResponseExtensions(hashMap);
                        apiResponse= new NetworkResponse(success);
                    }


                }

                // This can set null, so observers must handle a null NetworkResponse.
                replyLikeFavorite.setValue(apiResponse);
            }
        });

        return replyLikeFavorite;
    }
}
