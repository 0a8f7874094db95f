package com.bumptech.glide.q.j;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

/**
 * Target that reports the dimensions given to its constructor to the size callback.
 */
@Deprecated
public abstract class g_2<Z> extends BaseTarget<Z> {
  private final int width;
  private final int height;

  /**
   * The no-argument form passes Integer.MIN_VALUE for both sides unchanged. Whether getSize()
   * accepts it is decided only by Util.isValidDimensions.
   */
  public g_2() {
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    // Dimensions are checked when a size is requested, not at construction, so bad values surface
    // only on the first load.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL,"
          + " but given width: " + width + " and height: " + height
          + ", either provide dimensions in the constructor or call override()");
    }
    cb.onSizeReady(width, height);
  }

  @Override
  public void removeCallback(SizeReadyCallback cb) {
    // Do nothing, we don't retain a reference to our callback.
  }

  public g_2(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
