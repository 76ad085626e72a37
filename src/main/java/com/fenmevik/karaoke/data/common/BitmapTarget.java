package com.fenmevik.karaoke.data.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Loaded resources are cast to Bitmap and passed to the listener. j() does nothing, so the
 * listener hears only about loads.
 */
public final class BitmapTarget extends w6.c_2 {
  public final BitmapLoadListener listener;

  public BitmapTarget(final BitmapLoadListener listener) {
    this.listener = listener;
    super();
  }

  @Override
  public void b(Object resource, x6.d_2 transition) {
    this.listener.onBitmapLoaded((Bitmap)resource);
  }

  @Override
  public void j(Drawable placeholder) {
  }
}
