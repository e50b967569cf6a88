package com.oblalin.aurora.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.network.NetworkResponse;
import com.oblalin.aurora.repository.BaseRepository;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * A screen's view model over repositories whose every request answers on a LiveData of its own:
 * each answer is passed on to the one LiveData the screen observes. What a repository posts is
 * passed on as it is (some post their own result types).
 */
public class RepositoryViewModel extends ViewModel {

    @SuppressWarnings("rawtypes")
    private final MediatorLiveData results = new MediatorLiveData();

    @SuppressWarnings("unchecked")
    public LiveData<NetworkResponse<?>> fetchValueFromRepository() {
        return results;
    }

    /** Starts one request; its answer (one value) goes to fetchValueFromRepository(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void request(BaseRepository repository, String endpoint, Map<String, Object> params) {
        request(repository, endpoint, params, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void request(BaseRepository repository, String endpoint, Map<String, Object> params, MultipartBody.Part file) {
        LiveData answer = repository.fectchValueFromRepository(endpoint, params, file);
        results.addSource(answer, value -> {
            results.removeSource(answer);
            results.setValue(value);
        });
    }
}
