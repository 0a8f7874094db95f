package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.i.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Banner 1.4 (not served): pages of images in a ViewPager, each drawn by the image
 * loader, turning every delay ms while auto play is on. B images, A image loader, z delay, t auto
 * play, u page animation, F start. Only banner style 0 (v), no indicator and no title, is here:
 * titles (x) and indicator gravity (C) have nothing to show on.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> images = new ArrayList<>();
    private a imageLoader;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    /**
     * Auto play keeps going under a finger, and from the last page it calls setCurrentItem with
     * (last + 1) % size, e.g. 2 → 0 for three images, scrolling back over every page; Banner 1.4
     * pauses while touched and loops through extra edge pages.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner B(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner A(a loader) {
        imageLoader = loader;
        return this;
    }

    public Banner x(List<String> bannerTitles) {
        return this;
    }

    public Banner z(int delay) {
        delayTime = delay;
        return this;
    }

    public Banner t(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner C(int gravity) {
        return this;
    }

    public Banner u(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            Log.e("Banner", "page animation", e);
        }
        return this;
    }

    public Banner v(int style) {
        return this;
    }

    public Banner F() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.h(getContext(), images.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        if (autoPlay) {
            postDelayed(turn, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }
}
