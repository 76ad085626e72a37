/*
 * Base for notification item bindings: it holds the Notification variable and seven view
 * references that a concrete subclass passes in. The superclass is told there are 0 observed local
 * fields, so no observers are registered at this level.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.data.model.Notification;

public abstract class NotificationItemBaseBinding extends ViewDataBinding {

    public Notification notification;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * follow this signature and not the field list.
     */
    public NotificationItemBaseBinding(DataBindingComponent bindingComponent, android.view.View root_, androidx.appcompat.widget.AppCompatImageView actionIcon, android.widget.ImageView avatarView, android.widget.TextView titleView, android.widget.ImageView statusIcon, android.widget.TextView messageView, androidx.cardview.widget.CardView cardView, androidx.appcompat.widget.AppCompatImageView checkedIcon) {
        super(bindingComponent, root_, 0);
        this.checkedIcon = checkedIcon;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.statusIcon = statusIcon;
        this.messageView = messageView;
        this.cardView = cardView;
        this.actionIcon = actionIcon;
    }

    /**
     * Each reference is final and assigned once in the constructor, so it stays fixed for the life
     * of the binding.
     */
    public final androidx.appcompat.widget.AppCompatImageView checkedIcon;
    public final android.widget.ImageView avatarView;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView statusIcon;
    public final android.widget.TextView messageView;
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
}
