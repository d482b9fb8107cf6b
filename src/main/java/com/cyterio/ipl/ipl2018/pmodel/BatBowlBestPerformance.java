/*
 * Holds per-format maps of PlayerBestPerformance entries, one map for each JSON key "IPL", "ODI",
 * "T20I", "Test" and "World Cup". Gson turns each JSON object under those keys into a Map whose
 * keys are the object's property names and whose values are parsed as PlayerBestPerformance. It
 * implements Parcelable, with CREATOR going through the protected Parcel constructor.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BatBowlBestPerformance implements Parcelable {

    public static final Creator<BatBowlBestPerformance> CREATOR = new Creator<BatBowlBestPerformance>() {
        @Override
        public BatBowlBestPerformance createFromParcel(Parcel in) {
            return new BatBowlBestPerformance(in);
        }

        @Override
        public BatBowlBestPerformance[] newArray(int size) {
            return new BatBowlBestPerformance[size];
        }
    };
    /**
     * Map keys come straight from the JSON object's property names, so lookups must use the exact
     * spelling the feed sends; a format absent from the JSON leaves its map null rather than
     * empty.
     */
    @Expose
    @SerializedName("IPL")
    private Map<String, PlayerBestPerformance> ipl;
    @Expose
    @SerializedName("ODI")
    private Map<String, PlayerBestPerformance> odi;
    @Expose
    @SerializedName("T20I")
    private Map<String, PlayerBestPerformance> t20i;
    @Expose
    @SerializedName("Test")
    private Map<String, PlayerBestPerformance> test;
    @Expose
    @SerializedName("World Cup")
    private Map<String, PlayerBestPerformance> worldCup;
    protected BatBowlBestPerformance(Parcel in) {
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this object; callers
     * must check for null before using it.
     */
    public Map<String, PlayerBestPerformance> getIpl() {
        return ipl;
    }

    public Map<String, PlayerBestPerformance> getOdi() {
        return odi;
    }

    public Map<String, PlayerBestPerformance> getT20i() {
        return t20i;
    }

    public Map<String, PlayerBestPerformance> getTest() {
        return test;
    }

    public Map<String, PlayerBestPerformance> getWorldCup() {
        return worldCup;
    }

    public void setIpl(Map<String, PlayerBestPerformance> ipl) {
        this.ipl = ipl;
    }

    public void setOdi(Map<String, PlayerBestPerformance> odi) {
        this.odi = odi;
    }

    public void setT20i(Map<String, PlayerBestPerformance> t20i) {
        this.t20i = t20i;
    }

    public void setTest(Map<String, PlayerBestPerformance> test) {
        this.test = test;
    }

    public void setWorldCup(Map<String, PlayerBestPerformance> worldCup) {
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
