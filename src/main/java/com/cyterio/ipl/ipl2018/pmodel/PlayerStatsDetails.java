/*
 * Holds a player's statistics as two maps that Gson decodes from JSON, one from the key "Batting &
 * Fielding" and one from "Bowling". Each map goes from a text key to a list of strings. The class
 * also implements Parcelable, with the usual CREATOR, so instances can be placed in a Parcel or
 * Bundle.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PlayerStatsDetails implements Parcelable
{
    /**
     * Gson fills this field through reflection, and the setter is not involved. When the JSON has
     * no such key the field stays null, so check it before iterating.
     */
    @SerializedName("Batting & Fielding")
    @Expose
    private Map<String, List<String>> battingAndFielding;
    @SerializedName("Bowling")
    @Expose
    private Map<String, List<String>> bowling;

    protected PlayerStatsDetails(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Returns 0 because no file descriptors or other special objects are flagged.
     */
    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<PlayerStatsDetails> CREATOR = new Creator<PlayerStatsDetails>() {
        @Override public PlayerStatsDetails createFromParcel(Parcel source) {return new PlayerStatsDetails(source);}

        @Override public PlayerStatsDetails[] newArray(int size) {return new PlayerStatsDetails[size];}
    };

    public Map<String, List<String>> getBattingAndFielding() {
        return battingAndFielding;
    }

    public Map<String, List<String>> getBowling() {
        return bowling;
    }

    public void setBattingAndFielding(Map<String, List<String>> battingAndFielding) {
        this.battingAndFielding = battingAndFielding;
    }

    public void setBowling(Map<String, List<String>> bowling) {
        this.bowling = bowling;
    }

}
