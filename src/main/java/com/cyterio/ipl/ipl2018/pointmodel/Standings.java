package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Holds the stages for the standings. The stages may be null.
 */
public class Standings
{
    @c(a = "stages")
    @a_2
    private Stages stages;

    public Stages getStages() {
        return stages;
    }

    public void setStages(Stages stages) {
        this.stages = stages;
    }

}
