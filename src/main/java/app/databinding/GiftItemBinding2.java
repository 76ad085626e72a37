/*
 * Abstract data-binding holder for an icon and a price view, with a public LixiGiftPackageItem
 * slot that nothing in this class reads. Because it has zero local fields, it watches no
 * observables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;

public abstract class GiftItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final ImageView iconView;
    public final TextView priceView;

    public LixiGiftPackageItem giftItem;

    public GiftItemBinding2(DataBindingComponent _bindingComponent, View _root,
        ImageView iconView, TextView priceView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.priceView = priceView;
    }
}
