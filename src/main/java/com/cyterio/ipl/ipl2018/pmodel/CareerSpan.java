package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * One raw String per format, keyed like Career, including "CL".
 */
public class CareerSpan {
    @a_2
    @c(a = "CL")
    private String cL;

    @a_2
    @c(a = "IPL")
    private String iPL;

    @a_2
    @c(a = "ODI")
    private String oDI;

    @a_2
    @c(a = "T20I")
    private String t20I;

    @a_2
    @c(a = "Test")
    private String test;

    @a_2
    @c(a = "World Cup")
    private String worldCup;

    /**
     * These accessors use upper-case suffixes such as getCL, while Career uses getcL.
     */
    public String getCL() {
        return cL;
    }

    public String getIPL() {
        return iPL;
    }

    public String getODI() {
        return oDI;
    }

    public String getT20I() {
        return t20I;
    }

    public String getTest() {
        return test;
    }

    public String getWorldCup() {
        return worldCup;
    }

    public void setCL(String cL) {
        this.cL = cL;
    }

    public void setIPL(String iPL) {
        this.iPL = iPL;
    }

    public void setODI(String oDI) {
        this.oDI = oDI;
    }

    public void setT20I(String t20I) {
        this.t20I = t20I;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setWorldCup(String worldCup) {
        this.worldCup = worldCup;
    }
}
