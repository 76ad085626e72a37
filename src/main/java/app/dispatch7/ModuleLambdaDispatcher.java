package app.dispatch7;

import account.AccountSwitcherViewModel;
import app.avatar.AvatarFrameViewModel;
import app.billing.BillingRepository;
import app.billing.PurchaseSyncer;
import app.billing.SessionStore;
import app.billing2.BillingViewModel;
import app.block.BlockRepository;
import app.chat.ChatViewModel;
import app.chat.ConversationViewModel2;
import app.comment.CommentListViewModel;
import app.comment.TextProvider;
import app.coroutine.GiftAdapter;
import app.di.DependencyDefinitions;
import app.draft.DraftViewModelActions;
import app.duet.monitor.MonitorTokenRepository;
import app.gartalin.GartaLinRequest;
import app.gartalin.GartaLinV2Controller;
import app.envelope.LixiHistoryFragment;
import app.events.RefreshMelviTiaEvent;
import app.explore.ExploreRecordingViewModel;
import app.feed.RecordingFeedViewModel;
import app.gift.RoomViewModel;
import app.gift2.GiftViewModel;
import app.giftpanel.GiftPanelViewModel;
import app.image.ImageViewModel;
import app.karaoke.songlist.ConversationListViewModel;
import app.karaoke.songlist.SongListViewModel;
import app.login.LoginViewModel;
import app.modules.DefinitionFactory;
import app.modules.ViewModelDefinitions;
import app.network.RequestHeaderFactory;
import app.network2.NetworkRepository;
import app.network2.NetworkSettings;
import app.network2.RemoteConfigRefresher;
import app.network2.RoutingFailoverInterceptor;
import app.network2.RoutingPreferences;
import app.notification.flow.NotificationViewModel;
import app.playing.MentionUsersViewModel;
import app.playlist.ui.PlaylistViewModel;
import app.profile.actions.RecordingViewModel;
import app.recording.RecordingListViewModel;
import app.room.ui.SongSelectFragment;
import app.room3.RoomInfoViewModel;
import app.room3.RoomMemberViewModel;
import app.search.SearchViewModel;
import app.search2.SongSearchViewModel;
import app.sing.DuetViewModel;
import app.songdetail.SongDetailViewModel;
import app.network2.KeyValueStore;
import app.sync.ConversationViewModelHolder;
import app.tabs.TabModel;
import app.user.list.UserListViewModel;
import user.list.UserSearchRepository;
import comment.CommentViewModel;
import io.RecordingPlaybackViewModel;
import lixi.LixiClaimViewModel;
import user.ApiHolder;
import user.ApiProvider;
import user.ApiService2;
import user.ApiService3;
import user.CommentApiHolder;
import user.CommentRepository;
import user.GiftApi;
import user.NotificationApi;
import user.SongRepository;
import user.UserDetailFetcher;
import i00.b_2;
import i00.d_2;
import i00.e_2;
import q00.c_2;
import u3.i_2;
import z00.v0_2;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.fenmevik.karaoke.data.common.TaskRunner;
import com.fenmevik.karaoke.data.common.presence.PresenceReporter;
import com.fenmevik.karaoke.data.local.db.AppDatabase;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;
import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;
import com.fenmevik.karaoke.data.model.LixiHistory;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.remote.ApiService;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

/**
 * Packs many unrelated one-argument lambdas into one class. The case index chosen at construction
 * decides which body runs, what argument type is expected and what comes back.
 */
public final class ModuleLambdaDispatcher implements Function1 {

    /**
     * Fixed for the life of the instance. Values 0 to 28 select a named case, and any other value,
     * negative ones included, falls through to the byte-formatting default.
     */
    public final int caseIndex;

    /**
     * Nothing checks the index here. A wrong index only shows up when invoke runs, as a
     * ClassCastException or as the wrong body running quietly.
     */
    public ModuleLambdaDispatcher(int i) {
        this.caseIndex = i;
    }

