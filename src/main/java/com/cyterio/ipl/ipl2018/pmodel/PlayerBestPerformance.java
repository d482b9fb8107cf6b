package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * A single best-performance record; every value, ids included, is kept as an unparsed String.
 */
public class PlayerBestPerformance {
    @a_2
    @c(a = "Date")
    private String date;
    /**
     * Stored as text exactly as received; it is not split into parts.
     */
    @a_2
    @c(a = "Figure")
    private String figure;
    @a_2
    @c(a = "Match_Id")
    private String matchId;
    /**
     * The key uses a lower-case "result", unlike the other keys, and must match the JSON exactly.
     */
    @a_2
    @c(a = "Match_result")
    private String matchResult;
    @a_2
    @c(a = "Score")
    private String score;
    @a_2
    @c(a = "Venue")
    private String venue;
    @a_2
    @c(a = "Venue_Id")
    private String venueId;
    /**
     * vs and vsId are separate keys and may disagree or be missing independently of each other.
     */
    @a_2
    @c(a = "Vs")
    private String vs;
    @a_2
    @c(a = "Vs_Id")
    private String vsId;

    public String getDate() {
        return date;
    }

    public String getFigure() {
        return figure;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchResult() {
        return matchResult;
    }

    public String getScore() {
        return score;
    }

    public String getVenue() {
        return venue;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVs() {
        return vs;
    }

    public String getVsId() {
        return vsId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchResult(String matchResult) {
        this.matchResult = matchResult;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public void setVsId(String vsId) {
        this.vsId = vsId;
    }
}
