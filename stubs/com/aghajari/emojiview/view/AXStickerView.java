// Stand-in for AXEmojiView's AXStickerView (own code): a page of the emoji keyboard with the provider's stickers, one row
// per category; a tap or long press is handed to the screen's sticker listener (the app's emojilistener.SharedPool).
// The app gives no sticker loader, so each sticker shows as a plain square picture.
package com.aghajari.emojiview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aghajari.emojiview.sticker.Sticker;
import com.aghajari.emojiview.sticker.StickerCategory;
import com.aghajari.emojiview.sticker.StickerProvider;

import emojilistener.SharedPool;

public class AXStickerView extends AXEmojiBase {
    private SharedPool listener;

    public AXStickerView(Context context, String type, StickerProvider provider) {
        super(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (StickerCategory category : provider.getCategories()) {
            LinearLayout row = new LinearLayout(context);
            for (Sticker sticker : category.getStickers()) {
                ImageView view = new ImageView(context);
                view.setImageDrawable(new ColorDrawable(Color.LTGRAY));
                view.setOnClickListener(v -> { if (listener != null) listener.onStickerClick(v, sticker, false); });
                view.setOnLongClickListener(v -> listener != null && listener.onItemLongClick(v, sticker, false));
                row.addView(view, new LinearLayout.LayoutParams(size, size));
            }
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.addView(row);
            rows.addView(scroll);
        }
        addView(rows);
    }

    public void setOnStickerActionsListener(SharedPool listener) {
        this.listener = listener;
    }
}
