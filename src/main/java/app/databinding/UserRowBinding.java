/*
 * Abstract data-binding holder for a row with a title, an icon, a subtitle, a container, an info
 * text and an action image. It also has public fields for a user, a count, a selection flag, a
 * position, a level and a visibility flag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserRowBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final RelativeLayout container;
    public final TextView infoView;
    public final AppCompatImageView actionView;

    public User user;
    public int count;
    public boolean selected;
    public int position;
    public int level;
    public boolean visible;

    /**
     * Unlike the field order, this constructor takes the root first and the binding component
     * last.
     */
    public UserRowBinding(View _root, ImageView iconView, RelativeLayout container,
        TextView titleView, TextView subtitleView, TextView infoView,
        AppCompatImageView actionView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.infoView = infoView;
        this.actionView = actionView;
    }

    /**
     * These five abstract setters leave it to subclasses how count, selected, visible, position
     * and level are applied; user has no setter here.
     */
    public abstract void setCount(int count);

    public abstract void setSelected(boolean selected);

    public abstract void setVisible(boolean visible);

    public abstract void setPosition(int position);

    public abstract void setLevel(int level);
}
