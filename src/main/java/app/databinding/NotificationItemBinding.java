/*
 * Renders one Notification as a card with an avatar, a relative time, an optional avatar frame, an
 * HTML message with bolded mentions, a read-state background and an action icon. setVariable
 * stores the notification and sets bit 0x1, and invalidateAll sets 0x2. executeBindings does its
 * work only when one of those two bits is pending. Within a pass it derives values from the
 * notification and its sender, then picks image sources by fallback rules before writing to the
 * views. No fields are observed, so a change inside the same Notification object shows only after
 * setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.User;

import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;

import java.util.ArrayList;
import java.util.Arrays;

import android.text.Html;
import android.text.Spanned;

public class NotificationItemBinding extends NotificationItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        // These are views with an id but no binding tag; slots 0 to 5 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout12, 6);
        sViewsWithIds.put(R.id.btnMore, 7);
    }

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[1],
                (ImageView) bindings[7],
                (TextView) bindings[5],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (CardView) bindings[0],
                (AppCompatImageView) bindings[2]);
        this.checkedIcon.setTag(null);
        this.titleView.setTag(null);
        this.statusIcon.setTag(null);
        this.messageView.setTag(null);
        this.cardView.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Notification notification = this.notification;
        // Bits 0x1 (new notification) and 0x2 (full invalidation) are the only triggers. If
        // neither is set, the pass writes nothing.
        long notificationDirty = dirtyFlags & 3L;
        float frameSize = 0.0F;
        User sender;
        String subIcon;
        Iterable<String> mentions;
        String pushedAt;
        String fullName;
        boolean hasSubIcon;
        boolean hasMention;
        int frameVisibility;
        int cardColor;
        String frameImage;
        int mentionVisibility;
        String message;
        User mentionUser;
        if (notificationDirty != 0L) {
            boolean read;
            if (notification != null) {
                sender = notification.getSender();
                subIcon = notification.getSubIcon();
                mentions = notification.getMentions();
                pushedAt = notification.getPushedAt();
                message = notification.getMessage();
                mentionUser = notification.getMentionUser();
                // isRead() is compared with 0, so any nonzero value counts as read.
                read = notification.isRead() != 0;
            } else {
                read = false;
                sender = null;
                subIcon = null;
                mentions = null;
                pushedAt = null;
                message = null;
                mentionUser = null;
            }
            Bag frameAvatar;
            if (sender != null) {
                fullName = sender.getFullName();
                frameAvatar = sender.getFrameAvatar();
            } else {
                fullName = null;
                frameAvatar = null;
            }
            hasSubIcon = subIcon != null;
            hasMention = mentionUser != null;
            if (notificationDirty != 0L) {
                // These branch bits are added to the local copy only. Of them, 256, 4 (inside 20)
                // and 8 (inside 40) are tested below to decide which avatar URLs to read.
                dirtyFlags |= hasSubIcon ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasMention ? 40L : 20L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= read ? 128L : 64L;
            }
            mentionVisibility = hasMention ? View.VISIBLE : View.GONE;
            // Read cards use white and unread cards use blue_20, resolved against the card view.
            cardColor = getColorFromResource(this.cardView, read ? R.color.white : R.color.blue_20);
            Item item;
            int frameId;
            if (frameAvatar != null) {
                item = frameAvatar.getItem();
                frameId = frameAvatar.getId();
            } else {
                frameId = 0;
                item = null;
            }
            // With no item the percent stays 0 and the frame is 60dp. A radius percent of 20 gives
            // 20 * 60 / 100 + 60 = 72dp.
            if (item != null) {
                frameSize = item.getRadiusPercent();
                frameImage = item.getImage();
            } else {
                frameImage = null;
            }
            // A frame id of 0 or below, or no frame at all, hides the frame image.
            boolean hasFrame = frameId > 0;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= hasFrame ? 2048L : 1024L;
            }
            frameVisibility = hasFrame ? View.VISIBLE : View.GONE;
            // frame size grows from 60 by the item's radius percent of 60
            frameSize = frameSize * 60.0F / 100.0F + 60.0F;
        } else {
            // These are placeholders only; with bits 0x1 and 0x2 clear, none of these values reach
            // a view.
            cardColor = 0;
            hasSubIcon = false;
            frameVisibility = 0;
            mentionVisibility = 0;
            hasMention = false;
            frameImage = null;
            message = null;
            mentionUser = null;
            sender = null;
            subIcon = null;
            mentions = null;
            pushedAt = null;
            fullName = null;
        }
        String senderAvatar;
        // 0x104 is set when there is no sub icon (256) or no mention (the 4 inside 20). Those are
        // the two cases that fall back to the sender's avatar.
        if ((dirtyFlags & 0x104L) != 0L && sender != null) {
            senderAvatar = sender.getAvatar();
        } else {
            senderAvatar = null;
        }
        // Bit 8 comes from 40, which is set only when a mention user exists.
        String avatarUrl = (dirtyFlags & 8L) != 0L && mentionUser != null ? mentionUser.getAvatar() : null;
        String iconUrl = subIcon;
        long bindDirty = dirtyFlags & 3L;
        if (bindDirty != 0L) {
            // The checked icon shows the mention user's avatar, or else the sender's. The action
            // icon shows the sub icon, or else the sender's avatar.
            if (!hasMention) {
                avatarUrl = senderAvatar;
            }
            if (!hasSubIcon) {
                iconUrl = senderAvatar;
            }
        } else {
            iconUrl = null;
            avatarUrl = null;
        }
        if (bindDirty != 0L) {
            ViewBindings.loadImage(this.checkedIcon, avatarUrl, null, null, true, false, true, 0, false, null);
            ViewBindings.setRelativeTime(this.titleView, pushedAt);
            this.statusIcon.setVisibility(frameVisibility);
            // Width and height both use frameSize, so the frame is square.
            ViewBindings.setWidthDp(this.statusIcon, frameSize);
            ViewBindings.setHeightDp(this.statusIcon, frameSize);
            ViewBindings.loadImageAdaptive(this.statusIcon, frameImage, false);
            // This plain text is overwritten by the formatted text set further down in the same
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, message);
            TextView messageView = this.messageView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageView, "<this>");
            // String.replace swaps every occurrence, so each mention is bolded wherever it
            // appears. For example, message "hi @ann" with mention "@ann" becomes "hi
            // <b>@ann</b>".
            if (mentions != null) {
                ArrayList<Object> replaced = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mentions, 10));
                for (String mention : mentions) {
                    if (message != null) {
                        message = message.replace(mention, "<b>" + mention + "</b>");
                    } else {
                        message = null;
                    }
                    replaced.add(kotlin.Unit.INSTANCE);
                }
            }
            Spanned spanned;
            // With a sender, the name and message fill the message_notification_content format
            // before HTML parsing, and if that string cannot be resolved the text becomes null.
            // Without a sender, the message alone is parsed as HTML.
            if (fullName != null) {
                String format = AppUtilsKt.getStringOrNull(messageView, R.string.message_notification_content);
                spanned = format != null
                        ? Html.fromHtml(String.format(format, Arrays.copyOf(new Object[]{fullName.toString(), message}, 2)))
                        : null;
            } else {
                spanned = message != null ? Html.fromHtml(message) : null;
            }
            messageView.setText(spanned);
            this.cardView.setCardBackgroundColor(cardColor);
            // The action icon is shown only when the notification has a mention user.
            this.actionIcon.setVisibility(mentionVisibility);
            ViewBindings.loadImage(this.actionIcon, iconUrl, null, null, true, false, true, 0, false, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough to make executeBindings run its full pass. It replaces any
            // pending bits rather than adding to them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 22 is the id of the notification variable; other ids return false.
        if (22 == variableId) {
            notification = (com.fenmevik.karaoke.data.model.Notification) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is nothing to react to here.
        return false;
    }
}
