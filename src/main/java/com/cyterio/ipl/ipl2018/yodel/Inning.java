/*
 * Gson maps one innings object of a scorecard's JSON onto these fields by the capitalised keys
 * named in @SerializedName. The class only holds data behind read-only getters. Every value,
 * numbers included, stays text as the feed gives it, and a key absent from the JSON leaves its
 * field null.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One innings: the batting team's id, the extras and totals as text, the fall of wickets, the
 * batsmen and the bowlers.
 */
public class Inning
{
    @SerializedName("Battingteam")
    @Expose
    private String battingteam;
    @SerializedName("Byes")
    @Expose
    private String byes;
    @SerializedName("Legbyes")
    @Expose
    private String legbyes;
    @SerializedName("Noballs")
    @Expose
    private String noballs;
    @SerializedName("Wides")
    @Expose
    private String wides;
    /**
     * Total, wickets, overs and run rate are kept as text, so any arithmetic needs a parse first
     * and must allow for null.
     */
    @SerializedName("Total")
    @Expose
    private String total;
    @SerializedName("Wickets")
    @Expose
    private String wickets;
    @SerializedName("Overs")
    @Expose
    private String overs;
    @SerializedName("Runrate")
    @Expose
    private String runrate;
    /**
     * When the JSON lacks one of these keys, the list is null rather than empty, so readers should
     * check it before iterating.
     */
    @SerializedName("FallofWickets")
    @Expose
    private List<FallofWicket> fallofWickets;
    @SerializedName("Batsmen")
    @Expose
    private List<Batsman> batsmen;
    @SerializedName("Bowlers")
    @Expose
    private List<Bowler> bowlers;

    public String getBattingteam() {
        return battingteam;
    }

    public String getByes() {
        return byes;
    }

    public String getLegbyes() {
        return legbyes;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getWides() {
        return wides;
    }

    public String getTotal() {
        return total;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }

    public String getRunrate() {
        return runrate;
    }

    public List<FallofWicket> getFallofWickets() {
        return fallofWickets;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }
}
