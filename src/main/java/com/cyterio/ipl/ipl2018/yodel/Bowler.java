/*
 * Figures for one bowler, decoded by Gson. Name, overs, maidens, runs, wickets, wides, no-balls,
 * dots and economy rate are strings. Two boolean flags mark bowling now and bowling in tandem, and
 * a list of ThisOver entries comes from the "ThisOver" key. The getters and setters pass values
 * and the list reference through unchanged.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Bowler
{
    /**
     * The economy rate comes in as text and is not computed here. As a check, 24 runs from 4 overs
     * gives 24 / 4 = 6.0.
     */
    @SerializedName("Economyrate")
    @Expose
    private String economyrate;
    @SerializedName("Dots")
    @Expose
    private String dots;
    @SerializedName("Wides")
    @Expose
    private String wides;
    /**
     * Both flags are primitive booleans, so a missing key leaves them false, not null. False
     * therefore cannot tell "not bowling" from "not reported".
     */
    @SerializedName("Isbowlingtandem")
    @Expose
    private boolean isbowlingtandem;
    @SerializedName("Maidens")
    @Expose
    private String maidens;
    @SerializedName("Isbowlingnow")
    @Expose
    private boolean isbowlingnow;
    /**
     * A JSON null or a missing "ThisOver" key leaves this list null, so check it before looping.
     * An empty JSON array gives an empty list instead.
     */
    @SerializedName("ThisOver")
    @Expose
    private List<ThisOver> thisOver = null;
    @SerializedName("Bowler")
    @Expose
    private String bowler;
    @SerializedName("Overs")
    @Expose
    private String overs;
    @SerializedName("Wickets")
    @Expose
    private String wickets;
    @SerializedName("Noballs")
    @Expose
    private String noballs;
    @SerializedName("Runs")
    @Expose
    private String runs;

    public String getBowler() {
        return bowler;
    }

    public String getDots() {
        return dots;
    }

    public String getEconomyrate() {
        return economyrate;
    }

    public boolean getIsbowlingnow() {
        return isbowlingnow;
    }

    public boolean getIsbowlingtandem() {
        return isbowlingtandem;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getNoballs() {
        return noballs;
    }

    public String getOvers() {
        return overs;
    }

    public String getRuns() {
        return runs;
    }

    public List<ThisOver> getThisOver() {
        return thisOver;
    }

    public String getWickets() {
        return wickets;
    }

    public String getWides() {
        return wides;
    }

    public void setBowler(String bowler) {
        this.bowler = bowler;
    }

    public void setDots(String dots) {
        this.dots = dots;
    }

    public void setEconomyrate(String economyrate) {
        this.economyrate = economyrate;
    }

    public void setIsbowlingnow(boolean isbowlingnow) {
        this.isbowlingnow = isbowlingnow;
    }

    public void setIsbowlingtandem(boolean isbowlingtandem) {
        this.isbowlingtandem = isbowlingtandem;
    }

    public void setMaidens(String maidens) {
        this.maidens = maidens;
    }

    public void setNoballs(String noballs) {
        this.noballs = noballs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setThisOver(List<ThisOver> thisOver) {
        this.thisOver = thisOver;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public void setWides(String wides) {
        this.wides = wides;
    }

}
