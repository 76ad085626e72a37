/*
 * Lists songs in item_room_song rows whose select button shows each song's state. It shows added
 * or addable when the song's M4A file exists, a percentage while a download is in progress, and a
 * grayed add otherwise. Download progress comes from songProgressMap, keyed by song id. The added
 * state comes from a JSON list of ids stored in shared preferences under music_song_selected.
 * getSongFile builds the expected file path, and the button click is attached in onBinding through
 * an ActionDispatchTask that holds this adapter and the row binding.
 */
package app.dispatch7;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.binding.view.ViewBindings;
import app.databinding.SongRowBinding;
import app.gift.GiftDiffCallback;
import prefs.AppPrefs;
import app.room.RoomTaskFunction;
import app.sing.ActionDispatchTask;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import audio2.AudioFormat2;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;

public final class SongSelectAdapter extends BindingListAdapter {

    public final Context context;

    public final Map songProgressMap;

    public final kotlin.jvm.functions.Function1 selectClickListener;

    public final kotlin.jvm.functions.Function1 addedListener;

    public SongSelectAdapter(Context context, Map map, kotlin.jvm.functions.Function1 selectClickListener, kotlin.jvm.functions.Function1 addedListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask bits fill in defaults. Bit 2 leaves the progress map null, and bits 4 and 8
        // substitute RoomTaskFunction defaults for the two listeners.
        this(context, (mask & 2) != 0 ? null : map, (mask & 4) != 0 ? new RoomTaskFunction(23) : selectClickListener, (mask & 8) != 0 ? new RoomTaskFunction(24) : addedListener);
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_song;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        SongRowBinding songRowBinding = (SongRowBinding) binding;
        TextView textView = songRowBinding.btnSelect;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "btnSelect");
        ViewBindings.setOnClickAction(textView, new ActionDispatchTask(songRowBinding, this, songRowBinding, 8));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        super.bindItem(bindingViewHolder, position);

        Song song = (Song) getItem(position);
        if (song == null) {
            return;
        }

        boolean fileExists = getSongFile(song).exists();

        boolean downloading = false;
        int progress;

        Map map = this.songProgressMap;
        Integer num;
        // The id is cast to long so the boxed key is a Long and matches the map's keys; an Integer
        // key would never equal a Long. Without a matching entry the progress stays 0.
        if (map != null && (num = (Integer) map.get((long) song.getId())) != null) {
            progress = num;
        } else {
            progress = 0;
        }

        // A song counts as downloading only while its entry is below 100, so an entry of 100 or no
        // entry leaves the button enabled. For example, a map of {42=63} disables song 42's button
        // and, if its file is absent, shows "63%".
        if (map != null && map.containsKey((long) song.getId()) && progress < 100) {
            downloading = true;
        }
        SongRowBinding songRowBinding = (SongRowBinding) bindingViewHolder.binding;
        // The enabled state is set on every bind, before the file check, so it also applies when
        // the file already exists.
        songRowBinding.btnSelect.setEnabled(!downloading);

        Context context = this.context;
        if (fileExists) {
            String songId = String.valueOf(song.getId());
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songId, "id");
            SharedPreferences preferences = AppPrefs.preferences;
            // AppPrefs.preferences must be initialized before rows bind, or the
            // uninitialized-property exception is thrown.
            if (preferences == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }

            String json = preferences.getString("music_song_selected", null);
            List list = (List) AppUtils.fromJson(List.class, AppUtils.createGson(), json);

            // A null parse result counts as an empty list, so the song shows as not added. The id
            // is compared as a String.
            boolean isSelected = (list == null ? new ArrayList<>() : list).contains(songId);
            song.getName();
            AppUtilsKt.logMessage(String.valueOf(isSelected));

            // Selected songs get the added text with the gray background. Files that exist but are
            // not selected get the add text on the basic background.
            if (isSelected) {
                songRowBinding.btnSelect.setText(context.getString(R.string.title_added));
                songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                songRowBinding.btnSelect.setTextColor(-7829368);
            } else {
                songRowBinding.btnSelect.setText(context.getString(R.string.title_add));
                songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_basic_corners);
                songRowBinding.btnSelect.setTextColor(-1);
            }
        } else {
            // Without a file, both branches use the gray style. Only a download in progress
            // replaces the add text with the percentage.
            if (downloading) {
                songRowBinding.btnSelect.setText(progress + "%");
                songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                songRowBinding.btnSelect.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.header_color));
            } else {
                songRowBinding.btnSelect.setText(context.getString(R.string.title_add));
                songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                songRowBinding.btnSelect.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.header_color));
            }
        }
    }

    public final File getSongFile(Song song) {
        String audioDir = DirectoryUtils.getAudioDirectory(this.context);
        // The file name is songHash followed by AudioFormat2.M4A, placed directly in the audio
        // directory, so a file saved under any other name reads as absent.
        String formatFileName = new StringBuilder().append(AppUtilsKt.songHash(song)).append(AudioFormat2.M4A).toString();
        return new File(audioDir + "/" + formatFileName);
    }

    public SongSelectAdapter(Context context, Map<Long, Integer> map, kotlin.jvm.functions.Function1 selectClickListener, kotlin.jvm.functions.Function1 addedListener) {
        super(new GiftDiffCallback(15));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectClickListener, "selectClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addedListener, "addedListener");
        this.context = context;
        this.songProgressMap = map;
        this.selectClickListener = selectClickListener;
        this.addedListener = addedListener;
    }
}
