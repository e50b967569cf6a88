/*
 * Base for the network repositories. Its constructor has Dagger inject the shared REST interface,
 * and subclasses override the fetch method to run a call and return LiveData. handleError turns an
 * HTTP code into an Rx error.
 */
package com.oblalin.aurora.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.oblalin.aurora.Model.SimpplrModel;
import com.oblalin.aurora.di.components.DaggerNetworkComponent;
import com.oblalin.aurora.di.modules.NetworkModule;
import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.network.RestAPIInterface;

import io.reactivex.ObservableEmitter;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public abstract class BaseRepository {
    boolean isMockApi;

    /**
     * Runs for every subclass, since their private constructors call it implicitly, so
     * restInterface is set before any fetch.
     */
    public BaseRepository() {
        DaggerNetworkComponent.builder()
                .networkModule(new NetworkModule())
                .build()
                .inject(this);
    }

    @Inject
    public RestAPIInterface restInterface;

    public void InjectDependecies(RestAPIInterface restInterface) {
        this.restInterface = restInterface;
    }

    /**
     * Unless a subclass overrides it, this hands back a LiveData that is never given a value.
     */
    public LiveData<NetworkResponse> fectchValueFromRepository(String peopleId, Map<String, Object> params, MultipartBody.Part body) {
        MutableLiveData<NetworkResponse> apiResponse = new MutableLiveData<>();

        return apiResponse;
    }

    /**
     * Returns without signaling when the subscriber is null or disposed. "403" and "404" become
     * errors with that code as the message; any other code gets a generic one.
     */
    public void handleError(ObservableEmitter<SimpplrModel> subscriber, String code) {
        if (subscriber == null || subscriber.isDisposed()) {
            return;
        }
        switch (code) {
            case "403": {
                subscriber.onError(new Throwable("403"));
                break;
            }
            case "404": {
                subscriber.onError(new Throwable("404"));
                break;
            }
            default: {
                subscriber.onError(new Throwable("Genric"));
            }
        }
    }
}
