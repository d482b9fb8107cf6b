/*
 * Holder, without Gson annotations, for one row of captaincy results: a description label,
 * matches, wins, losses, ties, no results, and the win and loss percentages. All are strings,
 * filled through the setters.
 */
package com.cyterio.ipl.ipl2018.yodel;

public class CaptaincyPerformanceModel
{
    private String desc;
    private String match;
    private String win;
    /**
     * The percentages are stored, not derived from the counts, so changing win or lose leaves
     * winPerc and lossPerc as they were. For example, 6 wins in 10 matches gives 6 * 100 / 10 =
     * 60.
     */
    private String winPerc;
    private String lose;
    private String lossPerc;
    private String tied;
    private String noResult;


    public String getDesc() {
        return desc;
    }

    public String getLose() {
        return lose;
    }

    public String getLossPerc() {
        return lossPerc;
    }

    public String getMatch() {
        return match;
    }

    public String getNoResult() {
        return noResult;
    }

    public String getTied() {
        return tied;
    }

    public String getWin() {
        return win;
    }

    public String getWinPerc() {
        return winPerc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setLossPerc(String lossPerc) {
        this.lossPerc = lossPerc;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public void setNoResult(String noResult) {
        this.noResult = noResult;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setWinPerc(String winPerc) {
        this.winPerc = winPerc;
    }

}
