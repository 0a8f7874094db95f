/*
 * A mutable holder filled through setters with no checks: an unset name or tag stays null, and an
 * unset defaultImg stays 0.
 */
package com.garvilor.square.dance.entity;

/**
 * A course series: its picture (a drawable resource id), its name and its folder in object storage.
 */
public class CourseNews {
    private int defaultImg;
    private String name;
    private String tag;

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
