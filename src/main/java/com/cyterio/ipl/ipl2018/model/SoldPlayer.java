package com.cyterio.ipl.ipl2018.model;

/**
 * A player sold at the current auction. Prices are in lakh; type is a role code "1".."6".
 */
public class SoldPlayer {
    private String id;
    private String name;
    private String team;
    private String type;
    private String country;
    /**
     * Both prices are in lakh, so 150 and 840 are 1.5 and 8.4 crore. They are boxed, so either may
     * be null.
     */
    private Long basePrice;
    private Long finalPrice;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeam() {
        return team;
    }

    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public Long getBasePrice() {
        return basePrice;
    }

    public Long getFinalPrice() {
        return finalPrice;
    }
}
