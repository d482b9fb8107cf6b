package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * One row of a group, described by strings only. The position and qualified flag are not parsed,
 * so compare them as text or convert them with care.
 */
public class Entity
{
    @c(a = "is_qualified")
    @a_2
    private String isQualified;
    @c(a = "id")
    @a_2
    private String id;
    @c(a = "position")
    @a_2
    private String position;
    @c(a = "short_name")
    @a_2
    private String shortName;
    @c(a = "name")
    @a_2
    private String name;
    /**
     * Holds the numeric columns for this row. It may be null, so check it before calling its
     * getters.
     */
    @c(a = "sport_specific_keys")
    @a_2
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
