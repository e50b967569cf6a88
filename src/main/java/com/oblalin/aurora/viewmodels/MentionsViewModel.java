/*
 * Fetches mention suggestions over Retrofit and publishes them through LiveData, keeping only the
 * newest request. Each search cancels the call before it, and callbacks from a call that has been
 * replaced are dropped. The REST interface is injected by a Dagger component built in the
 * constructor, so it is set before any search can run.
 */
package com.oblalin.aurora.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.Model.feed.reply.mention.ListOfItem;
import com.oblalin.aurora.Model.feed.reply.mention.Mention;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.network.RestAPIInterface;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The composer's mention suggestions: people, sites and topics for the term typed after "@". */
public class MentionsViewModel extends ViewModel {

    @Inject
    public RestAPIInterface restInterface;

    private final MutableLiveData<ArrayList<ListOfItem>> mentions = new MutableLiveData<>();

    /**
     * The only call whose result may reach mentions; replaced on each search.
     */
    private Call<Mention> currentCall;

    public MentionsViewModel() {
        DaggerNetworkComponent.builder().networkModule(new NetworkModule()).build().inject(this);
    }

    public LiveData<ArrayList<ListOfItem>> getMentions() {
        return mentions;
    }

    /** An answer without a list, or a failure, clears the suggestions. */
    public void searchMentions(String term) {
        if (currentCall != null) {
            // A cancelled Retrofit call reports through onFailure, which the identity check below
            // then ignores.
            currentCall.cancel();
        }
        currentCall = restInterface.searchMentions(term);
        currentCall.enqueue(new Callback<Mention>() {
            @Override
            public void onResponse(Call<Mention> call, Response<Mention> response) {
                // Identity check: a reply from an older call is dropped, so a slow answer for "jo"
                // cannot overwrite results already shown for "john".
                if (call != currentCall) {
                    return;
                }
                Mention body = response.body();
                // setValue is usable here because Retrofit on Android delivers enqueue callbacks
                // on the main thread.
                mentions.setValue(body != null && body.getResult() != null && body.getResult().getListOfItems() != null
                        ? body.getResult().getListOfItems() : new ArrayList<>());
            }

            @Override
            public void onFailure(Call<Mention> call, Throwable t) {
                if (call != currentCall) {
                    return;
                }
                mentions.setValue(new ArrayList<>());
            }
        });
    }
}
