/*
 * Adapts a Kotlin Function1 into a LiveData Observer, forwarding each changed value to the
 * function and reporting that function through FunctionAdapter. One class serves many delegate
 * types: kind picks the cast applied in getFunctionDelegate, onChanged and equals. Equality and
 * hashing depend only on the wrapped function, so two adapters around the same function count as
 * the same observer whatever their kind.
 */
package app.chat;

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
 * Implementing FunctionAdapter exposes the wrapped function, which equals reads from the other
 * object to compare delegates.
 */
public final class DelegatingObserver implements Observer, FunctionAdapter {

    // Selects which delegate type this merged adapter wraps.
    public final int kind;
    /**
     * Used as is for kind 22 and cast to a specific handler type for every other kind before use.
     */
    public final Function1 delegate;

    /**
     * Nothing checks here that kind matches the delegate's type; a mismatch surfaces as
     * ClassCastException on the first onChanged, getFunctionDelegate, equals or hashCode call.
     */
    public DelegatingObserver(int kind, Function1 delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Each branch returns the same reference it holds; the cast only checks the type, so when
        // no exception is thrown the result is delegate itself.
        switch (kind) {
            case 1: return (ConversationActionHandler) delegate;
            case 2: return (DuetCreateCallback) delegate;
            // Kinds 3, 4, 5 and 10 all expect a CallbackDispatcher and behave identically.
            case 3: return (CallbackDispatcher) delegate;
            case 4: return (CallbackDispatcher) delegate;
            case 5: return (CallbackDispatcher) delegate;
            case 7: return (SongSelectionHandler) delegate;
            case 8: return (SongSingHandler) delegate;
            case 9: return (ExploreFragmentHandler) delegate;
            case 10: return (CallbackDispatcher) delegate;
            case 11: return (RoomCreateCallback) delegate;
            case 12: return (BackgroundSelectHandler) delegate;
            case 13: return (RecordingCallback) delegate;
            case 14: return (SearchSuggestHandler) delegate;
            case 15: return (SongSelectCallback) delegate;
            // Kinds 16, 17 and 19 share CallbackLambda in the same way.
            case 16: return (CallbackLambda) delegate;
            case 17: return (CallbackLambda) delegate;
            case 18: return (PlayingCallback) delegate;
            case 19: return (CallbackLambda) delegate;
            case 20: return (AudioSessionHandler) delegate;
            case 21: return (PrivacySelectionHandler) delegate;
            // Kind 22 skips the cast, so any Function1 is accepted.
            case 22: return delegate;
            case 23: return (SongClickHandler) delegate;
            case 25: return (DraftItemClickHandler) delegate;
            // Kinds 0, 6, 24 and any value outside 0 to 25 land here and are treated like 25, so
            // their delegate must be a DraftItemClickHandler.
            default: return (DraftItemClickHandler) delegate;
        }
    }

    @Override
    public final void onChanged(Object value) {
        // The observed value passes through unchanged and whatever invoke returns is dropped,
        // since Observer.onChanged is void.
        switch (kind) {
            case 1: ((ConversationActionHandler) delegate).invoke(value); break;
            case 2: ((DuetCreateCallback) delegate).invoke(value); break;
            // Example: a kind 3 observer receiving a value calls the CallbackDispatcher's invoke
            // once with that same value.
            case 3: ((CallbackDispatcher) delegate).invoke(value); break;
            case 4: ((CallbackDispatcher) delegate).invoke(value); break;
            case 5: ((CallbackDispatcher) delegate).invoke(value); break;
            case 7: ((SongSelectionHandler) delegate).invoke(value); break;
            case 8: ((SongSingHandler) delegate).invoke(value); break;
            case 9: ((ExploreFragmentHandler) delegate).invoke(value); break;
            case 10: ((CallbackDispatcher) delegate).invoke(value); break;
            case 11: ((RoomCreateCallback) delegate).invoke(value); break;
            case 12: ((BackgroundSelectHandler) delegate).invoke(value); break;
            case 13: ((RecordingCallback) delegate).invoke(value); break;
            case 14: ((SearchSuggestHandler) delegate).invoke(value); break;
            case 15: ((SongSelectCallback) delegate).invoke(value); break;
            case 16: ((CallbackLambda) delegate).invoke(value); break;
            case 17: ((CallbackLambda) delegate).invoke(value); break;
            case 18: ((PlayingCallback) delegate).invoke(value); break;
            case 19: ((CallbackLambda) delegate).invoke(value); break;
            case 20: ((AudioSessionHandler) delegate).invoke(value); break;
            case 21: ((PrivacySelectionHandler) delegate).invoke(value); break;
            // Uncast call through Function1, matching getFunctionDelegate for kind 22.
            case 22: delegate.invoke(value); break;
            case 23: ((SongClickHandler) delegate).invoke(value); break;
            case 25: ((DraftItemClickHandler) delegate).invoke(value); break;
            // Same default as getFunctionDelegate, so kinds 0, 6 and 24 forward to a
            // DraftItemClickHandler.
            default: ((DraftItemClickHandler) delegate).invoke(value); break;
        }
    }

