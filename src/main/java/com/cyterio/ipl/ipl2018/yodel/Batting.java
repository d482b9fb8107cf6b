/*
 * Summary batting figures for a player (runs, average, strike rate and style), decoded by Gson
 * from capitalised JSON keys, all stored as strings.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Batting
{
    /**
     * The fields are public and also have accessors, and a write through either path changes the
     * same value. A missing key leaves the field null.
     */
    @SerializedName("Strikerate")
    @Expose
    public String strikerate;
    @SerializedName("Runs")
    @Expose
    public String runs;
    @SerializedName("Style")
    @Expose
    public String style;
    @SerializedName("Average")
    @Expose
    public String average;

    public String getAverage() {
        return average;
    }

    public String getRuns() {
        return runs;
    }

    public String getStrikerate() {
        return strikerate;
    }

    public String getStyle() {
        return style;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setStrikerate(String strikerate) {
        this.strikerate = strikerate;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
