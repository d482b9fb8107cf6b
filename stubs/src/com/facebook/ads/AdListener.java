// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

/**
 * Callbacks of an ad's life. With the stand-in only onError is ever called.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
