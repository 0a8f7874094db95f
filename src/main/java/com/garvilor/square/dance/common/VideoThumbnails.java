/*
 * Pulls one frame from a remote video with MediaMetadataRetriever, turns any runtime failure into
 * null and releases the retriever on every path.
 */
package com.garvilor.square.dance.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

public class VideoThumbnails {

    /**
     * A frame of the video at url, or null when none can be had. It reads over the network, so
     * callers run it off the main thread.
     */
    public static Bitmap extractFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Passes an empty header map; a bad or unreachable source throws a RuntimeException,
            // which is caught below.
            retriever.setDataSource(url, new HashMap<>());
            // With no time given, the platform picks a representative frame; this too can return
            // null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
