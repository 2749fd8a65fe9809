/*
 * Callbacks do nothing unless overridden.
 */
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

// lite-http 的替身
public class HttpListener<T> {

    public void onSuccess(T data, Response<T> response) {
    }

    public void onFailure(HttpException e, Response<T> response) {
    }

    public void onEnd(Response<T> response) {
    }
}
