/*
 * Sticker category that pairs an array of stickers with a name.
 */
package app.model2;

import com.aghajari.emojiview.sticker.StickerCategory;
import com.aghajari.emojiview.sticker.Sticker;

public class NamedList implements StickerCategory {

    public final Sticker[] items;
    public final String name;


    public NamedList(Sticker[] l, String n) {
        this.items = l;
        this.name = n;
    }

    @Override
    public Sticker[] getStickers() {
        // Returns the stored array itself, so changes to it are seen by every holder.
        return items;
    }

}
