// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner. It stays an empty view, so it takes no room in its container.
 */
public class AdView extends FrameLayout implements Ad {

    private AdListener adListener;

    /**
     * Ignores the placement id and size, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No banner is ever available: the listener, if any, gets an error.
     */
    public void loadAd() {
        AdError.reportNoFill(adListener, this);
    }

    public void destroy() {
        adListener = null;
    }
}
