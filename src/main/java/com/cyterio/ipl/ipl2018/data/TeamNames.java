/*
 * Provides fixed, read-only maps from lower-case team codes to full team names and back, plus two
 * ordered code lists that both begin with "all".
 */
package com.cyterio.ipl.ipl2018.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TeamNames {

    public static final Map<String, String> teamNamesByCode;
    public static final Map<String, String> codesByTeamName;
    /**
     * The two arrays differ only in the Delhi entry, which is "dc" here and "dd" in
     * codesSecondary.
     */
    public static final String[] codesPrimary = {"all", "csk", "dc", "kxip", "kkr", "mi", "rcb", "rr", "srh"};
    public static final String[] codesSecondary = {"all", "csk", "dd", "kxip", "kkr", "mi", "rcb", "rr", "srh"};

    static {
        Map<String, String> mMap = new HashMap<String, String>();
        // "all" has a display name but no entry in the reverse map.
        mMap.put("all","All Teams");
        mMap.put("csk", "Chennai Super Kings");
        mMap.put("dd", "Delhi Daredevils");
        mMap.put("dc", "Delhi Capitals");
        mMap.put("dcn", "Deccan Chargers");
        mMap.put("kxip", "Kings XI Punjab");
        mMap.put("kkr", "Kolkata Knight Riders");
        mMap.put("mi", "Mumbai Indians");
        mMap.put("rcb", "Royal Challengers");
        mMap.put("rps", "Rising Pune Supergiant");
        mMap.put("rr", "Rajasthan Royals");
        mMap.put("srh", "Sunrisers Hyderabad");
        teamNamesByCode = Collections.unmodifiableMap(mMap);

        // Lookups need the exact full name, capitals included, to find a code.
        Map<String, String> mMap2 = new HashMap<String, String>();
        mMap2.put("Kolkata Knight Riders", "kkr");
        mMap2.put("Kings XI Punjab", "kxip");
        mMap2.put("Chennai Super Kings", "csk");
        mMap2.put("Rajasthan Royals", "rr");
        mMap2.put("Sunrisers Hyderabad", "srh");
        mMap2.put("Mumbai Indians", "mi");
        mMap2.put("Delhi Daredevils", "dd");
        mMap2.put("Delhi Capitals", "dc");
        mMap2.put("Deccan Chargers", "dcn");
        mMap2.put("Rising Pune Supergiant", "rps");
        mMap2.put("Royal Challengers Bangalore", "rcb");
        codesByTeamName = Collections.unmodifiableMap(mMap2);
    }
}
