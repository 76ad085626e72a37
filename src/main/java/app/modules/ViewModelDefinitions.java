/*
 * Holds the bodies of several two-argument lambdas in one Function2 class, with a fixed index
 * choosing the body. Indices 0 to 18 are Koin view model factories that resolve their dependencies
 * from the Scope at call time. Index 21 reacts to a reachability change: it arms or clears the
 * live-room socket handoff watch on the shared RoomRealtimeManager, then asks the manager to
 * reconnect. Index 22 is a fold step that joins context elements into a comma-separated string.
 * Every other index adds an element to a coroutine context while keeping the continuation
 * interceptor at the end.
 */
package app.modules;

import app.chat.ConversationViewModel;

import android.app.Application;

import com.fenmevik.karaoke.data.common.RecentTransportHandoff;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketConnection;

import app.playlist.ui.PlaylistViewModel;

import app.billing.PurchaseSyncer;

import kotlin.jvm.functions.Function2;

import app.explore.ExploreRecordingViewModel;

import app.recording.RecordingListViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import user.ApiHolder;
import user.ApiProvider;
import user.CommentApiHolder;
import user.CommentRepository;
import user.ApiService3;
import user.GiftApi;
import user.NotificationApi;
import user.UserDetailFetcher;

import org.koin.core.parameter.ParametersHolder;

import app.network2.NetworkType;

import org.koin.core.scope.Scope;

import kotlin.Unit;

import app.notification.flow.NotificationViewModel;

import app.playing.MentionUsersViewModel;


import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.EmptyCoroutineContext;

import app.profile.actions.RecordingViewModel;

import app.comment.CommentListViewModel;
import app.comment.TextProvider;

import account.AccountSwitcherViewModel;

import comment.CommentViewModel;
import app.search.SearchViewModel;
import app.search2.SongSearchViewModel;
import app.avatar.AvatarFrameViewModel;
import app.login.LoginViewModel;
import app.share.ShareViewModel;
import app.gift.RoomViewModel;
import tab.TabModel;
import app.billing2.BillingViewModel;
import lixi.LixiClaimViewModel;

/**
 * Lambda bodies selected by index: Koin view model definitions, packet timestamp
 * comparators, a reachability change listener and coroutine context folds.
 */
public final class ViewModelDefinitions implements Function2 {
    /**
     * Fixed at construction. Any index without its own case, including negatives, runs the
     * coroutine-context step in the default branch.
     */
    public final int sourceIndex;

    public ViewModelDefinitions(int i) {
        this.sourceIndex = i;
    }

