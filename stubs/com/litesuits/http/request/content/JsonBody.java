/*
 * Model serialized by Gson.
 */
package com.litesuits.http.request.content;

import com.google.gson.Gson;

// lite-http 的替身
public class JsonBody {
    public final String json;

    public JsonBody(Object model) {
        json = new Gson().toJson(model);
    }
}
