/*
 * Wraps any thrown cause.
 */
package com.litesuits.http.exception;

// lite-http 的替身
public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
