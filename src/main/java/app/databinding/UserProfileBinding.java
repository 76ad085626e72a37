/*
 * Abstract data-binding holder for a title, three images, six panels and three texts, plus public
 * User, nickname, location and bio fields. Subclasses must implement setNickname, setLocation and
 * setBio, and nothing in this class writes the three string fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenmevik.karaoke.data.model.User;

public abstract class UserProfileBinding extends androidx.databinding.ViewDataBinding {

    public final TextView titleView;
    public final ImageView avatarView;
    public final ImageView coverView;
    public final ImageView badgeView;
    public final RelativeLayout firstPanel;
    public final LinearLayout secondPanel;
    public final RelativeLayout thirdPanel;
    public final RelativeLayout fourthPanel;
    public final LinearLayout fifthPanel;
    public final LinearLayout sixthPanel;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Assigned from outside; unlike the three strings below, user has no abstract setter.
     */
    public User user;
    public String nickname;
    public String location;
    public String bio;

    public UserProfileBinding(DataBindingComponent _bindingComponent, View _root,
        TextView titleView, ImageView avatarView, ImageView coverView, ImageView badgeView,
        RelativeLayout firstPanel, LinearLayout secondPanel, RelativeLayout thirdPanel,
        RelativeLayout fourthPanel, LinearLayout fifthPanel, LinearLayout sixthPanel,
        TextView firstText, TextView secondText, TextView thirdText) {
        // Zero local fields, so this binding registers no observables.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.badgeView = badgeView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Abstract, so each concrete subclass decides how a new nickname is stored and shown; the same
     * holds for setLocation and setBio.
     */
    public abstract void setNickname(String nickname);

    public abstract void setLocation(String location);

    public abstract void setBio(String bio);
}
