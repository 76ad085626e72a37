/*
 * Holds a player screen's controls: a play button, cover and avatar images, a title, a seek row
 * with current-time and duration labels around a StartPointSeekBar, and a status label. It also
 * holds a second binding object for nested content. Every reference is final and set once by the
 * constructor, and one observable slot is reserved for a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenmevik.karaoke.addon.seekbar.StartPointSeekBar;

public abstract class PlayerControlBinding extends ViewDataBinding {

    public final ImageButton playButton;
    public final ImageView coverImage;
    public final ImageView avatarView;
    public final TextView titleView;
    public final ConstraintLayout controlsLayout;
    /**
     * This is another binding object rather than a view, and its own views are reached through it.
     */
    public final RadioFilterBinding contentBinding;
    public final TextView currentTimeView;
    public final TextView durationView;
    public final ConstraintLayout seekLayout;
    public final StartPointSeekBar seekBar;
    public final TextView statusView;

    public PlayerControlBinding(DataBindingComponent parent, View root,
                                ImageButton playButton,
                                ImageView coverImage,
                                ImageView avatarView,
                                TextView titleView,
                                ConstraintLayout controlsLayout,
                                RadioFilterBinding contentBinding,
                                TextView currentTimeView,
                                TextView durationView,
                                ConstraintLayout seekLayout,
                                StartPointSeekBar seekBar,
                                TextView statusView) {
        // One observable local-field slot is reserved, so a subclass can watch a single object and
        // have changes to it trigger rebinds.
        super(parent, root, 1);

        this.playButton = playButton;
        this.coverImage = coverImage;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.controlsLayout = controlsLayout;
        this.contentBinding = contentBinding;
        this.currentTimeView = currentTimeView;
        this.durationView = durationView;
        this.seekLayout = seekLayout;
        this.seekBar = seekBar;
        this.statusView = statusView;
    }

}
