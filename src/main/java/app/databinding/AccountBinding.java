/*
 * Abstract data-binding holder that keeps final references to six views from one inflated layout,
 * plus a public SavedAccount slot. It has no binding logic of its own, so a concrete subclass must
 * implement ViewDataBinding's abstract methods.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.SavedAccount;

public abstract class AccountBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView avatarView;
    public final AppCompatImageView badgeView;
    public final TextView nameView;
    public final AppCompatImageView arrowView;
    public final TextView levelView;
    public final LinearLayout rootLayout;

    /**
     * Assigned from outside; nothing in this class reads or observes it.
     */
    public SavedAccount account;

    public AccountBinding(DataBindingComponent _bindingComponent, View _root,
        AppCompatImageView avatarView, AppCompatImageView badgeView, TextView nameView,
        AppCompatImageView arrowView, TextView levelView, LinearLayout rootLayout) {
        // A local field count of 0 means this binding watches no observables.
        super(_bindingComponent, _root, 0);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.arrowView = arrowView;
        this.levelView = levelView;
        this.rootLayout = rootLayout;
    }
}
