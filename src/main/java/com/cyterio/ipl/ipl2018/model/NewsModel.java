package com.cyterio.ipl.ipl2018.model;

/**
 * One news item: the article address, its source, the headline and an image file name.
 */
public class NewsModel {
    private String url;
    private String source;
    /**
     * Holds this item's one headline, despite the plural name.
     */
    private String headlines;
    /**
     * Only a file name, not a full address.
     */
    private String image;

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getHeadlines() {
        return headlines;
    }

    public String getImage() {
        return image;
    }
}
