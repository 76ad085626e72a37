/*
 * Wraps an int tag and an untyped target, and acts as a listener for sticker picks and
 * image-slider touches. Each callback casts target to the type it needs: ImageSlider in onTouched
 * and ChatActivity in onStickerClick. A holder must therefore be built with the matching target
 * before it is registered. A sticker click builds a local chat message and sends the sticker
 * through the activity's view model in a coroutine. It then clears the reply state and appends the
 * message to the list.
 */
package app.libs;

import app.chat.ConversationLoadCoroutine;

import android.view.View;

import com.denzcoskun.imageslider.ImageSlider;
import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.data.model.CUser;
import com.fenmevik.karaoke.data.model.StickerFenmevik;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import com.aghajari.emojiview.sticker.Sticker;

import app.enums.ChatMessageType;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

import emojilistener.SharedPool;

import app.session.SessionManager;
import kotlin.jvm.internal.Intrinsics;
import app.binding.view.AppUtilsKt;
import com.denzcoskun.imageslider.constants.ActionTypes;

public class TypedHolder implements SharedPool, com.denzcoskun.imageslider.interfaces.TouchListener {
    public static volatile TypedHolder instance;
    public final int kind;
    public Object target;

    public TypedHolder(int kind) {
        this.kind = kind;
        // Kind 12 leaves target null, and every other kind starts with an empty HashSet as target.
        switch (kind) {
            case 12:
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }
    public TypedHolder(Field field) {
        this.kind = 26;
        this.target = field;
        // Setting this at construction means later reflective access through target need not
        // repeat it; the change applies to the Field object itself.
        field.setAccessible(true);
    }
    public TypedHolder(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public TypedHolder(ByteBuffer byteBuffer) {
        this.kind = 28;
        this.target = byteBuffer;
        // order() changes the buffer that was passed in, so multi-byte reads and writes through
        // it, and through any other reference to it, use big-endian order.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public boolean onItemLongClick(View view, Sticker pageSpec, boolean flag) {
        Intrinsics.checkNotNullParameter(view, "view");
        return false;
    }

    public void onTouched(ActionTypes touched) {
        // The cast runs first, so a wrong target type throws ClassCastException before the null
        // check on touched.
        ImageSlider slider = (ImageSlider) this.target;
        Intrinsics.checkNotNullParameter(touched, "touched");
        // DOWN stops the auto-slide timer; UP and MOVE restart it with a 3000 ms period.
        switch (touched) {
            case DOWN:
                slider.stopSliding();
                return;
            case UP:
                slider.startSliding(3000L);
                return;
            case MOVE:
                slider.startSliding(3000L);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onStickerClick(View view, Sticker pageSpec, boolean flag) {
        Intrinsics.checkNotNullParameter(view, "view");
        // data must be a StickerFenmevik or the cast below throws.
        Object item = pageSpec.data;
        AppUtilsKt.logDebug(item.toString());
        StickerFenmevik stickerFenmevik = (StickerFenmevik) item;
        ChatActivity chatActivity = (ChatActivity) this.target;
        ArrayList messages = chatActivity.messages;
        // Pending text and unmentioned users are cleared even when no user is signed in.
        chatActivity.pendingText = null;
        chatActivity.removeUnmentionedUsers();
        User user = SessionManager.getCurrentUser();
        // Without a session user, nothing is sent or shown.
        if (user != null) {
            String messageId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(messageId, "toString(...)");
            CMessage cMessage = new CMessage(messageId, new CUser(String.valueOf(user.getUid()), user.getFullName(), user.getAvatar(), false), "Sticker", null, new Date(), 1, Boolean.FALSE);
            cMessage.setSticker(new CMessage.Sticker(stickerFenmevik.getId(), stickerFenmevik.getImage()));
            String userId = cMessage.getUser().getId();
            Intrinsics.checkNotNullExpressionValue(userId, "getId(...)");
            // This is computed before addMessage runs, so messages.size() is the index the new
            // message will take. prevSame is true only when both the sender and the time match the
            // previous entry.
            cMessage.setPrevSame(ChatActivity.isSameUserAsPrevious(userId, messages.size(), messages) && ChatActivity.isSameTimeAsPrevious(cMessage.getCreatedAt(), messages.size(), messages));
            cMessage.setNextSame(Boolean.TRUE);
            // In this request payload, message carries the sticker id, and uid reuses the local
            // message id so the sent request and the displayed message share one identifier.
            HashMap map = new HashMap();
            map.put("conversation_id", chatActivity.conversationId);
            map.put("message", stickerFenmevik.getId());
            map.put("type", ChatMessageType.TYPE_STICKER.getType());
            map.put("uid", messageId);
            ConversationViewModel viewModel = chatActivity.getViewModel();
            viewModel.getClass();
            app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new ConversationLoadCoroutine(viewModel, map, null, 5), 3);
            chatActivity.clearReply();
            // The message is added locally right after the send is launched, without waiting for
            // the coroutine to finish.
            chatActivity.addMessage(cMessage);
        }
    }

}
