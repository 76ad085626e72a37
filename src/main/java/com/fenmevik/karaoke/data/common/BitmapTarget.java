/*
 * Glide target that casts each loaded resource to Bitmap and passes it to the stored listener
 * function; onLoadCleared does nothing, so clearing the load resets nothing.
 */
package com.fenmevik.karaoke.data.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapTarget extends com.bumptech.glide.request.target.CustomTarget {
  public final kotlin.jvm.functions.Function1 listener;

  public BitmapTarget(final kotlin.jvm.functions.Function1 listener) {
    super();
    this.listener = listener;
  }

  @Override
  public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
    // Throws ClassCastException if the request did not load a Bitmap.
    this.listener.invoke((Bitmap)resource);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {

  }
}
