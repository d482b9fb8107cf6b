// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad. The callers name its load request i() and the call they make once it has loaded
 * q(); it never loads.
 */
public class NativeAd implements Ad {

    private NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Requests the ad. No ad is ever available: the listener, if any, gets an error.
     */
    public void i() {
        AdError.reportNoFill(adListener, this);
    }

    /**
     * Called by the code on a loaded ad; there never is one, so it does nothing.
     */
    public void q() {
    }
}
