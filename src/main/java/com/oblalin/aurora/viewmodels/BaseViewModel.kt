package com.oblalin.aurora.viewmodels

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Parent of the repository-backed view models: holds the screen's repository and the
 * subscriptions it starts, which are disposed when the view model is cleared.
 */
open class BaseViewModel(private val baseRepository: BaseRepository) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
