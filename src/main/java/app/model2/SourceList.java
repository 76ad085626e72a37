/*
 * Sticker provider backed by a fixed array of categories.
 */
package app.model2;

import com.aghajari.emojiview.sticker.StickerCategory;
import com.aghajari.emojiview.sticker.StickerProvider;

public class SourceList implements StickerProvider {

    public final StickerCategory[] filters;



    public SourceList(StickerCategory[] filters) {
        this.filters = filters;
    }

    @Override
    public StickerCategory[] getCategories() {
        // Hands out the same array given to the constructor, without copying.
        return filters;
    }

}
