package com.oblalin.aurora.network;

/**
 * What a repository posts to its LiveData for one request: one of APISuccessResponse,
 * APIErrorResponse or HttpErrorResponse.
 */
public class NetworkResponse<T> {

    private final ApiResponse<T> networkResposnse;

    public NetworkResponse(ApiResponse<T> networkResposnse) {
        this.networkResposnse = networkResposnse;
    }

    public ApiResponse<T> getNetworkResposnse() {
        return networkResposnse;
    }
}
