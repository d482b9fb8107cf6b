package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;

/**
 * A play-off match. It has the keys of a MatchResult, so it can open the scorecard screen.
 */
public class PlayOffMatch extends MatchResult {

    /**
     * Reads the MatchResult fields from the parcel. This class adds no fields of its own.
     */
    protected PlayOffMatch(Parcel in) {
        super(in);
    }
}
