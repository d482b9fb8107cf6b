/*
 * Wraps a list of points-table entries read from "entity", together with a "type" string; Gson
 * decodes both.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entities
{
    /**
     * An absent "entity" key leaves this null rather than an empty list, so check it before
     * iterating.
     */
    @SerializedName("entity")
    @Expose
    private List<Entity> entity = null;
    @SerializedName("type")
    @Expose
    private String type;

    public List<Entity> getEntity() {
        return entity;
    }

    public String getType() {
        return type;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }

    public void setType(String type) {
        this.type = type;
    }

}
