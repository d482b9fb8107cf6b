/*
 * Root object for points-table JSON. Gson fills its one "standings" field, and callers go down
 * from there through Standings to the stages.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsTableModel
{
    @SerializedName("standings")
    @Expose
    private Standings standings;

    public Standings getStandings() {
        return standings;
    }

    public void setStandings(Standings standings) {
        this.standings = standings;
    }

}
