/*
 * Maps a compact JSON object onto an app entry: Gson reads the single-letter keys n, d, i and p
 * into the name, description, image URL and package name, while packageExists is left for other
 * code to set after parsing.
 */
package com.cyterio.ipl.ipl2018.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdMainModel {

    @Expose
    @SerializedName("n")
    private String appName;

    @Expose
    @SerializedName("d")
    private String appDesc;

    @Expose
    @SerializedName("i")
    private String appImageUrl;

    @Expose
    @SerializedName("p")
    private String packageName;

    private Boolean packageExists;

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public Boolean getPackageExists() {
        return packageExists;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageExists(Boolean packageExists) {
        this.packageExists = packageExists;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
