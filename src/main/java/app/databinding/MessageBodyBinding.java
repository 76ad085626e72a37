/*
 * Binds a chat message bubble showing an image and a duration label from the current Message.
 * Setting the message (variable 22) or invalidateAll sets a dirty bit and asks for a rebind.
 * executeBindings then picks the image source and duration from the message type and metadata. The
 * bits are 2 for message changed and 4 for everything invalidated; bits 8 to 64 are set during a
 * pass to record which type branch was taken.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.NowPlayingMetadata;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.MessageMeta;
import app.enums.ChatMessageType;
import app.util.AppUtils;
import app.binding.view.ViewBindings;

public class MessageBodyBinding extends MessageItemBinding {

    public final TextView durationText;
    public long mDirtyFlags = -1;

    public MessageBodyBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Three slots with no id table, so the root bubble, the image view and the duration text
        // are all found by binding tags.
        this(component, view, mapBindings(component, view, 3, null, null));
    }

    
    private MessageBodyBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatImageView) bindings[1], (RelativeLayout) bindings[0]);
        this.avatarView.setTag(null);
        this.durationText = (TextView) bindings[2];
        // Clears the tag after taking the view, as for the avatar and bubble, so later lookups do
        // not match it.
        durationText.setTag(null);
        this.bubbleLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 4; every read in executeBindings checks mask 6, which
            // includes it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        switch (variableId) {
            // Variable 23 is reported as handled without setting a bit, so a new message type
            // alone does not rebind.
            case 23:
                ChatMessageType messageType = (ChatMessageType) obj;
                return true;
            case 22:
                this.mMessage = (Message) obj;
                synchronized (this) {
                    // Bit 2 falls inside mask 6, so the next pass reloads the image and duration.
                    this.mDirtyFlags |= 2;
                }
                notifyPropertyChanged(22);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Message mMessage = this.mMessage;
        boolean isVideo = false;
        int durationVisibility = 0;
        int duration = 0;
        MessageMeta meta = null;
        // Mask 6 means the message changed or a full pass is due. If neither bit is set,
        // imageSource below is null and the views are not touched.
        if ((dirtyFlags & 6L) != 0L) {
            int videoType = ChatMessageType.TYPE_VIDEO.getType();
            int messageType = 0;
            if (mMessage != null) {
                // A null message keeps type 0 and null metadata, so it is treated as non-video
                // unless TYPE_VIDEO's type is also 0.
                messageType = mMessage.getType();
                meta = mMessage.getMeta();
            }
            isVideo = messageType == videoType;
            // 80 sets bits 16 and 64 for video, and 40 sets bits 8 and 32 otherwise. Bits 64 and
            // 32 then decide whether the thumbnail or the body is read just below.
            dirtyFlags |= isVideo ? 80L : 40L;
            Integer durationValue = meta != null ? meta.getDuration() : null;
            durationVisibility = isVideo ? 0 : 8;
            // A missing meta or duration unboxes to 0. For example, a video with duration 95 gives
            // visibility 0 (VISIBLE) and formatTime(95), while a text message gives visibility 8
            // (GONE) and formatTime(0).
            duration = safeUnbox(durationValue);
        }
        // Read only on the non-video branch, so a video's body is never fetched.
        String body = (dirtyFlags & 0x20L) != 0L && mMessage != null ? mMessage.getBody() : null;
        String thumbnail = (dirtyFlags & 0x40L) != 0L && meta != null ? meta.getThumbnail() : null;
        // Videos show their thumbnail, other messages show the body as image source
        String imageSource = (dirtyFlags & 6L) != 0L ? (isVideo ? thumbnail : body) : null;
        if ((dirtyFlags & 6L) != 0L) {
            AppCompatImageView imageView = this.avatarView;
            // The image placeholder is passed in case the source is null or cannot be loaded; the
            // remaining arguments are fixed for every message.
            ViewBindings.loadImage(imageView, imageSource,
                    AppUtils.getDrawable(imageView.getContext(), R.drawable.ic_image_placeholder), null, true, false,
                    false, 0, false, null);
            this.durationText.setVisibility(durationVisibility);
            this.durationText.setText(NowPlayingMetadata.Companion.formatTime(duration));
        }
    }
}
