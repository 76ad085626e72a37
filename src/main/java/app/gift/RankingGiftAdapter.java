/*
 * Binds gift ranking rows with the item_playing_gift_ranking layout, with item diffing done by a
 * ChatDiffCallback built with 29.
 */
package app.gift;

import app.chat.ChatDiffCallback;
import app.viewmodel.BindingListAdapter;

import com.fenmevik.karaoke.R;

public final class RankingGiftAdapter extends BindingListAdapter {
    public RankingGiftAdapter() {
        super(new ChatDiffCallback(29));
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_playing_gift_ranking;
    }
}
