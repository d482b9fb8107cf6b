/*
 * Holds one row of a bowling-figures table as plain mutable strings. Unlike the Gson-mapped
 * scorecard types beside it, it has no serialized names and has a setter for every field, so code
 * builds a row by setting each value in turn. Nothing is parsed or checked: an unset field stays
 * null, and each value is kept exactly as given.
 */
package com.cyterio.ipl.ipl2018.yodel;

/**
 * One row of a player's bowling figures in a format, all as text.
 */
public class PlayerBowlingPerformanceModel
{
    /**
     * The label of the row; the other fields hold the figures that belong to it.
     */
    private String desc;
    private String innings;
    private String overs;
    private String maiden;
    private String runs;
    private String wickets;
    /**
     * Best figures are kept as free text because they are not a single number.
     */
    private String best;
    /**
     * The accessors carry the underscore as well, so renaming either field means changing both of
     * its accessor pairs.
     */
    private String wickets_3;
    private String wickets_5;
    /**
     * Average, economy and strike rate are text like the rest, so sorting or comparing them needs
     * a parse first; in plain string order "10.5" ranks below "9.2".
     */
    private String avg;
    private String econRate;
    private String strikeRate;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getInnings() {
        return innings;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public String getOvers() {
        return overs;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public String getMaiden() {
        return maiden;
    }

    public void setMaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getWickets() {
        return wickets;
    }

    public void setWickets(String wickets) {
        this.wickets = wickets;
    }

    public String getBest() {
        return best;
    }

    public void setBest(String best) {
        this.best = best;
    }

    public String getWickets_3() {
        return wickets_3;
    }

    public void setWickets_3(String wickets_3) {
        this.wickets_3 = wickets_3;
    }

    public String getWickets_5() {
        return wickets_5;
    }

    public void setWickets_5(String wickets_5) {
        this.wickets_5 = wickets_5;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getEconRate() {
        return econRate;
    }

    public void setEconRate(String econRate) {
        this.econRate = econRate;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }
}
