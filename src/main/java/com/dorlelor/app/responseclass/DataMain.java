package com.dorlelor.app.responseclass;

/** The plain reply: status, code and message. */
public class DataMain {
    private String status;
    private String code;
    private String message;

    public String getStatus() { return status; }

    public String getCode() { return code; }

    public String getMessage() { return message; }
}
