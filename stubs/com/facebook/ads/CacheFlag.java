// Stand-in for the ad network's SDK, which is not built here: only what Splash uses.
package com.facebook.ads;

public enum CacheFlag {
    VIDEO
}
