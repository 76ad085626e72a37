/*
 * Holds one song row (a select text, artist and duration texts, a more icon and the row layout)
 * together with the Song it shows. The constructor only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Song;

/**
 * Single row in a song list.
 */
public abstract class SongRowBinding extends ViewDataBinding {

    // Fields.
    public final TextView btnSelect;
    public final AppCompatImageView moreImage;
    public final TextView artistText;
    public final TextView durationText;
    public final RelativeLayout rowLayout;
    /**
     * Nullable, and the constructor leaves it null.
     */
    @Nullable public Song song;

    // Ctor.
    public SongRowBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull TextView titleText,
            @NonNull TextView artistText,
            @NonNull TextView durationText,
            @NonNull RelativeLayout rowLayout,
            @NonNull AppCompatImageView moreImage
    ) {
        // Zero observed-field slots.
        super(bindingComponent, root, 0);
        // The TextView passed as titleText is kept only as btnSelect. Three TextView parameters
        // come in a row, so their order decides which view each field gets.
        this.btnSelect = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
        this.rowLayout = rowLayout;
        this.moreImage = moreImage;
    }

}
