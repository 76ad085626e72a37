/*
 * Maps each player state's ordinal to a case number: PLAYING to 1, ENDED to 2, VIDEO_CUED to 3,
 * and every other state to 0.
 */
package app.sing;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

public abstract class PlayerStateSwitchMap {
    public static final int[] $SwitchMap$player$PlayerState;

    static {
        int[] array = new int[PlayerState.values().length];
        // A constant absent from the runtime enum raises NoSuchFieldError, which is ignored, so
        // its slot stays 0.
        try {
            array[PlayerState.PLAYING.ordinal()] = 1;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[PlayerState.ENDED.ordinal()] = 2;
        }
        catch (NoSuchFieldError unused) {
        }
        try {
            array[PlayerState.VIDEO_CUED.ordinal()] = 3;
        }
        catch (NoSuchFieldError unused) {
        }
        $SwitchMap$player$PlayerState = array;
    }
}
