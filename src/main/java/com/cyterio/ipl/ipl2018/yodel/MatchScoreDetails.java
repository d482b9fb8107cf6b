package com.cyterio.ipl.ipl2018.yodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A match's full scorecard: the match details, the nuggets (the first is the toss), the innings and
 * each team's scorecard by team id. It travels through a Parcel as its own JSON text.
 */
public class MatchScoreDetails implements Parcelable
{
    @SerializedName("Matchdetail")
    @Expose
    private Matchdetail matchdetail;
    /**
     * The first element is read as the toss. The list is null if "Nuggets" is missing.
     */
    @SerializedName("Nuggets")
    @Expose
    private List<String> nuggets;
    @SerializedName("Innings")
    @Expose
    private List<Inning> innings;
    /**
     * Keyed by team id, the same ids as Inning's batting team and the match's home and away teams.
     */
    @SerializedName("Teams")
    @Expose
    private Map<String, TeamScorecard> teamsScorecard;

    public Matchdetail getMatchdetail() {
        return matchdetail;
    }

    public List<String> getNuggets() {
        return nuggets;
    }

    public List<Inning> getInnings() {
        return innings;
    }

    public Map<String, TeamScorecard> getTeamsScorecard() {
        return teamsScorecard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes into the parcel as one JSON string. Every field must therefore
        // survive a Gson round trip, and a large scorecard makes a large parcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MatchScoreDetails> CREATOR = new Creator<MatchScoreDetails>() {
        @Override
        public MatchScoreDetails createFromParcel(Parcel source) {
            // Must mirror writeToParcel exactly: one string, read back with Gson.
            return new Gson().fromJson(source.readString(), MatchScoreDetails.class);
        }

        @Override
        public MatchScoreDetails[] newArray(int size) {
            return new MatchScoreDetails[size];
        }
    };
}
