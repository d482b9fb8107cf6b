/*
 * One batsman's share of a partnership (name, runs and balls), read by Gson from "Batsman", "Runs"
 * and "Balls".
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BatsmanPartnership
{
    /**
     * The fields are public and also have getters and setters, so code can change them without the
     * setters. Gson uses the fields either way.
     */
    @SerializedName("Balls")
    @Expose
    public String balls;
    @SerializedName("Batsman")
    @Expose
    public String batsman;
    @SerializedName("Runs")
    @Expose
    public String runs;

    public String getBalls() {
        return balls;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getRuns() {
        return runs;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

}
