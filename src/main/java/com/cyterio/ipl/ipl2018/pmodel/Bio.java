/*
 * Gson model for a player's biography: thirteen string fields read from JSON keys written as
 * capitalised words joined by underscores, such as "Date_of_Birth" and "Player_Name_Full". Every
 * value, including the dates and ids, stays as the raw text from the JSON; nothing is parsed or
 * validated, and each getter returns exactly what Gson or the matching setter stored.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bio {
    @Expose
    @SerializedName("Batting_Style")
    private String battingStyle;
    @Expose
    @SerializedName("Bowling_Style")
    private String bowlingStyle;
    /**
     * Dates stay as strings in whatever format the feed sends, so sorting by date or working out
     * an age needs the caller to parse them first.
     */
    @Expose
    @SerializedName("Date_of_Birth")
    private String dateOfBirth;
    /**
     * When this key is absent or null in the JSON the field stays null, so code that shows it must
     * handle null.
     */
    @Expose
    @SerializedName("Date_of_Death")
    private String dateOfDeath;
    @Expose
    @SerializedName("Nationality")
    private String nationality;
    @Expose
    @SerializedName("Place_of_Birth")
    private String placeOfBirth;
    /**
     * The id is kept as text, so two ids compare with equals rather than numerically, and "07" and
     * "7" count as different.
     */
    @Expose
    @SerializedName("Player_Id")
    private String playerId;
    @Expose
    @SerializedName("Player_Name")
    private String playerName;
    /**
     * playerNameFull is separate from playerName; neither is derived from the other, so both must
     * be set when building a Bio by hand.
     */
    @Expose
    @SerializedName("Player_Name_Full")
    private String playerNameFull;
    @Expose
    @SerializedName("Skill")
    private String skill;
    /**
     * skillId sits beside the skill text with no check that the two agree.
     */
    @Expose
    @SerializedName("Skill_Id")
    private String skillId;
    /**
     * Kept as one string, with no splitting into individual teams in this class.
     */
    @Expose
    @SerializedName("Teams_Played")
    private String teamsPlayed;
    /**
     * Free text stored as received, with no trimming or length limit applied here.
     */
    @Expose
    @SerializedName("Writeup")
    private String writeup;

    public String getBattingStyle() {
        return battingStyle;
    }

    public String getBowlingStyle() {
        return bowlingStyle;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateOfDeath() {
        return dateOfDeath;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerNameFull() {
        return playerNameFull;
    }

    public String getSkill() {
        return skill;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getTeamsPlayed() {
        return teamsPlayed;
    }

    public String getWriteup() {
        return writeup;
    }

    public void setBattingStyle(String battingStyle) {
        this.battingStyle = battingStyle;
    }

    public void setBowlingStyle(String bowlingStyle) {
        this.bowlingStyle = bowlingStyle;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDateOfDeath(String dateOfDeath) {
        this.dateOfDeath = dateOfDeath;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerNameFull(String playerNameFull) {
        this.playerNameFull = playerNameFull;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setTeamsPlayed(String teamsPlayed) {
        this.teamsPlayed = teamsPlayed;
    }

    public void setWriteup(String writeup) {
        this.writeup = writeup;
    }
}
