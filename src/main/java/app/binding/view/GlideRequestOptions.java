package app.binding.view;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A RequestOptions subclass whose chaining methods delegate to the superclass and cast the result,
 * so chained calls stay typed as GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
   @Override
   public final BaseRequestOptions F() {
      return (GlideRequestOptions) super.F();
   }

   /**
    * Merges the given options into this instance. GlideRequestManager uses this to convert plain
    * RequestOptions.
    */
   public final GlideRequestOptions applyOptions(RequestOptions options) {
      return (GlideRequestOptions) super.apply(options);
   }

   @Override
   public final BaseRequestOptions apply(BaseRequestOptions options) {
      return (GlideRequestOptions) super.apply(options);
   }

   @Override
   public final BaseRequestOptions b() {
      return (GlideRequestOptions) super.b();
   }

   @Override
   public final BaseRequestOptions c_5() {
      return (GlideRequestOptions) super.c_5();
   }

   /**
    * clone gives the same result as c_5, so both produce a GlideRequestOptions.
    */
   @Override
   public final Object clone() {
      return (GlideRequestOptions) super.c_5();
   }

   @Override
   public final BaseRequestOptions decode(Class resourceClass) {
      return (GlideRequestOptions) super.decode(resourceClass);
   }

   @Override
   public final BaseRequestOptions e(g6.r_2 value) {
      return (GlideRequestOptions) super.e(value);
   }

   @Override
   public final BaseRequestOptions f(n6.u_2 value) {
      return (GlideRequestOptions) super.f(value);
   }

   @Override
   public final BaseRequestOptions g(Drawable drawable) {
      return (GlideRequestOptions) super.g(drawable);
   }

   @Override
   public final BaseRequestOptions j() {
      // Sets o directly without calling the superclass and returns this same instance.
      o = true;
      return this;
   }

   @Override
   public final BaseRequestOptions k() {
      return (GlideRequestOptions) super.k();
   }

   @Override
   public final BaseRequestOptions l() {
      return (GlideRequestOptions) super.l();
   }

   @Override
   public final BaseRequestOptions m() {
      return (GlideRequestOptions) super.m();
   }

   @Override
   public final BaseRequestOptions override(int width, int height) {
      return (GlideRequestOptions) super.override(width, height);
   }

   @Override
   public final BaseRequestOptions p(Drawable drawable) {
      return (GlideRequestOptions) super.p(drawable);
   }

   @Override
   public final BaseRequestOptions priority(Priority priority) {
      return (GlideRequestOptions) super.priority(priority);
   }

   @Override
   public final BaseRequestOptions set(Option option, Object value) {
      return (GlideRequestOptions) super.set(option, value);
   }

   @Override
   public final BaseRequestOptions v(e6.h_2 value) {
      return (GlideRequestOptions) super.v(value);
   }

   @Override
   public final BaseRequestOptions w(boolean flag) {
      return (GlideRequestOptions) super.w(flag);
   }

   @Override
   public final BaseRequestOptions theme(Resources.Theme theme) {
      return (GlideRequestOptions) super.theme(theme);
   }

   @Override
   public final BaseRequestOptions transform(Transformation transformation) {
      // Delegates to the two-argument transform with true.
      return (GlideRequestOptions) transform(transformation, true);
   }

   @Override
   public final BaseRequestOptions D(Transformation[] transformations) {
      throw null;
   }
}
