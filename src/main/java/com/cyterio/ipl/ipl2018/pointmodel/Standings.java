/*
 * Layer between PointsTableModel and Stages. Gson fills its one "stages" field, which stays null
 * if the key is absent.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Standings
{
    @SerializedName("stages")
    @Expose
    private Stages stages;

    public Stages getStages() {
        return stages;
    }

    public void setStages(Stages stages) {
        this.stages = stages;
    }

}
