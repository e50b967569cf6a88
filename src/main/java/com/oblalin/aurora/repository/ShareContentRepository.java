/*
 * Shares content through a single repository instance. The fetch method sends params to the share
 * endpoint, and the Retrofit callback wraps one of three outcomes in a NetworkResponse and posts
 * it to the returned LiveData: the parsed body, an API error message or the transport failure.
 */
package com.oblalin.aurora.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.Profile.Favrioute_User.Favrioute;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareContentRepository extends BaseRepository {
    /**
     * Volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed repository.
     */
    public static volatile ShareContentRepository shareContentRepository;

    private ShareContentRepository() {
    }

    public static ShareContentRepository getInstance() {
        if (shareContentRepository == null) {
            synchronized (ShareContentRepository.class) {
                if (shareContentRepository == null) {
                    shareContentRepository = new ShareContentRepository();
                }
            }

        }
        return shareContentRepository;
    }

    @Override
    public LiveData<NetworkResponse> fectchValueFromRepository(String peopleId, Map params, MultipartBody.Part body) {
        MutableLiveData<NetworkResponse> apiResponse = new MutableLiveData<>();
        Call<Favrioute> responseCall;
        responseCall = restInterface.shareContent(params);
        responseCall.enqueue(new Callback<Favrioute>() {
            // This is set in onResponse before observers receive it; a missing body or status
            // becomes an error response.
            NetworkResponse networkResponse = null;

            @Override
            public void onResponse(Call<Favrioute> call, Response<Favrioute> response) {
                Favrioute shareCount = null;
                APIErrorResponse errorResponse;
                if (response != null && response.body() != null && response.body().getStatus() != null) {
                    // Any status other than "error", in any letter case, counts as success, and
                    // the whole body becomes the response data.
                    if (!response.body().getStatus().equalsIgnoreCase("error")) {
                        // This apiResponse shadows the LiveData only inside this block. The
                        // setValue after the branches still reaches the LiveData.
                        APISuccessResponse apiResponse = new APISuccessResponse<Favrioute>();
                        shareCount = response.body();
                        apiResponse.setResponseData(shareCount);
                        networkResponse = new NetworkResponse<>(apiResponse);
                    } else {
                        errorResponse = new APIErrorResponse<String>();
                        errorResponse.setMessage(response.body().getMessage());
                        networkResponse = new NetworkResponse<>(errorResponse);
                    }
                } else {
                    errorResponse = new APIErrorResponse<String>();
                    // When there is no usable body, the HTTP status message becomes the error
                    // text.
                    errorResponse.setMessage(response != null ? response.message() : null);
                    networkResponse = new NetworkResponse<>(errorResponse);
                }
                apiResponse.setValue(networkResponse);
            }

            @Override
            public void onFailure(Call<Favrioute> call, Throwable t) {
                // Network or parsing failures carry the Throwable itself instead of a message.
                apiResponse.setValue(new NetworkResponse<>(new HttpErrorResponse<>(t)));
                t.printStackTrace();
            }
        });
        return apiResponse;
    }
}
