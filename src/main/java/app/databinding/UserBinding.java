/*
 * Holds a user row's name, id and avatar views plus a nullable user field that starts null. The
 * constructor stores the three views and reserves no observable slots.
 */
package app.databinding;

public abstract class UserBinding extends androidx.databinding.ViewDataBinding {
    public UserBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root
            , @androidx.annotation.NonNull android.widget.TextView nameView
            , @androidx.annotation.NonNull android.widget.TextView idView
            , @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView avatarView
    ) {
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.idView = idView;
        this.avatarView = avatarView;
    }

    // variables
    @androidx.annotation.Nullable
    public com.fenmevik.karaoke.data.model.User user;


    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;
    @androidx.annotation.NonNull
    public final android.widget.TextView idView;
    /**
     * Unlike btnInvite, avatarView is final and always set by the constructor.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    /** The invite button (id btnInvite); set by the bindings whose layout has one. */
    @androidx.annotation.Nullable
    public android.widget.TextView btnInvite;

}
