// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.content.Context;

/**
 * A native ad; it never loads.
 */
public class NativeAd implements Ad {

    private NativeAdListener adListener;

    /**
     * Ignores the context and placement id, unlike the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Requests the ad. No ad is ever available: the listener, if any, gets an error.
     */
    public void loadAd() {
        AdError.reportNoFill(adListener, this);
    }

    /**
     * Detaches the ad from the view it was shown in. No ad is ever shown, so it does nothing.
     */
    public void unregisterView() {
    }
}
