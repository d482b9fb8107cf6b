/*
 * Gathers a player's profile sections, one model object each, from the JSON keys "Bio",
 * "Career_Span", "Career", "Man_of_the_Match" and "ICC_Ranking". Gson decodes each key into its
 * field, and the getters and setters only pass the references through. Like the other profile
 * model, it implements Parcelable with a CREATOR.
 */
package com.cyterio.ipl.ipl2018.pmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile implements Parcelable
{
    /**
     * If any of these five sections is missing from the JSON, Gson leaves that field null, so each
     * getter may return null.
     */
    @SerializedName("Bio")
    @Expose
    private Bio bio;
    @SerializedName("Career_Span")
    @Expose
    private CareerSpan careerSpan;
    @SerializedName("Career")
    @Expose
    private Career career;
    @SerializedName("Man_of_the_Match")
    @Expose
    private ManOfTheMatch manOfTheMatch;
    /**
     * The field name begins with a lowercase i before ICC, while its accessors are getICCRanking
     * and setICCRanking. Gson maps the field by its annotation, so renaming the field does not
     * change the JSON key.
     */
    @SerializedName("ICC_Ranking")
    @Expose
    private ICCRanking iCCRanking;

    protected Profile(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Returns 0 because no file descriptors or other special objects are flagged.
     */
    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override public Profile createFromParcel(Parcel source) {return new Profile(source);}

        @Override public Profile[] newArray(int size) {return new Profile[size];}
    };

    public Bio getBio() {
        return bio;
    }

    public Career getCareer() {
        return career;
    }

    public CareerSpan getCareerSpan() {
        return careerSpan;
    }

    public ICCRanking getICCRanking() {
        return iCCRanking;
    }

    public ManOfTheMatch getManOfTheMatch() {
        return manOfTheMatch;
    }

    public void setBio(Bio bio) {
        this.bio = bio;
    }

    public void setCareer(Career career) {
        this.career = career;
    }

    public void setCareerSpan(CareerSpan careerSpan) {
        this.careerSpan = careerSpan;
    }

    public void setICCRanking(ICCRanking iCCRanking) {
        this.iCCRanking = iCCRanking;
    }

    public void setManOfTheMatch(ManOfTheMatch manOfTheMatch) {
        this.manOfTheMatch = manOfTheMatch;
    }

}
