package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Player biography; every field is a raw String taken from the capitalised, underscore-separated
 * JSON keys.
 */
public class Bio {
    @a_2
    @c(a = "Batting_Style")
    private String battingStyle;
    @a_2
    @c(a = "Bowling_Style")
    private String bowlingStyle;
    /**
     * Dates stay as unparsed text, so any formatting or comparison is up to the caller.
     */
    @a_2
    @c(a = "Date_of_Birth")
    private String dateOfBirth;
    /**
     * Can be null when the JSON has no "Date_of_Death" key.
     */
    @a_2
    @c(a = "Date_of_Death")
    private String dateOfDeath;
    @a_2
    @c(a = "Nationality")
    private String nationality;
    @a_2
    @c(a = "Place_of_Birth")
    private String placeOfBirth;
    /**
     * The id is kept as a String, so it is compared as text rather than as a number.
     */
    @a_2
    @c(a = "Player_Id")
    private String playerId;
    @a_2
    @c(a = "Player_Name")
    private String playerName;
    @a_2
    @c(a = "Player_Name_Full")
    private String playerNameFull;
    @a_2
    @c(a = "Skill")
    private String skill;
    /**
     * Skill and Skill_Id arrive as separate keys and are not checked against each other.
     */
    @a_2
    @c(a = "Skill_Id")
    private String skillId;
    /**
     * Kept as a single string exactly as received, not split into a list.
     */
    @a_2
    @c(a = "Teams_Played")
    private String teamsPlayed;
    @a_2
    @c(a = "Writeup")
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
