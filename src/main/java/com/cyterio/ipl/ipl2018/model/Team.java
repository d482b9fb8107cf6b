/*
 * Mutable record of six strings (team, won, captain, coach, owner, venue) plus a showAd flag, made
 * Parcelable so it can be passed through a Parcel. writeToParcel and the protected Parcel
 * constructor list the fields in the same order, with the boolean last as one byte. It carries no
 * Gson annotations.
 */
package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Team implements Parcelable {
    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
    private String team;
    private String won;
    private String captain;
    private String coach;
    private String owner;
    private String venue;
    /**
     * Travels through the Parcel as a single byte rather than as a string, which is why it sits
     * last in both the write and the read order.
     */
    private boolean showAd;


    /**
     * Reads mirror writeToParcel: team, won, captain, coach, owner, venue, then the flag byte.
     * Reading the byte first would consume the start of the team string and shift every later
     * field.
     */
    protected Team(Parcel in) {
        team = in.readString();
        won = in.readString();
        captain = in.readString();
        coach = in.readString();
        owner = in.readString();
        venue = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0, so true comes back
        // from 1 and false from 0.
        showAd = in.readByte() != 0;
    }

    public String getCaptain() {
        return captain;
    }

    public String getCoach() {
        return coach;
    }

    public String getOwner() {
        return owner;
    }

    public String getTeam() {
        return team;
    }

    public String getVenue() {
        return venue;
    }

    public String getWon() {
        return won;
    }

    public boolean isShowAd() {
        return showAd;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public void setWon(String won) {
        this.won = won;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team);
        dest.writeString(won);
        dest.writeString(captain);
        dest.writeString(coach);
        dest.writeString(owner);
        dest.writeString(venue);
        dest.writeByte((byte) (showAd ? 1 : 0));
    }
}
