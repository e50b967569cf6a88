package com.oblalin.aurora.helper

import io.reactivex.Scheduler

/** The schedulers a view model subscribes and observes on. */
interface BaseSchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
