/*
 * Holds the name text, avatar and badge views of a user item for generated subclasses, along with
 * an mUser field that the constructor does not set. The 0 passed to ViewDataBinding means no
 * observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserItemBindingBase extends ViewDataBinding {
    public final TextView textName;
    public final AppCompatImageView imageAvatar;
    public final RelativeLayout layoutBadge;
    public final AppCompatImageView imageBadge;
    /**
     * Not assigned here, so it stays null until some other code sets it.
     */
    public User mUser;

    public UserItemBindingBase(DataBindingComponent component, View root_, TextView textName_, AppCompatImageView imageAvatar_, RelativeLayout layoutBadge_, AppCompatImageView imageBadge_) {
        super(component, root_, 0);
        this.textName = textName_;
        this.imageAvatar = imageAvatar_;
        this.layoutBadge = layoutBadge_;
        this.imageBadge = imageBadge_;
    }

}
