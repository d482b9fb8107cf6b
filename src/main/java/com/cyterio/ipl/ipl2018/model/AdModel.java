/*
 * Gson-mapped app entry whose JSON keys equal the field names, so renaming a field leaves the JSON
 * key alone, but editing a @SerializedName value changes what is read.
 */
package com.cyterio.ipl.ipl2018.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdModel {

    @Expose
    @SerializedName("appName")
    private String appName;

    @Expose
    @SerializedName("packageName")
    private String packageName;

    @Expose
    @SerializedName("appImageUrl")
    private String appImageUrl;

    /**
     * Visibility is kept as the raw JSON string, not a boolean, so callers compare the text
     * themselves; a missing key leaves it null.
     */
    @Expose
    @SerializedName("visible")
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
