/*
 * Gathers the social campaign requests, each built from an endpoint string or a parameter map and
 * sent through its own repository. Campaign pages are funnelled into one MediatorLiveData, so a
 * list screen keeps a single observer across pages. Every other call returns the repository's
 * LiveData for the caller to observe. Sharing bypasses that path: it enqueues a Retrofit call on
 * the campaign repository's rest interface and wraps the reply in the same NetworkResponse types.
 */
package com.oblalin.aurora.viewmodels.socialCamapign;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.Model.SocialCampaign.SingleCamapignInfo.SingleCampaign;
import com.oblalin.aurora.network.APIErrorResponse;
import com.oblalin.aurora.network.APISuccessResponse;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.socialCamapign.ConnectAppRepository;
import com.oblalin.aurora.repository.socialCamapign.LinkedinAccessTokengetRepository;
import com.oblalin.aurora.repository.socialCamapign.SaveTokenAppRepository;
import com.oblalin.aurora.repository.socialCamapign.SingleSocialCampaignInfoRepository;
import com.oblalin.aurora.repository.socialCamapign.SocialCampaignRepository;
import com.oblalin.aurora.repository.socialCamapign.TwitterAccessTokengetRepository;
import com.oblalin.aurora.utils.CustomAppConstants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The social campaign screens' requests: pages of the campaign list (all answered on
 * fetchValueFromRepository), one campaign, connecting LinkedIn or Twitter, and sharing.
 */
public class SocialCampaignViewModel extends ViewModel {

    private final SocialCampaignRepository campaignRepository;
    private final SingleSocialCampaignInfoRepository infoRepository;
    private final ConnectAppRepository connectAppRepository;
    private final LinkedinAccessTokengetRepository linkedinTokenRepository;
    private final TwitterAccessTokengetRepository twitterTokenRepository;
    private final SaveTokenAppRepository saveTokenRepository;
    /**
     * Receives every campaign page answer and holds no value until getCampaignData has delivered
     * one.
     */
    private final MediatorLiveData<NetworkResponse> campaigns = new MediatorLiveData<>();

    public SocialCampaignViewModel(SocialCampaignRepository campaignRepository, SingleSocialCampaignInfoRepository infoRepository,
                                   ConnectAppRepository connectAppRepository, LinkedinAccessTokengetRepository linkedinTokenRepository,
                                   TwitterAccessTokengetRepository twitterTokenRepository, SaveTokenAppRepository saveTokenRepository) {
        this.campaignRepository = campaignRepository;
        this.infoRepository = infoRepository;
        this.connectAppRepository = connectAppRepository;
        this.linkedinTokenRepository = linkedinTokenRepository;
        this.twitterTokenRepository = twitterTokenRepository;
        this.saveTokenRepository = saveTokenRepository;
    }

    public LiveData<NetworkResponse> fetchValueFromRepository() {
        return campaigns;
    }

    /** One page of campaigns; the answer comes on fetchValueFromRepository. */
    public void getCampaignData(int nextPageToken, int size, String sortBy) {
        // Example: nextPageToken 0, size 10 and sortBy newest give
        // mobile/campaign?size=10&nextPageToken=0&sortBy=newest.
        String endPoint = "mobile/campaign?size=" + size + "&nextPageToken=" + nextPageToken + "&sortBy=" + sortBy;
        final LiveData<NetworkResponse> page = campaignRepository.fectchValueFromRepository(endPoint, null, null);
        // Each page is added as a source only until its first value. Removing it then means one
        // request forwards one answer and earlier pages don't stay attached. Answers arrive in the
        // order the repositories post them, which need not match the order of calls.
        campaigns.addSource(page, response -> {
            campaigns.removeSource(page);
            campaigns.setValue(response);
        });
    }

    /**
     * The answer is returned to the caller rather than merged into campaigns, so it never appears
     * on fetchValueFromRepository.
     */
    public LiveData<NetworkResponse> getCampaignInfo(String campaignId) {
        Map<String, Object> params = new HashMap<>();
        params.put("campaignId", campaignId);
        return infoRepository.fectchValueFromRepository(null, params, null);
    }

