package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/** The small helpers the room's download and playback callbacks call: log a line, toast, load a drawable. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Writes one line to the app log under the room tag. */
    public static void log(String message) {
        Log.d("RoomActivity", String.valueOf(message));
    }

    /** Shows the string [messageRes] for [duration] (a Toast length). */
    public static void showToast(Context context, int messageRes, int duration) {
        if (context != null) {
            Toast.makeText(context, messageRes, duration).show();
        }
    }

    /** The drawable [resId] in [context]'s theme; null when the id has none. */
    public static Drawable loadDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
