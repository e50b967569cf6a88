/*
 * Holds the LiveData shared by content list screens: skeleton and no-data visibility values,
 * pull-to-refresh state, and a display message alongside the raw error text.
 */
package com.oblalin.aurora.favourites.viewmodel

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.repository.BaseRepository
import com.oblalin.aurora.viewmodels.BaseViewModel

open class ContentBaseViewModel(baseRepository: BaseRepository) :
        BaseViewModel(baseRepository) {

    val hideSkeletonLayout = MutableLiveData<Int>()
    val isRLayoutNodataAvailable = MutableLiveData<Int>()
    val isPullToRefresh = MutableLiveData<Boolean>()
    val errroUIMessage = MutableLiveData<String>()
    val errroMessage = MutableLiveData<String>()

}
