package com.oblalin.aurora.viewmodels

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.repository.BaseRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Parent of the view models that subscribe to a repository: their subscriptions end when the
 * view model is cleared.
 */
open class BaseViewModel(@Suppress("UNUSED_PARAMETER") baseRepository: BaseRepository) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    fun addToDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
