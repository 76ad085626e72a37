package app.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.IconCompat;

import m1.h0_2;
import m1.l1_2;
import m1.z_2;

import x6.d_2;

/**
 * Both b and c post under the notificationId given at construction.
 */
public final class NotificationImageTarget extends w6.c_2 {
    public final h0_2 builder;
    public final l1_2 manager;
    public final int notificationId;

    public NotificationImageTarget(h0_2 builder, l1_2 manager, int notificationId) {
        this.builder = builder;
        this.manager = manager;
        this.notificationId = notificationId;
    }

    /**
     * obj is cast to Bitmap, so any other resource type throws ClassCastException.
     */
    @Override
    public final void b(Object obj, d_2 transition) {
        Bitmap resource = (Bitmap) obj;
        h0_2 builder = this.builder;
        builder.e(resource);
        z_2 style = new z_2();
        // icon of the bitmap type, holding the loaded image
        IconCompat icon = new IconCompat(1);
        icon.b = resource;
        style.e = icon;
        style.f = null;
        style.g = true;
        builder.f(style);
        int notificationId = this.notificationId;
        // The notification is rebuilt after the style is attached, so the posted notification
        // carries the image.
        Notification notification = builder.b();
        this.manager.a(notificationId, notification);
    }

    @Override
    public final void c(Drawable drawable) {
        Notification notification = this.builder.b();
        this.manager.a(this.notificationId, notification);
    }

    @Override
    public final void j(Drawable drawable) {
    }
}
