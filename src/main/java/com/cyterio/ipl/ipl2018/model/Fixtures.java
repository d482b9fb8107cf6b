package com.cyterio.ipl.ipl2018.model;

/**
 * One fixture of the current season. Team codes are lower case; the date is text such as
 * "2019-03-23T20:00+05:30".
 */
public class Fixtures {
    /**
     * Lower-case codes, such as "csk", the same values the fixture filter offers.
     */
    private String team1;
    private String team2;
    private Integer matchNo;
    /**
     * Kept as text with its own offset (+05:30), so parse it with that offset rather than the
     * device's zone.
     */
    private String matchDateStr;
    private String venue;

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public Integer getMatchNo() {
        return matchNo;
    }

    public String getMatchDateStr() {
        return matchDateStr;
    }

    public String getVenue() {
        return venue;
    }
}
