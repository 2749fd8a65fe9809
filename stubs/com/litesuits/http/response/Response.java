package com.litesuits.http.response;

// lite-http 的替身
public class Response<T> {
}
