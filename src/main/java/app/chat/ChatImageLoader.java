package app.chat;

import android.widget.ImageView;

import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

import app.binding.view.GlideRequestManager;
import app.chat.adapter.ImageLoader;
import com.stfalcon.imageviewer.StfalconImageViewer;
import app.util.AsyncHelper;

/**
 * Ties image loading, session callbacks and previews to one ChatActivity. Every Glide request is
 * bound to that activity.
 */
public final class ChatImageLoader implements com.stfalcon.imageviewer.loader.ImageLoader<Object>, com.antonkarpenko.ffmpegkit.StatisticsCallback, ImageLoader {
    public final ChatActivity activity;

    public ChatImageLoader(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void loadImage(ImageView imageView, String str, int i) {
        ChatActivity.Companion companion = ChatActivity.Companion;
        if (imageView != null) {
            v6.a_2 glideRequestOptions = new v6.g_2();
            glideRequestOptions.e(glideRequestOptions.b);
            if (i > 0) {
                // rounded corners only for a positive radius
                glideRequestOptions.D(new n6.i_2(), new n6.k0_2(i));
            }
            ChatActivity chatActivity = this.activity;
            com.bumptech.glide.n_2 load = com.bumptech.glide.c_2.b(chatActivity).e(chatActivity).s(str);
            load.H_2(glideRequestOptions);
            load.L(imageView);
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
        GlideRequestManager requestManager = (GlideRequestManager) com.bumptech.glide.c_2.b(chatActivity).e(chatActivity);
        requestManager.loadUrl(str == null ? "" : str).L(imageView);
    }
}
