/*
 * A named group in the points table, carrying an id, a name and the Entities wrapper that holds
 * its rows; Gson fills all three.
 */
package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Group
{
    /**
     * Reaching the rows takes two calls, getEntities().getEntity(). Either call can return null
     * when the JSON omits the key.
     */
    @SerializedName("entities")
    @Expose
    private Entities entities;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public Entities getEntities() {
        return entities;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setEntities(Entities entities) {
        this.entities = entities;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
