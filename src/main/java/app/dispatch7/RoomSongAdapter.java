/*
 * Lists songs in item_room_song rows and marks each row's select button as ready only when both
 * the song's audio file and video file exist in the app's directories. Clicks on the button are
 * attached in onBinding through a LambdaDispatch that holds the row binding and this adapter.
 * bindItem restyles the button each time a row is bound.
 */
package app.dispatch7;

import app.binding.view.DirectoryUtils;
import app.binding.view.ViewBindings;
import app.databinding.SongRowBinding;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.io.File;

public final class RoomSongAdapter extends BindingListAdapter {

    public final Context context;

    public final kotlin.jvm.functions.Function1 selectClickListener;

    public RoomSongAdapter(Context context, kotlin.jvm.functions.Function1 selectClickListener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Mask bit 2 substitutes RoomTaskFunction(22) as the default select listener.
        this(context, (mask & 2) != 0 ? new RoomTaskFunction(22) : selectClickListener);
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
        ViewBindings.setOnClickAction(textView, new LambdaDispatch(songRowBinding, 7, this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Delegates to bindItem so the file check and styling run for every bound row.
        bindItem((BindingViewHolder) viewHolder, position);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        super.bindItem(bindingViewHolder, position);

        Song song = (Song) getItem(position);
        // The base binding has already run, so a null item leaves the button with whatever style
        // it had before.
        if (song == null) {
            return;
        }

        Context context = this.context;

        // 1) Thư mục
        String audioDir = DirectoryUtils.getAudioDirectory(context);
        // A null song name becomes the text "null" through String.valueOf before the file name is
        // built.
        String audioFileName = RoomActivity.Companion.audioFileName(song.getId(), String.valueOf(song.getName()));
        File audioFile = new File(audioDir, audioFileName);

        String videoDir = DirectoryUtils.getVideoDirectory(context);
        String videoFileName = RoomActivity.Companion.videoFileName(song.getId(), String.valueOf(song.getName()));
        File videoFile = new File(videoDir, videoFileName);

        // Both files are required. If either is absent the button gets the gray background and
        // header color. Only background and text color change here, never the button's text or
        // enabled state.
        boolean isReady = audioFile.exists() && videoFile.exists();

        SongRowBinding songRowBinding = (SongRowBinding) bindingViewHolder.binding;

        if (isReady) {
            songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_basic_corners);
            songRowBinding.btnSelect.setTextColor(-1);
        } else {
            songRowBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
            songRowBinding.btnSelect.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.header_color));
        }
    }

    public RoomSongAdapter(Context context, kotlin.jvm.functions.Function1 selectClickListener) {
        super(new GiftDiffCallback(14));
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectClickListener, "selectClickListener");
        this.context = context;
        this.selectClickListener = selectClickListener;
    }
}
