package com.example.millennium_rider.bean;

/**
 * Every backend answer: code 1 is success, any other code a refusal whose message the app shows.
 */
public class BaseBean {
    /**
     * Gson fills these fields from the JSON by name. A missing code reads as 0 and so counts as a
     * refusal.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
