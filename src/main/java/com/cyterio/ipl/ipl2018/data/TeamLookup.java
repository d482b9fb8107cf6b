/*
 * Holds two fixed, read-only lookup tables that are built once when the class loads: team code to
 * lower-case city name, and role code string to role label.
 */
package com.cyterio.ipl.ipl2018.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TeamLookup {

    public static final Map<String, String> cityByTeamCode;
    public static final Map<String, String> roleByCode;

    static {
        Map<String, String> mMap = new HashMap<>();

        mMap.put("CSK", "chennai");
        mMap.put("DD", "delhi");
        // Several codes share a city (DD and DC give delhi, DCN and SRH give hyderabad), so this
        // map cannot be inverted.
        mMap.put("DC", "delhi");
        mMap.put("DCN", "hyderabad");
        mMap.put("KXIP", "punjab");
        mMap.put("KKR", "kolkata");
        mMap.put("MI", "mumbai");
        mMap.put("RCB", "bangalore");
        mMap.put("RPS", "pune");
        mMap.put("RR", "rajasthan");
        mMap.put("SRH", "hyderabad");

        // The wrapper makes the map read-only: any put throws UnsupportedOperationException.
        cityByTeamCode = Collections.unmodifiableMap(mMap);

        Map<String, String> mMap2 = new HashMap<>();

        // Role keys are strings "1" to "6", so a numeric role must be converted to text before
        // lookup.
        mMap2.put("1", "Bowling Allrounder");
        mMap2.put("2", "Batting Allrounder");
        mMap2.put("3", "WK-Batsman");
        mMap2.put("4", "Batsman");
        mMap2.put("5", "Bowler");
        mMap2.put("6", "Allrounder");
        roleByCode = Collections.unmodifiableMap(mMap2);
    }

}
