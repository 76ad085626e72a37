/*
 * Keeps static, process-wide maps from integer ids to IjkMediaPlayer instances and to pending
 * entries. release removes one id from both maps and shuts down its player.
 */
package com.fenmevik.karaoke.data.common;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class PlayerRegistry {
    public static final LinkedHashMap players = new LinkedHashMap<>();
    public static final LinkedHashMap pendingIds = new LinkedHashMap<>();

    static {
        new Handler(Looper.getMainLooper());
    }

    public static void release(int i) {
        IjkMediaPlayer player = (IjkMediaPlayer) players.remove(Integer.valueOf(i));
        if (player != null) {
            // Stop and release sit in separate try blocks, so a failing stop still lets release
            // run, and neither exception reaches the caller.
            try {
                player.stop();
            } catch (Exception ignored) {
            }
            try {
                player.release();
            } catch (Exception ignored) {
            }
        }
        // The pending entry is removed even when no player was registered under the id.
        pendingIds.remove(Integer.valueOf(i));
    }
}
