package com.cyterio.ipl.ipl2018.yodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * The fields are public and also have accessors, so they can change without going through the
 * setters.
 */
public class BatsmanPartnership
{
    @c(a = "Balls")
    @a_2
    public String balls;
    @c(a = "Batsman")
    @a_2
    public String batsman;
    @c(a = "Runs")
    @a_2
    public String runs;

    public String getBalls() {
        return balls;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getRuns() {
        return runs;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

}
