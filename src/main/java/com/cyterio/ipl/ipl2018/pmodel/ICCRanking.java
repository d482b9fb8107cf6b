package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Holds one Tournament per format under the same six keys as Career.
 */
public class ICCRanking {
    @a_2
    @c(a = "CL")
    private Tournament cL;

    @a_2
    @c(a = "IPL")
    private Tournament iPL;

    @a_2
    @c(a = "ODI")
    private Tournament oDI;

    @a_2
    @c(a = "T20I")
    private Tournament t20I;

    @a_2
    @c(a = "Test")
    private Tournament test;

    @a_2
    @c(a = "World Cup")
    private Tournament worldCup;

    /**
     * Accessor casing follows the field names, as in Career.
     */
    public Tournament getT20I() {
        return t20I;
    }

    public Tournament getTest() {
        return test;
    }

    public Tournament getWorldCup() {
        return worldCup;
    }

    public Tournament getcL() {
        return cL;
    }

    public Tournament getiPL() {
        return iPL;
    }

    public Tournament getoDI() {
        return oDI;
    }

    public void setT20I(Tournament t20I) {
        this.t20I = t20I;
    }

    public void setTest(Tournament test) {
        this.test = test;
    }

    public void setWorldCup(Tournament worldCup) {
        this.worldCup = worldCup;
    }

    public void setcL(Tournament cL) {
        this.cL = cL;
    }

    public void setiPL(Tournament iPL) {
        this.iPL = iPL;
    }

    public void setoDI(Tournament oDI) {
        this.oDI = oDI;
    }
}
