package com.oblalin.aurora.Model;

/**
 * Base of the server's answers: each carries a status, "success" or "error".
 */
public class SimpplrModel {

    private String status;

    public String getStatus() {
        return status;
    }
}
