package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One team in a scorecard: its short name and its players by player id.
 */
public class TeamScorecard
{
    @SerializedName("Name_Short")
    @Expose
    private String nameShort;
    /**
     * Keyed by player id. The map is null when the JSON omits "Players".
     */
    @SerializedName("Players")
    @Expose
    private Map<String, PlayerDetailsScorecard> playerDetailsScorecard;

    public String getNameShort() {
        return nameShort;
    }

    public Map<String, PlayerDetailsScorecard> getPlayerDetailsScorecard() {
        return playerDetailsScorecard;
    }
}
