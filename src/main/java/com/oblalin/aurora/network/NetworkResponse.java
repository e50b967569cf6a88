package com.oblalin.aurora.network;

/**
 * What a repository posts to its LiveData for one request. The members its observers read come
 * with the repositories that fill them in.
 */
public class NetworkResponse<T> {
}
