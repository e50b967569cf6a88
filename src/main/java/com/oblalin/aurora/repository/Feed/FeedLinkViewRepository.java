/*
 * Loads preview data for an external link and turns it into an ExternalLink that a feed row can
 * show. Each fetch call picks one of two REST endpoints from boolean flags in hashMap. The
 * callback then labels the result either as a video with an HLS playback URL or as "others", and
 * copies url, uniqueId and adapterPosition from hashMap into it. All calls share one
 * MutableLiveData field on the singleton, so each response replaces the previous value, and
 * observers use the copied uniqueId and adapterPosition to match it to a row. A failed request
 * only prints its stack trace and sets no value.
 */
package com.oblalin.aurora.repository.Feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.feed.reply.ExternalLink;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.BaseRepository;
import com.oblalin.aurora.utils.MyUtility;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedLinkViewRepository extends BaseRepository {

    private static volatile FeedLinkViewRepository feedLinkViewRepository;
    /**
     * Created once with the singleton and returned by every fetch call, so it only ever holds the
     * latest link preview.
     */
    MutableLiveData<NetworkResponse> fileResponse = new MutableLiveData<> ();


    private FeedLinkViewRepository() {

    }

    public static FeedLinkViewRepository getInstance() {
        if(feedLinkViewRepository == null) {
            synchronized (FeedLinkViewRepository.class) {
                if(feedLinkViewRepository == null) {
                    feedLinkViewRepository = new FeedLinkViewRepository();
                }
            }
        }
        return feedLinkViewRepository;

    }

    @Override
    public LiveData <NetworkResponse> fectchValueFromRepository(String url,
    Map hashMap,
    MultipartBody.Part multipartBody) {


        Call<ExternalLink> linkDataCall;
        // If either flag key is present it must map to a Boolean, since the cast unboxes it.
        // Either flag being true sends only apiUrl; otherwise hashMap is also passed to the other
        // endpoint.
        if((hashMap.containsKey("vbrickApi") && (boolean) hashMap.get("vbrickApi")) || (hashMap.containsKey("microsoftstream") && (boolean) hashMap.get("microsoftstream")))
            linkDataCall = restInterface.getExternalLinkDataVbrick((String) hashMap.get("apiUrl"));
        else
            linkDataCall = restInterface.getExternalLinkData((String) hashMap.get("apiUrl"), hashMap);


        linkDataCall.enqueue(new Callback<ExternalLink>() {
            @Override
            public void onFailure(Call<ExternalLink> call, Throwable t) {

                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<ExternalLink> call, Response<ExternalLink> response) {

                if(response != null && response.body() != null) {
                    APISuccessResponse success = new APISuccessResponse<> ();
                    ExternalLink linkResponse = response.body();
                    // Branches are tried in order: the stream flag first, then a non-empty
                    // thumbnail URI, then the provider name. Only the first match applies.
                    if(hashMap.containsKey("microsoftstream") && (boolean) hashMap.get("microsoftstream")) {
                        linkResponse.setType("video");
                        linkResponse.setThumbnailUrl(linkResponse.getThumbnailUrl());
                        linkResponse.setProviderName("microsoftstream");
                        if (linkResponse.getPlaybacks() != null && linkResponse.getPlaybacks().size() > 0) {
                            // The loop does not break, so the last HLS playback wins; with
                            // playbacks MP4, HLS a, HLS b the video URL becomes b.
                            for(int c = 0; c < linkResponse.getPlaybacks().size(); c++) {
                                if("HLS".equalsIgnoreCase(linkResponse.getPlaybacks().get(c).getVideoFormat())) {
                                    linkResponse.setvBrickVideoUrl(linkResponse.getPlaybacks().get(c).getUrl());
                                }
                            }
                        }
                    }else if(MyUtility.isValidString(linkResponse.getThumbnailUri())) {
                        linkResponse.setType("video");
                        // In this branch the thumbnail URI is relative, so a fixed host is
                        // prefixed to build the full thumbnail URL.
                        linkResponse.setThumbnailUrl("https://vision.rev.vbrick.com" + linkResponse.getThumbnailUri());
                        linkResponse.setProviderName("vbrick");
                        if (linkResponse.getPlaybacks() != null && linkResponse.getPlaybacks().size() > 0) {
                            for(int c = 0; c < linkResponse.getPlaybacks().size(); c++) {
                                if("HLS".equalsIgnoreCase(linkResponse.getPlaybacks().get(c).getVideoFormat())) {
                                    linkResponse.setvBrickVideoUrl(linkResponse.getPlaybacks().get(c).getUrl());
                                }
                            }
                        }
                    } else if(MyUtility.isValidString(response.body().getProviderName()) && "Panopto".equalsIgnoreCase(response.body().getProviderName())) {
                        linkResponse.setType("video");
                        linkResponse.setProviderName("Panopto");
                        linkResponse.setThumbnailUrl(linkResponse.getThumbnailUrl());
                        if (linkResponse.getPlaybacks() != null && linkResponse.getPlaybacks().size() > 0) {
                            for(int c = 0; c < linkResponse.getPlaybacks().size(); c++) {
                                if("HLS".equalsIgnoreCase(linkResponse.getPlaybacks().get(c).getVideoFormat())) {
                                    linkResponse.setvBrickVideoUrl(linkResponse.getPlaybacks().get(c).getUrl());
                                }
                            }
                        }
                    }
                    else {
                        // Links not recognised as video keep their type from the body and get the
                        // fallback provider name.
                        linkResponse.setProviderName("others");
                    }
                    // These are copied in every branch so that an observer of the shared LiveData
                    // can find the row this preview belongs to.
                    linkResponse.setUrl((String) hashMap.get("url"));
                    linkResponse.setUniqueId((String) hashMap.get("uniqueId"));
                    linkResponse.setAdapterPosition((Integer) hashMap.get("adapterPosition"));
                    success.setResponseData(linkResponse);
                    NetworkResponse<ExternalLink> networkResponse = new NetworkResponse<> (success);
                    fileResponse.setValue(networkResponse);
                }

            }

        });

        return fileResponse;
    }


}
