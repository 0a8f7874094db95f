/*
 * Binds each ShortVideo to an item_short_video row with a cover frame, a like count and a circular
 * portrait. The cover takes the slow path: a new thread extracts a frame from the video URL
 * through VideoThumbnails, and a posted check against the view's tag decides whether loadImage may
 * show it. The like text and the portrait are set directly during the bind.
 */
package com.garvilor.square.dance.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvilor.square.dance.R;
import com.garvilor.square.dance.common.VideoThumbnails;
import com.garvilor.square.dance.entity.ShortVideo;

import java.util.List;

public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideo, BaseViewHolder> {
    public ShortVideoAdapter(List<ShortVideo> data) {
        super(R.layout.item_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideo video) {
        ImageView imageView = holder.getView(R.id.iv_item_short_video);

        // Tagging before the thread starts means the identity check compares against this video or
        // a later rebind, never an older one.
        imageView.setTag(R.id.iv_item_short_video, video);
        new Thread() {
            @Override
            public void run() {
                super.run();
                Bitmap bitmap = VideoThumbnails.extractFrame(video.getUrl());
                // Glide's into() must run on the main thread, so the frame is handed back through
                // the view's message queue; it is dropped once the view shows another video or has
                // left its window.
                imageView.post(() -> {
                    if (imageView.isAttachedToWindow() && imageView.getTag(R.id.iv_item_short_video) == video) {
                        loadImage(bitmap, imageView);
                    }
                });
            }
        }.start();

        holder.setText(R.id.tv_item_short_video_like, video.getLike());

        ImageView portraitView = holder.getView(R.id.iv_item_short_video_portrait);
        // The portrait goes straight to Glide with a circle crop, with no frame extraction or tag
        // check.
        Glide.with(getContext())
                .load(video.getPortrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(portraitView);
    }

    /**
     * Only a center crop is applied here, with no placeholder and no rounded corners.
     */
    private void loadImage(Bitmap bitmap, ImageView imageView) {
        Glide.with(getContext())
                .load(bitmap)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
