/*
 * Scorecard line for one batsman, decoded by Gson. It holds the name, runs, balls, dots, fours,
 * sixes and strike rate, plus the dismissal details (bowler, fielder, dismissal, how out) and
 * whether the batsman is on strike. Every figure is kept as its JSON string; only the on-strike
 * flag is typed, as a primitive boolean.
 */
package com.cyterio.ipl.ipl2018.yodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Batsman
{
    @SerializedName("Bowler")
    @Expose
    private String bowler;
    @SerializedName("Dismissal")
    @Expose
    private String dismissal;
    @SerializedName("Fours")
    @Expose
    private String fours;
    /**
     * The strike rate comes in as ready-made text, and nothing here derives it from runs and
     * balls. As a check, 45 runs off 30 balls gives 45 * 100 / 30 = 150.0.
     */
    @SerializedName("Strikerate")
    @Expose
    private String strikerate;
    @SerializedName("Howout")
    @Expose
    private String howout;
    @SerializedName("Balls")
    @Expose
    private String balls;
    /**
     * A primitive boolean cannot be null. When "Isonstrike" is missing, Gson leaves the field
     * false, so false means either not on strike or not reported.
     */
    @SerializedName("Isonstrike")
    @Expose
    private boolean isonstrike;
    @SerializedName("Fielder")
    @Expose
    private String fielder;
    @SerializedName("Runs")
    @Expose
    private String runs;
    @SerializedName("Dots")
    @Expose
    private String dots;
    @SerializedName("Sixes")
    @Expose
    private String sixes;
    @SerializedName("Batsman")
    @Expose
    private String batsman;

    public String getBalls() {
        return balls;
    }

    public String getBatsman() {
        return batsman;
    }

    public String getBowler() {
        return bowler;
    }

    public String getDismissal() {
        return dismissal;
    }

    public String getDots() {
        return dots;
    }

    public String getFielder() {
        return fielder;
    }

    public String getFours() {
        return fours;
    }

    public String getHowout() {
        return howout;
    }

    /**
     * Gson reads and writes the field directly, so this getter's unusual name does not affect the
     * JSON key.
     */
    public boolean getIsonstrike() {
        return isonstrike;
    }

    public String getRuns() {
        return runs;
    }

    public String getSixes() {
        return sixes;
    }

    public String getStrikerate() {
        return strikerate;
    }

    public void setBalls(String balls) {
        this.balls = balls;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public void setBowler(String bowler) {
        this.bowler = bowler;
    }

    public void setDismissal(String dismissal) {
        this.dismissal = dismissal;
    }

    public void setDots(String dots) {
        this.dots = dots;
    }

    public void setFielder(String fielder) {
        this.fielder = fielder;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public void setHowout(String howout) {
        this.howout = howout;
    }

    public void setIsonstrike(boolean isonstrike) {
        this.isonstrike = isonstrike;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public void setStrikerate(String strikerate) {
        this.strikerate = strikerate;
    }

}
