/*
 * Focus-change listener singleton that ignores every focus change.
 */
package app.audio;

import android.media.AudioManager;

public final class NoOpFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final NoOpFocusListener INSTANCE = new NoOpFocusListener();

    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
