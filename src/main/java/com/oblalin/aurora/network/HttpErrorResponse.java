package com.oblalin.aurora.network;

/** The request did not get an answer: the transport failed with the throwable kept here. */
public class HttpErrorResponse<T> extends BaseHttpResponse<T> {

    private final Throwable throwable;

    public HttpErrorResponse(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
