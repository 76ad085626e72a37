/*
 * RequestOptions subclass whose overrides each forward to the superclass and cast the result, so
 * option chains keep returning GlideRequestOptions. GlideRequestManager.setRequestOptions creates
 * one and fills it through applyOptions when it is given plain RequestOptions. applyOptions and
 * apply both reach super.apply and differ only in their declared parameter type. The casts rely on
 * the superclass returning this instance or a copy of it.
 */
package app.binding.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
   /**
    * The result is this object or a copy of it, and both have the runtime class
    * GlideRequestOptions.
    */
   @Override
   public final GlideRequestOptions autoClone() {
      return (GlideRequestOptions) super.autoClone();
   }

   /**
    * Copies into this object the options that are explicitly set on the argument, replacing any
    * matching settings already here.
    */
   public final GlideRequestOptions applyOptions(RequestOptions options) {
      return (GlideRequestOptions) super.apply(options);
   }

   @Override
   public final GlideRequestOptions apply(BaseRequestOptions options) {
      return (GlideRequestOptions) super.apply(options);
   }

   @Override
   public final GlideRequestOptions centerCrop() {
      return (GlideRequestOptions) super.centerCrop();
   }

   /**
    * Object.clone keeps the runtime class, so the copy can be cast back.
    */
   @Override
   public final GlideRequestOptions clone() {
      return (GlideRequestOptions) super.clone();
   }


   /**
    * Sets the resource class that the request decodes into.
    */
   @Override
   public final GlideRequestOptions decode(Class resourceClass) {
      return (GlideRequestOptions) super.decode(resourceClass);
   }

   @Override
   public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
      return (GlideRequestOptions) super.diskCacheStrategy(value);
   }

   @Override
   public final GlideRequestOptions downsample(DownsampleStrategy value) {
      return (GlideRequestOptions) super.downsample(value);
   }

   @Override
   public final GlideRequestOptions error(Drawable drawable) {
      return (GlideRequestOptions) super.error(drawable);
   }

   @Override
   public final GlideRequestOptions lock() {
      // Marks these options locked and returns this same instance.
      return (GlideRequestOptions) super.lock();
   }

   @Override
   public final GlideRequestOptions centerInside() {
      return (GlideRequestOptions) super.centerInside();
   }

   @Override
   public final GlideRequestOptions circleCrop() {
      return (GlideRequestOptions) super.circleCrop();
   }

   @Override
   public final GlideRequestOptions fitCenter() {
      return (GlideRequestOptions) super.fitCenter();
   }

   /**
    * Fixes the requested width and height in pixels instead of taking the target's size.
    */
   @Override
   public final GlideRequestOptions override(int width, int height) {
      return (GlideRequestOptions) super.override(width, height);
   }

   @Override
   public final GlideRequestOptions placeholder(Drawable drawable) {
      return (GlideRequestOptions) super.placeholder(drawable);
   }

   @Override
   public final GlideRequestOptions priority(Priority priority) {
      return (GlideRequestOptions) super.priority(priority);
   }

   @Override
   public final GlideRequestOptions set(Option option, Object value) {
      return (GlideRequestOptions) super.set(option, value);
   }

   /**
    * The key is folded into the cache key, so changing it stops an earlier cached result from
    * matching.
    */
   @Override
   public final GlideRequestOptions signature(Key value) {
      return (GlideRequestOptions) super.signature(value);
   }

   /**
    * true makes requests using these options skip the memory cache.
    */
   @Override
   public final GlideRequestOptions skipMemoryCache(boolean flag) {
      return (GlideRequestOptions) super.skipMemoryCache(flag);
   }

   @Override
   public final GlideRequestOptions theme(Resources.Theme theme) {
      return (GlideRequestOptions) super.theme(theme);
   }

   @Override
   public final GlideRequestOptions transform(Transformation transformation) {
      // Delegates to the superclass transform.
      return (GlideRequestOptions) super.transform(transformation);
   }

   /**
    * Applies every given transformation, in order, as one combined transformation.
    */
   @Override
   public final GlideRequestOptions transforms(Transformation... transformations) {
      return (GlideRequestOptions) super.transforms(transformations);
   }
}
