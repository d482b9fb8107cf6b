/*
 * Gson model with six string values, read from the keys "Bat_Progress", "Bowl_Progress",
 * "Allrounder_Progress", "Batting", "Bowling" and "Allrounder". No parsing happens here, so every
 * value keeps the text form it had in the JSON.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tournament
{
    /**
     * The progress values are stored as raw strings, so any number a caller needs must be parsed
     * from them first. A key absent from the JSON leaves its field null.
     */
    @SerializedName("Bat_Progress")
    @Expose
    private String batProgress;
    @SerializedName("Bowl_Progress")
    @Expose
    private String bowlProgress;
    @SerializedName("Allrounder_Progress")
    @Expose
    private String allrounderProgress;
    @SerializedName("Batting")
    @Expose
    private String batting;
    @SerializedName("Bowling")
    @Expose
    private String bowling;
    @SerializedName("Allrounder")
    @Expose
    private String allrounder;

    public String getAllrounder() {
        return allrounder;
    }

    public String getAllrounderProgress() {
        return allrounderProgress;
    }

    public String getBatProgress() {
        return batProgress;
    }

    public String getBatting() {
        return batting;
    }

    public String getBowlProgress() {
        return bowlProgress;
    }

    public String getBowling() {
        return bowling;
    }

    public void setAllrounder(String allrounder) {
        this.allrounder = allrounder;
    }

    public void setAllrounderProgress(String allrounderProgress) {
        this.allrounderProgress = allrounderProgress;
    }

    public void setBatProgress(String batProgress) {
        this.batProgress = batProgress;
    }

    public void setBatting(String batting) {
        this.batting = batting;
    }

    public void setBowlProgress(String bowlProgress) {
        this.bowlProgress = bowlProgress;
    }

    public void setBowling(String bowling) {
        this.bowling = bowling;
    }

}
