// Small working replacement for OkGo 2.x (not served): the cache modes the callers name.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Only the network. */
    DEFAULT,
    /** Network first; a successful answer is stored under the cache key and served when a later request fails. */
    REQUEST_FAILED_READ_CACHE
}
