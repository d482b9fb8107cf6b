// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

/**
 * Adds the native ad's media callback, which the stand-in never calls.
 */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
