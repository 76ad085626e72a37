/*
 * Abstract binding base for a row with time, date and name text, avatar, status and menu icons, a
 * content layout and body text. It only stores the views its subclass passes in, some of them
 * under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MessageItemBinding2 extends ViewDataBinding {

    public final TextView timeView;
    public final TextView dateView;
    public final TextView nameView;
    public final ImageView avatarView;
    public final ImageView statusView;
    public final ImageView menuView;
    public final LinearLayout contentLayout;
    public final TextView bodyView;

    // The same views under their layout ids (layout_popup_diamond_coin_exp).
    public final TextView coins;
    /**
     * Each of the six fields in this group refers to the same object as one of the fields above,
     * so a change made through either name affects the same view.
     */
    public final TextView diamonds;
    public final TextView exp;
    public final ImageView iconCoin;
    public final ImageView iconDiamond;
    public final ImageView iconExp;

    public MessageItemBinding2(DataBindingComponent component,
                               View root,
                               TextView timeView,
                               TextView dateView,
                               TextView nameView,
                               ImageView avatarView,
                               ImageView statusView,
                               ImageView menuView,
                               LinearLayout contentLayout,
                               TextView bodyView) {
        // 0 means this binding reserves no observable slots.
        super(component, root, 0);
        this.timeView = timeView;
        this.dateView = dateView;
        this.nameView = nameView;
        this.avatarView = avatarView;
        this.statusView = statusView;
        this.menuView = menuView;
        this.contentLayout = contentLayout;
        this.bodyView = bodyView;
        // The aliases come from the same parameters: coins is timeView, diamonds dateView, exp
        // nameView, and the three icons are avatarView, statusView and menuView in that order.
        // contentLayout and bodyView have no alias.
        this.coins = timeView;
        this.diamonds = dateView;
        this.exp = nameView;
        this.iconCoin = avatarView;
        this.iconDiamond = statusView;
        this.iconExp = menuView;
    }
}
