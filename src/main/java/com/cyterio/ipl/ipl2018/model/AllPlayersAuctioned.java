package com.cyterio.ipl.ipl2018.model;

/**
 * A player in the current auction list. The price is in lakh; type is a role code "1".."6".
 */
public class AllPlayersAuctioned {
    private String id;
    private String fname;
    private String lname;
    private String type;
    private String country;
    /**
     * Boxed Long, so the price can be null, and unboxing a null throws NullPointerException. One
     * crore is 100 lakh, so 200 here is 2 crore.
     */
    private Long price;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public Long getPrice() {
        return price;
    }
}
