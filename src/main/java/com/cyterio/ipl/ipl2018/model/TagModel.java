package com.cyterio.ipl.ipl2018.model;

/**
 * The data release in use: its numeric id and its name, such as 40 and "1.0.40".
 */
public class TagModel {
    /**
     * The id matches the last part of the name, as 40 in "1.0.40".
     */
    private Long tagId;
    private String tagName;

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
