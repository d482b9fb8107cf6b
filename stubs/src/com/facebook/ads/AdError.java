// Stand-in for the Audience Network SDK (com.facebook.ads), which is not available here: no ad is
// ever served.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Why an ad did not load. Here every load ends in the same "no fill" error.
 */
public class AdError {

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Posts the "no fill" error to the listener on the main thread, as a real failed load would
     * arrive. Nothing happens when no listener is set.
     */
    static void reportNoFill(final AdListener listener, final Ad ad) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
