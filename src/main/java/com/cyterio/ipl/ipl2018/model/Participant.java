/*
 * Holds one participant record of seven string values that Gson fills from the JSON keys named in
 * the annotations, and lets the record travel through an Android Parcel. writeToParcel writes the
 * seven fields in a fixed order, and CREATOR rebuilds an object through the protected Parcel
 * constructor, which reads them back in that same order. Each setter and getter touches one field
 * and does no checks, so any field may be null.
 */
package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Participant  implements Parcelable {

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
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("short_name")
    private String shortName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("firstup")
    private String firstup;
    @Expose
    @SerializedName("highlight")
    private String highlight;
    @Expose
    @SerializedName("now")
    private String now;


    /**
     * Reads must follow writeToParcel exactly: name, shortName, id, value, firstup, highlight,
     * now. Swapping two reads would put one field's value into the other field without any error.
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
     * Parcel.writeString accepts null, so a null field is written as null and comes back as null
     * from readString.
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