    /**
     * Argument types follow the index: Scope and ParametersHolder for 0 to 18, two RtmpPackets for 19 and 20,
     * two NetworkTypes for 21, a String and an Element for 22, a CoroutineContext and an Element
     * otherwise; a mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 18 follow one pattern: cast both arguments, null-check them, then resolve
        // dependencies with no qualifier and no parameters.
        switch (this.sourceIndex) {
            case 0:
                Scope definitionScope = (Scope) obj;
                ParametersHolder definitionParameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters, "it");
                // Cases 0, 1, 4, 8, 10 and 11 each build a different view model from a single
                // UserDetailFetcher lookup.
                return new AvatarFrameViewModel((UserDetailFetcher) definitionScope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 1:
                Scope definitionScope2 = (Scope) obj;
                ParametersHolder definitionParameters2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope2, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters2, "it");
                return new PlaylistViewModel((UserDetailFetcher) definitionScope2.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 2:
                Scope definitionScope3 = (Scope) obj;
                ParametersHolder definitionParameters3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope3, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters3, "it");
                // This is the app.chat ConversationViewModel. DefinitionFactory case 25 builds a
                // different class with the same simple name from the same ApiProvider type.
                return new ConversationViewModel((ApiProvider) definitionScope3.get(Reflection.getOrCreateKotlinClass(ApiProvider.class), null, null));
            case 3:
                Scope definitionScope4 = (Scope) obj;
                ParametersHolder definitionParameters4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope4, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters4, "it");
                // This is the app.recording RecordingListViewModel, distinct from the one
                // DefinitionFactory case 17 builds, though both take an ApiHolder.
                return new RecordingListViewModel((ApiHolder) definitionScope4.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null));
            case 4:
                Scope definitionScope5 = (Scope) obj;
                ParametersHolder definitionParameters5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope5, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters5, "it");
                return new LixiClaimViewModel((UserDetailFetcher) definitionScope5.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 5:
                Scope definitionScope6 = (Scope) obj;
                ParametersHolder definitionParameters6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope6, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters6, "it");
                // The only definition with no dependencies: the scope is null-checked and then not
                // used.
                return new TabModel();
            case 6:
                Scope definitionScope7 = (Scope) obj;
                ParametersHolder definitionParameters7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope7, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters7, "it");
                // Arguments resolve left to right, ApiHolder and then UserDetailFetcher. If the
                // first lookup throws, the second is never attempted; case 12 resolves the same
                // pair in the same order.
                return new ExploreRecordingViewModel((ApiHolder) definitionScope7.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null), (UserDetailFetcher) definitionScope7.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 7:
                Scope definitionScope8 = (Scope) obj;
                ParametersHolder definitionParameters8 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope8, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters8, "it");
                return new NotificationViewModel((NotificationApi) definitionScope8.get(Reflection.getOrCreateKotlinClass(NotificationApi.class), null, null));
            case 8:
                Scope definitionScope9 = (Scope) obj;
                ParametersHolder definitionParameters9 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope9, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters9, "it");
                return new RecordingViewModel((UserDetailFetcher) definitionScope9.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 9:
                Scope definitionScope10 = (Scope) obj;
                ParametersHolder definitionParameters10 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope10, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters10, "it");
                // The only definition here that also needs the Application from the scope,
                // alongside PurchaseSyncer and UserDetailFetcher.
                return new BillingViewModel((PurchaseSyncer) definitionScope10.get(Reflection.getOrCreateKotlinClass(PurchaseSyncer.class), null, null), (Application) definitionScope10.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (UserDetailFetcher) definitionScope10.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 10:
                Scope definitionScope11 = (Scope) obj;
                ParametersHolder definitionParameters11 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope11, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters11, "it");
                return new LoginViewModel((UserDetailFetcher) definitionScope11.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 11:
                Scope definitionScope12 = (Scope) obj;
                ParametersHolder definitionParameters12 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope12, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters12, "it");
                return new AccountSwitcherViewModel((UserDetailFetcher) definitionScope12.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 12:
                Scope definitionScope13 = (Scope) obj;
                ParametersHolder definitionParameters13 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope13, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters13, "it");
                return new MentionUsersViewModel((ApiHolder) definitionScope13.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null), (UserDetailFetcher) definitionScope13.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 13:
                Scope definitionScope14 = (Scope) obj;
                ParametersHolder definitionParameters14 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope14, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters14, "it");
                return new CommentViewModel((CommentApiHolder) definitionScope14.get(Reflection.getOrCreateKotlinClass(CommentApiHolder.class), null, null));
            case 14:
                Scope definitionScope15 = (Scope) obj;
                ParametersHolder definitionParameters15 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope15, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters15, "it");
                // The comment list needs two separate registrations, a CommentRepository and a
                // TextProvider. Case 13 needs only a CommentApiHolder.
                return new CommentListViewModel((CommentRepository) definitionScope15.get(Reflection.getOrCreateKotlinClass(CommentRepository.class), null, null), (TextProvider) definitionScope15.get(Reflection.getOrCreateKotlinClass(TextProvider.class), null, null));
            case 15:
                Scope definitionScope16 = (Scope) obj;
                ParametersHolder definitionParameters16 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope16, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters16, "it");
                // This RoomViewModel is the app.gift class built on GiftApi. It is distinct from
                // the room view model DefinitionFactory builds on ApiService2.
                return new RoomViewModel((GiftApi) definitionScope16.get(Reflection.getOrCreateKotlinClass(GiftApi.class), null, null));
            case 16:
                Scope definitionScope17 = (Scope) obj;
                ParametersHolder definitionParameters17 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope17, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters17, "it");
                return new ShareViewModel((ApiHolder) definitionScope17.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null));
            case 17:
                Scope definitionScope18 = (Scope) obj;
                ParametersHolder definitionParameters18 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope18, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters18, "it");
                // Cases 17 and 18 build two different search view models over the same ApiService3
                // lookup.
                return new SearchViewModel((ApiService3) definitionScope18.get(Reflection.getOrCreateKotlinClass(ApiService3.class), null, null));
            case 18:
                Scope definitionScope19 = (Scope) obj;
                ParametersHolder definitionParameters19 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope19, "$this$viewModel");
                Intrinsics.checkNotNullParameter(definitionParameters19, "it");
                return new SongSearchViewModel((ApiService3) definitionScope19.get(Reflection.getOrCreateKotlinClass(ApiService3.class), null, null));
            case 21:
                // Reachability change: arms or skips the socket handoff watch, then restores the socket
                NetworkType previousStatus = (NetworkType) obj;
                NetworkType currentStatus = (NetworkType) obj2;
                Intrinsics.checkNotNullParameter(previousStatus, "previousStatus");
                Intrinsics.checkNotNullParameter(currentStatus, "currentStatus");
                // Only a transition between two online states touches the handoff watch. If either
                // side is offline, socketHandoff is left as it was and control goes straight to
                // the reconnect below.
                if (previousStatus.isOnline() && currentStatus.isOnline()) {
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager roomRealtimeManager = RoomRealtimeManager.Companion.getInstance();
                    // The reason records both log values; for example, statuses logging as a and b
                    // give "a->b".
                    String reason = previousStatus.getLogValue() + "->" + currentStatus.getLogValue();
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    // The subscription set, the socket field and socketHandoff are read and
                    // written under the manager's lock, so the status check and the update see one
                    // consistent state.
                    synchronized (roomRealtimeManager.lock) {
                        SocketConnection socket = roomRealtimeManager.socket;
                        String status;
                        // The checks run in order and the first hit wins. With no subscribed rooms
                        // the status is no_subscription even if the socket is also missing. Only a
                        // connected socket with at least one subscription leaves the status null.
                        if (roomRealtimeManager.subscribedRooms.isEmpty()) {
                            status = "no_subscription";
                        } else if (socket == null) {
                            status = "missing_socket";
                        } else if (!socket.socket.connected()) {
                            status = "disconnected";
                        } else {
                            status = null;
                        }
                        if (status == null) {
                            // Arming stores the reason and the manager's current time in a new
                            // handoff record, replacing any earlier one.
                            roomRealtimeManager.socketHandoff = new RecentTransportHandoff(reason, roomRealtimeManager.nowMs());
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("[Routing] live room socket handoff watch armed reason=");
                            stringBuilder.append(reason);
                            stringBuilder.append(" subscriptions=");
                            stringBuilder.append(roomRealtimeManager.subscribedRooms.size());
                            roomRealtimeManager.logger.invoke(stringBuilder.toString());
                        } else {
                            // Any non-null status clears an earlier armed watch, so none remains
                            // after a skipped transition.
                            roomRealtimeManager.socketHandoff = null;
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("[Routing] live room socket handoff watch skipped reason=");
                            stringBuilder2.append(reason);
                            stringBuilder2.append(" status=");
                            stringBuilder2.append(status);
                            roomRealtimeManager.logger.invoke(stringBuilder2.toString());
                        }
                    }
                }
                // Runs on every call, online or not. Its reason carries a "reachability restore "
                // prefix, so statuses a and b give "reachability restore a->b".
                RoomRealtimeManager.Companion.getClass();
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("reachability restore ");
                stringBuilder3.append(previousStatus.getLogValue());
                stringBuilder3.append("->");
                stringBuilder3.append(currentStatus.getLogValue());
                String reason2 = stringBuilder3.toString();
                Intrinsics.checkNotNullParameter(reason2, "reason");
                RoomRealtimeManager roomRealtimeManager2 = RoomRealtimeManager.Companion.getInstance();
                // This is a second, separate lock section. Other threads can act on the manager
                // between the handoff update above and this reconnect.
                synchronized (roomRealtimeManager2.lock) {
                    // connectSocket receives the restore reason and two true flags, and runs while
                    // this lock is held.
                    roomRealtimeManager2.connectSocket(reason2, true, true);
                }
                return Unit.INSTANCE;
            case 22:
                String acc = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Fold step that builds a readable list. With acc "" and element A it returns A's
                // text; with acc "A" and element B it returns "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            default:
                // Adds an element to a context, keeping the continuation interceptor last
                CoroutineContext acc2 = (CoroutineContext) obj;
                Element element2 = (Element) obj2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                CoroutineContext removed = acc2.minusKey(element2.getKey());
                CoroutineContext combined;
                // If nothing else remains, the element alone is the result, as when the context
                // held only an element with the same key.
                if (removed == EmptyCoroutineContext.INSTANCE) {
                    combined = element2;
                } else {
                    CoroutineContext.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(interceptorKey);
                    // Without an interceptor, the element is simply appended after the remaining
                    // elements.
                    if (interceptor == null) {
                        combined = new CombinedContext(removed, element2);
                    } else {
                        CoroutineContext left = removed.minusKey(interceptorKey);
                        if (left == EmptyCoroutineContext.INSTANCE) {
                            combined = new CombinedContext(element2, interceptor);
                        } else {
                            combined = new CombinedContext(new CombinedContext(left, element2), interceptor);
                        }
                    }
                }
                return combined;
        }
    }
}
