/*
 * Bridges Socket.IO events into the chat screen. Each instance is registered as an emitter
 * listener with a fixed action code. Every call hands the event arguments to a coroutine launched
 * on the IO dispatcher. The code only picks which coroutine runs and, for
 * ChatSocketEventsCoroutine, which mode number it receives. Nothing is kept between calls except
 * the activity and the code.
 */
package app.chat;

import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;

public final class ChatEventCallback implements io.socket.emitter.Emitter.Listener {
    public final ChatActivity activity;
    // Selects which coroutine handles the event
    public final int action;

    public ChatEventCallback(ChatActivity chatActivity, int action) {
        this.action = action;
        this.activity = chatActivity;
    }

    @Override
    public final void call(Object... args) {
        // Mapping from action code to coroutine: 0 gives mode 1, 2 gives mode 2, 3 gives mode 0,
        // and any other code gives mode 3. Code 1 runs ChatSuspendLambda, which receives only the
        // activity and not the event arguments. For example, a listener built with action 3 passes
        // args to ChatSocketEventsCoroutine with mode 0.
        switch (this.action) {
            case 0: {
                ChatActivity.Companion companion = ChatActivity.Companion;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // A new CoroutineScope is built for every event, so the launched jobs share no
                // parent job and are not cancelled together. The args array goes straight to the
                // coroutine, which runs on the IO dispatcher.
                app.di.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new ChatSocketEventsCoroutine(args, this.activity, null, 1), 3);
                return;
            }
            case 1: {
                ChatActivity.Companion companion = ChatActivity.Companion;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                app.di.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new ChatSuspendLambda(this.activity, null, 0), 3);
                return;
            }
            case 2: {
                ChatActivity.Companion companion = ChatActivity.Companion;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                app.di.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new ChatSocketEventsCoroutine(args, this.activity, null, 2), 3);
                return;
            }
            case 3: {
                ChatActivity.Companion companion = ChatActivity.Companion;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                app.di.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new ChatSocketEventsCoroutine(args, this.activity, null, 0), 3);
                return;
            }
            default: {
                ChatActivity.Companion companion = ChatActivity.Companion;
                kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                app.di.CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new ChatSocketEventsCoroutine(args, this.activity, null, 3), 3);
                return;
            }
        }
    }
}
