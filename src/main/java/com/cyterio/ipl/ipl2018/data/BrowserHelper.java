package com.cyterio.ipl.ipl2018.data;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Finds a browser for Custom Tabs.
 */
public class BrowserHelper {

    /**
     * The package of a browser that supports Custom Tabs (the default browser first), or null.
     */
    public static String findCustomTabsPackage(Context context) {
        // A null package list lets the library check every installed browser that supports Custom
        // Tabs.
        return CustomTabsClient.getPackageName(context, null);
    }
}
