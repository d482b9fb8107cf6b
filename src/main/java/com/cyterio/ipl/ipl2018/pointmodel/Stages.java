package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stages of the standings, each a Group with its entities. The groups may be null.
 */
public class Stages
{
    @SerializedName("groups")
    @Expose
    private List<Group> groups;

    /**
     * May return null rather than an empty list when the JSON has no "groups", so check before
     * iterating.
     */
    public List<Group> getGroups() {
        return groups;
    }

}
