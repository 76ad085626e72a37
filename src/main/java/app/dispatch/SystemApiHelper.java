/*
 * Static pass-throughs for media sessions, notification delegation, RenderNode bounds and
 * CoordinatorLayout attribute inspection data.
 */
package app.dispatch;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenmevik.karaoke.R;

public abstract class SystemApiHelper {

    public static MediaSession createMediaSession(Context context, String tag, Bundle bundle) {
        // The Bundle is handed to the session as its extra session info.
        return new MediaSession(context, tag, bundle);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate previously allowed to post notifications for this app.
        notificationManager.setNotificationDelegate(null);
    }

    public static void setNotificationDelegateGms(NotificationManager notificationManager) {
        // Allows the given package to post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setRenderNodePosition(RenderNode node, int width, int height) {
        // Anchors the node at the origin, so its bounds span exactly width by height.
        node.setPosition(0, 0, width, height);
    }

    public static void saveStyleableDefault(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Uses no default style attribute and falls back to the CoordinatorLayout widget style
        // resource.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveStyleable(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // The reverse pairing: the caller's style attribute with no default style resource.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }
}
