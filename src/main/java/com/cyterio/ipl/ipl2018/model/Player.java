/*
 * Plain mutable holder for one player's name, country, type, image name, retention, id and prices,
 * with no annotations and no Parcelable support. Each setter stores its argument as given and each
 * getter returns it unchanged.
 */
package com.cyterio.ipl.ipl2018.model;

public class Player {
    /**
     * basePrice and finalPrice are stored as text while price is numeric; nothing here derives one
     * from another or keeps them in step.
     */
    private String basePrice;
    private String country;
    private String finalPrice;
    private String id;
    private String imageName;
    private String name;
    /**
     * Boxed Long, so it stays null until set; assigning getPrice() to a primitive long then throws
     * NullPointerException.
     */
    private Long price;
    private String retention;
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

    public String getId() {
        return id;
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

    public String getRetention() {
        return retention;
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

    public void setId(String id) {
        this.id = id;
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

    public void setRetention(String retention) {
        this.retention = retention;
    }

    public void setType(String type) {
        this.type = type;
    }

}
