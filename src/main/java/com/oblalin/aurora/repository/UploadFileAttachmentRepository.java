/*
 * Uploads one multipart file and reports the outcome through LiveData. The upload's callback
 * checks the HTTP result, then branches on the uploadtype entry in params. For a cover upload it
 * makes a second call that sets the cover image from the returned id and posts that call's
 * outcome; otherwise it posts the FileUpload itself. Every outcome carries the caller's params as
 * response extensions so observers can tell which request it answers, and postError builds the
 * shared error case.
 */
package com.oblalin.aurora.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.feed.fileUpload.FileUpload;
import com.oblalin.aurora.Model.feed.likeUnlike.LikeUnlikeFeed;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.utils.manager.SharedPreferencesManager;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFileAttachmentRepository extends BaseRepository {

    /**
     * Volatile, so the unlocked null check in getInstance never sees a half-built instance. The
     * second check under the lock ensures only one instance is created.
     */
    private static volatile UploadFileAttachmentRepository uploadFileAttachmentRepository;

    private UploadFileAttachmentRepository() {
    }

    public static UploadFileAttachmentRepository getInstance() {
        if (uploadFileAttachmentRepository == null) {
            synchronized (UploadFileAttachmentRepository.class) {
                if (uploadFileAttachmentRepository == null) {
                    uploadFileAttachmentRepository = new UploadFileAttachmentRepository();
                }
            }

        }
        return uploadFileAttachmentRepository;
    }

    @Override
    public LiveData<NetworkResponse> fectchValueFromRepository(String requestId, Map params, MultipartBody.Part body) {
        Call<FileUpload> responseCall;
        // Final so the nested callbacks can post to it. Both the upload callback and the cover
        // callback write this same LiveData.
        final MutableLiveData<NetworkResponse> liveData = new MutableLiveData<>();

            responseCall = restInterface.uploadFilesMultipart(body);
            responseCall.enqueue(new Callback<FileUpload>() {
                @Override
                public void onFailure(Call<FileUpload> call, Throwable t) {

                    t.printStackTrace();
                    // A transport failure posts an error with no message, only the params.
                    APIErrorResponse errorResponse = new APIErrorResponse<>();
                    errorResponse.setResponseExtensions(params);
                    NetworkResponse networkResponse = new NetworkResponse<>(errorResponse);
                    liveData.setValue(networkResponse);
                }

                @Override
                public void onResponse(Call<FileUpload> call, Response<FileUpload> response) {
                    NetworkResponse networkResponse = null;
                    // A reply counts only when the HTTP code is 2xx and there is no error body;
                    // anything else goes to postError.
                    if (response != null && response.isSuccessful() && response.errorBody() == null) {
                        // The match ignores case, so "uploadCover" and "UPLOADCOVER" both take the
                        // cover path.
                        if (((String) params.get("uploadtype")).equalsIgnoreCase("uploadcover")) {
                            if (response.body() != null && response.body().getId() != null) {
                                String contentVersionId = response.body().getId();
                                // JSON text is built by concatenation and passed to
                                // setCoverImageId, along with a peopleId header taken from shared
                                // preferences.
                                String queryJsonData = "{\"contentVersionId\":\"" + contentVersionId + "\",\"contentDocumentId\":\"" + response.body().getId() + "\"}";
                                Map<String, Object> headers = new WeakHashMap<>();
                                String peopleId = SharedPreferencesManager.getPeopleId();
                                headers.put("peopleId", peopleId);

                                // The cover outcome replaces the upload outcome: on this path
                                // nothing is posted for the upload itself.
                                Call<LikeUnlikeFeed> call1 = restInterface.setCoverImageId(queryJsonData, headers);
                                call1.enqueue(new Callback<LikeUnlikeFeed>() {
                                    @Override
                                    public void onFailure(Call<LikeUnlikeFeed> call, Throwable t) {

                                        t.printStackTrace();
                                        APIErrorResponse errorResponse = new APIErrorResponse<>();
                                        // Writes contentVersionId into the caller's own params
                                        // map, so the caller sees that key added once this
                                        // callback runs.
                                        params.put("contentVersionId", contentVersionId);
                                        errorResponse.setResponseExtensions(params);
                                        NetworkResponse networkResponse = new NetworkResponse<>(errorResponse);
                                        liveData.setValue(networkResponse);
                                    }

                                    @Override
                                    public void onResponse(Call<LikeUnlikeFeed> call, Response<LikeUnlikeFeed> response) {

                                        NetworkResponse networkResponse = null;
                                        // Success here needs a 2xx code, no error body, a body,
                                        // and a status of "success" in any letter case. A body
                                        // with any other status goes to the error branch.
                                        if (response != null && response.isSuccessful() && response.errorBody() == null && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                            // This local shares the name of the field only
                                            // inside this block. The setValue below targets
                                            // this call's own LiveData.
                                            APISuccessResponse apiResponse = new APISuccessResponse<LikeUnlikeFeed>();
                                            LikeUnlikeFeed likeUnlikeFeed = null;
                                            likeUnlikeFeed = response.body();
                                            params.put("contentVersionId", contentVersionId);
                                            apiResponse.setResponseExtensions(params);
                                            apiResponse.setResponseData(likeUnlikeFeed);
                                            networkResponse = new NetworkResponse<>(apiResponse);
                                        } else {
                                            APIErrorResponse errorResponse = new APIErrorResponse<String>();
                                            params.put("contentVersionId", contentVersionId);
                                            errorResponse.setResponseExtensions(params);
                                            networkResponse = new NetworkResponse<>(errorResponse);
                                        }
                                        // Any other answer, an unsuccessful one included, posts the
                                        // error above, its params carrying contentVersionId.
                                        liveData.setValue(networkResponse);
                                    }
                                });
                            } else {
                                // A cover upload that returns no id cannot set the cover, so it
                                // ends as an error without a second call.
                                postError(liveData, params);
                            }
                        } else {
                            // For every other upload type, an id in the body marks success, and
                            // the posted data is the whole FileUpload.
                            if (response.body() != null && response.body().getId() != null) {
                                APISuccessResponse apiResponse = new APISuccessResponse<FileUpload>();
                                FileUpload fileUpload = null;
                                fileUpload = response.body();
                                apiResponse.setResponseExtensions(params);
                                apiResponse.setResponseData(fileUpload);
                                networkResponse = new NetworkResponse<FileUpload>(apiResponse);
                            } else {
                                // The error here holds only params, with no message.
                                APIErrorResponse errorResponse = new APIErrorResponse<FileUpload>();
                                errorResponse.setResponseExtensions(params);
                                networkResponse = new NetworkResponse<FileUpload>(errorResponse);
                            }
                            liveData.setValue(networkResponse);
                        }
                    } else {
                        postError(liveData, params);
                    }
                }
            });
        return liveData;
    }

    /** An upload that ended without a usable answer: observers get an error carrying the request's params. */
    private static void postError(MutableLiveData<NetworkResponse> liveData, Map params) {
        APIErrorResponse errorResponse = new APIErrorResponse<FileUpload>();
        errorResponse.setResponseExtensions(params);
        // setValue needs the main thread, which is where Retrofit delivers these callbacks on
        // Android.
        liveData.setValue(new NetworkResponse<FileUpload>(errorResponse));
    }
}
