package com.oblalin.aurora.network;

/**
 * The request got no answer (no connection, timeout, unreadable reply).
 */
public class HttpErrorResponse<T> extends HttpResponseInterface<T> {
}
