package com.cyterio.ipl.ipl2018.model;

/**
 * A play-off match. It has the keys of a MatchResult, so it can open the scorecard screen.
 */
public class PlayOffMatch extends MatchResult {

    protected PlayOffMatch(android.os.Parcel in) {
        super(in);
    }
}
