// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws a native ad in one of the fixed heights. Here it is an empty view.
 */
public class NativeAdView extends FrameLayout {

    public enum Type {
        HEIGHT_120,
        HEIGHT_300
    }

    private NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignores every argument but the context, unlike the SDK.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new NativeAdView(context);
    }

    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        return new NativeAdView(context);
    }
}
