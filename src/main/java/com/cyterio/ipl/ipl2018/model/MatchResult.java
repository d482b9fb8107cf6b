/*
 * Holds one match result (number, both teams, their scores and overs, result text, time, venue and
 * a list of scorecard strings), filled by Gson from short JSON keys and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel have to handle the fields
 * in exactly the same order and encoding. CREATOR links that constructor to the framework.
 */
package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchResult implements Parcelable {

    @Expose
    @SerializedName("o1")
    private String overs1;

    @Expose
    @SerializedName("o2")
    private String overs2;

    @Expose
    @SerializedName("s1")
    private String score1;

    @Expose
    @SerializedName("r")
    private String result;

    @Expose
    @SerializedName("s2")
    private String score2;

    /**
     * Boxed Integer, so a missing "n" key stays null; that possible null is why the parcel form
     * writes a presence byte before the number.
     */
    @Expose
    @SerializedName("n")
    private Integer matchNo;

    @Expose
    @SerializedName("t1")
    private String team1;

    @Expose
    @SerializedName("t2")
    private String team2;

    @Expose
    @SerializedName("t")
    private String time;

    @Expose
    @SerializedName("v")
    private String venue;

    @Expose
    @SerializedName("sc")
    private List<String> scorecards;

    /**
     * Reads values in the order writeToParcel writes them. After matchNo come overs1, overs2,
     * result, score1 and score2, with result ahead of score1 here, unlike the field declarations.
     * Teams, time, venue and the scorecard list follow.
     */
    protected MatchResult(Parcel in) {
        // A 0 byte means matchNo was null and no int follows; any other byte means an int comes
        // next, so byte 1 followed by 42 yields matchNo 42.
        this.matchNo = in.readByte() == (byte) 0x00 ? null : in.readInt();
        this.overs1 = in.readString();
        this.overs2 = in.readString();
        this.result = in.readString();
        this.score1 = in.readString();
        this.score2 = in.readString();
        this.team1 = in.readString();
        this.team2 = in.readString();
        this.time = in.readString();
        this.venue = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null
        // scorecards list survives the round trip.
        this.scorecards = in.createStringArrayList();
    }

    public Integer getMatchNo() {
        return matchNo;
    }

    public String getOvers1() {
        return overs1;
    }

    public String getOvers2() {
        return overs2;
    }

    public String getResult() {
        return result;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public List<String> getScorecards() {
        return scorecards;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTime() {
        return time;
    }

    public String getVenue() {
        return venue;
    }

    public void setMatchNo(Integer matchNo) {
        this.matchNo = matchNo;
    }

    public void setOvers1(String overs1) {
        this.overs1 = overs1;
    }

    public void setOvers2(String overs2) {
        this.overs2 = overs2;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScorecards(List<String> scorecards) {
        this.scorecards = scorecards;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    /**
     * Returns 0, marking no file descriptors among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (matchNo == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeInt(matchNo);
        }
        dest.writeString(this.overs1);
        dest.writeString(this.overs2);
        dest.writeString(this.result);
        dest.writeString(this.score1);
        dest.writeString(this.score2);
        dest.writeString(this.team1);
        dest.writeString(this.team2);
        dest.writeString(this.time);
        dest.writeString(this.venue);
        dest.writeStringList(this.scorecards);
    }

    /**
     * The framework calls createFromParcel to rebuild a single instance and newArray to allocate
     * typed arrays; the field must stay public, static and named CREATOR to be found.
     */
    public static final Creator<MatchResult> CREATOR = new Creator<MatchResult>() {
        @Override
        public MatchResult createFromParcel(Parcel source) {
            return new MatchResult(source);
        }

        @Override
        public MatchResult[] newArray(int size) {
            return new MatchResult[size];
        }
    };
}
