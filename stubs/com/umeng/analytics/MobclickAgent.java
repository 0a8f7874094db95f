package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics (not rebuilt): the page collection mode is taken; nothing is sent.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    /**
     * The mode is dropped here, while Umeng keeps it to choose whether pages are recorded
     * automatically or only through manual calls.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}
