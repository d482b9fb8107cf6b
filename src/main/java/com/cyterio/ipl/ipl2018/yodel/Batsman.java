package com.cyterio.ipl.ipl2018.yodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * One scorecard line for a batsman. Every figure is a string, except the strike flag.
 */
public class Batsman
{
    @c(a = "Bowler")
    @a_2
    private String bowler;
    @c(a = "Dismissal")
    @a_2
    private String dismissal;
    @c(a = "Fours")
    @a_2
    private String fours;
    /**
     * The strike rate is stored as text and never computed here. Runs 30 off 20 balls would be
     * 150, but nothing enforces that the figures agree.
     */
    @c(a = "Strikerate")
    @a_2
    private String strikerate;
    @c(a = "Howout")
    @a_2
    private String howout;
    @c(a = "Balls")
    @a_2
    private String balls;
    /**
     * This is a primitive boolean, so it reads false when it was never set. An unset value
     * therefore cannot be told apart from an explicit false.
     */
    @c(a = "Isonstrike")
    @a_2
    private boolean isonstrike;
    @c(a = "Fielder")
    @a_2
    private String fielder;
    @c(a = "Runs")
    @a_2
    private String runs;
    @c(a = "Dots")
    @a_2
    private String dots;
    @c(a = "Sixes")
    @a_2
    private String sixes;
    @c(a = "Batsman")
    @a_2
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
