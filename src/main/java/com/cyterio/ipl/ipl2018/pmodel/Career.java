/*
 * Groups one CareerByTournament per format, filled by Gson from the keys "CL", "IPL", "ODI",
 * "T20I", "Test" and "World Cup"; a key missing from the JSON leaves its field null.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Career {
    @Expose
    @SerializedName("CL")
    private CareerByTournament cL;

    @Expose
    @SerializedName("IPL")
    private CareerByTournament iPL;

    @Expose
    @SerializedName("ODI")
    private CareerByTournament oDI;

    @Expose
    @SerializedName("T20I")
    private CareerByTournament t20I;

    @Expose
    @SerializedName("Test")
    private CareerByTournament test;

    @Expose
    @SerializedName("World Cup")
    private CareerByTournament worldCup;

    public CareerByTournament getT20I() {
        return t20I;
    }

    public CareerByTournament getTest() {
        return test;
    }

    public CareerByTournament getWorldCup() {
        return worldCup;
    }

    /**
     * Accessor names keep the field's lowercase first letter (getcL, getiPL, getoDI), unlike the
     * getCL style of CareerSpan, so each class must be called with its own spelling.
     */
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
