/*
 * Waits one second, then, if the activity is still recording, emits a socket event through the
 * shared ChatSocketManager carrying the activity's conversation id and the current user's id;
 * ticks do nothing.
 */
package app.chat;

import android.os.CountDownTimer;

import com.fenmevik.karaoke.data.common.SocketEventEmitter;
import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import app.session.SessionManager;

public final class ChatActivityTimer extends CountDownTimer {

    public final ChatActivity activity;

    public ChatActivityTimer(ChatActivity activity) {
        super(1000L, 1000L);
        this.activity = activity;

    }

    @Override
    public final void onTick(long l) {

    }

    @Override
    public final void onFinish() {
        // isRecording is read only when the second has passed, so a recording that stopped within
        // that second sends nothing.
        if (this.activity.isRecording) {
            ChatSocketManager.Companion companion = ChatSocketManager.Companion;
            ChatSocketManager socketManager = companion.getInstance();
            int conversationId = activity.conversationId;
            User user = SessionManager.getCurrentUser();
            // With no signed-in user the event carries user id 0.
            int userId = user != null ? user.getId() : 0;
            socketManager.withSocket
                    (new SocketEventEmitter(socketManager,
                            conversationId,
                        userId, 0));
        }
    }
}
