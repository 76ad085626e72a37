package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.e_2;

import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;

/**
 * Holds the icon and price views for one gift package item. giftItem is null until assigned.
 */
public abstract class GiftItemBinding2 extends androidx.databinding.o_2 {

    public final ImageView iconView;
    public final TextView priceView;

    public LixiGiftPackageItem giftItem;

    public GiftItemBinding2(e_2 _bindingComponent, View _root,
        ImageView iconView, TextView priceView) {
        super(0, _root, _bindingComponent);
        this.iconView = iconView;
        this.priceView = priceView;
    }
}
