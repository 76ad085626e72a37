/*
 * Holds a row with a marquee text view between two icons inside a RelativeLayout; every view is
 * set once in the constructor, and no observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.common.MarqueeTextView;

public abstract class MarqueeItemBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final RelativeLayout container;
    public final MarqueeTextView marqueeView;
    public final AppCompatImageView rightIcon;
    /** The notification row itself (container) under its layout name. */
    public final RelativeLayout layoutRoomNotification;

    public MarqueeItemBinding(DataBindingComponent bindingComponent, View view,
                              AppCompatImageView leftIcon, RelativeLayout container,
                              MarqueeTextView marqueeView, AppCompatImageView rightIcon) {
        // With zero observable fields, no data change triggers a rebind of this row.
        super(bindingComponent, view, 0);

        this.leftIcon = leftIcon;
        this.container = container;
        this.marqueeView = marqueeView;
        this.rightIcon = rightIcon;
        // This is the same object as container, not a copy, so visibility or listeners set through
        // either name act on one view.
        this.layoutRoomNotification = container;

    }
}
