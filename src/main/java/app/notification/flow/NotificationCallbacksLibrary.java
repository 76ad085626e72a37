// NotificationCallbacksLibrary: the cases of NotificationCallbacks that drive LIBRARY internals, which R8 had merged
// into NotificationCallbacks and that nothing in the app creates, moved out verbatim: kotlinx.serialization's
// JsonElement serial descriptor builder (id 19, minified ty/wy classes) and a receiver lambda over
// app.content.ContentReceiver, which stands nowhere (id 4). This file is not built (see README, "Files left out of the
// build").
package app.notification.flow;

import app.content.ContentReceiver;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.MainApplication;
import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.common.ConnectionState;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.Background;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;
import app.comment.CommentTreeAdapter;
import app.comment.model.CommentData;
import app.duet.monitor.LazyProvider;
import app.entity.RecordingEntity;
import app.event.RefreshEvent;
import app.profile.actions.ProfileInfoFragment;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/**
 * A one-argument callback whose behaviour is fixed by id at construction; invoke returns Unit for
 * the two ids it handles and throws for any other.
 */
final class NotificationCallbacksLibrary implements Function1 {
    /**
     * Selects the case in invoke and cannot change after construction.
     */
    public final int id;

    NotificationCallbacksLibrary(int id) {
        this.id = id;
    }

    /**
     * The argument is cast to the type its case expects, so an argument of the wrong type fails
     * with ClassCastException before any work is done.
     */
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 4:
                // Casting null succeeds, so this check is what rejects a null receiver; nothing
                // else is done with it.
                Intrinsics.checkNotNullParameter((ContentReceiver) obj, "<this>");
                return Unit.INSTANCE;
            case 19:
                // The argument is the object passed as the first argument to each of the five
                // calls below.
                ty.a_2 buildSerialDescriptor = (ty.a_2) obj;
                Intrinsics.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                // Each name gets its own fresh LazyProvider, indexes 16 to 20 in the same order as
                // the names, wrapped in wy.l_2.
                LazyProvider lazyProvider = new LazyProvider(16);
                ty.a_2.a(buildSerialDescriptor, "JsonPrimitive", new wy.l_2(lazyProvider));
                LazyProvider lazyProvider2 = new LazyProvider(17);
                ty.a_2.a(buildSerialDescriptor, "JsonNull", new wy.l_2(lazyProvider2));
                LazyProvider lazyProvider3 = new LazyProvider(18);
                ty.a_2.a(buildSerialDescriptor, "JsonLiteral", new wy.l_2(lazyProvider3));
                LazyProvider lazyProvider4 = new LazyProvider(19);
                ty.a_2.a(buildSerialDescriptor, "JsonObject", new wy.l_2(lazyProvider4));
                LazyProvider lazyProvider5 = new LazyProvider(20);
                ty.a_2.a(buildSerialDescriptor, "JsonArray", new wy.l_2(lazyProvider5));
                // Unit comes back only after all five calls have run in order; an exception from
                // one skips the calls after it.
                return Unit.INSTANCE;
        }
        // Any id other than 4 or 19 throws IllegalStateException, with the id alone as its
        // message; for example, id 7 gives "7".
        throw new IllegalStateException(String.valueOf(this.id));
    }
}
