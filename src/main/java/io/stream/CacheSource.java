/*
 * Three values naming where data came from: network, disc cache or memory cache.
 */
package io.stream;

public enum CacheSource {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE;

    CacheSource() {
    }
}
