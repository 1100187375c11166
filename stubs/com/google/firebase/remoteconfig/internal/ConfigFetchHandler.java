// Stand-in for Firebase Remote Config's ConfigFetchHandler (not served here): decompiled code only
// names its fetch response type.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    /** What a fetch returned. */
    public static class FetchResponse {
    }
}
