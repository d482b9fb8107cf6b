/*
 * Gson fills this header from the scorecard JSON. It reads three flat strings for the team ids and
 * the player of the match, then three small nested objects: the match number, date and time, the
 * named series and venue, and the officials. Series and venue share the Named type because each
 * needs only its Name key. Nothing is computed. An absent key leaves its field null, so a chain
 * such as getMatch().getDate() needs the outer object present.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match's header: home and away team ids, the player of the match, the match number, date and
 * time, the series, the venue and the officials.
 */
public class Matchdetail
{
    @SerializedName("Team_Home")
    @Expose
    private String teamHome;
    @SerializedName("Team_Away")
    @Expose
    private String teamAway;
    @SerializedName("Player_Match")
    @Expose
    private String playerMatch;
    @SerializedName("Match")
    @Expose
    private Match match;
    @SerializedName("Series")
    @Expose
    private Named series;
    @SerializedName("Venue")
    @Expose
    private Named venue;
    @SerializedName("Officials")
    @Expose
    private Officials officials;

    public String getTeamHome() {
        return teamHome;
    }

    public String getTeamAway() {
        return teamAway;
    }

    public String getPlayerMatch() {
        return playerMatch;
    }

    public Match getMatch() {
        return match;
    }

    public Named getSeries() {
        return series;
    }

    public Named getVenue() {
        return venue;
    }

    public Officials getOfficials() {
        return officials;
    }

    /**
     * Number, date and time stay separate strings; nothing here joins or parses them.
     */
    public static class Match
    {
        @SerializedName("Number")
        @Expose
        private String number;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("Time")
        @Expose
        private String time;

        public String getNumber() {
            return number;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Only the Name key is read; Gson ignores any other keys in the same object.
     */
    public static class Named
    {
        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Umpires is one string, not a list, so splitting it into names is left to the caller.
     */
    public static class Officials
    {
        @SerializedName("Umpires")
        @Expose
        private String umpires;
        @SerializedName("Referee")
        @Expose
        private String referee;

        public String getUmpires() {
            return umpires;
        }

        public String getReferee() {
            return referee;
        }
    }
}
