package com.cyterio.ipl.ipl2018.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper of a results file: the list of match summaries under "matches".
 */
public class MatchSummaryObj {
    /**
     * The JSON key must stay "matches". Only the Java field name is free to change.
     */
    @SerializedName("matches")
    @Expose
    private List<MatchSummary> matches;

    /**
     * Null, not an empty list, when the file has no "matches" key.
     */
    public List<MatchSummary> getMatches() {
        return matches;
    }
}
