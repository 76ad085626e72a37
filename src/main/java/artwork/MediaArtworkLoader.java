/*
 * Holds a Glide RequestManager for the application context and two g_2 subclasses that receive
 * bitmaps in b. When either one gets a bitmap, it reaches the media service through the listener
 * and calls b().j() on it. The listener must be a MediaServiceListener, or the cast throws
 * ClassCastException. Only ServiceArtworkTarget also keeps the bitmap in artwork. The targets are
 * inner classes, so they read the outer listener and artwork fields when a bitmap arrives, not
 * when they are built.
 */
package artwork;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenmevik.karaoke.service.MediaService;

import playback.MediaServiceListener;

import w6.g_2;

import x6.d_2;

public final class MediaArtworkLoader implements i9.a_2 {
    public Bitmap artwork;
    public final ArtworkTarget artworkTarget;
    public final ArtworkListener listener;
    public final RequestManager requestManager;
    public final ServiceArtworkTarget serviceTarget;

    public final class ServiceArtworkTarget extends g_2 {
        @Override
        public final void b(Object resource, d_2 transition) {
            Bitmap bitmap;
            bitmap = (Bitmap) resource;
            artwork = bitmap;

            q9.a_2 service = (MediaService) ((MediaServiceListener) listener).service;
            int mediaFlags = MediaService.NO_FLAGS;


            service.b().j();
        }
    }

    public final class ArtworkTarget extends g_2 {
        @Override
        public final void b(Object resource, d_2 transition) {
            Bitmap bitmap;
            bitmap = (Bitmap) resource;

            q9.a_2 service = (MediaService) ((MediaServiceListener) listener).service;
            int mediaFlags = MediaService.NO_FLAGS;

            service.b().j();
        }
    }

    public MediaArtworkLoader(Context context, ArtworkListener artworkListener) {
        this.serviceTarget = new ServiceArtworkTarget();
        this.artworkTarget = new ArtworkTarget();
        // Using the application context ties the loads to the application's lifecycle rather than
        // to an activity's.
        RequestManager requestManager = Glide.with(context.getApplicationContext());
        this.requestManager = requestManager;
        this.listener = artworkListener;
    }
}
