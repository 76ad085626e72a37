package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.e_2;
import androidx.databinding.o_2;

import com.fenmevik.karaoke.data.common.MarqueeTextView;

/**
 * An item with icons on both sides of a marquee text.
 */
public abstract class MarqueeItemBinding extends o_2 {
    public final AppCompatImageView leftIcon;
    public final RelativeLayout container;
    public final MarqueeTextView marqueeView;
    public final AppCompatImageView rightIcon;

    public MarqueeItemBinding(e_2 bindingComponent, View view,
                              AppCompatImageView leftIcon, RelativeLayout container,
                              MarqueeTextView marqueeView, AppCompatImageView rightIcon) {
        // leftIcon and rightIcon share a type, so swapping them compiles but mirrors the icons.
        super(0, view, bindingComponent);

        this.leftIcon = leftIcon;
        this.container = container;
        this.marqueeView = marqueeView;
        this.rightIcon = rightIcon;

    }
}
