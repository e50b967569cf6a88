package com.oblalin.aurora.viewmodels;

import androidx.lifecycle.ViewModel;

import com.oblalin.aurora.repository.BaseRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Parent of the screens' view models: holds the repository and the Rx subscriptions, which end
 * when the view model is cleared.
 */
public class BaseViewModel extends ViewModel {

    protected final BaseRepository baseRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(BaseRepository baseRepository) {
        this.baseRepository = baseRepository;
    }

    public void addToDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }
}
