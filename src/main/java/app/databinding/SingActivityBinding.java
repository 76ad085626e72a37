package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.addon.seekbar.CustomSeekBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding for sing_activity.xml as the sing screen reads it. It is the sing player binding, so the
 * helpers that cast the screen's binding to MediaScreenBinding keep working, with the views under
 * the ids of the layout. Only btnPitch is looked up here (by id: the player binding has already tagged
 * the root, so a second mapBindings pass over it finds nothing); the rest are the slots the player
 * binding already holds.
 */
public class SingActivityBinding extends SingPlayerBinding {
    /** The layout_control include, which hides the root layout's field of the same name. */
    public final RecordingControlsBinding controlsLayout;
    public final RelativeLayout controlWrapper;
    public final CustomSeekBar songSeekBar;
    public final TextView tvElapsed;
    public final TextView tvTitle;
    public final ImageView thumbnail;
    public final ImageView videoThumbnail;
    public final VideoView videoPlayerView;
    public final YouTubePlayerView headerView;
    public final LinearLayout layoutTips;
    public final LottieAnimationView loading;
    public final TextView btnNextSecond;
    public final TextView btnPrevSecond;
    public final LinearLayout btnFullScreen;
    public final Switch checkMonitor;
    public final View btnPitch;

    public SingActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.controlsLayout = (RecordingControlsBinding) includedControls;
        this.controlWrapper = overlayLayout;
        this.songSeekBar = seekBar;
        this.tvElapsed = timeText;
        this.tvTitle = headerText;
        this.thumbnail = backImage;
        this.videoThumbnail = nextImage;
        this.videoPlayerView = videoView;
        this.headerView = youTubePlayer;
        this.layoutTips = rowFourth;
        this.loading = loadingAnimation;
        this.btnNextSecond = durationText;
        this.btnPrevSecond = artistText;
        this.btnFullScreen = infoRow;
        this.checkMonitor = enableSwitch;
        this.btnPitch = root.findViewById(R.id.btnPitch);
    }
}
