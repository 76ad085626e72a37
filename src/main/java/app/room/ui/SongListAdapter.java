/*
 * Shows songs with a 1-based index, name and artist, and highlights the row at selectedPosition.
 * Rows are inflated from item_room_music into SongViewHolder. When a row is bound, it gets click
 * and long-click listeners that pass the song and its position back through the two Function2
 * callbacks supplied at construction.
 */
package app.room.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;

import app.databinding.LoadingBinding;

import java.util.List;

public final class SongListAdapter extends RecyclerView.a_2 {

    public final List<Song> songs;
    /**
     * -1 means no selection, since no bound position equals it. This field and showActions are
     * read only when rows are bound, so a change shows once the rows are bound again.
     */
    public int selectedPosition;
    public final kotlin.jvm.functions.Function2 onSongClick;
    public final kotlin.jvm.functions.Function2 onSongLongClick;
    public boolean showActions;

    public SongListAdapter(
        List<Song> songs,
        kotlin.jvm.functions.Function2 onSongClick,
        kotlin.jvm.functions.Function2 onSongLongClick
    ) {
        super();

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songs, "songs");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSongClick, "onSongClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onSongLongClick, "onSongLongClick");

        this.songs = songs;
        this.onSongClick = onSongClick;
        this.onSongLongClick = onSongLongClick;
        this.selectedPosition = -1;
    }

    @Override
    public final int d() {
        return songs.size();
    }

    @Override
    public final void k(RecyclerView.o_2 holder, int position) {
        SongViewHolder viewHolder = (SongViewHolder) holder;
        Song song = songs.get(position);
        LoadingBinding binding = viewHolder.binding;
        TextView tvIndex = binding.tvIndex;
        View cvCheck = binding.cvCheck;
        TextView tvName = binding.tvName;
        // Position 0 is displayed as "1".
        tvIndex.setText(String.valueOf(position + 1));
        tvName.setText(song.getName());
        binding.tvArtist.setText(song.getArtist());

        final View itemView = viewHolder.a;
        // New listener objects are attached on every bind, each capturing the position at that
        // moment.
        itemView.setOnClickListener(new SongClickListener(this, song, position));
        itemView.setOnLongClickListener(new SongLongClickListener(this, song, position));

        // Both branches set the colors and the cvCheck visibility because holders are reused;
        // without the lower path, a recycled row would keep the highlight.
        if (position == selectedPosition) {
            tvIndex.setTextColor(n1.b_2.a(itemView.getContext(), R.color.header_color));
            tvName.setTextColor(n1.b_2.a(itemView.getContext(), R.color.header_color));
            // cvCheck is visible only on the selected row, and only while showActions is true.
            if (showActions) {
                cvCheck.setVisibility(View.VISIBLE);
            } else {
                cvCheck.setVisibility(View.GONE);
            }
            return;
        }

        tvIndex.setTextColor(n1.b_2.a(itemView.getContext(), R.color.white_light));
        tvName.setTextColor(n1.b_2.a(itemView.getContext(), R.color.white_light));
        cvCheck.setVisibility(View.GONE);
    }

    @Override
    public final RecyclerView.o_2 m(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LoadingBinding binding = (LoadingBinding) androidx.databinding.ViewDataBinding.h(
            LayoutInflater.from(parent.getContext()),
            R.layout.item_room_music,
            parent,
            false,
            null
        );
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SongViewHolder(binding);
    }

    // -- View holder

    public static final class SongViewHolder extends RecyclerView.o_2 {
        public final LoadingBinding binding;

        public SongViewHolder(LoadingBinding binding) {
            // binding.d is passed to the superclass constructor, so it is read before the null
            // check on binding runs.
            super(binding.d);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
