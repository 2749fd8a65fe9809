/*
 * Runs each request on its own new thread; getInstance returns a fresh, stateless object on every
 * call.
 */
package com.example.funrunpassenger.util;

import com.litesuits.http.request.JsonAbsRequest;

public class HttpManager {

    public static HttpManager getInstance() {
        return new HttpManager();
    }

    public void executeAsync(JsonAbsRequest<?> request) {
        new Thread(request).start();
    }
}
