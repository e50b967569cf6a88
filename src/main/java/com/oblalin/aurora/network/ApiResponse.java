package com.oblalin.aurora.network;

import java.util.Map;

/**
 * The outcome a repository reports for one request: success, an error the service answered, or a
 * failure to reach it. responseExtensions are the request's own parameters, handed back so the
 * observer knows which request it was.
 */
public abstract class ApiResponse<T> {

    private Map<String, ?> responseExtensions;

    public Map<String, ?> getResponseExtensions() {
        return responseExtensions;
    }

    public void setResponseExtensions(Map<String, ?> responseExtensions) {
        this.responseExtensions = responseExtensions;
    }
}
