package app.modules;

import app.chat.ConversationDetailViewModel;

import android.app.Application;

import com.fenmevik.karaoke.MainApplication;
import com.fenmevik.karaoke.data.common.RecentTransportHandoff;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketConnection;

import app.playlist.ui.PlaylistViewModel;

import app.billing.PurchaseSyncer;

import gv.Function2;

import app.explore.ExploreRecordingViewModel;

import app.recording.RecordingFeedViewModel;

import hv.Intrinsics;
import hv.Reflection;

import user.ApiHolder;
import user.ApiProvider;
import user.CommentApiHolder;
import user.CommentRepository;
import user.ApiService3;
import user.GiftApi;
import user.NotificationApi;
import user.UserDetailFetcher;

import n00.a_2;

import app.network2.NetworkType;

import q00.Scope;

import ru.Unit;

import app.notification.flow.NotificationViewModel;

import app.playing.MentionUsersViewModel;

import vp.RtmpPacket;

import vu.CombinedContext;
import vu.ContinuationInterceptor;
import vu.CoroutineContext;
import vu.Element;
import vu.EmptyCoroutineContext;
import vu.f_2;

import app.profile.actions.UserRecordingViewModel;

import app.comment.CommentListViewModel;
import app.comment.TextProvider;

import account.AccountSwitcherViewModel;

import comment.CommentViewModel;
import app.search.SearchViewModel;
import app.search2.SongSearchViewModel;
import app.avatar.AvatarFrameViewModel;
import app.login.LoginViewModel;
import app.coroutine.GiftAdapter;
import app.gift.GiftRoomViewModel;
import tab.TabModel;
import app.billing2.BillingViewModel;
import lixi.LixiClaimViewModel;

/**
 * Lambda bodies selected by index: Koin view model definitions, packet timestamp
 * comparators, a reachability change listener and coroutine context folds.
 */
public final class ViewModelDefinitions implements Function2 {
    /**
     * Selects the body: 0 to 18 build view models, 19 and 20 compare packets, 21 handles
     * reachability, 22 joins context elements into text, and any other value folds a coroutine
     * context.
     */
    public final int sourceIndex;

    public ViewModelDefinitions(int i) {
        this.sourceIndex = i;
    }

