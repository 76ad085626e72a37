/*
 * RequestManager subclass that makes its builders GlideRequestBuilder instances by overriding
 * as(), and stores request options only as GlideRequestOptions. The load and as* methods call the
 * superclass or a sibling here and cast the result. asBitmap goes through asBitmapRequest,
 * load(String) goes through loadUrl, and asDrawable goes through this class's own as().
 */
package app.binding.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {
   public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   /**
    * Each builder shares this manager's Glide instance and context. The casts in the load and
    * asBitmap methods hold only because the superclass creates its builders through this override.
    */
   public final RequestBuilder as(Class resourceClass) {
      return new GlideRequestBuilder(this.glide, this, resourceClass, this.context);
   }

   public final RequestBuilder load(Object model) {
      return (GlideRequestBuilder)super.load(model);
   }

   public final GlideRequestBuilder asBitmapRequest() {
      return (GlideRequestBuilder)super.asBitmap();
   }

   public final RequestBuilder asDrawable() {
      return (GlideRequestBuilder)this.as(Drawable.class);
   }

   public final GlideRequestBuilder loadUrl(String url) {
      return (GlideRequestBuilder)super.load(url);
   }

   public final RequestBuilder asBitmap() {
      // asBitmap and asBitmapRequest both reach super.asBitmap.
      return this.asBitmapRequest();
   }

   public final RequestBuilder load(Integer resourceId) {
      return (GlideRequestBuilder)super.load(resourceId);
   }

   public final RequestBuilder load(String url) {
      return this.loadUrl(url);
   }

   public final void setRequestOptions(RequestOptions requestOptions) {
      if (requestOptions instanceof GlideRequestOptions) {
         super.setRequestOptions(requestOptions);
      } else {
         // Any other RequestOptions is merged into a fresh GlideRequestOptions, so the stored
         // options have the subclass type in both branches.
         super.setRequestOptions(new GlideRequestOptions().applyOptions(requestOptions));
      }
   }
}
