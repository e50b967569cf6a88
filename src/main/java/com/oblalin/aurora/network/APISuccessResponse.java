package com.oblalin.aurora.network;

/** The service answered and reported success. */
public class APISuccessResponse<T> extends BaseHttpResponse<T> {
}
