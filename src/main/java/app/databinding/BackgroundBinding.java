package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Background;

/**
 * Base binding container for a background item: the preview {@link AppCompatImageView}
 * and the title {@link TextView}. Holds a {@link Background} variable.
 */
public abstract class BackgroundBinding extends ViewDataBinding {
    /**
     * The constructor does not set this, so it stays null until a subclass assigns it. The two
     * view fields are fixed once constructed.
     */
    public Background mBackground;
    public final AppCompatImageView image;
    public final TextView tvLevel;

    public BackgroundBinding(DataBindingComponent bindingComponent, View root
        , AppCompatImageView image, TextView itemTitle
    ) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.tvLevel = itemTitle;
    }

}
