/*
 * A mutable holder that ShortVideoFragment fills and hands to ShortVideoAdapter; unset strings
 * stay null and an unset portrait stays 0.
 */
package com.garvilor.square.dance.entity;

/**
 * A short video: a URL to play it, its like count as text and its poster's portrait (a drawable resource id).
 */
public class ShortVideo {
    private String url;
    private String like;
    private int portrait;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getPortrait() {
        return portrait;
    }

    public void setPortrait(int portrait) {
        this.portrait = portrait;
    }
}
