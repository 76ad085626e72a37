/*
 * Zero-argument action for the duet creation screen, where kind selects the behaviour. Kinds 0, 1
 * and 2 mark a segment for singer A, B or C at the current progress. Any other kind pauses the
 * video, saves the segment list as JSON in shared preferences under the screen's segmentLabel, and
 * opens the singing screen in duet-invite mode before finishing this screen.
 */
package app.duet;

import android.content.Intent;
import android.content.SharedPreferences;

import app.databinding.PlayerBinding2;
import app.enums.DuetMode;
import prefs.AppPrefs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DuetCreateAction implements Function0 {

    /**
     * 0, 1 and 2 pick the segment names A, B and C; any other value runs the save-and-continue
     * path.
     */
    public final int kind;

    public final DuetCreateActivity activity;

    public DuetCreateAction(final DuetCreateActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final DuetCreateActivity context = this.activity;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // A segment is added when the name changes, or when the same name is picked while
                // hasActiveSegment is true. Picking the current name with no active segment does
                // nothing.
                if (!Intrinsics.areEqual(context.currentSegmentName, "A") || context.hasActiveSegment()) {
                    context.currentSegmentName = "A";
                    context.addSegmentAtProgress();
                }

                return unit;
            }
            case 1: {
                if (!Intrinsics.areEqual(context.currentSegmentName, "B") || context.hasActiveSegment()) {
                    context.currentSegmentName = "B";
                    context.addSegmentAtProgress();
                }
                return unit;
            }
            case 2: {
                if (!Intrinsics.areEqual(context.currentSegmentName, "C") || context.hasActiveSegment()) {
                    context.currentSegmentName = "C";
                    context.addSegmentAtProgress();
                }
                return unit;
            }
            default: {
                DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
                final DuetCreateActivity context2 = this.activity;
                PlayerBinding2 binding = (PlayerBinding2) context2.getViewBinding();
                binding.videoView.pause();
                // Clears the seeking flag that the prepared callback set to true when playback
                // started.
                context2.isSeeking = false;

                PlayerBinding2 b2 = (PlayerBinding2) context2.getViewBinding();
                b2.thumbnail.setImageResource(R.drawable.ic_playing_music);

                // With no segments, nothing is saved and the screen stays open; only the pause and
                // the thumbnail change take effect.
                if (!context2.segments.isEmpty()) {
                    final String key = context2.segmentLabel;
                    Intrinsics.checkNotNullParameter(key, "key");

                    SharedPreferences preferences = AppPrefs.preferences;
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();

                    // The whole list is serialized in one string. DuetCreateCallback reads the
                    // same key back when the song loads.
                    String json = gson.toJson(context2.segments);

                    // apply commits the in-memory preferences at once and writes to disk in the
                    // background, so the next screen can already read the new value.
                    if (preferences != null) {
                        preferences.edit().putString(key, json).apply();

                        final Song song = context2.song;
                        // Without a loaded song, the segments are saved but navigation is skipped.
                        if (song != null) {
                            SingActivity.Companion companion2 = SingActivity.Companion;
                            int id = song.getId();
                            Boolean is_local = song.is_local();
                            song.getLink_video();
                            DuetMode duetMode = DuetMode.DUET_INVITE;
                            int type = duetMode.getType();

                            // Passes the song id, the local flag and the DUET_INVITE type to build
                            // the singing screen's intent.
                            Intent intent = companion2.createIntent(
                                    context2, id, is_local, type, 0, 0);

                            context2.startActivityWithTransition(intent);
                            context2.finish();
                        }
                    } else {
                        // Throws when the shared preferences were never initialised. The throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                }

                return unit;
            }
        }
    }

}
