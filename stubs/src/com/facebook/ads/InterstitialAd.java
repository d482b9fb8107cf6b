// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. It never loads, so callers always take their no-ad path.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    /**
     * Ignores the context and placement id, unlike the SDK.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad is ever available: the listener, if any, gets an error.
     */
    public void loadAd() {
        AdError.reportNoFill(adListener, this);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Nothing is loaded, so nothing is shown.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
