/*
 * Holder for one row of batting and fielding figures: a description label followed by matches,
 * innings, runs, fours, sixes, average, high score, hundreds, fifties, catches, stumpings,
 * not-outs and strike rate. Unlike the annotated models beside it, it carries no Gson annotations.
 * Its fields are set one by one through the setters, and any field never set stays null.
 */
package com.cyterio.ipl.ipl2018.yodel;

public class BattingAndFieldingModel
{
    /**
     * desc names what the row describes, and the other thirteen fields are its figures. Each
     * figure is stored as text, so a value need not be numeric.
     */
    private String desc;
    private String match;
    private String innings;
    private String runs;
    private String four;
    private String six;
    private String avg;
    /**
     * High score is a string, so compareTo treats "99" as larger than "100". Parse the values
     * first when ranking rows.
     */
    private String highScore;
    private String hundred;
    private String fifty;
    private String catchTaken;
    private String stumps;
    private String notOuts;
    private String strikeRate;

    public String getAvg() {
        return avg;
    }

    public String getCatchTaken() {
        return catchTaken;
    }

    public String getDesc() {
        return desc;
    }

    public String getFifty() {
        return fifty;
    }

    public String getFour() {
        return four;
    }

    public String getHighScore() {
        return highScore;
    }

    public String getHundred() {
        return hundred;
    }

    public String getInnings() {
        return innings;
    }

    public String getMatch() {
        return match;
    }

    public String getNotOuts() {
        return notOuts;
    }

    public String getRuns() {
        return runs;
    }

    public String getSix() {
        return six;
    }

    public String getStrikeRate() {
        return strikeRate;
    }

    public String getStumps() {
        return stumps;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public void setCatchTaken(String catchTaken) {
        this.catchTaken = catchTaken;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFifty(String fifty) {
        this.fifty = fifty;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public void setHundred(String hundred) {
        this.hundred = hundred;
    }

    public void setInnings(String innings) {
        this.innings = innings;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setNotOuts(String notOuts) {
        this.notOuts = notOuts;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSix(String six) {
        this.six = six;
    }

    public void setStrikeRate(String strikeRate) {
        this.strikeRate = strikeRate;
    }

    public void setStumps(String stumps) {
        this.stumps = stumps;
    }

}
