package com.oblalin.aurora.network;

/** A request that never got an answer (no connection, timeout, unreadable reply). */
public class HttpErrorResponse<T> extends HttpResponseInterface<T> {

    private final Throwable throwable;

    public HttpErrorResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
