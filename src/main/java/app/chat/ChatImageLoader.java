/*
 * Adapts a ChatActivity to three callback interfaces: the image viewer's loader, the app's chat
 * ImageLoader and FFmpeg's statistics callback. Both loadImage methods start Glide requests bound
 * to the activity. apply hands each statistics update to a SessionCompleteTask run through
 * AsyncHelper.runOnActivity.
 */
package app.chat;

import android.widget.ImageView;

import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

import app.binding.view.GlideRequestManager;
import app.chat.adapter.ImageLoader;
import com.stfalcon.imageviewer.StfalconImageViewer;
import app.util.AsyncHelper;

public final class ChatImageLoader implements com.stfalcon.imageviewer.loader.ImageLoader<Object>, com.antonkarpenko.ffmpegkit.StatisticsCallback, ImageLoader {
    /**
     * Used as the Glide lifecycle owner and as the target for statistics tasks, for this object's
     * whole life.
     */
    public final ChatActivity activity;

    public ChatImageLoader(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void loadImage(ImageView imageView, String str, int i) {
        ChatActivity.Companion companion = ChatActivity.Companion;
        // A null view skips the load entirely instead of failing.
        if (imageView != null) {
            com.bumptech.glide.request.RequestOptions glideRequestOptions = new com.bumptech.glide.request.RequestOptions();
            glideRequestOptions.diskCacheStrategy(glideRequestOptions.getDiskCacheStrategy());
            if (i > 0) {
                // rounded corners only for a positive radius
                glideRequestOptions.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(i));
            }
            ChatActivity chatActivity = this.activity;
            // Glide.with(activity) ties the request to the activity's lifecycle, so it is paused
            // and cleared along with the activity.
            com.bumptech.glide.RequestBuilder load = com.bumptech.glide.Glide.with(chatActivity).load(str);
            load.apply(glideRequestOptions);
            load.into(imageView);
        }
    }

    @Override
    public void apply(final com.antonkarpenko.ffmpegkit.Statistics ffmpegSession) {
        ChatActivity.Companion companion = ChatActivity.Companion;
        final ChatActivity chatActivity = this.activity;
        AsyncHelper.runOnActivity(chatActivity, new SessionCompleteTask(ffmpegSession, chatActivity));
    }

    @Override
    public void loadImage(ImageView imageView, Object obj) {
        String str = (String) obj;
        ChatActivity.Companion companion = ChatActivity.Companion;
        ChatActivity chatActivity = this.activity;
        GlideRequestManager requestManager = (GlideRequestManager) com.bumptech.glide.Glide.with(chatActivity);
        // A null url is replaced with an empty string before loadUrl is called.
        requestManager.loadUrl(str == null ? "" : str).into(imageView);
    }
}
