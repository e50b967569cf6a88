package com.oblalin.aurora.helper;

import io.reactivex.Scheduler;

/**
 * The threads a view model runs its requests on (io) and delivers their results on (ui).
 */
public interface BaseSchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
