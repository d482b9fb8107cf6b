package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Every count, the points and the net run rate are stored as strings. Parsing them, for example to
 * sort by points, is the caller's job and must allow for null or malformed text.
 */
public class SportSpecificKeys
{
    @c(a = "tied")
    @a_2
    private String tied;
    @c(a = "no_result")
    @a_2
    private String noResult;
    @c(a = "home_wins")
    @a_2
    private String homeWins;
    @c(a = "points")
    @a_2
    private String points;
    @c(a = "lost")
    @a_2
    private String lost;
    @c(a = "away_wins")
    @a_2
    private String awayWins;
    @c(a = "wins")
    @a_2
    private String wins;
    /**
     * The net run rate is kept as the text it arrived in, so it may carry a sign or decimals.
     * Parse it as a decimal, not as an integer.
     */
    @c(a = "net_run_rate")
    @a_2
    private String netRunRate;
    @c(a = "events_played")
    @a_2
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
