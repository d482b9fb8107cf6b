package com.cyterio.ipl.ipl2018.pointmodel;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * A named group with an id, holding its Entities container. Any of these fields may be null.
 */
public class Group
{
    @c(a = "entities")
    @a_2
    private Entities entities;
    @c(a = "id")
    @a_2
    private String id;
    @c(a = "name")
    @a_2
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
