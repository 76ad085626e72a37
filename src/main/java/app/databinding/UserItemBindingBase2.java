/*
 * Abstract base for a user row that keeps six views and a nullable User variable for subclasses to
 * bind. The views are final and set once by the constructor. user is a public, non-final field
 * with no setter here, so writing it directly sets no dirty bit and requests no rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenmevik.karaoke.data.model.User;

public abstract
class UserItemBindingBase2 extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.annotation.Nullable
    public User user;
    @androidx.annotation.NonNull
    public final AppCompatImageView avatarImage;
    @androidx.annotation.NonNull
    public final TextView nameText;
    @androidx.annotation.NonNull
    public final ImageView statusImage;
    @androidx.annotation.NonNull
    public final TextView levelText;
    @androidx.annotation.NonNull
    public final TextView rankText;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    public UserItemBindingBase2(androidx.databinding.DataBindingComponent bindingComponent, View root
        , AppCompatImageView avatarImage
        , TextView nameText
        , ImageView statusImage
        , TextView levelText
        , TextView rankText
        , ConstraintLayout rootLayout
        ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
this.avatarImage = avatarImage;
this.nameText = nameText;
this.statusImage = statusImage;
this.levelText = levelText;
this.rankText = rankText;
this.rootLayout = rootLayout;
    }
}
