/*
 * Glide RequestBuilder subclass whose overrides each call the superclass method and cast the
 * result back to GlideRequestBuilder, so a chain of calls keeps this type. GlideRequestManager.as
 * constructs it for each request. Four extra methods give other names to superclass calls:
 * applyOptions reaches apply, setOption reaches set, setFlag reaches skipMemoryCache, and
 * clearTransition reaches listener with null. Every cast depends on the superclass returning this
 * builder or a copy of it; any other object would throw ClassCastException at the cast.
 */
package app.binding.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestBuilder extends RequestBuilder {
   /**
    * The result is this builder or a copy of it, and either way its runtime class is
    * GlideRequestBuilder, which the cast needs.
    */
   @Override
   public final BaseRequestOptions autoClone() {
      return (GlideRequestBuilder) super.autoClone();
   }

   /**
    * Replaces any listeners already on this builder with the given one.
    */
   @Override
   public final RequestBuilder listener(RequestListener value) {
      return (GlideRequestBuilder) super.listener(value);
   }


   /**
    * The copy comes from Object.clone underneath, which keeps the runtime class, so the cast
    * succeeds.
    */
   @Override
   public final RequestBuilder clone() {
      return (GlideRequestBuilder) super.clone();
   }

   @Override
   public final RequestBuilder load(Integer resourceId) {
      return (GlideRequestBuilder) super.load(resourceId);
   }

   @Override
   public final RequestBuilder load(Object model) {
      // load(Object) and load(String) both go to the superclass load.
      return (GlideRequestBuilder) super.load(model);
   }

   @Override
   public final RequestBuilder load(String url) {
      return (GlideRequestBuilder) super.load(url);
   }

   /**
    * Passing null to listener removes the listeners set on this builder. The returned builder is
    * this same object and is discarded, so the call matters only for its effect on this instance.
    */
   public final void clearTransition() {
      GlideRequestBuilder builder = (GlideRequestBuilder) super.listener(null);
   }

   /**
    * Takes the narrower RequestOptions type but follows the same path through super.apply as apply
    * below.
    */
   public final GlideRequestBuilder applyOptions(RequestOptions options) {
      return (GlideRequestBuilder) super.apply(options);
   }

   /**
    * Same call as set(option, value) further down, declared to return GlideRequestBuilder.
    */
   public final GlideRequestBuilder setOption(Option option, Object value) {
      return (GlideRequestBuilder) super.set(option, value);
   }

   /**
    * Forwards to skipMemoryCache, so true makes this request bypass Glide's memory cache.
    */
   public final GlideRequestBuilder setFlag(boolean flag) {
      return (GlideRequestBuilder) super.skipMemoryCache(flag);
   }

   @Override
   public final GlideRequestBuilder transition(TransitionOptions value) {
      return (GlideRequestBuilder) super.transition(value);
   }

   @Override
   public final RequestBuilder apply(BaseRequestOptions options) {
      // apply and applyOptions both reach super.apply, so they behave the same.
      return (GlideRequestBuilder) super.apply(options);
   }


   @Override
   public final BaseRequestOptions decode(Class resourceClass) {
      return (GlideRequestBuilder) super.decode(resourceClass);
   }

   /**
    * Chooses which of Glide's disk caches this request reads from and writes to.
    */
   @Override
   public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
      return (GlideRequestBuilder) super.diskCacheStrategy(value);
   }

   @Override
   public final BaseRequestOptions downsample(DownsampleStrategy value) {
      return (GlideRequestBuilder) super.downsample(value);
   }

   /**
    * The drawable is shown when the load fails.
    */
   @Override
   public final BaseRequestOptions error(Drawable drawable) {
      return (GlideRequestBuilder) super.error(drawable);
   }

   @Override
   public final BaseRequestOptions lock() {
      // Marks these options locked and returns this same instance.
      return (GlideRequestBuilder) super.lock();
   }

   @Override
   public final BaseRequestOptions centerInside() {
      return (GlideRequestBuilder) super.centerInside();
   }

   @Override
   public final BaseRequestOptions circleCrop() {
      return (GlideRequestBuilder) super.circleCrop();
   }

   @Override
   public final BaseRequestOptions fitCenter() {
      return (GlideRequestBuilder) super.fitCenter();
   }

   /**
    * Asks for the resource at width by height pixels rather than at the target view's size.
    */
   @Override
   public final BaseRequestOptions override(int width, int height) {
      return (GlideRequestBuilder) super.override(width, height);
   }

   /**
    * The drawable is shown while the load is still running.
    */
   @Override
   public final BaseRequestOptions placeholder(Drawable drawable) {
      return (GlideRequestBuilder) super.placeholder(drawable);
   }

   @Override
   public final BaseRequestOptions priority(Priority priority) {
      return (GlideRequestBuilder) super.priority(priority);
   }

   @Override
   public final BaseRequestOptions set(Option option, Object value) {
      return (GlideRequestBuilder) super.set(option, value);
   }

   /**
    * The key becomes part of the cache key, so a different signature makes a cached result for the
    * same model miss.
    */
   @Override
   public final BaseRequestOptions signature(Key value) {
      return (GlideRequestBuilder) super.signature(value);
   }

   /**
    * Same superclass call as setFlag above.
    */
   @Override
   public final BaseRequestOptions skipMemoryCache(boolean flag) {
      return (GlideRequestBuilder) super.skipMemoryCache(flag);
   }

   @Override
   public final BaseRequestOptions theme(Resources.Theme theme) {
      return (GlideRequestBuilder) super.theme(theme);
   }

   @Override
   public final BaseRequestOptions transform(Transformation transformation) {
      // Delegates to the superclass transform, in the same way as GlideRequestOptions.
      return (GlideRequestBuilder) super.transform(transformation);
   }

   /**
    * transcodeClass is the resource type the builder produces; for example,
    * GlideRequestManager.asDrawable passes Drawable.class.
    */
   public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }
}
