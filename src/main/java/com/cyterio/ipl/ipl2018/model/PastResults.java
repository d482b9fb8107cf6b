package com.cyterio.ipl.ipl2018.model;

/**
 * One past final: the year, the winner (team1) and runner-up (team2) codes, and the venue.
 */
public class PastResults {
    private int year;
    /**
     * The winner, and team2 is the runner-up. Swapping them reverses the final's result.
     */
    private String team1;
    private String team2;
    private String venue;

    public int getYear() {
        return year;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getVenue() {
        return venue;
    }
}
