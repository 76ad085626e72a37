/*
 * Abstract holder for a conversation member row: it keeps the row's RelativeLayout, name text and
 * check icon, plus the member, flag and position variables, and declares the flag and position
 * setters without a body.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.data.model.ConversationMember;

public abstract class ConversationMemberBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final AppCompatImageView checkIcon;
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    // variables
    public ConversationMember mMember;
    public Boolean mFlag;
    public Integer mPosition;


    public ConversationMemberBinding(View _root, RelativeLayout itemLayout
        , TextView nameText, AppCompatImageView checkIcon
        , androidx.databinding.DataBindingComponent _bindingComponent) {
        // The 0 passed up tells the base binding that no observable local fields are tracked for
        // this row.
        super(_bindingComponent, _root, 0);
        this.checkIcon = checkIcon;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.rootView = itemLayout;
    }
    /** The row layout under its layout id (rootView); the same view as itemLayout. */
    public final RelativeLayout rootView;
    public abstract void setSelected(Boolean Flag);
    public abstract void setPosition(Integer Position);
}
