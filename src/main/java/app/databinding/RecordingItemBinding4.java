/*
 * Holds a recording row's views and a nullable recording field that starts null. The views are
 * cover, image and badge views; title, duration, date, count, likes, comments and status text; an
 * info layout; and a ConstraintLayout. The constructor stores each argument and then makes
 * viewAccount a second name for rootLayout. btnJoinDuet is neither final nor set here, so it stays
 * null until other code assigns it.
 */
package app.databinding;

public abstract class RecordingItemBinding4 extends androidx.databinding.ViewDataBinding {
    public RecordingItemBinding4(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView imageView
            , @androidx.annotation.NonNull android.widget.TextView titleView
            , @androidx.annotation.NonNull android.widget.LinearLayout infoLayout
            , @androidx.annotation.NonNull android.widget.TextView durationView
            , @androidx.annotation.NonNull android.widget.ImageView coverView
            , @androidx.annotation.NonNull android.widget.TextView dateView
            , @androidx.annotation.NonNull android.widget.TextView countView
            , @androidx.annotation.NonNull android.widget.TextView likesView
            , @androidx.annotation.NonNull android.widget.TextView commentsView
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView badgeView
            , @androidx.annotation.NonNull android.widget.TextView statusView
            , @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // Reserves no local observable slots.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.durationView = durationView;
        this.coverView = coverView;
        this.dateView = dateView;
        this.countView = countView;
        this.likesView = likesView;
        this.commentsView = commentsView;
        this.badgeView = badgeView;
        this.statusView = statusView;
        this.rootLayout = rootLayout;
        // viewAccount and rootLayout refer to one object, so anything set through either name
        // affects the same layout. The assignment reads the argument, so it does not depend on the
        // line above.
        this.viewAccount = rootLayout;
    }

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.data.model.Recording recording;


    // views
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout infoLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView durationView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView coverView;
    @androidx.annotation.NonNull
    public final android.widget.TextView dateView;
    @androidx.annotation.NonNull
    public final android.widget.TextView countView;
    @androidx.annotation.NonNull
    public final android.widget.TextView likesView;
    @androidx.annotation.NonNull
    public final android.widget.TextView commentsView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeView;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusView;
    /**
     * A ConstraintLayout passed separately from the root View given to super; the two are the same
     * only if the caller passes the same object.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /** The account block (id viewAccount), under the name the duet invite list uses. */
    public final androidx.constraintlayout.widget.ConstraintLayout viewAccount;
    /** The join button (id btnJoinDuet); set by the concrete binding. */
    public android.widget.TextView btnJoinDuet;

}