    @Override
    public final boolean equals(Object second) {
        // The other object must be both an Observer and a FunctionAdapter; then the result is this
        // delegate's equals applied to the other's function delegate, and kind is never compared.
        // Example: a kind 3 and a kind 10 adapter wrapping the same CallbackDispatcher are equal.
        switch (kind) {
            // Anything else, including null, gives false without touching the delegate.
            case 1: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((ConversationActionHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 2: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((DuetCreateCallback) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            // The other object's getFunctionDelegate runs its own cast, so a mismatched kind on
            // that side throws instead of returning false.
            case 3: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackDispatcher) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 4: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackDispatcher) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 5: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackDispatcher) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 7: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((SongSelectionHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 8: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((SongSingHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 9: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((ExploreFragmentHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 10: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackDispatcher) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            // Kinds with a dedicated type, such as 11 with RoomCreateCallback, follow the same
            // pattern with their own cast on this side.
            case 11: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((RoomCreateCallback) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 12: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((BackgroundSelectHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 13: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((RecordingCallback) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 14: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((SearchSuggestHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 15: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((SongSelectCallback) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 16: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackLambda) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 17: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackLambda) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 18: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((PlayingCallback) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 19: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((CallbackLambda) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 20: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((AudioSessionHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 21: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((PrivacySelectionHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            // Kind 22 compares without a cast, like its other two branches.
            case 22: return second instanceof Observer && second instanceof FunctionAdapter
                    ? delegate.equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 23: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((SongClickHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            case 25: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((DraftItemClickHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
            // Default mirrors kind 25, as in the other two switches.
            default: return second instanceof Observer && second instanceof FunctionAdapter
                    ? ((DraftItemClickHandler) delegate).equals(((FunctionAdapter) second).getFunctionDelegate()) : false;
        }
    }

    @Override
    public final int hashCode() {
        // Every branch, including 0, 6 and 24 that the other switches leave to default, returns
        // the delegate's hash, so kind only matters through the cast inside getFunctionDelegate.
        switch (kind) {
            // Hashing the same object that equals compares keeps the two consistent: adapters
            // equal by delegate also share a hash code, provided the delegate's own equals and
            // hashCode agree.
            case 0: return getFunctionDelegate().hashCode();
            case 1: return getFunctionDelegate().hashCode();
            case 2: return getFunctionDelegate().hashCode();
            case 3: return getFunctionDelegate().hashCode();
            case 4: return getFunctionDelegate().hashCode();
            case 5: return getFunctionDelegate().hashCode();
            case 6: return getFunctionDelegate().hashCode();
            case 7: return getFunctionDelegate().hashCode();
            case 8: return getFunctionDelegate().hashCode();
            case 9: return getFunctionDelegate().hashCode();
            case 10: return getFunctionDelegate().hashCode();
            case 11: return getFunctionDelegate().hashCode();
            case 12: return getFunctionDelegate().hashCode();
            case 13: return getFunctionDelegate().hashCode();
            case 14: return getFunctionDelegate().hashCode();
            case 15: return getFunctionDelegate().hashCode();
            case 16: return getFunctionDelegate().hashCode();
            case 17: return getFunctionDelegate().hashCode();
            case 18: return getFunctionDelegate().hashCode();
            case 19: return getFunctionDelegate().hashCode();
            case 20: return getFunctionDelegate().hashCode();
            case 21: return getFunctionDelegate().hashCode();
            case 22: return getFunctionDelegate().hashCode();
            case 23: return getFunctionDelegate().hashCode();
            case 24: return getFunctionDelegate().hashCode();
            case 25: return getFunctionDelegate().hashCode();
            // Out-of-range kinds also hash through getFunctionDelegate, whose default cast
            // requires a DraftItemClickHandler.
            default: return getFunctionDelegate().hashCode();
        }
    }
}
