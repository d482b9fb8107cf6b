/*
 * Gson model for one entry of a compact JSON feed in which every property uses a one-letter key,
 * mapped here to readable field names. It has the same shape as Player without id and retention
 * but with a team field, and like Player it keeps price as a Long beside two text prices.
 */
package com.cyterio.ipl.ipl2018.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerAuctioned2018 {
    @Expose
    @SerializedName("b")
    private String basePrice;
    @Expose
    @SerializedName("c")
    private String country;
    @Expose
    @SerializedName("f")
    private String finalPrice;
    @Expose
    @SerializedName("i")
    private String imageName;
    @Expose
    @SerializedName("n")
    private String name;
    /**
     * Key "p" is read as a Long; a missing key or a JSON null leaves price null, so unboxing it
     * needs a null check first.
     */
    @Expose
    @SerializedName("p")
    private Long price;
    /**
     * Team reads key "m" because "t" is already bound to type; swapping the two annotations would
     * put each value in the other field.
     */
    @Expose
    @SerializedName("m")
    private String team;
    @Expose
    @SerializedName("t")
    private String type;

    public String getBasePrice() {
        return basePrice;
    }

    public String getCountry() {
        return country;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getImageName() {
        return imageName;
    }

    public String getName() {
        return name;
    }

    public Long getPrice() {
        return price;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setType(String type) {
        this.type = type;
    }
}
