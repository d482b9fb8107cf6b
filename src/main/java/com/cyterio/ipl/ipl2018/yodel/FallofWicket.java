package com.cyterio.ipl.ipl2018.yodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * One fall of wicket: the batsman out, the overs and the score at that moment, all kept as
 * strings.
 */
public class FallofWicket
{
    @c(a = "Batsman")
    @a_2
    private String batsman;
    @c(a = "Overs")
    @a_2
    private String overs;
    @c(a = "Score")
    @a_2
    private String score;

    public String getBatsman() {
        return batsman;
    }

    public String getOvers() {
        return overs;
    }

    public String getScore() {
        return score;
    }

    public void setBatsman(String batsman) {
        this.batsman = batsman;
    }

    public void setOvers(String overs) {
        this.overs = overs;
    }

    public void setScore(String score) {
        this.score = score;
    }

}
