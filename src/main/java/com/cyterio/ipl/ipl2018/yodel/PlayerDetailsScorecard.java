package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player of a scorecard team: the full name and whether he captains or keeps wicket.
 */
public class PlayerDetailsScorecard
{
    @SerializedName("Name_Full")
    @Expose
    private String nameFull;
    /**
     * Primitive booleans, so a missing key reads as false: absent data shows the player as neither
     * captain nor keeper.
     */
    @SerializedName("Iscaptain")
    @Expose
    private boolean captain;
    @SerializedName("Iskeeper")
    @Expose
    private boolean iskeeper;

    public String getNameFull() {
        return nameFull;
    }

    public boolean isCaptain() {
        return captain;
    }

    public boolean isIskeeper() {
        return iskeeper;
    }
}
