package app.sing;

import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

// Case 0 of RecordingLoader (the song-link fetch step over SingActivity.runStep and SongLinkTask, which exist nowhere;
// SingActivity fetches the link itself), which R8 had merged into it and that nothing in the app creates: moved out
// verbatim. Not built: see README.
final class RecordingLoaderLibrary {
    int kind;
    Object target;
    long recordingId;

    public final Object invoke(Object p1) {
        switch (kind) {
                case 0: {
                    SingActivity activity = (SingActivity) target;
                    String it = (String) p1;
                    SingActivity.Companion companion = SingActivity.Companion;
                    long id = recordingId;
                    // The same recording id goes to runStep and into the task, and
                    // "fetch_song_link" labels the step.
                    activity.runStep(id, new SongLinkTask(1, id, it, activity), "fetch_song_link");
                    return kotlin.Unit.INSTANCE;
                }
        }
        return null;
    }
}
