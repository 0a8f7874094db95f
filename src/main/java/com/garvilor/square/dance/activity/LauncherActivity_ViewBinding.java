/*
 * Assigns the FrameLayout with id splash_container in the source view to the activity's
 * mSplashContainer on construction and clears it in unbind; after that, the activity's null checks
 * on that field skip its use.
 */
package com.garvilor.square.dance.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.square.dance.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    target.mSplashContainer = null;
  }
}
