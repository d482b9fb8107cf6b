/*
 * Describes one format's career stretch: first and last come from the JSON keys "First" and
 * "Last", while span and tournamanetType are filled only through their setters.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CareerByTournament {
    @Expose
    @SerializedName("First")
    private String first;
    @Expose
    @SerializedName("Last")
    private String last;
    private String span;
    private String tournamanetType;

    public String getFirst() {
        return first;
    }

    public String getLast() {
        return last;
    }

    public String getSpan() {
        return span;
    }

    public String getTournamanetType() {
        return tournamanetType;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setTournamanetType(String tournamanetType) {
        this.tournamanetType = tournamanetType;
    }
}
