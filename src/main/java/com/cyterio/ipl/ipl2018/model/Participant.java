package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.a.a.a_2;
import com.google.a.a.c;

/**
 * Parcelable holder for one participant; every field is a nullable String, and the parcel layout
 * is the seven strings in declaration order.
 */
public class Participant  implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor, so parcel reads must stay in
     * step with writeToParcel.
     */
    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };
    @a_2
    @c(a = "name")
    private String name;
    @a_2
    @c(a = "short_name")
    private String shortName;
    @a_2
    @c(a = "id")
    private String id;
    @a_2
    @c(a = "value")
    private String value;
    @a_2
    @c(a = "firstup")
    private String firstup;
    @a_2
    @c(a = "highlight")
    private String highlight;
    @a_2
    @c(a = "now")
    private String now;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later value.
     */
    protected Participant(Parcel in) {
        name = in.readString();
        shortName = in.readString();
        id = in.readString();
        value = in.readString();
        firstup = in.readString();
        highlight = in.readString();
        now = in.readString();
    }

    public String getFirstup() {
        return firstup;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNow() {
        return now;
    }

    public String getShortName() {
        return shortName;
    }

    public String getValue() {
        return value;
    }

    public void setFirstup(String firstup) {
        this.firstup = firstup;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven strings in the same order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(id);
        dest.writeString(value);
        dest.writeString(firstup);
        dest.writeString(highlight);
        dest.writeString(now);
    }
}