    /**
     * Each case casts obj before checking it for null. A null therefore passes the cast and is
     * rejected by the check, while an argument of the wrong type fails at the cast with a
     * ClassCastException. Most cases return Unit; cases 12, 13, 19 and 20 return a value, case 18
     * returns null and the default returns a String.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Case numbers are matched only by the int passed to the constructor, so renumbering a
        // case changes the behaviour of every instance built with that number.
        switch (this.caseIndex) {
            // Cases 0 to 3, 5, 6, 8 to 10, 15, 16 and 28 do nothing but reject a null argument.
            // The string passed to the check is the parameter name reported in the exception
            // message.
            case 0:
                Intrinsics.checkNotNullParameter((RoomMember) obj, "it");
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((RoomMember) obj, "it");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((RoomMember) obj, "it");
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((RoomMember) obj, "it");
                return unit;
            case 4:
                ((Integer) obj).getClass();
                return unit;
            case 5:
                Intrinsics.checkNotNullParameter((LixiGiftPackageItem) obj, "it");
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((LixiGiftPackage) obj, "it");
                return unit;
            case 7:
                String errorBody = (String) obj;
                RoutingFailoverInterceptor.ErrorClassifier errorClassifier = RoutingFailoverInterceptor.errorClassifier;
                Intrinsics.checkNotNullParameter(errorBody, "it");
                return unit;
            case 8:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 9:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 10:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 11:
                LixiHistory item = (LixiHistory) obj;
                LixiHistoryFragment.Companion companion = LixiHistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(item, "item");
                return unit;
            case 12:
                GartaLinRequest it = (GartaLinRequest) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The result goes out as Object, so a primitive field is boxed on the way out.
                return it.createdAtMilliseconds;
            case 13:
                GartaLinRequest it2 = (GartaLinRequest) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Returns the request's id as is, with no copy or conversion.
                return it2.requestId;
            case 14:
                Function0 block = (Function0) obj;
                int i = GartaLinV2Controller.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(block, "block");
                // Runs the block directly on the main thread, otherwise posts it there
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    // On the main thread the block runs synchronously, so it has finished, and any
                    // exception it throws has reached the caller, before invoke returns.
                    block.invoke();
                } else {
                    // Off the main thread, including on a thread with no looper where myLooper
                    // gives null, the block runs later. invoke returns Unit at once, and
                    // exceptions thrown by the block never reach this caller. The boolean from
                    // post is not checked, so if the main looper is no longer accepting messages
                    // the block does not run and nothing reports it.
                    new Handler(Looper.getMainLooper()).post(new TaskRunner(block, 2));
                }
                return unit;
            case 15:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 16:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 17:
                Function0 action = (Function0) obj;
                Intrinsics.checkNotNullParameter(action, "block");
                // Same rule as case 14: run inline on the main thread and post otherwise. The two
                // cases differ only in the number passed to TaskRunner.
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    action.invoke();
                } else {
                    new Handler(Looper.getMainLooper()).post(new TaskRunner(action, 3));
                }
                return unit;
            case 18:
                Intrinsics.checkNotNullParameter((u3.b_2) obj, "it");
                // Unlike the other checking-only cases, this one returns null rather than Unit, so
                // callers must accept a null result.
                return null;
            case 19:
                i_2 obj2 = (i_2) obj;
                int state = p3.e_2.b_2.h;
                Intrinsics.checkNotNullParameter(obj2, "obj");
                // The call's result is returned unchanged. The null check runs first, so a null
                // argument never reaches the call.
                return obj2.z();
            case 20:
                i_2 obj3 = (i_2) obj;
                int state2 = p3.e_2.b_2.h;
                Intrinsics.checkNotNullParameter(obj3, "obj");
                // Same shape as case 19, but it returns the result of the other accessor.
                return obj3.C0();
            case 21:
                i_2 obj4 = (i_2) obj;
                int state3 = p3.e_2.b_2.h;
                Intrinsics.checkNotNullParameter(obj4, "statement");
                // The call is made only for its effect. Whatever it returns is dropped, and Unit
                // goes back instead.
                obj4.h();
                return unit;
            case 22:
                String it3 = (String) obj;
                MonitorTokenRepository.Companion companion2 = MonitorTokenRepository.Companion;
                Intrinsics.checkNotNullParameter(it3, "it");
                return unit;
            case 23:
                // Singletons: resources and presence reporting
                m00.a_2 module = (m00.a_2) obj;
                // The parameter name marks obj as the receiver of a module-building lambda. Cases
                // 23 to 26 each take the same receiver type and only add registrations to it.
                Intrinsics.checkNotNullParameter(module, "$this$module");
                DependencyDefinitions definition1 = new DependencyDefinitions(8);
                c_2 scope1 = module.a;
                e_2 options1 = module.a();
                // Every registration repeats the same steps. It creates a definition object, reads
                // module.a for the scope and module.a() for the options, then passes both to c_2.a
                // along with the class, an optional qualifier, d_2.Single or d_2.Factory, an empty
                // list and constant trailing arguments.
                c_2.a(scope1, new b_2(scope1, hv.h0_2.a.b(Resources.class), null, definition1, d_2.Single, EmptyList.INSTANCE, options1, null, null, 384, null));
                DependencyDefinitions definition2 = new DependencyDefinitions(9);
                c_2 scope2 = module.a;
                e_2 options2 = module.a();
                c_2.a(scope2, new b_2(scope2, hv.h0_2.a.b(PresenceReporter.class), null, definition2, d_2.Single, EmptyList.INSTANCE, options2, null, null, 384, null));
                return unit;
            case 24:
                // Singletons for the network stack, including the named interceptors
                m00.a_2 module2 = (m00.a_2) obj;
                Intrinsics.checkNotNullParameter(module2, "$this$module");
                DependencyDefinitions definition3 = new DependencyDefinitions(10);
                c_2 scope3 = module2.a;
                e_2 options3 = module2.a();
                c_2.a(scope3, new b_2(scope3, hv.h0_2.a.b(bz.e_2.class), null, definition3, d_2.Single, EmptyList.INSTANCE, options3, null, null, 384, null));
                DependencyDefinitions definition4 = new DependencyDefinitions(11);
                c_2 scope4 = module2.a;
                e_2 options4 = module2.a();
                c_2.a(scope4, new b_2(scope4, hv.h0_2.a.b(RequestHeaderFactory.class), null, definition4, d_2.Single, EmptyList.INSTANCE, options4, null, null, 384, null));
                // The four registrations from here on all use the class bz.g0_2. They differ only
                // in their qualifier string and their definition index, so each of the strings
                // "logging", "header", "routingRewrite" and "routingFailover" must stay distinct
                // from the others.
                o00.b_2 qualifier = new o00.b_2("logging");
                DependencyDefinitions definition5 = new DependencyDefinitions(12);
                c_2 scope5 = module2.a;
                e_2 options5 = module2.a();
                c_2.a(scope5, new b_2(scope5, hv.h0_2.a.b(bz.g0_2.class), qualifier, definition5, d_2.Single, EmptyList.INSTANCE, options5, null, null, 384, null));
                o00.b_2 qualifier2 = new o00.b_2("header");
                DependencyDefinitions definition6 = new DependencyDefinitions(13);
                c_2 scope6 = module2.a;
                e_2 options6 = module2.a();
                c_2.a(scope6, new b_2(scope6, hv.h0_2.a.b(bz.g0_2.class), qualifier2, definition6, d_2.Single, EmptyList.INSTANCE, options6, null, null, 384, null));
                o00.b_2 qualifier3 = new o00.b_2("routingRewrite");
                DependencyDefinitions definition7 = new DependencyDefinitions(14);
                c_2 scope7 = module2.a;
                e_2 options7 = module2.a();
                c_2.a(scope7, new b_2(scope7, hv.h0_2.a.b(bz.g0_2.class), qualifier3, definition7, d_2.Single, EmptyList.INSTANCE, options7, null, null, 384, null));
                o00.b_2 qualifier4 = new o00.b_2("routingFailover");
                DependencyDefinitions definition8 = new DependencyDefinitions(15);
                c_2 scope8 = module2.a;
                e_2 options8 = module2.a();
                c_2.a(scope8, new b_2(scope8, hv.h0_2.a.b(bz.g0_2.class), qualifier4, definition8, d_2.Single, EmptyList.INSTANCE, options8, null, null, 384, null));
                DependencyDefinitions definition9 = new DependencyDefinitions(16);
                c_2 scope9 = module2.a;
                e_2 options9 = module2.a();
                c_2.a(scope9, new b_2(scope9, hv.h0_2.a.b(bz.j0_2.class), null, definition9, d_2.Single, EmptyList.INSTANCE, options9, null, null, 384, null));
                DependencyDefinitions definition10 = new DependencyDefinitions(17);
                c_2 scope10 = module2.a;
                e_2 options10 = module2.a();
                // Each definition object is identified only by its number. The number has to stay
                // paired with the class registered beside it, because moving a number moves the
                // behaviour with it.
                c_2.a(scope10, new b_2(scope10, hv.h0_2.a.b(v0_2.class), null, definition10, d_2.Single, EmptyList.INSTANCE, options10, null, null, 384, null));
                DependencyDefinitions definition11 = new DependencyDefinitions(18);
                c_2 scope11 = module2.a;
                e_2 options11 = module2.a();
                c_2.a(scope11, new b_2(scope11, hv.h0_2.a.b(ApiService.class), null, definition11, d_2.Single, EmptyList.INSTANCE, options11, null, null, 384, null));
                return unit;
            case 25:
                // Singletons for storage, routing and repositories
                m00.a_2 module3 = (m00.a_2) obj;
                Intrinsics.checkNotNullParameter(module3, "$this$module");
                // The DependencyDefinitions numbers are not in registration order here.
                // AppDatabase takes 29, the next five entries take 21 and 25 to 28, and 19, 20 and
                // 22 to 24 come later. Across cases 23 to 25, each number from 8 to 29 is used
                // exactly once.
                DependencyDefinitions definition12 = new DependencyDefinitions(29);
                c_2 scope12 = module3.a;
                e_2 options12 = module3.a();
                c_2.a(scope12, new b_2(scope12, hv.h0_2.a.b(AppDatabase.class), null, definition12, d_2.Single, EmptyList.INSTANCE, options12, null, null, 384, null));
                DependencyDefinitions definition13 = new DependencyDefinitions(21);
                c_2 scope13 = module3.a;
                e_2 options13 = module3.a();
                c_2.a(scope13, new b_2(scope13, hv.h0_2.a.b(BillingRepository.class), null, definition13, d_2.Single, EmptyList.INSTANCE, options13, null, null, 384, null));
                DependencyDefinitions definition14 = new DependencyDefinitions(25);
                c_2 scope14 = module3.a;
                e_2 options14 = module3.a();
                c_2.a(scope14, new b_2(scope14, hv.h0_2.a.b(SessionStore.class), null, definition14, d_2.Single, EmptyList.INSTANCE, options14, null, null, 384, null));
                DependencyDefinitions definition15 = new DependencyDefinitions(26);
                c_2 scope15 = module3.a;
                e_2 options15 = module3.a();
                c_2.a(scope15, new b_2(scope15, hv.h0_2.a.b(PurchaseSyncer.class), null, definition15, d_2.Single, EmptyList.INSTANCE, options15, null, null, 384, null));
                DependencyDefinitions definition16 = new DependencyDefinitions(27);
                c_2 scope16 = module3.a;
                e_2 options16 = module3.a();
                c_2.a(scope16, new b_2(scope16, hv.h0_2.a.b(SharedPreferences.class), null, definition16, d_2.Single, EmptyList.INSTANCE, options16, null, null, 384, null));
                DependencyDefinitions definition17 = new DependencyDefinitions(28);
                c_2 scope17 = module3.a;
                e_2 options17 = module3.a();
                c_2.a(scope17, new b_2(scope17, hv.h0_2.a.b(KeyValueStore.class), null, definition17, d_2.Single, EmptyList.INSTANCE, options17, null, null, 384, null));
                // DefinitionFactory numbers 0 to 11 are used in this case and 12 to 29 in case 26,
                // so each number from 0 to 29 appears exactly once across the two cases.
                DefinitionFactory definition18 = new DefinitionFactory(0);
                c_2 scope18 = module3.a;
                e_2 options18 = module3.a();
                c_2.a(scope18, new b_2(scope18, hv.h0_2.a.b(Gson.class), null, definition18, d_2.Single, EmptyList.INSTANCE, options18, null, null, 384, null));
                DefinitionFactory definition19 = new DefinitionFactory(1);
                c_2 scope19 = module3.a;
                e_2 options19 = module3.a();
                c_2.a(scope19, new b_2(scope19, hv.h0_2.a.b(NetworkSettings.class), null, definition19, d_2.Single, EmptyList.INSTANCE, options19, null, null, 384, null));
                DefinitionFactory definition20 = new DefinitionFactory(2);
                c_2 scope20 = module3.a;
                e_2 options20 = module3.a();
                c_2.a(scope20, new b_2(scope20, hv.h0_2.a.b(RoutingPreferences.class), null, definition20, d_2.Single, EmptyList.INSTANCE, options20, null, null, 384, null));
                DefinitionFactory definition21 = new DefinitionFactory(3);
                c_2 scope21 = module3.a;
                e_2 options21 = module3.a();
                c_2.a(scope21, new b_2(scope21, hv.h0_2.a.b(BaseUrlRouter.class), null, definition21, d_2.Single, EmptyList.INSTANCE, options21, null, null, 384, null));
                DefinitionFactory definition22 = new DefinitionFactory(4);
                c_2 scope22 = module3.a;
                e_2 options22 = module3.a();
                c_2.a(scope22, new b_2(scope22, hv.h0_2.a.b(NetworkRepository.class), null, definition22, d_2.Single, EmptyList.INSTANCE, options22, null, null, 384, null));
                DefinitionFactory definition23 = new DefinitionFactory(5);
                c_2 scope23 = module3.a;
                e_2 options23 = module3.a();
                c_2.a(scope23, new b_2(scope23, hv.h0_2.a.b(RemoteConfigRefresher.class), null, definition23, d_2.Single, EmptyList.INSTANCE, options23, null, null, 384, null));
                DefinitionFactory definition24 = new DefinitionFactory(6);
                c_2 scope24 = module3.a;
                e_2 options24 = module3.a();
                c_2.a(scope24, new b_2(scope24, hv.h0_2.a.b(UserDetailFetcher.class), null, definition24, d_2.Single, EmptyList.INSTANCE, options24, null, null, 384, null));
                DefinitionFactory definition25 = new DefinitionFactory(7);
                c_2 scope25 = module3.a;
                e_2 options25 = module3.a();
                c_2.a(scope25, new b_2(scope25, hv.h0_2.a.b(SongRepository.class), null, definition25, d_2.Single, EmptyList.INSTANCE, options25, null, null, 384, null));
                DefinitionFactory definition26 = new DefinitionFactory(8);
                c_2 scope26 = module3.a;
                e_2 options26 = module3.a();
                c_2.a(scope26, new b_2(scope26, hv.h0_2.a.b(ApiHolder.class), null, definition26, d_2.Single, EmptyList.INSTANCE, options26, null, null, 384, null));
                DefinitionFactory definition27 = new DefinitionFactory(9);
                c_2 scope27 = module3.a;
                e_2 options27 = module3.a();
                c_2.a(scope27, new b_2(scope27, hv.h0_2.a.b(CommentApiHolder.class), null, definition27, d_2.Single, EmptyList.INSTANCE, options27, null, null, 384, null));
                DefinitionFactory definition28 = new DefinitionFactory(10);
                c_2 scope28 = module3.a;
                e_2 options28 = module3.a();
                c_2.a(scope28, new b_2(scope28, hv.h0_2.a.b(CommentRepository.class), null, definition28, d_2.Single, EmptyList.INSTANCE, options28, null, null, 384, null));
                DefinitionFactory definition29 = new DefinitionFactory(11);
                c_2 scope29 = module3.a;
                e_2 options29 = module3.a();
                c_2.a(scope29, new b_2(scope29, hv.h0_2.a.b(TextProvider.class), null, definition29, d_2.Single, EmptyList.INSTANCE, options29, null, null, 384, null));
                // This case mixes two definition classes, and each keeps its own numbering.
                // DependencyDefinitions(19) and DefinitionFactory(19) are separate definitions.
                DependencyDefinitions definition30 = new DependencyDefinitions(19);
                c_2 scope30 = module3.a;
                e_2 options30 = module3.a();
                c_2.a(scope30, new b_2(scope30, hv.h0_2.a.b(GiftApi.class), null, definition30, d_2.Single, EmptyList.INSTANCE, options30, null, null, 384, null));
                DependencyDefinitions definition31 = new DependencyDefinitions(20);
                c_2 scope31 = module3.a;
                e_2 options31 = module3.a();
                c_2.a(scope31, new b_2(scope31, hv.h0_2.a.b(ApiService3.class), null, definition31, d_2.Single, EmptyList.INSTANCE, options31, null, null, 384, null));
                DependencyDefinitions definition32 = new DependencyDefinitions(22);
                c_2 scope32 = module3.a;
                e_2 options32 = module3.a();
                c_2.a(scope32, new b_2(scope32, hv.h0_2.a.b(NotificationApi.class), null, definition32, d_2.Single, EmptyList.INSTANCE, options32, null, null, 384, null));
                DependencyDefinitions definition33 = new DependencyDefinitions(23);
                c_2 scope33 = module3.a;
                e_2 options33 = module3.a();
                c_2.a(scope33, new b_2(scope33, hv.h0_2.a.b(ApiProvider.class), null, definition33, d_2.Single, EmptyList.INSTANCE, options33, null, null, 384, null));
                DependencyDefinitions definition34 = new DependencyDefinitions(24);
                c_2 scope34 = module3.a;
                e_2 options34 = module3.a();
                c_2.a(scope34, new b_2(scope34, hv.h0_2.a.b(ApiService2.class), null, definition34, d_2.Single, EmptyList.INSTANCE, options34, null, null, 384, null));
                return unit;
            case 26:
                // Factories for view models; each definition is registered and then marked
                m00.a_2 module4 = (m00.a_2) obj;
                Intrinsics.checkNotNullParameter(module4, "$this$module");
                // The order of the DefinitionFactory numbers follows the order of the
                // registrations, not the numbers themselves. 22 comes first, 14 second, and 26
                // third.
                DefinitionFactory definition35 = new DefinitionFactory(22);
                c_2 scope35 = module4.a;
                e_2 options35 = module4.a();
                // Entries in this case pass d_2.Factory, where cases 23 to 25 pass d_2.Single.
                b_2 bean35 = new b_2(scope35, hv.h0_2.a.b(ConversationViewModelHolder.class), null, definition35, d_2.Factory, EmptyList.INSTANCE, options35, null, null, 384, null);
                c_2.a(scope35, bean35);
                // Only the d_2.Factory entries in this case get the ea.n_2.L call, and it always
                // follows the c_2.a call for the same bean. The d_2.Single entries in cases 23 to
                // 25 never receive it.
                ea.n_2.L(bean35);
                DefinitionFactory definition36 = new DefinitionFactory(14);
                c_2 scope36 = module4.a;
                e_2 options36 = module4.a();
                b_2 bean36 = new b_2(scope36, hv.h0_2.a.b(ConversationListViewModel.class), null, definition36, d_2.Factory, EmptyList.INSTANCE, options36, null, null, 384, null);
                c_2.a(scope36, bean36);
                ea.n_2.L(bean36);
                DefinitionFactory definition37 = new DefinitionFactory(26);
                c_2 scope37 = module4.a;
                e_2 options37 = module4.a();
                b_2 bean37 = new b_2(scope37, hv.h0_2.a.b(SongListViewModel.class), null, definition37, d_2.Factory, EmptyList.INSTANCE, options37, null, null, 384, null);
                c_2.a(scope37, bean37);
                ea.n_2.L(bean37);
                // ViewModelDefinitions numbers 0 to 18 are each used once in this case, not in
                // order. For example, 3 goes to RecordingListViewModel after 11, and 0, 1, 2 and 4
                // come last.
                ViewModelDefinitions definition38 = new ViewModelDefinitions(5);
                c_2 scope38 = module4.a;
                e_2 options38 = module4.a();
                b_2 bean38 = new b_2(scope38, hv.h0_2.a.b(TabModel.class), null, definition38, d_2.Factory, EmptyList.INSTANCE, options38, null, null, 384, null);
                c_2.a(scope38, bean38);
                ea.n_2.L(bean38);
                ViewModelDefinitions definition39 = new ViewModelDefinitions(6);
                c_2 scope39 = module4.a;
                e_2 options39 = module4.a();
                b_2 bean39 = new b_2(scope39, hv.h0_2.a.b(ExploreRecordingViewModel.class), null, definition39, d_2.Factory, EmptyList.INSTANCE, options39, null, null, 384, null);
                c_2.a(scope39, bean39);
                ea.n_2.L(bean39);
                ViewModelDefinitions definition40 = new ViewModelDefinitions(7);
                c_2 scope40 = module4.a;
                e_2 options40 = module4.a();
                b_2 bean40 = new b_2(scope40, hv.h0_2.a.b(NotificationViewModel.class), null, definition40, d_2.Factory, EmptyList.INSTANCE, options40, null, null, 384, null);
                c_2.a(scope40, bean40);
                ea.n_2.L(bean40);
                ViewModelDefinitions definition41 = new ViewModelDefinitions(8);
                c_2 scope41 = module4.a;
                e_2 options41 = module4.a();
                b_2 bean41 = new b_2(scope41, hv.h0_2.a.b(RecordingViewModel.class), null, definition41, d_2.Factory, EmptyList.INSTANCE, options41, null, null, 384, null);
                c_2.a(scope41, bean41);
                ea.n_2.L(bean41);
                ViewModelDefinitions definition42 = new ViewModelDefinitions(9);
                c_2 scope42 = module4.a;
                e_2 options42 = module4.a();
                b_2 bean42 = new b_2(scope42, hv.h0_2.a.b(BillingViewModel.class), null, definition42, d_2.Factory, EmptyList.INSTANCE, options42, null, null, 384, null);
                c_2.a(scope42, bean42);
                ea.n_2.L(bean42);
                ViewModelDefinitions definition43 = new ViewModelDefinitions(10);
                c_2 scope43 = module4.a;
                e_2 options43 = module4.a();
                b_2 bean43 = new b_2(scope43, hv.h0_2.a.b(LoginViewModel.class), null, definition43, d_2.Factory, EmptyList.INSTANCE, options43, null, null, 384, null);
                c_2.a(scope43, bean43);
                ea.n_2.L(bean43);
                ViewModelDefinitions definition44 = new ViewModelDefinitions(11);
                c_2 scope44 = module4.a;
                e_2 options44 = module4.a();
                b_2 bean44 = new b_2(scope44, hv.h0_2.a.b(AccountSwitcherViewModel.class), null, definition44, d_2.Factory, EmptyList.INSTANCE, options44, null, null, 384, null);
                c_2.a(scope44, bean44);
                ea.n_2.L(bean44);
                ViewModelDefinitions definition45 = new ViewModelDefinitions(3);
                c_2 scope45 = module4.a;
                e_2 options45 = module4.a();
                b_2 bean45 = new b_2(scope45, hv.h0_2.a.b(RecordingListViewModel.class), null, definition45, d_2.Factory, EmptyList.INSTANCE, options45, null, null, 384, null);
                c_2.a(scope45, bean45);
                ea.n_2.L(bean45);
                ViewModelDefinitions definition46 = new ViewModelDefinitions(12);
                c_2 scope46 = module4.a;
                e_2 options46 = module4.a();
                b_2 bean46 = new b_2(scope46, hv.h0_2.a.b(MentionUsersViewModel.class), null, definition46, d_2.Factory, EmptyList.INSTANCE, options46, null, null, 384, null);
                c_2.a(scope46, bean46);
                ea.n_2.L(bean46);
                ViewModelDefinitions definition47 = new ViewModelDefinitions(13);
                c_2 scope47 = module4.a;
                e_2 options47 = module4.a();
                b_2 bean47 = new b_2(scope47, hv.h0_2.a.b(CommentViewModel.class), null, definition47, d_2.Factory, EmptyList.INSTANCE, options47, null, null, 384, null);
                c_2.a(scope47, bean47);
                ea.n_2.L(bean47);
                ViewModelDefinitions definition48 = new ViewModelDefinitions(14);
                c_2 scope48 = module4.a;
                e_2 options48 = module4.a();
                b_2 bean48 = new b_2(scope48, hv.h0_2.a.b(CommentListViewModel.class), null, definition48, d_2.Factory, EmptyList.INSTANCE, options48, null, null, 384, null);
                c_2.a(scope48, bean48);
                ea.n_2.L(bean48);
                ViewModelDefinitions definition49 = new ViewModelDefinitions(15);
                c_2 scope49 = module4.a;
                e_2 options49 = module4.a();
                b_2 bean49 = new b_2(scope49, hv.h0_2.a.b(RoomViewModel.class), null, definition49, d_2.Factory, EmptyList.INSTANCE, options49, null, null, 384, null);
                c_2.a(scope49, bean49);
                ea.n_2.L(bean49);
                ViewModelDefinitions definition50 = new ViewModelDefinitions(16);
                c_2 scope50 = module4.a;
                e_2 options50 = module4.a();
                b_2 bean50 = new b_2(scope50, hv.h0_2.a.b(GiftAdapter.class), null, definition50, d_2.Factory, EmptyList.INSTANCE, options50, null, null, 384, null);
                c_2.a(scope50, bean50);
                ea.n_2.L(bean50);
                ViewModelDefinitions definition51 = new ViewModelDefinitions(17);
                c_2 scope51 = module4.a;
                e_2 options51 = module4.a();
                b_2 bean51 = new b_2(scope51, hv.h0_2.a.b(SearchViewModel.class), null, definition51, d_2.Factory, EmptyList.INSTANCE, options51, null, null, 384, null);
                c_2.a(scope51, bean51);
                ea.n_2.L(bean51);
                ViewModelDefinitions definition52 = new ViewModelDefinitions(18);
                c_2 scope52 = module4.a;
                e_2 options52 = module4.a();
                b_2 bean52 = new b_2(scope52, hv.h0_2.a.b(SongSearchViewModel.class), null, definition52, d_2.Factory, EmptyList.INSTANCE, options52, null, null, 384, null);
                c_2.a(scope52, bean52);
                ea.n_2.L(bean52);
                DefinitionFactory definition53 = new DefinitionFactory(12);
                c_2 scope53 = module4.a;
                e_2 options53 = module4.a();
                b_2 bean53 = new b_2(scope53, hv.h0_2.a.b(UserSearchRepository.class), null, definition53, d_2.Factory, EmptyList.INSTANCE, options53, null, null, 384, null);
                c_2.a(scope53, bean53);
                ea.n_2.L(bean53);
                DefinitionFactory definition54 = new DefinitionFactory(13);
                c_2 scope54 = module4.a;
                e_2 options54 = module4.a();
                b_2 bean54 = new b_2(scope54, hv.h0_2.a.b(GiftPanelViewModel.class), null, definition54, d_2.Factory, EmptyList.INSTANCE, options54, null, null, 384, null);
                c_2.a(scope54, bean54);
                ea.n_2.L(bean54);
                DefinitionFactory definition55 = new DefinitionFactory(15);
                c_2 scope55 = module4.a;
                e_2 options55 = module4.a();
                b_2 bean55 = new b_2(scope55, hv.h0_2.a.b(SongDetailViewModel.class), null, definition55, d_2.Factory, EmptyList.INSTANCE, options55, null, null, 384, null);
                c_2.a(scope55, bean55);
                ea.n_2.L(bean55);
                DefinitionFactory definition56 = new DefinitionFactory(16);
                c_2 scope56 = module4.a;
                e_2 options56 = module4.a();
                b_2 bean56 = new b_2(scope56, hv.h0_2.a.b(RecordingPlaybackViewModel.class), null, definition56, d_2.Factory, EmptyList.INSTANCE, options56, null, null, 384, null);
                c_2.a(scope56, bean56);
                ea.n_2.L(bean56);
                DefinitionFactory definition57 = new DefinitionFactory(17);
                c_2 scope57 = module4.a;
                e_2 options57 = module4.a();
                b_2 bean57 = new b_2(scope57, hv.h0_2.a.b(RecordingFeedViewModel.class), null, definition57, d_2.Factory, EmptyList.INSTANCE, options57, null, null, 384, null);
                c_2.a(scope57, bean57);
                ea.n_2.L(bean57);
                DefinitionFactory definition58 = new DefinitionFactory(18);
                c_2 scope58 = module4.a;
                e_2 options58 = module4.a();
                b_2 bean58 = new b_2(scope58, hv.h0_2.a.b(UserListViewModel.class), null, definition58, d_2.Factory, EmptyList.INSTANCE, options58, null, null, 384, null);
                c_2.a(scope58, bean58);
                ea.n_2.L(bean58);
                DefinitionFactory definition59 = new DefinitionFactory(19);
                c_2 scope59 = module4.a;
                e_2 options59 = module4.a();
                b_2 bean59 = new b_2(scope59, hv.h0_2.a.b(DuetViewModel.class), null, definition59, d_2.Factory, EmptyList.INSTANCE, options59, null, null, 384, null);
                c_2.a(scope59, bean59);
                ea.n_2.L(bean59);
                DefinitionFactory definition60 = new DefinitionFactory(20);
                c_2 scope60 = module4.a;
                e_2 options60 = module4.a();
                b_2 bean60 = new b_2(scope60, hv.h0_2.a.b(ImageViewModel.class), null, definition60, d_2.Factory, EmptyList.INSTANCE, options60, null, null, 384, null);
                c_2.a(scope60, bean60);
                ea.n_2.L(bean60);
                DefinitionFactory definition61 = new DefinitionFactory(21);
                c_2 scope61 = module4.a;
                e_2 options61 = module4.a();
                b_2 bean61 = new b_2(scope61, hv.h0_2.a.b(GiftViewModel.class), null, definition61, d_2.Factory, EmptyList.INSTANCE, options61, null, null, 384, null);
                c_2.a(scope61, bean61);
                ea.n_2.L(bean61);
                DefinitionFactory definition62 = new DefinitionFactory(23);
                c_2 scope62 = module4.a;
                e_2 options62 = module4.a();
                b_2 bean62 = new b_2(scope62, hv.h0_2.a.b(DraftViewModelActions.class), null, definition62, d_2.Factory, EmptyList.INSTANCE, options62, null, null, 384, null);
                c_2.a(scope62, bean62);
                ea.n_2.L(bean62);
                DefinitionFactory definition63 = new DefinitionFactory(24);
                c_2 scope63 = module4.a;
                e_2 options63 = module4.a();
                b_2 bean63 = new b_2(scope63, hv.h0_2.a.b(BlockRepository.class), null, definition63, d_2.Factory, EmptyList.INSTANCE, options63, null, null, 384, null);
                c_2.a(scope63, bean63);
                ea.n_2.L(bean63);
                DefinitionFactory definition64 = new DefinitionFactory(25);
                c_2 scope64 = module4.a;
                e_2 options64 = module4.a();
                b_2 bean64 = new b_2(scope64, hv.h0_2.a.b(ConversationViewModel.class), null, definition64, d_2.Factory, EmptyList.INSTANCE, options64, null, null, 384, null);
                c_2.a(scope64, bean64);
                ea.n_2.L(bean64);
                DefinitionFactory definition65 = new DefinitionFactory(27);
                c_2 scope65 = module4.a;
                e_2 options65 = module4.a();
                b_2 bean65 = new b_2(scope65, hv.h0_2.a.b(ConversationViewModel2.class), null, definition65, d_2.Factory, EmptyList.INSTANCE, options65, null, null, 384, null);
                c_2.a(scope65, bean65);
                ea.n_2.L(bean65);
                DefinitionFactory definition66 = new DefinitionFactory(28);
                c_2 scope66 = module4.a;
                e_2 options66 = module4.a();
                b_2 bean66 = new b_2(scope66, hv.h0_2.a.b(RoomInfoViewModel.class), null, definition66, d_2.Factory, EmptyList.INSTANCE, options66, null, null, 384, null);
                c_2.a(scope66, bean66);
                ea.n_2.L(bean66);
                DefinitionFactory definition67 = new DefinitionFactory(29);
                c_2 scope67 = module4.a;
                e_2 options67 = module4.a();
                b_2 bean67 = new b_2(scope67, hv.h0_2.a.b(RoomMemberViewModel.class), null, definition67, d_2.Factory, EmptyList.INSTANCE, options67, null, null, 384, null);
                c_2.a(scope67, bean67);
                ea.n_2.L(bean67);
                ViewModelDefinitions definition68 = new ViewModelDefinitions(0);
                c_2 scope68 = module4.a;
                e_2 options68 = module4.a();
                b_2 bean68 = new b_2(scope68, hv.h0_2.a.b(AvatarFrameViewModel.class), null, definition68, d_2.Factory, EmptyList.INSTANCE, options68, null, null, 384, null);
                c_2.a(scope68, bean68);
                ea.n_2.L(bean68);
                ViewModelDefinitions definition69 = new ViewModelDefinitions(1);
                c_2 scope69 = module4.a;
                e_2 options69 = module4.a();
                b_2 bean69 = new b_2(scope69, hv.h0_2.a.b(PlaylistViewModel.class), null, definition69, d_2.Factory, EmptyList.INSTANCE, options69, null, null, 384, null);
                c_2.a(scope69, bean69);
                ea.n_2.L(bean69);
                ViewModelDefinitions definition70 = new ViewModelDefinitions(2);
                c_2 scope70 = module4.a;
                e_2 options70 = module4.a();
                b_2 bean70 = new b_2(scope70, hv.h0_2.a.b(ChatViewModel.class), null, definition70, d_2.Factory, EmptyList.INSTANCE, options70, null, null, 384, null);
                c_2.a(scope70, bean70);
                ea.n_2.L(bean70);
                ViewModelDefinitions definition71 = new ViewModelDefinitions(4);
                c_2 scope71 = module4.a;
                e_2 options71 = module4.a();
                b_2 bean71 = new b_2(scope71, hv.h0_2.a.b(LixiClaimViewModel.class), null, definition71, d_2.Factory, EmptyList.INSTANCE, options71, null, null, 384, null);
                c_2.a(scope71, bean71);
                ea.n_2.L(bean71);
                return unit;
            case 27:
                Song it4 = (Song) obj;
                SongSelectFragment.Companion companion3 = SongSelectFragment.Companion;
                Intrinsics.checkNotNullParameter(it4, "it");
                // The song is used only for the null check. A new RefreshMelviTiaEvent with no
                // arguments is handed on for each call, so receivers cannot tell which song set it
                // off.
                wz.d_2.b().f(new RefreshMelviTiaEvent());
                return unit;
            case 28:
                User it5 = (User) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return unit;
            // Reached by any index outside 0 to 28. Any argument that is not a Byte fails the cast
            // here.
            default:
                // Formats a byte as two lowercase hex digits
                String format = String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
                return format;
        }
    }
}
