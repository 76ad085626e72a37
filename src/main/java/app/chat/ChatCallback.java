/*
 * Implements one Kotlin Function1 whose behaviour is picked by the integer kind given to the
 * constructor, so a single class stands in for many small lambdas across the chat and sing
 * screens. invoke switches on kind. Most branches cast the argument, reject null and return Unit,
 * acting as do-nothing callbacks. A few compute a value: a user's full name, an iterator, a null
 * test, a clip key string, a loopback switch, or whether a coroutine Job is done. Kinds without
 * their own case, including 29 and any negative value, run the default branch.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Simple;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.utils.SingNativeUtils;

import kotlinx.coroutines.Job;
import app.sing.SeekTimelineClip;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChatCallback implements Function1 {
    /**
     * Fixed at construction and never range-checked; the caller must pick the kind whose branch
     * expects the argument type it will pass, or the cast in that branch throws
     * ClassCastException.
     */
    public final int kind;

    public ChatCallback(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Shared result for every branch that exists only for its side effect or its null check.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                User user = (User) obj;
                ChatActivity.Companion unused = ChatActivity.Companion;
                // Throws when the user is null, before getFullName is reached; the
                // ChatActivity.Companion read above has no effect on the result.
                Intrinsics.checkNotNullParameter(user, "it");
                return user.getFullName();
            // Kinds 1 to 7 only cast and null-check their argument, then return Unit;
            // ConversationItem uses kinds 1 and 2 as its default click and long-click listeners,
            // so those do nothing unless real listeners were passed.
            case 1:
                Conversation conversation = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation, "it");
                return unit;
            case 2:
                Conversation conversation2 = (Conversation) obj;
                Intrinsics.checkNotNullParameter(conversation2, "it");
                return unit;
            case 3:
                User user2 = (User) obj;
                Intrinsics.checkNotNullParameter(user2, "it");
                return unit;
            case 4:
                User user3 = (User) obj;
                Intrinsics.checkNotNullParameter(user3, "it");
                return unit;
            case 5:
                // Needs an ArrayList or a subclass of it; any other List implementation makes this
                // cast throw.
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "it");
                return unit;
            case 6:
                ConversationMember conversationMember = (ConversationMember) obj;
                Intrinsics.checkNotNullParameter(conversationMember, "it");
                return unit;
            case 7:
                Simple simple = (Simple) obj;
                Intrinsics.checkNotNullParameter(simple, "it");
                return unit;
            case 8:
                Iterable chatIterable = (Iterable) obj;
                Intrinsics.checkNotNullParameter(chatIterable, "it");
                // Asks the iterable for a new iterator on every call rather than reusing one.
                return chatIterable.iterator();
            case 9:
                // identity
                return obj;
            case 10:
                // Returns Boolean true only for null; unlike the other branches it accepts any
                // type and never throws.
                return Boolean.valueOf(obj == null);
            case 11:
                SeekTimelineClip seekTimelineClip = (SeekTimelineClip) obj;
                Intrinsics.checkNotNullParameter(seekTimelineClip, "clip");
                // Builds the key takeId:songStartMs-endMs@sourceStartMs; for example a clip with
                // takeId 3, songStartMs 1000, endMs() 2500 and sourceStartMs 200 gives
                // "3:1000-2500@200".
                StringBuilder append = new StringBuilder().append(seekTimelineClip.takeId).append(':').append(seekTimelineClip.songStartMs).append('-');
                append.append(seekTimelineClip.endMs());
                return append.append('@').append(seekTimelineClip.sourceStartMs).toString();
            case 12:
                // Unboxing throws NullPointerException on a null argument, so no separate null
                // check is made; the same flag turns native loopback on or off.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SingActivity.Companion unused2 = SingActivity.Companion;
                SingNativeUtils.INSTANCE.enableLoopBack(booleanValue);
                return unit;
            case 13:
                // Unlike its neighbours this branch has no null check, so a null song is accepted
                // and ignored.
                Song song = (Song) obj;
                SingActivity.Companion unused3 = SingActivity.Companion;
                return unit;
            case 14:
                String str = (String) obj;
                SingActivity.Companion unused4 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(str, "it");
                return unit;
            case 15:
                String str2 = (String) obj;
                SingActivity.Companion unused5 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(str2, "it");
                return unit;
            case 16:
                String str3 = (String) obj;
                SingActivity.Companion unused6 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(str3, "it");
                return unit;
            case 17:
                String str4 = (String) obj;
                SingActivity.Companion unused7 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(str4, "it");
                return unit;
            case 18:
                Job seatEngineHandle = (Job) obj;
                SingActivity.Companion unused8 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(seatEngineHandle, "it");
                // True once the job has completed or been cancelled; a job that is still active
                // gives false. Kinds 19, 25 and 26 repeat this exact test.
                return Boolean.valueOf(seatEngineHandle.isCompleted() || seatEngineHandle.isCancelled());
            case 19:
                Job seatEngineHandle2 = (Job) obj;
                SingActivity.Companion unused9 = SingActivity.Companion;
                Intrinsics.checkNotNullParameter(seatEngineHandle2, "it");
                return Boolean.valueOf(seatEngineHandle2.isCompleted() || seatEngineHandle2.isCancelled());
            case 20:
                String str5 = (String) obj;
                SingVideoActivity.Companion unused10 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(str5, "it");
                return unit;
            case 21:
                String str6 = (String) obj;
                SingVideoActivity.Companion unused11 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(str6, "it");
                return unit;
            case 22:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                SingVideoActivity.Companion unused12 = SingVideoActivity.Companion;
                SingNativeUtils.INSTANCE.enableLoopBack(booleanValue2);
                return unit;
            case 23:
                String str7 = (String) obj;
                SingVideoActivity.Companion unused13 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(str7, "it");
                return unit;
            case 24:
                String str8 = (String) obj;
                SingVideoActivity.Companion unused14 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(str8, "it");
                return unit;
            case 25:
                Job seatEngineHandle3 = (Job) obj;
                SingVideoActivity.Companion unused15 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(seatEngineHandle3, "it");
                return Boolean.valueOf(seatEngineHandle3.isCompleted() || seatEngineHandle3.isCancelled());
            case 26:
                Job seatEngineHandle4 = (Job) obj;
                SingVideoActivity.Companion unused16 = SingVideoActivity.Companion;
                Intrinsics.checkNotNullParameter(seatEngineHandle4, "it");
                return Boolean.valueOf(seatEngineHandle4.isCompleted() || seatEngineHandle4.isCancelled());
            case 27:
                Recording recording = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording, "it");
                return unit;
            case 28:
                Recording recording2 = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording2, "it");
                return unit;
            // Catches kind 29 and every value not listed above, always treating the argument as a
            // Recording.
            default:
                Recording recording3 = (Recording) obj;
                Intrinsics.checkNotNullParameter(recording3, "it");
                return unit;
        }
    }
}
