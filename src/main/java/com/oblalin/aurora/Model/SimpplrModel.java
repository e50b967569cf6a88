package com.oblalin.aurora.Model;

/**
 * Base of the server's answers: each carries a status, "success" or "error". The video upload
 * copies the HTTP code and message into code and errorMessage.
 */
public class SimpplrModel {

    private String status;
    private transient Integer code;
    private transient String errorMessage;

    public String getStatus() {
        return status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
