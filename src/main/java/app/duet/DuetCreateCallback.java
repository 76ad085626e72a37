/*
 * Single-argument callback for the duet creation screen. Kind 0 receives the loaded song and
 * stores it on the activity. It then reloads saved segments from preferences under "duet_segment_"
 * plus the song id and shows the player. Video starts either from the song's direct link or
 * through the view model, which resolves the YouTube id. Kind 1 is that resolution's callback: it
 * starts video from the URL it receives and ignores null or blank results.
 */
package app.duet;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import app.sing.DuetViewModel;
import app.binding.view.AppUtilsKt;
import app.databinding.PlayerBinding2;
import app.enums.MediaMode;
import prefs.AppPrefs;
import app.util2.AppUtils;

import com.fenmevik.karaoke.data.model.DuetSegment;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DuetCreateCallback implements Function1 {

    /**
     * 0 handles a song; any other value handles a video URL.
     */
    public final int kind;

    public final DuetCreateActivity activity;

    public DuetCreateCallback(final DuetCreateActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @NotNull
    @Override
    public final Object invoke(@Nullable final Object p) {

        final Unit unit = Unit.INSTANCE;

        switch (this.kind) {
            case 0: {

                final Song song = (Song) p;

                // A null song leaves the screen unchanged.
                if (song == null) {
                    DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;
                    return unit;
                }

                this.activity.song = song;
                final ArrayList segments = activity.segments;
                // The key is per song, so song id 42 gives "duet_segment_42". DuetCreateAction
                // writes the segment list to the same key.
                this.activity.segmentLabel = "duet_segment_" + song.getId();

                SharedPreferences preferences = AppPrefs.preferences;

                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }

                final String json = preferences.getString(this.activity.segmentLabel, null);
                Class clazz = ArrayList.class;
                // The JSON is parsed into a raw ArrayList, so its items are not typed as
                // DuetSegment. Each item is converted back through its toString text and parsed
                // again as a DuetSegment.
                Object saved = AppUtils.fromJson(clazz, AppUtils.createGson(), json);

                // Clearing first means that when nothing was saved, the list ends up empty instead
                // of keeping segments from an earlier song.
                segments.clear();

                if (saved != null) {
                    for (final Object item : (Iterable) saved) {
                        final Object segment = AppUtils.createGson().fromJson(item.toString(), DuetSegment.class);

                        Intrinsics.checkNotNullExpressionValue(segment, "fromJson(...)");
                        segments.add((DuetSegment) segment);
                    }
                }

                RelativeLayout layout = ((PlayerBinding2) this.activity.getViewBinding()).playerLayout;
                Intrinsics.checkNotNullExpressionValue(layout, "playerLayout");
                AppUtilsKt.makeVisible(layout);

                // A direct video link takes priority. Otherwise the YouTube id is resolved, and an
                // empty id is sent when the song has none.
                if (song.getLink_video() != null) {
                    this.activity.setupVideo(song.getLink_video());
                } else {
                    final Lazy lazy = this.activity.viewModelLazy;
                    final Object value = ((Lazy) lazy).getValue();
                    final DuetViewModel duetViewModel = (DuetViewModel) value;
                    String youtubeId = song.getYoutubeId();

                    if (youtubeId == null) {
                        youtubeId = "";
                    }
                    // The kind 1 instance receives the resolved URL.
                    Function1 callback = new DuetCreateCallback(activity, 1);

                    duetViewModel.fetchWithCallback(youtubeId, MediaMode.VIDEO.getType(), callback);
                }

                return unit;
            }
            default: {
                final String url = (String) p;
                DuetCreateActivity.Companion companion = DuetCreateActivity.Companion;

                // Null or blank URLs are dropped and nothing changes on screen.
                if (url == null || StringsKt.isBlank(url)) {
                    return unit;
                }

                AppUtilsKt.logMessage(url);
                this.activity.setupVideo(url);
            }
        }
        return unit;
    }
}
