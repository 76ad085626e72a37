/*
 * A Function0 callback for SingActivity that removes a local file and then calls downloadVideo
 * with the time, title and artist captured when the task was built.
 */
package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import java.io.File;

/**
 * Deletes a file and then downloads it again (the duet video: url and file name). Kind 0 and
 * every other kind run the same steps.
 */
public final class SingleSaveTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final File file;
    public final SingActivity activity;
    public final String title;
    public final String artist;
    public final long time;

    public SingleSaveTask(File file, SingActivity activity, String title, String artist, long time, int kind) {
        this.kind = kind;
        this.file = file;
        this.activity = activity;
        this.title = title;
        this.artist = artist;
        this.time = time;
    }

    /**
     * delete's result is not checked, so downloadVideo runs even when the file was absent or could
     * not be removed. downloadVideo takes time first, then title and artist, which is not the
     * constructor's order.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SingActivity.Companion companion = SingActivity.Companion;
                this.file.delete();
                this.activity.downloadVideo(this.time, this.title, this.artist);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SingActivity.Companion companion2 = SingActivity.Companion;
                this.file.delete();
                this.activity.downloadVideo(this.time, this.title, this.artist);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
