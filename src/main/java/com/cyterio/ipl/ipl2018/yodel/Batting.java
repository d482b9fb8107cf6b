package com.cyterio.ipl.ipl2018.yodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Career batting summary with public string fields, so direct writes skip the setters.
 */
public class Batting
{
    @c(a = "Strikerate")
    @a_2
    public String strikerate;
    @c(a = "Runs")
    @a_2
    public String runs;
    @c(a = "Style")
    @a_2
    public String style;
    @c(a = "Average")
    @a_2
    public String average;

    public String getAverage() {
        return average;
    }

    public String getRuns() {
        return runs;
    }

    public String getStrikerate() {
        return strikerate;
    }

    public String getStyle() {
        return style;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setStrikerate(String strikerate) {
        this.strikerate = strikerate;
    }

    public void setStyle(String style) {
        this.style = style;
    }

}
