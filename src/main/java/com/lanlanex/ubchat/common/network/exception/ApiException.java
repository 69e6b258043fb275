/*
 * code holds the body's code when that code is nonzero, else the HTTP status, such as 502; getCode
 * returns it unchanged.
 */
package com.lanlanex.ubchat.common.network.exception;

import java.io.IOException;

/**
 * An HTTP error reply from the backend: the code and message of its body (or the HTTP status
 * and reason when the body has none). It is an IOException so OkHttp hands it to the caller.
 */
public class ApiException extends IOException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
