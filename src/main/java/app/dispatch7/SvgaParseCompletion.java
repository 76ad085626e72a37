package app.dispatch7;

import android.view.View;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Parse callback of a gift effect that AnimationPlayer plays as SVGA: a parsed movie plays
 * repeatCount times in the player's view (whose callback releases the player at the end); a
 * failed parse hides the view and releases the player at once, so the effect's finish still runs.
 */
public final class SvgaParseCompletion implements SVGAParser.ParseCompletion {
    public final AnimationPlayer player;
    public final int repeatCount;

    public SvgaParseCompletion(AnimationPlayer player, int repeatCount) {
        this.player = player;
        this.repeatCount = repeatCount;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGAImageView view = this.player.svgaView;
        view.setLoops(this.repeatCount);
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    @Override
    public void onError() {
        this.player.svgaView.setVisibility(View.GONE);
        this.player.release();
    }
}
