/*
 * Holds one recording row (cover image, title, play icon, duration text and root layout) together
 * with the Recording it shows and its list position. Concrete bindings must implement setPosition,
 * and the constructor stores only the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Recording;

/**
 * Single row in a recording list.
 */
public abstract class RecordingRowBinding extends ViewDataBinding {

    // Fields.

    public final AppCompatImageView coverImage;
    public final TextView titleText;
    public final ImageView playIcon;
    public final TextView durationText;
    public final ConstraintLayout rootLayout;
    /**
     * Nullable, and the constructor does not set it.
     */
    @Nullable public Recording recording;
    /**
     * Defaults to 0. Writing this field directly bypasses whatever the concrete setPosition does.
     */
    public int position;

    // Ctor.

    public RecordingRowBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View  root,
            @NonNull AppCompatImageView coverImage,
            @NonNull TextView titleText,
            @NonNull ImageView playIcon,
            @NonNull TextView durationText,
            @NonNull ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, 0);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.durationText = durationText;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so each concrete row binding decides how a new position reaches its views.
     */
    public abstract void setPosition(int position);

}
