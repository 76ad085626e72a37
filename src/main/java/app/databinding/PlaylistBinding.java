/*
 * Holds a playlist row's cover image and title views, stored from the constructor, with a nullable
 * playlist field that starts null.
 */
package app.databinding;

public abstract class PlaylistBinding extends androidx.databinding.ViewDataBinding {
    public PlaylistBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView coverView
            , @androidx.annotation.NonNull android.widget.TextView titleView
    ) {
        // Reserves no local observable slots.
        super(bindingComponent, root, 0);
        this.coverView = coverView;
        this.titleView = titleView;
    }

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.data.model.Playlist playlist;


    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView coverView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

}
