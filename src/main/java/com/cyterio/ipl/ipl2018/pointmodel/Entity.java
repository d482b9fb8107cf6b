/*
 * One row of a points table as Gson decodes it: identifiers, full and short names, table position,
 * a qualification value, and the nested SportSpecificKeys record that holds the result counts.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entity
{
    /**
     * Qualification is kept as text rather than a boolean, so callers must compare the string
     * value instead of testing a flag.
     */
    @SerializedName("is_qualified")
    @Expose
    private String isQualified;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Position is a string, and sorting rows by it as text puts "10" before "2". Parse it to an
     * int before comparing.
     */
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("sport_specific_keys")
    @Expose
    private SportSpecificKeys sportSpecificKeys;

    public String getId() {
        return id;
    }

    public String getIsQualified() {
        return isQualified;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getShortName() {
        return shortName;
    }

    public SportSpecificKeys getSportSpecificKeys() {
        return sportSpecificKeys;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsQualified(String isQualified) {
        this.isQualified = isQualified;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSportSpecificKeys(SportSpecificKeys sportSpecificKeys) {
        this.sportSpecificKeys = sportSpecificKeys;
    }

}