    /** network: linkedin or twitter; whether it is connected, and its sign-in page. */
    public LiveData<NetworkResponse> getConnection(String network) {
        // network becomes a path segment: linkedin gives mobile/campaign/network/linkedin.
        return connectAppRepository.fectchValueFromRepository("mobile/campaign/network/" + network, null, null);
    }

    /** The LinkedIn sign-in's code, exchanged for an access token. */
    public LiveData<NetworkResponse> getLinkedinAccessToken(String authorizeUrl, String code) {
        // Only a trailing authorize is replaced, so a URL ending in /authorize ends in
        // /accessToken instead. Any other URL is kept unchanged, with the query appended.
        String endPoint = authorizeUrl.replaceFirst("authorize$", "accessToken") + "?grant_type=authorization_code&code=" + code
                + "&redirect_uri=" + CustomAppConstants.redirect_uri;
        return linkedinTokenRepository.fectchValueFromRepository(endPoint, null, null);
    }

    /** The Twitter sign-in's request token and verifier, exchanged for the token pair. */
    public LiveData<NetworkResponse> getTwitterAccessToken(String oauthToken, String oauthVerifier) {
        // With no endpoint, the two values travel only in the parameter map handed to the
        // repository.
        Map<String, Object> params = new HashMap<>();
        params.put("oauth_token", oauthToken);
        params.put("oauth_verifier", oauthVerifier);
        return twitterTokenRepository.fectchValueFromRepository(null, params, null);
    }

    /** Keeps the network's token on the server, which connects the network for sharing. */
    public LiveData<NetworkResponse> saveToken(String network, String accessToken, String tokenSecret) {
        // tokenSecret is appended only when non-null: network twitter, token a and secret b give
        // mobile/campaign/network/twitter/token?accessToken=a&tokenSecret=b.
        String endPoint = "mobile/campaign/network/" + network + "/token?accessToken=" + accessToken
                + (tokenSecret == null ? "" : "&tokenSecret=" + tokenSecret);
        return saveTokenRepository.fectchValueFromRepository(endPoint, null, null);
    }

    /**
     * Records a share of the campaign to network with message. A success carries the campaign
     * with the user's shares ticked.
     */
    public LiveData<NetworkResponse> shareCampaign(String campaignId, String network, String message) {
        Map<String, String> body = new HashMap<>();
        body.put("network", network);
        body.put("message", message);
        // A fresh LiveData for each share, receiving one value from whichever callback runs.
        MutableLiveData<NetworkResponse> answer = new MutableLiveData<>();
        campaignRepository.restInterface.shareCampaign(campaignId, body).enqueue(new Callback<SingleCampaign>() {
            @Override
            public void onResponse(Call<SingleCampaign> call, Response<SingleCampaign> response) {
                // A successful reply with a body counts as success unless its status is error in
                // any letter case, so a null status also counts as success. A missing body or an
                // error status gives an empty error response.
                if (response.isSuccessful() && response.body() != null && !"error".equalsIgnoreCase(response.body().getStatus())) {
                    APISuccessResponse<Response<SingleCampaign>> success = new APISuccessResponse<>();
                    success.setResponseData(response);
                    // The whole Retrofit Response is wrapped, so observers read the SingleCampaign
                    // through its body(). setValue works here because Retrofit on Android runs
                    // callbacks on the main thread.
                    answer.setValue(new NetworkResponse<>(success));
                } else {
                    answer.setValue(new NetworkResponse<>(new APIErrorResponse<>()));
                }
            }

            @Override
            public void onFailure(Call<SingleCampaign> call, Throwable t) {
                t.printStackTrace();
                // A transport failure posts the same empty error as a rejected reply, so observers
                // see both alike.
                answer.setValue(new NetworkResponse<>(new APIErrorResponse<>()));
            }
        });
        return answer;
    }
}
