package com.oblalin.aurora.network;

/**
 * The server answered the request with a usable reply.
 */
public class APISuccessResponse<T> extends HttpResponseInterface<T> {
}
