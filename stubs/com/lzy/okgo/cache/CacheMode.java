/*
 * Stand-in for OkGo 3's CacheMode, written for this project. Only the mode the app uses:
 * the last successful body (kept in memory per request) goes to onCacheSuccess, then the request runs.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
