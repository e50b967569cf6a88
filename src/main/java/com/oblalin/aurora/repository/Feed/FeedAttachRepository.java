/*
 * Fetches a search of file attachments from the REST service and returns the outcome through
 * LiveData. getInstance gives one shared repository. Each fetch call builds a fresh
 * MutableLiveData, sends the request asynchronously and returns the LiveData at once, before any
 * value is set. The Retrofit callback later sets exactly one NetworkResponse: a success wrapping
 * the File body, or an HTTP error for a transport failure, a null response or an empty body.
 */
package com.oblalin.aurora.repository.Feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.HomeFeed.Files.File;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.HttpErrorResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.utils.MyUtility;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedAttachRepository extends BaseRepository {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile FeedAttachRepository feedAttachRepository;

    private FeedAttachRepository() {

    }

    public static FeedAttachRepository getInstance() {
        if(feedAttachRepository == null) {
            synchronized (FeedAttachRepository.class) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one instance.
                if(feedAttachRepository == null) {
                    feedAttachRepository = new FeedAttachRepository();
                }
            }
        }
        return feedAttachRepository;

    }
    @Override
    public LiveData<NetworkResponse> fectchValueFromRepository(String value,
    Map hashMap,
    MultipartBody.Part multipartBody) {

        final MutableLiveData<NetworkResponse> fileResponse = new MutableLiveData<>();
        WeakHashMap<String, String> queryMap = new WeakHashMap<> ();
        // siteId is forwarded as a query parameter only when it passes MyUtility.isValidString;
        // without it the query map stays empty.
        if(hashMap.containsKey("siteId") && MyUtility.isValidString((String) hashMap.get("siteId"))) {
            queryMap.put("siteId", (String) hashMap.get("siteId"));
        }
        // The whole hashMap is also serialized as the request's JSON argument, so it must be a
        // WeakHashMap<String, String> or this cast throws ClassCastException.
        restInterface.getSearchFilesAttachement(MyUtility.getJson((WeakHashMap<String, String>) hashMap), queryMap).enqueue(new Callback<File>() {
            @Override
            public void onFailure(Call<File> call, Throwable t) {

                // setValue must run on the main thread, which holds because Retrofit on Android
                // delivers enqueue callbacks there.
                fileResponse.setValue(new NetworkResponse<>(new HttpErrorResponse<> (t)));
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<File> call, Response<File> response) {

                // When response.a() is null an error is set, so observers still receive a result for
                // this call.
                if(response != null && response.body() != null) {
                    APISuccessResponse<File> success = new APISuccessResponse<> ();
                    success.setResponseData(response.body());
                    NetworkResponse<File> networkResponse = new NetworkResponse<> (success);
                    fileResponse.setValue(networkResponse);
                } else {
                    fileResponse.setValue(new NetworkResponse<>(new HttpErrorResponse<> (
                            new Throwable("Search files failed: HTTP " + (response != null ? response.code() : -1)))));
                }

            }
        });
        return fileResponse;
    }


}
