package com.cyterio.ipl.ipl2018.yodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Career bowling summary with public string fields, so direct writes skip the setters.
 */
public class Bowling
{
    @c(a = "Economyrate")
    @a_2
    public String economyrate;
    @c(a = "Style")
    @a_2
    public String style;
    @c(a = "Average")
    @a_2
    public String average;
    @c(a = "Wickets")
    @a_2
    public String wickets;

    public String getAverage() {
        return average;
    }

    public String getEconomyrate() {
        return economyrate;
    }

    public String getStyle() {
        return style;
    }

    public String getWickets() {
        return wickets;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setEconomyrate(String economyrate) {
        this.economyrate = economyrate;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

}
