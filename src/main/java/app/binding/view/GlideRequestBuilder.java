package app.binding.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A RequestBuilder whose chaining methods delegate to the superclass and cast the result, so
 * chained calls stay typed as GlideRequestBuilder.
 */
public final class GlideRequestBuilder extends RequestBuilder {
   @Override
   public final BaseRequestOptions F() {
      return (GlideRequestBuilder) super.F();
   }

   @Override
   public final RequestBuilder G(v6.c_2 value) {
      return (GlideRequestBuilder) super.G(value);
   }

   @Override
   public final RequestBuilder H_2(BaseRequestOptions options) {
      return (GlideRequestBuilder) super.H_2(options);
   }

   @Override
   public final RequestBuilder J_2() {
      return (GlideRequestBuilder) super.J_2();
   }

   @Override
   public final RequestBuilder load(Integer resourceId) {
      return (GlideRequestBuilder) super.load(resourceId);
   }

   @Override
   public final RequestBuilder load(Object model) {
      // load(Object) and load(String) both go through R rather than super.load.
      return (GlideRequestBuilder) R(model);
   }

   @Override
   public final RequestBuilder load(String url) {
      return (GlideRequestBuilder) R(url);
   }

   public final void clearTransition() {
      GlideRequestBuilder builder = (GlideRequestBuilder) super.G(null);
   }

   public final GlideRequestBuilder applyOptions(RequestOptions options) {
      return (GlideRequestBuilder) super.H_2(options);
   }

   public final GlideRequestBuilder setOption(Option option, Object value) {
      // A typed form of set that returns GlideRequestBuilder without an extra cast at the call
      // site.
      return (GlideRequestBuilder) super.set(option, value);
   }

   public final GlideRequestBuilder setFlag(boolean flag) {
      return (GlideRequestBuilder) super.w(flag);
   }

   @Override
   public final GlideRequestBuilder S(p6.d_2 value) {
      return (GlideRequestBuilder) super.S(value);
   }

   @Override
   public final BaseRequestOptions apply(BaseRequestOptions options) {
      // apply, H_2 and applyOptions all reach super.H_2, so they behave the same.
      return (GlideRequestBuilder) super.H_2(options);
   }

   @Override
   public final BaseRequestOptions c_5() {
      // c_5 and clone both delegate to J_2, so they give the same result.
      return (GlideRequestBuilder) super.J_2();
   }

   @Override
   public final Object clone() {
      return (GlideRequestBuilder) super.J_2();
   }

   @Override
   public final BaseRequestOptions decode(Class resourceClass) {
      return (GlideRequestBuilder) super.decode(resourceClass);
   }

   @Override
   public final BaseRequestOptions e(g6.r_2 value) {
      return (GlideRequestBuilder) super.e(value);
   }

   @Override
   public final BaseRequestOptions f(n6.u_2 value) {
      return (GlideRequestBuilder) super.f(value);
   }

   @Override
   public final BaseRequestOptions g(Drawable drawable) {
      return (GlideRequestBuilder) super.g(drawable);
   }

   @Override
   public final BaseRequestOptions j() {
      // Sets o directly without calling the superclass and returns this same instance.
      o = true;
      return this;
   }

   @Override
   public final BaseRequestOptions k() {
      return (GlideRequestBuilder) super.k();
   }

   @Override
   public final BaseRequestOptions l() {
      return (GlideRequestBuilder) super.l();
   }

   @Override
   public final BaseRequestOptions m() {
      return (GlideRequestBuilder) super.m();
   }

   @Override
   public final BaseRequestOptions override(int width, int height) {
      return (GlideRequestBuilder) super.override(width, height);
   }

   @Override
   public final BaseRequestOptions p(Drawable drawable) {
      return (GlideRequestBuilder) super.p(drawable);
   }

   @Override
   public final BaseRequestOptions priority(Priority priority) {
      return (GlideRequestBuilder) super.priority(priority);
   }

   @Override
   public final BaseRequestOptions set(Option option, Object value) {
      return (GlideRequestBuilder) super.set(option, value);
   }

   @Override
   public final BaseRequestOptions v(e6.h_2 value) {
      return (GlideRequestBuilder) super.v(value);
   }

   @Override
   public final BaseRequestOptions w(boolean flag) {
      return (GlideRequestBuilder) super.w(true);
   }

   @Override
   public final BaseRequestOptions theme(Resources.Theme theme) {
      return (GlideRequestBuilder) super.theme(theme);
   }

   @Override
   public final BaseRequestOptions transform(Transformation transformation) {
      // Delegates to the two-argument transform with true, in the same way as GlideRequestOptions.
      return (GlideRequestBuilder) transform(transformation, true);
   }

   /**
    * GlideRequestManager.as creates these builders with its own glide and context.
    */
   public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }
}