    /**
     * Argument types follow the index: Scope and a_2 for 0 to 18, two RtmpPackets for 19 and 20,
     * two NetworkTypes for 21, a String and an Element for 22, a CoroutineContext and an Element
     * otherwise; a mismatch throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.sourceIndex) {
            case 0:
                Scope definitionScope = (Scope) obj;
                a_2 definitionParameters = (a_2) obj2;
                Intrinsics.g(definitionScope, "$this$viewModel");
                Intrinsics.g(definitionParameters, "it");
                return new AvatarFrameViewModel((UserDetailFetcher) definitionScope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 1:
                Scope definitionScope2 = (Scope) obj;
                a_2 definitionParameters2 = (a_2) obj2;
                Intrinsics.g(definitionScope2, "$this$viewModel");
                Intrinsics.g(definitionParameters2, "it");
                return new PlaylistViewModel((UserDetailFetcher) definitionScope2.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 2:
                Scope definitionScope3 = (Scope) obj;
                a_2 definitionParameters3 = (a_2) obj2;
                Intrinsics.g(definitionScope3, "$this$viewModel");
                Intrinsics.g(definitionParameters3, "it");
                return new ConversationDetailViewModel((ApiProvider) definitionScope3.c(null, null, Reflection.factory.b(ApiProvider.class)));
            case 3:
                Scope definitionScope4 = (Scope) obj;
                a_2 definitionParameters4 = (a_2) obj2;
                Intrinsics.g(definitionScope4, "$this$viewModel");
                Intrinsics.g(definitionParameters4, "it");
                return new RecordingFeedViewModel((ApiHolder) definitionScope4.c(null, null, Reflection.factory.b(ApiHolder.class)));
            case 4:
                Scope definitionScope5 = (Scope) obj;
                a_2 definitionParameters5 = (a_2) obj2;
                Intrinsics.g(definitionScope5, "$this$viewModel");
                Intrinsics.g(definitionParameters5, "it");
                return new LixiClaimViewModel((UserDetailFetcher) definitionScope5.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 5:
                Scope definitionScope6 = (Scope) obj;
                a_2 definitionParameters6 = (a_2) obj2;
                Intrinsics.g(definitionScope6, "$this$viewModel");
                Intrinsics.g(definitionParameters6, "it");
                // The only view model here built without any dependency from the scope.
                return new TabModel();
            case 6:
                Scope definitionScope7 = (Scope) obj;
                a_2 definitionParameters7 = (a_2) obj2;
                Intrinsics.g(definitionScope7, "$this$viewModel");
                Intrinsics.g(definitionParameters7, "it");
                return new ExploreRecordingViewModel((ApiHolder) definitionScope7.c(null, null, Reflection.factory.b(ApiHolder.class)), (UserDetailFetcher) definitionScope7.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 7:
                Scope definitionScope8 = (Scope) obj;
                a_2 definitionParameters8 = (a_2) obj2;
                Intrinsics.g(definitionScope8, "$this$viewModel");
                Intrinsics.g(definitionParameters8, "it");
                return new NotificationViewModel((NotificationApi) definitionScope8.c(null, null, Reflection.factory.b(NotificationApi.class)));
            case 8:
                Scope definitionScope9 = (Scope) obj;
                a_2 definitionParameters9 = (a_2) obj2;
                Intrinsics.g(definitionScope9, "$this$viewModel");
                Intrinsics.g(definitionParameters9, "it");
                return new UserRecordingViewModel((UserDetailFetcher) definitionScope9.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 9:
                Scope definitionScope10 = (Scope) obj;
                a_2 definitionParameters10 = (a_2) obj2;
                Intrinsics.g(definitionScope10, "$this$viewModel");
                Intrinsics.g(definitionParameters10, "it");
                // Billing also needs the Application, so the scope must expose one under the
                // Application type.
                return new BillingViewModel((PurchaseSyncer) definitionScope10.c(null, null, Reflection.factory.b(PurchaseSyncer.class)), (Application) definitionScope10.c(null, null, Reflection.factory.b(Application.class)), (UserDetailFetcher) definitionScope10.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 10:
                Scope definitionScope11 = (Scope) obj;
                a_2 definitionParameters11 = (a_2) obj2;
                Intrinsics.g(definitionScope11, "$this$viewModel");
                Intrinsics.g(definitionParameters11, "it");
                return new LoginViewModel((UserDetailFetcher) definitionScope11.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 11:
                Scope definitionScope12 = (Scope) obj;
                a_2 definitionParameters12 = (a_2) obj2;
                Intrinsics.g(definitionScope12, "$this$viewModel");
                Intrinsics.g(definitionParameters12, "it");
                return new AccountSwitcherViewModel((UserDetailFetcher) definitionScope12.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 12:
                Scope definitionScope13 = (Scope) obj;
                a_2 definitionParameters13 = (a_2) obj2;
                Intrinsics.g(definitionScope13, "$this$viewModel");
                Intrinsics.g(definitionParameters13, "it");
                return new MentionUsersViewModel((ApiHolder) definitionScope13.c(null, null, Reflection.factory.b(ApiHolder.class)), (UserDetailFetcher) definitionScope13.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 13:
                Scope definitionScope14 = (Scope) obj;
                a_2 definitionParameters14 = (a_2) obj2;
                Intrinsics.g(definitionScope14, "$this$viewModel");
                Intrinsics.g(definitionParameters14, "it");
                return new CommentViewModel((CommentApiHolder) definitionScope14.c(null, null, Reflection.factory.b(CommentApiHolder.class)));
            case 14:
                Scope definitionScope15 = (Scope) obj;
                a_2 definitionParameters15 = (a_2) obj2;
                Intrinsics.g(definitionScope15, "$this$viewModel");
                Intrinsics.g(definitionParameters15, "it");
                return new CommentListViewModel((CommentRepository) definitionScope15.c(null, null, Reflection.factory.b(CommentRepository.class)), (TextProvider) definitionScope15.c(null, null, Reflection.factory.b(TextProvider.class)));
            case 15:
                Scope definitionScope16 = (Scope) obj;
                a_2 definitionParameters16 = (a_2) obj2;
                Intrinsics.g(definitionScope16, "$this$viewModel");
                Intrinsics.g(definitionParameters16, "it");
                return new GiftRoomViewModel((GiftApi) definitionScope16.c(null, null, Reflection.factory.b(GiftApi.class)));
            case 16:
                Scope definitionScope17 = (Scope) obj;
                a_2 definitionParameters17 = (a_2) obj2;
                Intrinsics.g(definitionScope17, "$this$viewModel");
                Intrinsics.g(definitionParameters17, "it");
                return new GiftAdapter((ApiHolder) definitionScope17.c(null, null, Reflection.factory.b(ApiHolder.class)));
            case 17:
                Scope definitionScope18 = (Scope) obj;
                a_2 definitionParameters18 = (a_2) obj2;
                Intrinsics.g(definitionScope18, "$this$viewModel");
                Intrinsics.g(definitionParameters18, "it");
                return new SearchViewModel((ApiService3) definitionScope18.c(null, null, Reflection.factory.b(ApiService3.class)));
            case 18:
                Scope definitionScope19 = (Scope) obj;
                a_2 definitionParameters19 = (a_2) obj2;
                Intrinsics.g(definitionScope19, "$this$viewModel");
                Intrinsics.g(definitionParameters19, "it");
                return new SongSearchViewModel((ApiService3) definitionScope19.c(null, null, Reflection.factory.b(ApiService3.class)));
            case 19: {
                // Orders packets by header timestamp
                RtmpPacket first = (RtmpPacket) obj;
                RtmpPacket second = (RtmpPacket) obj2;
                // Timestamps are read as long, so no value is truncated before comparing.
                long firstTimestamp = first.header.timestamp;
                long secondTimestamp = second.header.timestamp;
                // Branches on the longs rather than subtracting, so large gaps never overflow an
                // int. Example: 5 vs 9 gives -1, 9 vs 5 gives 1, equal gives 0.
                int order = 0;
                if (firstTimestamp < secondTimestamp) {
                    order = -1;
                } else if (firstTimestamp > secondTimestamp) {
                    order = 1;
                }
                return order;
            }
            // Same ordering as case 19, kept under its own index; change both together.
            case 20: {
                RtmpPacket first = (RtmpPacket) obj;
                RtmpPacket second = (RtmpPacket) obj2;
                long firstTimestamp = first.header.timestamp;
                long secondTimestamp = second.header.timestamp;
                int order = 0;
                if (firstTimestamp < secondTimestamp) {
                    order = -1;
                } else if (firstTimestamp > secondTimestamp) {
                    order = 1;
                }
                return order;
            }
            case 21:
                // Reachability change: arms or skips the socket handoff watch, then restores the socket
                NetworkType previousStatus = (NetworkType) obj;
                NetworkType currentStatus = (NetworkType) obj2;
                int state = MainApplication.state;
                Intrinsics.g(previousStatus, "previousStatus");
                Intrinsics.g(currentStatus, "currentStatus");
                // The handoff watch is only considered when both the previous and current status
                // report online; every other transition goes straight to the restore below.
                if (previousStatus.isOnline() && currentStatus.isOnline()) {
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager roomRealtimeManager = RoomRealtimeManager.Companion.getInstance();
                    // The reason reads previous log value, then "->", then current log value, and
                    // is both stored in the handoff and logged.
                    String reason = previousStatus.getLogValue() + "->" + currentStatus.getLogValue();
                    Intrinsics.g(reason, "reason");
                    // The checks and the handoff write run under the manager's lock, the same lock
                    // taken around connectSocket below.
                    synchronized (roomRealtimeManager.lock) {
                        SocketConnection socket = roomRealtimeManager.socket;
                        String status;
                        // Check order sets the reported status: no subscriptions wins over a
                        // missing socket, which wins over a disconnected one.
                        if (roomRealtimeManager.subscribedRooms.isEmpty()) {
                            status = "no_subscription";
                        } else if (socket == null) {
                            status = "missing_socket";
                        } else if (!socket.state.connected) {
                            status = "disconnected";
                        } else {
                            status = null;
                        }
                        // A null status means rooms are subscribed and the socket is connected;
                        // only then is a handoff recorded with the time from nowMs.
                        if (status == null) {
                            roomRealtimeManager.socketHandoff = new RecentTransportHandoff(reason, roomRealtimeManager.nowMs());
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("[Routing] live room socket handoff watch armed reason=");
                            stringBuilder.append(reason);
                            stringBuilder.append(" subscriptions=");
                            stringBuilder.append(roomRealtimeManager.subscribedRooms.size());
                            roomRealtimeManager.logger.log(stringBuilder.toString());
                        } else {
                            // Skipping clears any earlier handoff, so a watch armed by a previous
                            // change does not outlive this one.
                            roomRealtimeManager.socketHandoff = null;
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("[Routing] live room socket handoff watch skipped reason=");
                            stringBuilder2.append(reason);
                            stringBuilder2.append(" status=");
                            stringBuilder2.append(status);
                            roomRealtimeManager.logger.log(stringBuilder2.toString());
                        }
                    }
                }
                // The restore runs after every reachability change, online or not, and whether or
                // not the watch was armed.
                RoomRealtimeManager.Companion.getClass();
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("reachability restore ");
                stringBuilder3.append(previousStatus.getLogValue());
                stringBuilder3.append("->");
                stringBuilder3.append(currentStatus.getLogValue());
                // Example: previous log value A and current B give "reachability restore A->B".
                String reason2 = stringBuilder3.toString();
                Intrinsics.g(reason2, "reason");
                RoomRealtimeManager roomRealtimeManager2 = RoomRealtimeManager.Companion.getInstance();
                synchronized (roomRealtimeManager2.lock) {
                    // The socket is reconnected inside the lock, after the handoff state above is
                    // already settled.
                    roomRealtimeManager2.connectSocket(reason2, true, true);
                }
                return Unit.INSTANCE;
            case 22:
                String acc = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.g(acc, "acc");
                Intrinsics.g(element, "element");
                // Joins element text with ", "; the first element goes in without a separator.
                // Example: "" then A gives "A", then B gives "A, B".
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            default:
                // Adds an element to a context, keeping the continuation interceptor last
                CoroutineContext acc2 = (CoroutineContext) obj;
                Element element2 = (Element) obj2;
                Intrinsics.g(acc2, "acc");
                Intrinsics.g(element2, "element");
                CoroutineContext removed = acc2.W(element2.getKey());
                CoroutineContext combined;
                // When this comes back empty, the element alone is returned with nothing to
                // combine.
                if (removed == EmptyCoroutineContext.INSTANCE) {
                    combined = element2;
                } else {
                    f_2 interceptorKey = f_2.a;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.I(interceptorKey);
                    // Without an interceptor the element is simply appended on the right.
                    if (interceptor == null) {
                        combined = new CombinedContext(removed, element2);
                    } else {
                        CoroutineContext left = removed.W(interceptorKey);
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
