package com.cyterio.ipl.ipl2018.model;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Model for an ad whose serialized keys match its field names one for one.
 */
public class AdModel {

    @a_2
    @c(a = "appName")
    private String appName;

    @a_2
    @c(a = "packageName")
    private String packageName;

    @a_2
    @c(a = "appImageUrl")
    private String appImageUrl;

    /**
     * Kept as a String, so any check on it compares text rather than a boolean.
     */
    @a_2
    @c(a = "visible")
    private String visible;

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVisible() {
        return visible;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }
}
