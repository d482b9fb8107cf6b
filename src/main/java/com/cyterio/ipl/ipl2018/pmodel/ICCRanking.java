/*
 * Holds one Tournament value per format under the JSON keys "CL", "IPL", "ODI", "T20I", "Test" and
 * "World Cup"; Gson fills each from the matching JSON object and leaves absent ones null.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ICCRanking {
    @Expose
    @SerializedName("CL")
    private Tournament cL;

    @Expose
    @SerializedName("IPL")
    private Tournament iPL;

    @Expose
    @SerializedName("ODI")
    private Tournament oDI;

    @Expose
    @SerializedName("T20I")
    private Tournament t20I;

    @Expose
    @SerializedName("Test")
    private Tournament test;

    @Expose
    @SerializedName("World Cup")
    private Tournament worldCup;

    /**
     * Accessors follow the field casing, giving getcL, getiPL and getoDI as in Career; each getter
     * and setter only reads or writes its one field.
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
