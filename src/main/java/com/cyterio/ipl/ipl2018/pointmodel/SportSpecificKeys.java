/*
 * Result figures for one points-table row, each kept as the string Gson found in the JSON: ties,
 * no results, home wins, away wins, total wins, losses, points, net run rate and events played.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SportSpecificKeys
{
    /**
     * Every count here is a String, so arithmetic or sorting needs parsing first, for example
     * Integer.parseInt(getWins()). Integer.parseInt throws NumberFormatException on null or
     * non-numeric text, so guard against missing keys.
     */
    @SerializedName("tied")
    @Expose
    private String tied;
    @SerializedName("no_result")
    @Expose
    private String noResult;
    @SerializedName("home_wins")
    @Expose
    private String homeWins;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("lost")
    @Expose
    private String lost;
    @SerializedName("away_wins")
    @Expose
    private String awayWins;
    @SerializedName("wins")
    @Expose
    private String wins;
    /**
     * A value such as "-0.25" or "1.2" needs Double.parseDouble, because Integer.parseInt throws
     * on the decimal point. As text, these values do not sort in numeric order.
     */
    @SerializedName("net_run_rate")
    @Expose
    private String netRunRate;
    @SerializedName("events_played")
    @Expose
    private String eventsPlayed;

    public String getAwayWins() {
        return awayWins;
    }

    public String getEventsPlayed() {
        return eventsPlayed;
    }

    public String getHomeWins() {
        return homeWins;
    }

    public String getLost() {
        return lost;
    }

    public String getNetRunRate() {
        return netRunRate;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getPoints() {
        return points;
    }

    public String getTied() {
        return tied;
    }

    public String getWins() {
        return wins;
    }

    public void setAwayWins(String awayWins) {
        this.awayWins = awayWins;
    }

    public void setEventsPlayed(String eventsPlayed) {
        this.eventsPlayed = eventsPlayed;
    }

    public void setHomeWins(String homeWins) {
        this.homeWins = homeWins;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setNetRunRate(String netRunRate) {
        this.netRunRate = netRunRate;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

}
