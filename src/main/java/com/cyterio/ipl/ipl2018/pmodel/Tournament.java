package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Holds six values as plain strings, including the progress ones. Nothing here parses or checks
 * them, so callers must handle null or non-numeric text.
 */
public class Tournament
{
    @c(a = "Bat_Progress")
    @a_2
    private String batProgress;
    @c(a = "Bowl_Progress")
    @a_2
    private String bowlProgress;
    @c(a = "Allrounder_Progress")
    @a_2
    private String allrounderProgress;
    @c(a = "Batting")
    @a_2
    private String batting;
    @c(a = "Bowling")
    @a_2
    private String bowling;
    @c(a = "Allrounder")
    @a_2
    private String allrounder;

    public String getAllrounder() {
        return allrounder;
    }

    public String getAllrounderProgress() {
        return allrounderProgress;
    }

    public String getBatProgress() {
        return batProgress;
    }

    public String getBatting() {
        return batting;
    }

    public String getBowlProgress() {
        return bowlProgress;
    }

    public String getBowling() {
        return bowling;
    }

    public void setAllrounder(String allrounder) {
        this.allrounder = allrounder;
    }

    public void setAllrounderProgress(String allrounderProgress) {
        this.allrounderProgress = allrounderProgress;
    }

    public void setBatProgress(String batProgress) {
        this.batProgress = batProgress;
    }

    public void setBatting(String batting) {
        this.batting = batting;
    }

    public void setBowlProgress(String bowlProgress) {
        this.bowlProgress = bowlProgress;
    }

    public void setBowling(String bowling) {
        this.bowling = bowling;
    }

}
