/*
 * Holds one string per format under the JSON keys "CL", "IPL", "ODI", "T20I", "Test" and "World
 * Cup", kept as raw text; an absent key leaves its field null.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ManOfTheMatch {
    @Expose
    @SerializedName("CL")
    private String cL;

    @Expose
    @SerializedName("IPL")
    private String iPL;

    @Expose
    @SerializedName("ODI")
    private String oDI;

    @Expose
    @SerializedName("T20I")
    private String t20I;

    @Expose
    @SerializedName("Test")
    private String test;

    @Expose
    @SerializedName("World Cup")
    private String worldCup;

    /**
     * Getter names are fully capitalised as in CareerSpan, so getCL reads field cL, whereas Career
     * and ICCRanking spell the same accessor getcL.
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
