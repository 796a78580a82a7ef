package com.ab.network.toolbox;

import java.util.Collections;
import java.util.Map;

/** 
 * be used for cache
 */
public interface Cache {
    /** Retrieves an entry from the cache */
    public Entry get(String key);

    /** Adds or replaces an entry */
    public void put(String key, Entry entry);

    /** Invalidates an entry */
    public void invalidate(String key, boolean fullExpire);

    /** Removes an entry from the cache */
    public void remove(String key);

    /** Empties the cache.*/
    public void clear();
    
    /** Let the cache initialize itself.*/
    public void initialize();

    /** 
     * Data and metadata for an entry returned by the cache.
     */
    public static class Entry {
        /** The data returned from cache.  */
        public byte[] data;

        /** ETag for cache coherence. */
        public String etag;

        /** Date of this response as reported by the server. */
        public long serverDate;

        /** The last modified date for the requested object. */
        public long lastModified;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Response headers as received from server. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /** True if the entry is expired. */
        public boolean isExpired() {
            // The ttl is an absolute time in milliseconds since the epoch, not a duration; a ttl
            // of 0 is always expired.
            return this.ttl < System.currentTimeMillis();
        }

        /** True if a refresh is needed from the original data source. */
        public boolean refreshNeeded() {
            // The softTtl is also absolute; once it passes, the entry may still serve data while a
            // refresh is fetched, as long as isExpired() stays false.
            return this.softTtl < System.currentTimeMillis();
        }
    }
    
}
