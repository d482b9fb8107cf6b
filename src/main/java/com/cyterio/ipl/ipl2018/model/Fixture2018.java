/*
 * Holds one scheduled match as plain strings for league, match number and location, date, time and
 * both teams with their short forms, plus a Date. Implementing Serializable lets the whole object
 * be put into an Intent extra or Bundle.
 */
package com.cyterio.ipl.ipl2018.model;

import java.io.Serializable;
import java.util.Date;

public class Fixture2018 implements Serializable {
    private String league;
    private String matchNoLoc;
    private String matchDate;
    private String team1;
    private String team1Abr;
    private String team2;
    private String team2Abr;
    private String matchTime;
    private String match;
    /**
     * Only field that is not a String; nothing here ties it to matchDate or matchTime, so code
     * that sets one has to keep the other consistent.
     */
    private Date date;

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it also changes this
     * fixture.
     */
    public Date getDate() {
        return date;
    }

    public String getLeague() {
        return league;
    }

    public String getMatch() {
        return match;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchNoLoc() {
        return matchNoLoc;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam1Abr() {
        return team1Abr;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam2Abr() {
        return team2Abr;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchNoLoc(String matchNoLoc) {
        this.matchNoLoc = matchNoLoc;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam1Abr(String team1Abr) {
        this.team1Abr = team1Abr;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setTeam2Abr(String team2Abr) {
        this.team2Abr = team2Abr;
    }
}
