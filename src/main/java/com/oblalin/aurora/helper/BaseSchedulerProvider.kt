package com.oblalin.aurora.helper

import io.reactivex.Scheduler

/** The schedulers a view model runs its requests on and delivers their results on. */
interface BaseSchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
