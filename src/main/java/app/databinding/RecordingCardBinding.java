/*
 * Holds the views of a card: a cover image, an avatar, a RecyclerView inside a LinearLayout and
 * six text views. It then republishes all eleven under a second set of names. Both names refer to
 * the same object, so callers using either scheme drive the same widgets, and no observable fields
 * are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class RecordingCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = View.VISIBLE;
    public final MaterialCardView cardView;
    public final ImageView coverImage;
    public final ImageView avatarView;
    public final LinearLayout containerLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView artistView;
    public final TextView durationView;
    public final TextView countView;
    public final TextView scoreView;
    public final TextView subtitleView;
    /** The same views under the names of the envelope history row (the only layout of this binding). */
    public final MaterialCardView container;
    public final ImageView iconView;
    public final ImageView typeIcon;
    public final LinearLayout refundLayout;
    public final RecyclerView giftRecycler;
    public final TextView receivedText;
    public final TextView refundedText;
    public final TextView roomText;
    public final TextView timeText;
    public final TextView valueText;
    public final TextView typeText;

    public RecordingCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView cardView,
                                ImageView coverImage, ImageView avatarView,
                                LinearLayout containerLayout, RecyclerView recyclerView,
                                TextView titleView, TextView artistView, TextView durationView,
                                TextView countView, TextView scoreView, TextView subtitleView) {
        // With no observable fields, nothing here causes a rebind.
        super(bindingComponent, view, 0);

        this.cardView = cardView;
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
        this.countView = countView;
        this.scoreView = scoreView;
        this.subtitleView = subtitleView;
        // The view pairs, traced from the assignments: container is cardView, iconView is
        // coverImage, typeIcon is avatarView, refundLayout is containerLayout and giftRecycler is
        // recyclerView.
        this.container = cardView;
        this.iconView = coverImage;
        this.typeIcon = avatarView;
        this.refundLayout = containerLayout;
        this.giftRecycler = recyclerView;
        // The text pairs go by position: received is the title, refunded the artist, room the
        // duration, time the count, value the score and type the subtitle view. Setting text
        // through one name changes what the other name shows.
        this.receivedText = titleView;
        this.refundedText = artistView;
        this.roomText = durationView;
        this.timeText = countView;
        this.valueText = scoreView;
        this.typeText = subtitleView;

    }
}
