package com.example.funrunpassenger.util;

import com.litesuits.http.request.JsonAbsRequest;

public class HttpManager {
    private static final HttpManager instance = new HttpManager();

    public static HttpManager getInstance() {
        return instance;
    }

    public void executeAsync(JsonAbsRequest<?> request) {
        new Thread(request).start();
    }
}
