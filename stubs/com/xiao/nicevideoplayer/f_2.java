package com.xiao.nicevideoplayer;

/**
 * Stand-in for NiceVideoPlayer's manager (not served): it knows the player that plays now, stops it
 * when another starts, and b() releases it.
 */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    void c(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.G();
        }
        current = player;
    }

    void d(NiceVideoPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public void b() {
        if (current != null) {
            current.G();
        }
    }
}
