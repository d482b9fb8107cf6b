package com.cyterio.ipl.ipl2018.pmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Career entries per format; it uses the key "CL" in addition to the five formats found in
 * Against.
 */
public class Career {
    @a_2
    @c(a = "CL")
    private CareerByTournament cL;

    @a_2
    @c(a = "IPL")
    private CareerByTournament iPL;

    @a_2
    @c(a = "ODI")
    private CareerByTournament oDI;

    @a_2
    @c(a = "T20I")
    private CareerByTournament t20I;

    @a_2
    @c(a = "Test")
    private CareerByTournament test;

    @a_2
    @c(a = "World Cup")
    private CareerByTournament worldCup;

    /**
     * Accessors take odd casing such as getcL and getiPL because they follow the field names.
     */
    public CareerByTournament getT20I() {
        return t20I;
    }

    public CareerByTournament getTest() {
        return test;
    }

    public CareerByTournament getWorldCup() {
        return worldCup;
    }

    public CareerByTournament getcL() {
        return cL;
    }

    public CareerByTournament getiPL() {
        return iPL;
    }

    public CareerByTournament getoDI() {
        return oDI;
    }

    public void setT20I(CareerByTournament t20I) {
        this.t20I = t20I;
    }

    public void setTest(CareerByTournament test) {
        this.test = test;
    }

    public void setWorldCup(CareerByTournament worldCup) {
        this.worldCup = worldCup;
    }

    public void setcL(CareerByTournament cL) {
        this.cL = cL;
    }

    public void setiPL(CareerByTournament iPL) {
        this.iPL = iPL;
    }

    public void setoDI(CareerByTournament oDI) {
        this.oDI = oDI;
    }
}
