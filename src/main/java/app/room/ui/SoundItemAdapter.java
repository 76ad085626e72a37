/*
 * Lists sound items by name and colors the one whose URL matches the url held by the shared
 * AudioPlayer instance. Rows accept taps only while that player's url is null. In that state each
 * row gets a ClickDispatcher carrying its item; otherwise the row's click listener is cleared.
 */
package app.room.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.SoundItem;

import java.util.List;

public final class SoundItemAdapter extends RecyclerView.Adapter {

    public final kotlin.jvm.functions.Function1 onItemClick;
    /**
     * A raw List expected to hold SoundItem objects. It is a public field, so assigning a new list
     * does not notify the adapter by itself.
     */
    public List items;
    public final AudioPlayer soundPlayer;

    public SoundItemAdapter(kotlin.jvm.functions.Function1 onItemClick) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");

        this.onItemClick = onItemClick;
        // Holds kotlin.collections.EmptyList.INSTANCE until items is replaced. d() reads items.size().
        this.items = kotlin.collections.EmptyList.INSTANCE;
        this.soundPlayer = AudioPlayer.Companion.getInstance();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoundViewHolder viewHolder = (SoundViewHolder) holder;

        View itemView = viewHolder.itemView;

        SoundItem item = (SoundItem) items.get(position);
        String playingUrl = soundPlayer.url;

        // areEqual accepts nulls, so an item with a null URL counts as selected while the player's
        // url is also null.
        boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(playingUrl, item.getUrl());
        viewHolder.nameView.setText(item.getName());
        viewHolder.backgroundLayout.setBackgroundResource(
            isSelected ? R.drawable.btn_corners_sound_blue : R.drawable.btn_corners_sound_gray
        );
        // While the player holds any url, every row is made unclickable. Setting a click listener
        // makes a view clickable again, so the listener is set only in the clickable branch and
        // cleared otherwise.
        itemView.setClickable(playingUrl == null);
        if (itemView.isClickable()) {
            itemView.setOnClickListener(new app.util.ClickDispatcher(this, 13, item));
            return;
        }
        itemView.setOnClickListener(null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sound_room, parent, false);

        return new SoundViewHolder(view);
    }

    // -- View holder

    public static final class SoundViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final LinearLayout backgroundLayout;

        public SoundViewHolder(View itemView) {
            super(itemView);

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Both views are looked up once per holder, so binding only sets the text and the
            // background.
            this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
            this.backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_background);
        }
    }
}
