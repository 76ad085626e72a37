/*
 * Holds a context, a mutable renderer reference and a raw list of pending items that
 * PlayerSyncTask walks. The list starts empty and the renderer starts null.
 */
package youtube.player;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import livekit.org.webrtc.a2_2;

public final class PlayerContext {

    public final ArrayList pendingItems;

    public a2_2 renderer;
    public final Context context;

    public PlayerContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.pendingItems = new ArrayList();
    }
}
