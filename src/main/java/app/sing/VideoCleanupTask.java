/*
 * A Function0 callback for SingVideoActivity that deletes a file and then starts rendering again
 * with the captured time, title and artist. Kind 0 and every other kind run the same steps.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import java.io.File;

public final class VideoCleanupTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final File file;
    public final SingVideoActivity activity;
    public final String title;
    public final String artist;
    public final long time;

    public VideoCleanupTask(File file, SingVideoActivity activity, String title, String artist, long time, int kind) {
        this.kind = kind;
        this.file = file;
        this.activity = activity;
        this.title = title;
        this.artist = artist;
        this.time = time;
    }

    /**
     * startRender runs even when delete returns false, for example when the file no longer exists.
     * startRender takes time before title and artist, which is not the constructor's order.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                this.file.delete();
                this.activity.startRender(this.time, this.title, this.artist);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SingVideoActivity.Companion companion2 = SingVideoActivity.Companion;
                this.file.delete();
                this.activity.startRender(this.time, this.title, this.artist);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
