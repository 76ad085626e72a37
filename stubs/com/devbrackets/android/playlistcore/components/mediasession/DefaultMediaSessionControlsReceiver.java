// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): forwards media-button broadcasts to the playlist service.
package com.devbrackets.android.playlistcore.components.mediasession;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;

public class DefaultMediaSessionControlsReceiver extends BroadcastReceiver {
    public static final String RECEIVER_EXTRA_CLASS = "com.devbrackets.android.playlistcore.RECEIVER_EXTRA_CLASS";

    @Override public void onReceive(Context context, Intent intent) {
        String serviceClass = intent.getStringExtra(RECEIVER_EXTRA_CLASS);
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (serviceClass == null || event == null || event.getAction() != KeyEvent.ACTION_UP) return;
        String action;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_NEXT: action = BasePlaylistManager.ACTION_NEXT; break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: action = BasePlaylistManager.ACTION_PREVIOUS; break;
            case KeyEvent.KEYCODE_MEDIA_STOP: action = BasePlaylistManager.ACTION_STOP; break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: case KeyEvent.KEYCODE_HEADSETHOOK: case KeyEvent.KEYCODE_MEDIA_PLAY: case KeyEvent.KEYCODE_MEDIA_PAUSE:
                action = BasePlaylistManager.ACTION_PAUSE_PLAY; break;
            default: return;
        }
        context.startService(new Intent(action).setComponent(new ComponentName(context, serviceClass)));
    }
}
