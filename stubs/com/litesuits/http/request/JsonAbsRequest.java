/*
 * Runs on whatever thread starts it, then posts onSuccess or onFailure, and always onEnd, to the
 * main Looper; Response stays empty.
 */
package com.litesuits.http.request;

import android.os.*;

import com.google.gson.*;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.JsonBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.response.Response;

import java.io.*;
import java.lang.reflect.ParameterizedType;
import java.net.*;

// lite-http 的替身
public abstract class JsonAbsRequest<T> implements Runnable {
    private String url;
    private HttpMethods method;
    private JsonBody body;
    private HttpListener<T> listener;

    public JsonAbsRequest(String url) {
        this.url = url;
    }

    public JsonAbsRequest(String url, Object param) {
        this(url + "?");
        JsonObject fields = new Gson().toJsonTree(param).getAsJsonObject();
        for (String key : fields.keySet()) {
            this.url += key + "=" + URLEncoder.encode(fields.get(key).getAsString()) + "&";
        }
    }

    public JsonAbsRequest<T> setMethod(HttpMethods method) {
        this.method = method;
        return this;
    }

    public JsonAbsRequest<T> setHttpBody(JsonBody body) {
        this.body = body;
        return this;
    }

    public JsonAbsRequest<T> setHttpListener(HttpListener<T> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        Response<T> response = new Response<>();
        Handler main = new Handler(Looper.getMainLooper());
        try {
            URLConnection connection = new URL(url).openConnection();
            if (method == HttpMethods.Post) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.json.getBytes("UTF-8"));
            }
            T data = new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
                    ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            main.post(() -> listener.onSuccess(data, response));
        } catch (Exception e) {
            main.post(() -> listener.onFailure(new HttpException(e), response));
        }
        main.post(() -> listener.onEnd(response));
    }
}
