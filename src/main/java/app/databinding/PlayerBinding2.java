/*
 * Abstract binding base for the duet playback screen: a subclass passes fourteen views, which are
 * kept as final fields, and three of those views are also published under a second name. The
 * DuetViewModel slot starts null and is left for a subclass or caller to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.sing.DuetViewModel;

import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;

/**
 * Base binding container for the playback screen: video view, overlay,
 * title/subtitle/counter texts, duration/position labels, thumbnail, hint text,
 * controls layout, seek bar, toolbar and close button. Holds a
 * {@link DuetViewModel} variable.
 */
public abstract class PlayerBinding2 extends ViewDataBinding {
    /**
     * Not final and null until assigned, so readers must allow for null.
     */
    public DuetViewModel mPlayerState;
    public final TextView titleText;
    public final TextView durationText;
    public final TextView positionText;
    public final ImageView thumbnail;
    public final TextView hintText;
    public final ConstraintLayout controlsLayout;
    public final View overlay;
    public final RelativeLayout videoContainer;
    public final VideoView videoView;
    public final CustomSeekBar seekBar;
    public final AppCompatImageView closeButton;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    public final TextView counterText;
    /** The same views under the layout's ids (txtCurrentTime, txtTotalTime, playerLayout), as the duet screen's helpers name them. */
    public final TextView txtCurrentTime;
    public final TextView txtTotalTime;
    public final RelativeLayout playerLayout;

    /**
     * Subclasses must pass views in this parameter order, which is not the order the fields are
     * declared in.
     */
    public PlayerBinding2(DataBindingComponent bindingComponent, View root
        , TextView titleText, TextView durationText, TextView positionText
        , ImageView thumbnail, TextView hintText
        , ConstraintLayout controlsLayout, View overlay
        , RelativeLayout videoContainer, VideoView videoView, CustomSeekBar seekBar
        , AppCompatImageView closeButton, Toolbar toolbar
        , TextView subtitleText, TextView counterText
    ) {
        // Reserves one local field id (0) for an observable that a subclass registers.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.durationText = durationText;
        this.positionText = positionText;
        this.thumbnail = thumbnail;
        this.hintText = hintText;
        this.controlsLayout = controlsLayout;
        this.overlay = overlay;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
        this.seekBar = seekBar;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.counterText = counterText;
        // The aliases hold the same objects as subtitleText, counterText and videoContainer, so
        // setting text or visibility through either name changes a single view; pointing them at
        // other views here would split the two names.
        this.txtCurrentTime = subtitleText;
        this.txtTotalTime = counterText;
        this.playerLayout = videoContainer;
    }

}
