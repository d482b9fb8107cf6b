/*
 * One fall-of-wicket entry as decoded by Gson: the batsman out, the score and the overs at that
 * point, each stored as a string.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FallofWicket
{
    @SerializedName("Batsman")
    @Expose
    private String batsman;
    @SerializedName("Overs")
    @Expose
    private String overs;
    /**
     * Score is kept exactly as the JSON text. Nothing here splits it into separate parts.
     */
    @SerializedName("Score")
    @Expose
    private String score;

    public String getBatsman() {
        return batsman;
    }

    public String getOvers() {
        return overs;
    }

    public String getScore() {
        return score;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
