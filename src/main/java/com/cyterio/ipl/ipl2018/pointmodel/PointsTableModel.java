package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Top-level holder whose only content is the standings. The standings may be null.
 */
public class PointsTableModel
{
    @c(a = "standings")
    @a_2
    private Standings standings;

    public Standings getStandings() {
        return standings;
    }

    public void setStandings(Standings standings) {
        this.standings = standings;
    }

}
