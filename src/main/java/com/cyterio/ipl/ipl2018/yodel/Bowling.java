/*
 * Summary bowling figures for a player (wickets, average, economy rate and style). Gson decodes
 * them into public string fields that also have getters and setters.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bowling
{
    @SerializedName("Economyrate")
    @Expose
    public String economyrate;
    @SerializedName("Style")
    @Expose
    public String style;
    /**
     * The average comes in as text and need not be numeric. A missing key leaves it null, so parse
     * it with care before comparing or summing.
     */
    @SerializedName("Average")
    @Expose
    public String average;
    @SerializedName("Wickets")
    @Expose
    public String wickets;

    public String getAverage() {
        return average;
    }

    public String getEconomyrate() {
        return economyrate;
    }

    public String getStyle() {
        return style;
    }

    public String getWickets() {
        return wickets;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setEconomyrate(String economyrate) {
        this.economyrate = economyrate;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

}
