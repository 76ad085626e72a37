/*
 * One-shot pre-draw listener. On the first pre-draw it removes itself and loads the content at uri
 * three times, each with its own tag: at once, on the layout's next posted turn, and again 120 ms
 * later.
 */
package app.room;

import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

public final class ContentPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final RelativeLayout layout;
    public final RoomActivity activity;
    public final Uri uri;

    public ContentPreDrawListener(ViewTreeObserver observer, RelativeLayout layout, RoomActivity activity, Uri uri) {
        this.observer = observer;
        this.layout = layout;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver observer = this.observer;
        // A ViewTreeObserver can stop being alive, and calls on a dead observer throw. The
        // layout's current observer is used for removal in that case.
        boolean alive = observer.isAlive();
        View layout = this.layout;
        if (alive) {
            observer.removeOnPreDrawListener(this);
        } else {
            layout.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        RoomActivity activity = this.activity;
        Uri uri = this.uri;
        RoomActivity.loadContent(activity, uri, "content_pre_draw");
        layout.post(new ContentLoadRunnable(activity, uri, 0));
        layout.postDelayed(new ContentLoadRunnable(activity, uri, 1), 120L);
        // Returning true lets the current frame proceed with drawing.
        return true;
    }
}
