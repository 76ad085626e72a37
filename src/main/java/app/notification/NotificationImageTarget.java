/*
 * Receives a Glide bitmap load and posts the builder's notification under the stored id. The image
 * is added when it loads, and the notification is posted without it when the load fails, so it
 * appears either way.
 */
package app.notification;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {
    public final NotificationCompat.Builder builder;
    public final NotificationManagerCompat manager;
    public final int notificationId;

    public NotificationImageTarget(NotificationCompat.Builder builder, NotificationManagerCompat manager, int notificationId) {
        this.builder = builder;
        this.manager = manager;
        this.notificationId = notificationId;
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition transition) {
        Bitmap resource = (Bitmap) obj;
        NotificationCompat.Builder builder = this.builder;
        // The same bitmap serves as the collapsed view's large icon and, below, as the expanded
        // big picture.
        builder.setLargeIcon(resource);
        // big picture of the loaded image; the large icon is hidden while expanded
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(resource);
        style.bigLargeIcon((Bitmap) null);
        builder.setStyle(style);
        int notificationId = this.notificationId;
        Notification notification = builder.build();
        // Posting under the same id replaces any notification already shown with that id.
        this.manager.notify(notificationId, notification);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        Notification notification = this.builder.build();
        this.manager.notify(this.notificationId, notification);
    }

    /**
     * No cleanup runs when Glide clears the target.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
