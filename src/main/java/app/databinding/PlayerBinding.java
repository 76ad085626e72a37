/*
 * Holds typed references to a player layout: a set of text views for names, times, scores and
 * status, images and an animated background, a seek bar, a circular progress ring, two video
 * surfaces, a toolbar, panels and dividers, plus a nested binding for playback controls. Concrete
 * subclasses find these views and pass them to the constructor, which stores each one in a final
 * field. This class has no binding logic of its own. A duet view model field is declared for
 * subclasses or callers to set.
 */
package app.databinding;

import android.view.View;

public abstract class PlayerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nothing here assigns it, so it is null until set from outside.
     */
    public app.sing.DuetViewModel mPlayerViewModel;

    public PlayerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.TextView nameText
        , android.widget.TextView levelText
        , android.widget.TextView timeText
        , android.widget.ImageButton closeButton
        , android.widget.TextView statusText
        , android.view.View topDivider
        , android.view.View bottomDivider
        , android.widget.TextView countText
        , androidx.constraintlayout.widget.ConstraintLayout playerRoot
        , android.widget.ImageView avatarImage
        , com.flaviofaria.kenburnsview.KenBurnsView backgroundView
        , android.widget.LinearLayout leftPanel
        , android.widget.LinearLayout rightPanel
        , android.widget.RelativeLayout centerPanel
        , android.widget.LinearLayout bottomPanel
        , PlaybackControlsBinding micControls
        , com.fenmevik.karaoke.ui.widgets.CircleProgressBar progressRing
        , androidx.constraintlayout.widget.ConstraintLayout overlayLayout
        , android.widget.SeekBar seekBar
        , androidx.appcompat.widget.AppCompatImageView iconImage
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView hintText
        , android.widget.TextView subtitleText
        , android.widget.TextView timerText
        , android.widget.TextView scoreText
        , android.widget.TextView rankText
        , com.fenmevik.karaoke.ui.widgets.VideoTextureView videoView
        , com.fenmevik.karaoke.ui.widgets.VideoTextureView videoView2
        ) {
        // Two observed-field slots are reserved, so a subclass may register only local field ids 0
        // and 1.
        super(_bindingComponent, _root, 2);
        this.nameText = nameText;
        this.levelText = levelText;
        this.timeText = timeText;
        this.closeButton = closeButton;
        this.statusText = statusText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.countText = countText;
        this.playerRoot = playerRoot;
        this.avatarImage = avatarImage;
        this.backgroundView = backgroundView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        // micControls is a whole binding for an included layout, not a view, so the views inside
        // that layout are reached through its own fields.
        this.micControls = micControls;
        this.progressRing = progressRing;
        this.overlayLayout = overlayLayout;
        this.seekBar = seekBar;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.timerText = timerText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        // The two video surfaces are separate objects of the same type. Which one is which depends
        // only on argument order, and the compiler cannot check that order.
        this.videoView = videoView;
        this.videoView2 = videoView2;
    }

    /**
     * Every final field must be assigned in the constructor, so adding a view here also means
     * adding a parameter and changing every subclass's super call.
     */
    public final android.widget.TextView nameText;
    public final android.widget.TextView levelText;
    public final android.widget.TextView timeText;
    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView statusText;
    public final android.view.View topDivider;
    public final android.view.View bottomDivider;
    public final android.widget.TextView countText;
    public final androidx.constraintlayout.widget.ConstraintLayout playerRoot;
    public final android.widget.ImageView avatarImage;
    public final com.flaviofaria.kenburnsview.KenBurnsView backgroundView;
    public final android.widget.LinearLayout leftPanel;
    public final android.widget.LinearLayout rightPanel;
    public final android.widget.RelativeLayout centerPanel;
    public final android.widget.LinearLayout bottomPanel;
    public final PlaybackControlsBinding micControls;
    public final com.fenmevik.karaoke.ui.widgets.CircleProgressBar progressRing;
    public final androidx.constraintlayout.widget.ConstraintLayout overlayLayout;
    public final android.widget.SeekBar seekBar;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView hintText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView timerText;
    public final android.widget.TextView scoreText;
    public final android.widget.TextView rankText;
    public final com.fenmevik.karaoke.ui.widgets.VideoTextureView videoView;
    public final com.fenmevik.karaoke.ui.widgets.VideoTextureView videoView2;
}
