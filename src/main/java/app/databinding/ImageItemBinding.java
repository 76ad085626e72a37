/*
 * Holds the views of one image grid cell: the image, its container and a play icon. It also
 * carries the bound image and a selected flag. The subclass that builds it passes the views in,
 * with the root view first and the binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.Image;

public abstract class ImageItemBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView avatar;
    public final RelativeLayout container;
    public Image image;
    public final AppCompatImageView playIcon;
    /** The check mark of a selected cell (the view with id iconChecked), same as avatar. */
    public final ImageView iconChecked;
    /**
     * Defaults to false and is not touched by the constructor, so a cell counts as unselected
     * until this is assigned.
     */
    public boolean selected;

    public ImageItemBinding(View view, ImageView avatar, RelativeLayout container,
                            AppCompatImageView playIcon, androidx.databinding.DataBindingComponent component) {
        super(component, view, 0);
        this.avatar = avatar;
        // Because both fields hold the same reference, changing the image or visibility through
        // one also changes it through the other.
        this.iconChecked = avatar;
        this.playIcon = playIcon;
        this.container = container;
    }
}
