// DelegatingObserverLibrary: the cases of DelegatingObserver over delegate types that stand nowhere in the tree
// (RoomSessionState, app.playlist.PlaylistClickHandler, user.list.UserListClickHandler: kinds 0, 6 and 24), which R8 had
// merged into DelegatingObserver and that nothing in the app creates, moved out verbatim. This file is not built (see
// README, "Files left out of the build").
package app.chat;

import app.playlist.PlaylistClickHandler;
import user.list.UserListClickHandler;
import app.coroutine.ShareActions;
import app.dispatch4.CallbackDispatcher;
import app.duet.DuetCreateCallback;
import app.playing.PlayingCallback;
import app.room.RoomCreateCallback;
import app.room.ui.BackgroundSelectHandler;
import app.room.ui.CallbackLambda;
import app.room.ui.RecordingCallback;
import app.room.ui.SearchSuggestHandler;
import app.room.ui.SongSelectCallback;
import app.ui.actions.SongSelectionHandler;
import app.ui.actions.SongSingHandler;
import app.explore.ExploreFragmentHandler;
import app.audio3.AudioSessionHandler;
import app.audio3.PrivacySelectionHandler;
import app.notification.flow.NotificationCallbacks;
import app.search2.SongClickHandler;
import app.draft.DraftItemClickHandler;
import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Turns a Function1 delegate into a LiveData Observer, and the kind decides which type the
 * delegate is cast to: for kinds 0, 6 and 24, onChanged hands each value to the delegate's invoke.
 * getFunctionDelegate exposes the delegate so that equals can compare two adapters by their
 * delegates rather than by identity. Any other kind makes getFunctionDelegate and equals throw
 * IllegalStateException, while onChanged just ignores the value.
 */
final class DelegatingObserverLibrary implements Observer, FunctionAdapter {
    public final int kind;
    public final Function1 delegate;

    DelegatingObserverLibrary(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Returns the same delegate object for each valid kind. The cast only checks its type, so a
     * delegate of the wrong type fails here with ClassCastException.
     */
    public final Function1 getFunctionDelegate() {
        switch (kind) {
            case 0: return (RoomSessionState) delegate;
            case 6: return (PlaylistClickHandler) delegate;
            case 24: return (UserListClickHandler) delegate;
            default: throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /**
     * There is no default case, so an unknown kind drops the value without throwing, unlike the
     * other two methods.
     */
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: ((RoomSessionState) delegate).invoke(value); break;
            case 6: ((PlaylistClickHandler) delegate).invoke(value); break;
            case 24: ((UserListClickHandler) delegate).invoke(value); break;
        }
    }

    /**
     * Equal only to another object that is both an Observer and a FunctionAdapter and whose
     * delegate equals this one's. For example, two kind-6 adapters wrapping the same handler are
     * equal, while a plain Observer never is.
     */
    public final boolean equals(Object second) {
        switch (kind) {
            case 0: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((RoomSessionState) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 6: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((PlaylistClickHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 24: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((UserListClickHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            default: throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
