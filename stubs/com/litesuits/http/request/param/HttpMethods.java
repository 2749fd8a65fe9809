/*
 * Only Get and Post exist here.
 */
package com.litesuits.http.request.param;

// lite-http 的替身
public enum HttpMethods {
    Get, Post
}
