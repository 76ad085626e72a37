package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Present;

/**
 * Base binding container for a gift (present) item: the icon view,
 * name, price and count texts, the badge image and the container layout.
 * Holds a {@link Present} variable and an index.
 */
public abstract class PresentItemBinding3 extends ViewDataBinding {
    /**
     * These start as 0 and null because the constructor sets neither; setIndex is left to the
     * subclass.
     */
    public int mIndex;
    public Present mPresent;
    public final TextView itemCount;
    public final ImageView icon;
    public final TextView itemName;
    public final RelativeLayout container;
    public final TextView itemPrice;
    public final AppCompatImageView badge;

    /**
     * Unlike the sibling bases, root comes first and the DataBindingComponent last. The three
     * TextView parameters share a type, so the call site must keep their order.
     */
    public PresentItemBinding3(View root, ImageView icon, RelativeLayout container
        , TextView itemCount, TextView itemName, TextView itemPrice
        , AppCompatImageView badge, DataBindingComponent bindingComponent
    ) {
        super(bindingComponent, root, 0);
        this.itemCount = itemCount;
        this.icon = icon;
        this.itemName = itemName;
        this.container = container;
        this.itemPrice = itemPrice;
        this.badge = badge;
    }

    public abstract void setIndex(int index);

}
