/*
 * Runs one of two short coroutine bodies without ever suspending: dropping a trailing typing entry
 * from a ChatActivity's messages and adapter, or calling a captured Function0. create binds a
 * fresh instance to a continuation, invoke runs that instance at once, and invokeSuspend picks the
 * body by label and returns Unit.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.CMessage;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * One suspend lambda class serving two bodies, chosen by label: 0 takes a ChatActivity, and any
 * other value a Function0. Arity 2 matches Function2's receiver
 * plus continuation.
 */
public final class ChatSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Selects which of the merged lambda bodies this instance runs.
    public final int label;

    /**
     * Cast to ChatActivity or Function0 only when used, so a value of the wrong type fails with
     * ClassCastException in create or invokeSuspend, not in the constructor.
     */
    public final Object captured;

    public ChatSuspendLambda(Object captured, Continuation completion, int label) {
        super(2, completion);
        this.label = label;
        this.captured = captured;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (label) {
            case 0:
                return new ChatSuspendLambda((ChatActivity) captured, completion, 0);
            default:
                // Any non-zero label is rebuilt as 3; an instance made with label 1 yields a copy
                // with label 3, and both still run the Function0 body.
                return new ChatSuspendLambda((Function0) captured, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Every label discards the result and returns Unit; each expects a CoroutineScope.
        return switch (label) {
            // invoke does not run this instance: it builds a fresh one bound to the given
            // continuation and runs that, so the value must be a CoroutineScope or the cast fails.
            case 0 -> {
                ((ChatSuspendLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
            default -> {
                ((ChatSuspendLambda) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                yield Unit.INSTANCE;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int label = this.label;

            switch (label) {
                case 0:
                    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows the failure if the resumed result holds one, before the body runs.
                    ResultKt.throwOnFailure(result);
                    ChatActivity that = (ChatActivity) captured;
                    ArrayList<CMessage> messages = that.messages;

                    // Only the last entry is checked, and a null typing flag counts as false; for
                    // a list of three whose last entry is typing, index 2 is removed.
                    if (!messages.isEmpty() &&
                            Intrinsics.areEqual(((CMessage) CollectionsKt.last(messages)).getIsTyping(), true)) {
                        messages.remove(CollectionsKt.getLastIndex(messages));
                        MessagesListAdapter adapter = that.messagesAdapter;
                        // A null adapter skips the view update even though the list entry is
                        // already gone.
                        if (adapter != null)
                            adapter.deleteById("typing_id");
                    }
                    return Unit.INSTANCE;

                default:
                    coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    ((Function0) captured).invoke();
                    return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
