/*
 * Groups PlayerStatsDetails values under one field per cricket format, filled by Gson from the
 * JSON keys "IPL", "ODI", "T20I", "Test" and "World Cup". It implements Parcelable, with CREATOR
 * building instances through the protected Parcel constructor. Each getter returns the stored
 * reference and each setter replaces it.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Against implements Parcelable {
    public static final Creator<Against> CREATOR = new Creator<Against>() {
        @Override
        public Against createFromParcel(Parcel in) {
            return new Against(in);
        }

        @Override
        public Against[] newArray(int size) {
            return new Against[size];
        }
    };
    @Expose
    @SerializedName("IPL")
    private PlayerStatsDetails ipl;
    @Expose
    @SerializedName("ODI")
    private PlayerStatsDetails odi;
    /**
     * Field t20 reads key "T20I"; the accessors keep the shorter name, so callers use getT20 while
     * the JSON says T20I.
     */
    @Expose
    @SerializedName("T20I")
    private PlayerStatsDetails t20;
    @Expose
    @SerializedName("Test")
    private PlayerStatsDetails test;
    @Expose
    @SerializedName("World Cup")
    private PlayerStatsDetails worldCup;

    protected Against(Parcel in) {
    }

    public PlayerStatsDetails getIpl() {
        return ipl;
    }

    public PlayerStatsDetails getOdi() {
        return odi;
    }

    public PlayerStatsDetails getT20() {
        return t20;
    }

    public PlayerStatsDetails getTest() {
        return test;
    }

    public PlayerStatsDetails getWorldCup() {
        return worldCup;
    }

    public void setIpl(PlayerStatsDetails ipl) {
        this.ipl = ipl;
    }

    public void setOdi(PlayerStatsDetails odi) {
        this.odi = odi;
    }

    public void setT20(PlayerStatsDetails t20) {
        this.t20 = t20;
    }

    public void setTest(PlayerStatsDetails test) {
        this.test = test;
    }

    public void setWorldCup(PlayerStatsDetails worldCup) {
        this.worldCup = worldCup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
