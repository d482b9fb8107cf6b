/*
 * Describes one best-performance entry, the value type of the maps in BatBowlBestPerformance: nine
 * strings read from JSON keys such as "Match_Id", "Figure" and "Vs_Id". Date, score, figure and
 * ids all stay as the raw JSON text, and each getter and setter only reads or writes one field.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerBestPerformance {
    @Expose
    @SerializedName("Date")
    private String date;
    /**
     * figure and score are separate fields with no link enforced between them; either may be null
     * when its key is missing.
     */
    @Expose
    @SerializedName("Figure")
    private String figure;
    @Expose
    @SerializedName("Match_Id")
    private String matchId;
    /**
     * Key "Match_result" has a lowercase r unlike the other keys; the annotation must match the
     * JSON exactly, since Gson matches names case-sensitively.
     */
    @Expose
    @SerializedName("Match_result")
    private String matchResult;
    @Expose
    @SerializedName("Score")
    private String score;
    /**
     * Each name (venue, vs) travels with its own id (venueId, vsId); nothing here checks that a
     * name and its id agree.
     */
    @Expose
    @SerializedName("Venue")
    private String venue;
    @Expose
    @SerializedName("Venue_Id")
    private String venueId;
    @Expose
    @SerializedName("Vs")
    private String vs;
    @Expose
    @SerializedName("Vs_Id")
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
