/*
 * Implements one Kotlin Function1 whose behaviour is picked by an index fixed at construction, so
 * a single class serves as many small callbacks. Cases 23 to 26 receive a Koin Module and fill it
 * with bean definitions: 23, 24 and 25 register singletons and 26 registers factories, each keyed
 * by class and optional name in the root scope. Cases 14 and 17 move a Function0 onto the Android
 * main thread, case 27 posts an event on the default EventBus, and 12 and 13 return a field of a
 * request. Most other cases only reject a null argument, and the default turns a byte into two hex
 * digits. Calls share no state besides the index.
 */
package app.dispatch7;

import account.AccountSwitcherViewModel;
import app.avatar.AvatarFrameViewModel;
import app.billing.LocalDao;
import app.billing.PurchaseSyncer;
import app.billing.SessionStore;
import app.billing2.BillingViewModel;
import app.block.BlockRepository;
import app.chat.ConversationViewModel2;
import app.comment.CommentListViewModel;
import app.comment.TextProvider;
import obtemex.GiftAdapter;
import app.di.DependencyDefinitions;
import app.draft.DraftViewModelActions;
import app.duet.monitor.MonitorTokenRepository;
import app.gartalin.GartaLinRequest;
import app.gartalin.GartaLinV2Controller;
import app.envelope.LixiHistoryFragment;
import app.events.RefreshMelviTiaEvent;
import app.explore.ExploreRecordingViewModel;
import app.gift.RoomViewModel;
import app.gift2.GiftViewModel;
import app.image.ImageViewModel;
import app.karaoke.songlist.ConversationListViewModel;
import app.karaoke.songlist.SongListViewModel;
import app.login.LoginViewModel;
import app.modules.DefinitionFactory;
import app.modules.ViewModelDefinitions;
import app.network.RequestHeaderFactory;
import app.network2.BillingSource;
import app.network2.SharedPreferencesKeyValueStore;
import app.network2.RemoteConfigRefresher;
import app.network2.RoutingFailoverInterceptor;
import app.network2.RoutingPreferences;
import app.notification.flow.NotificationViewModel;
import app.playing.MentionUsersViewModel;
import app.playlist.ui.PlaylistViewModel;
import app.profile.actions.RecordingViewModel;
import app.recording.RecordingListViewModel;
import app.room.ui.SongSelectFragment;
import app.room3.RoomMemberViewModel;
import app.search.SearchViewModel;
import app.search2.SongSearchViewModel;
import app.sing.DuetViewModel;
import app.songdetail.SongDetailViewModel;
import app.network2.KeyValueStore;
import app.sync.ConversationViewModelHolder;
import tab.TabModel;
import app.user.list.UserListViewModel;
import user.list.UserSearchRepository;
import comment.CommentViewModel;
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
import androidx.sqlite.db.SupportSQLiteDatabase;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Reflection;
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
 * The raw Function1 lets the compiler accept any Object for any index. Callers must pair each
 * index with the argument type its case casts to, because a mismatch shows up only when invoke
 * runs.
 */
public final class ModuleLambdaDispatcher implements Function1 {

    /**
     * Fixed for the life of the instance. Values 0 to 18 and 22 to 28 select a named case, and any other value,
     * negative ones included, falls through to the byte-formatting default.
     */
    public final int caseIndex;

    /**
     * Stores the index without checking it. An index of 19 to 21, or any value outside the listed
     * cases, is accepted here and only takes effect when invoke reaches the default branch and
     * casts its argument to Byte.
     */
    public ModuleLambdaDispatcher(int i) {
        this.caseIndex = i;
    }

    /**
     * Each case casts obj before checking it for null. A null therefore passes the cast and is
     * rejected by the check, while an argument of the wrong type fails at the cast with a
     * ClassCastException. Most cases return Unit; cases 12 and 13 return a value, case 18
     * returns null and the default returns a String.
     */
    @Override
    public final Object invoke(Object obj) {
        // Unit.INSTANCE is the single Unit object, so returning it allocates nothing. It matches
        // what a Kotlin lambda declared to return Unit yields to its caller.
        Unit unit = Unit.INSTANCE;
        // The field is final, so a given instance takes the same branch on every call, whatever
        // argument it receives.
        switch (this.caseIndex) {
            // Cases 0 to 3 behave the same way: cast to RoomMember, reject null, return Unit.
            // Their only visible effect is the exception on a null or non-RoomMember argument, so
            // they work as no-op callbacks over room members.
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
            // Calling getClass on the cast Integer throws NullPointerException when obj is null.
            // That rejects null like the checks in the other cases, but the exception message
            // names no parameter.
            case 4:
                ((Integer) obj).getClass();
                return unit;
            // Cases 5 and 6 follow the same check-only pattern for the two lixi gift types: the
            // value is tested for null and never read.
            case 5:
                Intrinsics.checkNotNullParameter((LixiGiftPackageItem) obj, "it");
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((LixiGiftPackage) obj, "it");
                return unit;
            case 7:
                // The error body is only checked for null. Whatever its content, the result is
                // Unit, so the caller gets nothing back from the string.
                String errorBody = (String) obj;
                RoutingFailoverInterceptor.Companion errorClassifier = RoutingFailoverInterceptor.Companion;
                Intrinsics.checkNotNullParameter(errorBody, "it");
                return unit;
            // Cases 8, 9 and 10, like 15 and 16 further down, accept a String and do nothing with
            // it beyond rejecting null. Their instances therefore behave identically.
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
                // The name passed to the check here is item rather than it, so a null argument in
                // this case produces an exception naming the parameter item.
                LixiHistory item = (LixiHistory) obj;
                LixiHistoryFragment.Companion companion = LixiHistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(item, "item");
                return unit;
            // Cases 12 and 13 are the only ones that return data taken from their argument. Each
            // reads one field of the GartaLinRequest and returns it as an Object, boxed if the
            // field is primitive, so the caller receives the value itself.
            case 12:
                GartaLinRequest it = (GartaLinRequest) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Example: a request whose createdAtMilliseconds is 1500 makes invoke return 1500.
                // A null request fails at the check before the field is read.
                return it.createdAtMilliseconds;
            case 13:
                GartaLinRequest it2 = (GartaLinRequest) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Reads requestId rather than the timestamp. Instances built with 12 and 13 over
                // the same request therefore return two different values for it.
                return it2.requestId;
            case 14:
                // Expects a Function0. Any other type fails at the cast, before the thread check
                // runs.
                Function0 block = (Function0) obj;
                int i = GartaLinV2Controller.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(block, "block");
                // Runs the block directly on the main thread, otherwise posts it there
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    // On the main thread the block completes before invoke returns, so the caller
                    // can rely on its effects right away.
                    block.invoke();
                } else {
                    // Off the main thread, a new Handler bound to the main looper queues a
                    // TaskRunner that wraps the block. Invoke then returns Unit at once, and the
                    // block runs later, after whatever is already queued on the main thread. A
                    // thread with no looper gets null from myLooper(), which never equals the main
                    // looper, so that thread also takes this path.
                    new Handler(Looper.getMainLooper()).post(new TaskRunner(block, 2));
                }
                // The Unit result does not tell the caller whether the block has already run or is
                // still waiting in the main queue.
                return unit;
            case 15:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 16:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return unit;
            case 17:
                // Same main-thread handoff as case 14. It differs only in the integer given to
                // TaskRunner and in reading no controller constant first.
                Function0 action = (Function0) obj;
                Intrinsics.checkNotNullParameter(action, "block");
                // Comparing loopers tells the main thread apart because the main looper belongs to
                // that one thread. The check needs no reference to the thread object.
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    action.invoke();
                } else {
                    // Each call from a background thread builds a fresh Handler. Blocks posted
                    // from one thread still run in posting order, because every one of these
                    // handlers feeds the same main looper queue.
                    new Handler(Looper.getMainLooper()).post(new TaskRunner(action, 3));
                }
                return unit;
            case 18:
                // The database handle is checked for null and not otherwise used. Unlike the Unit
                // cases, the result handed back is null.
                Intrinsics.checkNotNullParameter((SupportSQLiteDatabase) obj, "it");
                return null;
            case 22:
                // The token string is checked for null and otherwise ignored, so the result is
                // Unit for any non-null value.
                String it3 = (String) obj;
                MonitorTokenRepository.Companion companion2 = MonitorTokenRepository.Companion;
                Intrinsics.checkNotNullParameter(it3, "it");
                return unit;
            case 23:
                // Singletons: resources and presence reporting
                Module module = (Module) obj;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // DependencyDefinitions(8) supplies the code Koin runs to build the Resources
                // instance. The integer selects that body inside DependencyDefinitions and is not
                // read in this class.
                DependencyDefinitions definition1 = new DependencyDefinitions(8);
                // Every definition in this class goes into the root scope. Its instance is
                // therefore shared across the whole container and is not tied to a narrower scope.
                Qualifier scope1 = ScopeRegistry.Companion.getRootScopeQualifier();
                // Every registration repeats the same steps. It creates a definition object, takes
                // the root scope qualifier, then indexes a bean definition with the class, an
                // optional qualifier, Kind.Singleton or Kind.Factory and an empty list.
                module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope1, Reflection.getOrCreateKotlinClass(Resources.class), null, definition1, Kind.Singleton, EmptyList.INSTANCE)));
                // SingleInstanceFactory builds the instance at first lookup and returns that same
                // object afterwards. indexPrimaryType files it under its class and qualifier, so a
                // later get of that type with no qualifier finds it.
                DependencyDefinitions definition2 = new DependencyDefinitions(9);
                Qualifier scope2 = ScopeRegistry.Companion.getRootScopeQualifier();
                // PresenceReporter is filed under its own class only. Because the secondary type
                // list is empty, a lookup by one of its supertypes or interfaces does not find
                // this definition.
                module.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope2, Reflection.getOrCreateKotlinClass(PresenceReporter.class), null, definition2, Kind.Singleton, EmptyList.INSTANCE)));
                return unit;
            case 24:
                // Singletons for the network stack, including the named interceptors
                Module module2 = (Module) obj;
                Intrinsics.checkNotNullParameter(module2, "$this$module");
                // Registration order does not fix creation order. Singletons are built lazily at
                // first lookup, so the OkHttpClient definition can resolve the cache and
                // interceptors no matter where each line sits.
                DependencyDefinitions definition3 = new DependencyDefinitions(10);
                Qualifier scope3 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope3, Reflection.getOrCreateKotlinClass(Cache.class), null, definition3, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition4 = new DependencyDefinitions(11);
                Qualifier scope4 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope4, Reflection.getOrCreateKotlinClass(RequestHeaderFactory.class), null, definition4, Kind.Singleton, EmptyList.INSTANCE)));
                // The four Interceptor entries share one class, so the string qualifiers logging,
                // header, routingRewrite and routingFailover keep their keys apart. A lookup of
                // Interceptor without a qualifier matches none of them.
                StringQualifier qualifier = new StringQualifier("logging");
                DependencyDefinitions definition5 = new DependencyDefinitions(12);
                Qualifier scope5 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope5, Reflection.getOrCreateKotlinClass(Interceptor.class), qualifier, definition5, Kind.Singleton, EmptyList.INSTANCE)));
                // A qualified lookup of the header interceptor needs exactly the string header.
                // Any other spelling resolves to no definition.
                StringQualifier qualifier2 = new StringQualifier("header");
                DependencyDefinitions definition6 = new DependencyDefinitions(13);
                Qualifier scope6 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope6, Reflection.getOrCreateKotlinClass(Interceptor.class), qualifier2, definition6, Kind.Singleton, EmptyList.INSTANCE)));
                // routingRewrite and routingFailover are distinct keys. If two entries here had
                // the same class and name, they would map to one index key and the second would
                // collide with the first.
                StringQualifier qualifier3 = new StringQualifier("routingRewrite");
                DependencyDefinitions definition7 = new DependencyDefinitions(14);
                Qualifier scope7 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope7, Reflection.getOrCreateKotlinClass(Interceptor.class), qualifier3, definition7, Kind.Singleton, EmptyList.INSTANCE)));
                StringQualifier qualifier4 = new StringQualifier("routingFailover");
                DependencyDefinitions definition8 = new DependencyDefinitions(15);
                Qualifier scope8 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope8, Reflection.getOrCreateKotlinClass(Interceptor.class), qualifier4, definition8, Kind.Singleton, EmptyList.INSTANCE)));
                // OkHttpClient, Retrofit and ApiService follow as separate singletons. Every
                // consumer of ApiService shares one Retrofit and one client as long as the
                // ApiService body takes them from the container.
                DependencyDefinitions definition9 = new DependencyDefinitions(16);
                Qualifier scope9 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope9, Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, definition9, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition10 = new DependencyDefinitions(17);
                Qualifier scope10 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope10, Reflection.getOrCreateKotlinClass(Retrofit.class), null, definition10, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition11 = new DependencyDefinitions(18);
                Qualifier scope11 = ScopeRegistry.Companion.getRootScopeQualifier();
                module2.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope11, Reflection.getOrCreateKotlinClass(ApiService.class), null, definition11, Kind.Singleton, EmptyList.INSTANCE)));
                return unit;
            case 25:
                // Singletons for storage, routing and repositories
                Module module3 = (Module) obj;
                Intrinsics.checkNotNullParameter(module3, "$this$module");
                // Storage, routing, repositories and several API holders are all singletons, so
                // each exists at most once per Koin container. Their bodies come from
                // DependencyDefinitions and DefinitionFactory, each selected by an integer, and
                // those integers play no part in creation order.
                DependencyDefinitions definition12 = new DependencyDefinitions(29);
                Qualifier scope12 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope12, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, definition12, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition13 = new DependencyDefinitions(21);
                Qualifier scope13 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope13, Reflection.getOrCreateKotlinClass(LocalDao.class), null, definition13, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition14 = new DependencyDefinitions(25);
                Qualifier scope14 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope14, Reflection.getOrCreateKotlinClass(SessionStore.class), null, definition14, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition15 = new DependencyDefinitions(26);
                Qualifier scope15 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope15, Reflection.getOrCreateKotlinClass(PurchaseSyncer.class), null, definition15, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition16 = new DependencyDefinitions(27);
                Qualifier scope16 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope16, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, definition16, Kind.Singleton, EmptyList.INSTANCE)));
                // SharedPreferences, KeyValueStore and, further down,
                // SharedPreferencesKeyValueStore are three separate keys. With no secondary types,
                // asking for KeyValueStore resolves its own definition and not the
                // SharedPreferencesKeyValueStore one, unless the KeyValueStore body fetches the
                // other from the container.
                DependencyDefinitions definition17 = new DependencyDefinitions(28);
                Qualifier scope17 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope17, Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, definition17, Kind.Singleton, EmptyList.INSTANCE)));
                // From here on the bodies come from DefinitionFactory. Which holder class supplies
                // a body has no effect on kind or scope; those come only from the BeanDefinition
                // arguments.
                DefinitionFactory definition18 = new DefinitionFactory(0);
                Qualifier scope18 = ScopeRegistry.Companion.getRootScopeQualifier();
                // One shared Gson serves every component that resolves Gson from Koin. Gson
                // instances are thread-safe, so this sharing holds even when several threads use
                // it.
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope18, Reflection.getOrCreateKotlinClass(Gson.class), null, definition18, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition19 = new DefinitionFactory(1);
                Qualifier scope19 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope19, Reflection.getOrCreateKotlinClass(SharedPreferencesKeyValueStore.class), null, definition19, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition20 = new DefinitionFactory(2);
                Qualifier scope20 = ScopeRegistry.Companion.getRootScopeQualifier();
                // RoutingPreferences and BaseUrlRouter are both singletons, so any state held in
                // either is seen by every consumer of that type.
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope20, Reflection.getOrCreateKotlinClass(RoutingPreferences.class), null, definition20, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition21 = new DefinitionFactory(3);
                Qualifier scope21 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope21, Reflection.getOrCreateKotlinClass(BaseUrlRouter.class), null, definition21, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition22 = new DefinitionFactory(4);
                Qualifier scope22 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope22, Reflection.getOrCreateKotlinClass(BillingSource.class), null, definition22, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition23 = new DefinitionFactory(5);
                Qualifier scope23 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope23, Reflection.getOrCreateKotlinClass(RemoteConfigRefresher.class), null, definition23, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition24 = new DefinitionFactory(6);
                Qualifier scope24 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope24, Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, definition24, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition25 = new DefinitionFactory(7);
                Qualifier scope25 = ScopeRegistry.Companion.getRootScopeQualifier();
                // SongRepository, ApiHolder, CommentApiHolder and CommentRepository are each
                // registered once under a null qualifier. Registering one of them again without a
                // distinct name would reuse the same key.
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope25, Reflection.getOrCreateKotlinClass(SongRepository.class), null, definition25, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition26 = new DefinitionFactory(8);
                Qualifier scope26 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope26, Reflection.getOrCreateKotlinClass(ApiHolder.class), null, definition26, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition27 = new DefinitionFactory(9);
                Qualifier scope27 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope27, Reflection.getOrCreateKotlinClass(CommentApiHolder.class), null, definition27, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition28 = new DefinitionFactory(10);
                Qualifier scope28 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope28, Reflection.getOrCreateKotlinClass(CommentRepository.class), null, definition28, Kind.Singleton, EmptyList.INSTANCE)));
                DefinitionFactory definition29 = new DefinitionFactory(11);
                Qualifier scope29 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope29, Reflection.getOrCreateKotlinClass(TextProvider.class), null, definition29, Kind.Singleton, EmptyList.INSTANCE)));
                // The last five entries switch back to DependencyDefinitions bodies. They are
                // still singletons in the root scope, like the rest of this case.
                DependencyDefinitions definition30 = new DependencyDefinitions(19);
                Qualifier scope30 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope30, Reflection.getOrCreateKotlinClass(GiftApi.class), null, definition30, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition31 = new DependencyDefinitions(20);
                Qualifier scope31 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope31, Reflection.getOrCreateKotlinClass(ApiService3.class), null, definition31, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition32 = new DependencyDefinitions(22);
                Qualifier scope32 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope32, Reflection.getOrCreateKotlinClass(NotificationApi.class), null, definition32, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition33 = new DependencyDefinitions(23);
                Qualifier scope33 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope33, Reflection.getOrCreateKotlinClass(ApiProvider.class), null, definition33, Kind.Singleton, EmptyList.INSTANCE)));
                DependencyDefinitions definition34 = new DependencyDefinitions(24);
                Qualifier scope34 = ScopeRegistry.Companion.getRootScopeQualifier();
                module3.indexPrimaryType(new SingleInstanceFactory(new BeanDefinition(scope34, Reflection.getOrCreateKotlinClass(ApiService2.class), null, definition34, Kind.Singleton, EmptyList.INSTANCE)));
                return unit;
            case 26:
                // Factories for view models; each definition is registered and then marked
                Module module4 = (Module) obj;
                // FactoryInstanceFactory builds a new instance on every lookup and keeps none. Two
                // screens asking for the same view model therefore get separate objects, and state
                // in one is not seen by the other.
                Intrinsics.checkNotNullParameter(module4, "$this$module");
                // ConversationViewModelHolder is the first factory. Any state it holds lasts only
                // as long as the caller keeps the object.
                DefinitionFactory definition35 = new DefinitionFactory(22);
                Qualifier scope35 = ScopeRegistry.Companion.getRootScopeQualifier();
                // Entries in this case pass Kind.Factory, where cases 23 to 25 pass Kind.Singleton.
                BeanDefinition bean35 = new BeanDefinition(scope35, Reflection.getOrCreateKotlinClass(ConversationViewModelHolder.class), null, definition35, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean35));
                DefinitionFactory definition36 = new DefinitionFactory(14);
                Qualifier scope36 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean36 = new BeanDefinition(scope36, Reflection.getOrCreateKotlinClass(ConversationListViewModel.class), null, definition36, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean36));
                DefinitionFactory definition37 = new DefinitionFactory(26);
                Qualifier scope37 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean37 = new BeanDefinition(scope37, Reflection.getOrCreateKotlinClass(SongListViewModel.class), null, definition37, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean37));
                // TabModel and the entries after it take their bodies from ViewModelDefinitions.
                // The mix of three holder classes across this case does not affect what each class
                // is registered as.
                ViewModelDefinitions definition38 = new ViewModelDefinitions(5);
                Qualifier scope38 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean38 = new BeanDefinition(scope38, Reflection.getOrCreateKotlinClass(TabModel.class), null, definition38, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean38));
                ViewModelDefinitions definition39 = new ViewModelDefinitions(6);
                Qualifier scope39 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean39 = new BeanDefinition(scope39, Reflection.getOrCreateKotlinClass(ExploreRecordingViewModel.class), null, definition39, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean39));
                ViewModelDefinitions definition40 = new ViewModelDefinitions(7);
                Qualifier scope40 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean40 = new BeanDefinition(scope40, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), null, definition40, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean40));
                ViewModelDefinitions definition41 = new ViewModelDefinitions(8);
                Qualifier scope41 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean41 = new BeanDefinition(scope41, Reflection.getOrCreateKotlinClass(RecordingViewModel.class), null, definition41, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean41));
                ViewModelDefinitions definition42 = new ViewModelDefinitions(9);
                Qualifier scope42 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean42 = new BeanDefinition(scope42, Reflection.getOrCreateKotlinClass(BillingViewModel.class), null, definition42, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean42));
                ViewModelDefinitions definition43 = new ViewModelDefinitions(10);
                Qualifier scope43 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean43 = new BeanDefinition(scope43, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, definition43, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean43));
                ViewModelDefinitions definition44 = new ViewModelDefinitions(11);
                Qualifier scope44 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean44 = new BeanDefinition(scope44, Reflection.getOrCreateKotlinClass(AccountSwitcherViewModel.class), null, definition44, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean44));
                ViewModelDefinitions definition45 = new ViewModelDefinitions(3);
                Qualifier scope45 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean45 = new BeanDefinition(scope45, Reflection.getOrCreateKotlinClass(RecordingListViewModel.class), null, definition45, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean45));
                ViewModelDefinitions definition46 = new ViewModelDefinitions(12);
                Qualifier scope46 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean46 = new BeanDefinition(scope46, Reflection.getOrCreateKotlinClass(MentionUsersViewModel.class), null, definition46, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean46));
                ViewModelDefinitions definition47 = new ViewModelDefinitions(13);
                Qualifier scope47 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean47 = new BeanDefinition(scope47, Reflection.getOrCreateKotlinClass(CommentViewModel.class), null, definition47, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean47));
                ViewModelDefinitions definition48 = new ViewModelDefinitions(14);
                Qualifier scope48 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean48 = new BeanDefinition(scope48, Reflection.getOrCreateKotlinClass(CommentListViewModel.class), null, definition48, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean48));
                ViewModelDefinitions definition49 = new ViewModelDefinitions(15);
                Qualifier scope49 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean49 = new BeanDefinition(scope49, Reflection.getOrCreateKotlinClass(RoomViewModel.class), null, definition49, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean49));
                ViewModelDefinitions definition50 = new ViewModelDefinitions(16);
                Qualifier scope50 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean50 = new BeanDefinition(scope50, Reflection.getOrCreateKotlinClass(app.share.ShareViewModel.class), null, definition50, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean50));
                ViewModelDefinitions definition51 = new ViewModelDefinitions(17);
                Qualifier scope51 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean51 = new BeanDefinition(scope51, Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, definition51, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean51));
                ViewModelDefinitions definition52 = new ViewModelDefinitions(18);
                Qualifier scope52 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean52 = new BeanDefinition(scope52, Reflection.getOrCreateKotlinClass(SongSearchViewModel.class), null, definition52, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean52));
                DefinitionFactory definition53 = new DefinitionFactory(12);
                Qualifier scope53 = ScopeRegistry.Companion.getRootScopeQualifier();
                // UserSearchRepository is a factory too, so unlike the repositories in case 25 it
                // is rebuilt on every lookup.
                BeanDefinition bean53 = new BeanDefinition(scope53, Reflection.getOrCreateKotlinClass(UserSearchRepository.class), null, definition53, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean53));
                DefinitionFactory definition54 = new DefinitionFactory(13);
                Qualifier scope54 = ScopeRegistry.Companion.getRootScopeQualifier();
                // obtemex.GiftViewModel and the imported GiftViewModel registered further down are
                // different classes. They therefore get distinct keys and both registrations
                // stand.
                BeanDefinition bean54 = new BeanDefinition(scope54, Reflection.getOrCreateKotlinClass(obtemex.GiftViewModel.class), null, definition54, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean54));
                DefinitionFactory definition55 = new DefinitionFactory(15);
                Qualifier scope55 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean55 = new BeanDefinition(scope55, Reflection.getOrCreateKotlinClass(SongDetailViewModel.class), null, definition55, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean55));
                DefinitionFactory definition56 = new DefinitionFactory(16);
                Qualifier scope56 = ScopeRegistry.Companion.getRootScopeQualifier();
                // io.RecordingViewModel is a different class from the imported RecordingViewModel
                // registered earlier in this case, so the two do not share a key.
                BeanDefinition bean56 = new BeanDefinition(scope56, Reflection.getOrCreateKotlinClass(io.RecordingViewModel.class), null, definition56, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean56));
                DefinitionFactory definition57 = new DefinitionFactory(17);
                Qualifier scope57 = ScopeRegistry.Companion.getRootScopeQualifier();
                // app.duet2.RecordingListViewModel is distinct from the imported
                // RecordingListViewModel above, and each resolves to its own factory.
                BeanDefinition bean57 = new BeanDefinition(scope57, Reflection.getOrCreateKotlinClass(app.duet2.RecordingListViewModel.class), null, definition57, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean57));
                DefinitionFactory definition58 = new DefinitionFactory(18);
                Qualifier scope58 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean58 = new BeanDefinition(scope58, Reflection.getOrCreateKotlinClass(UserListViewModel.class), null, definition58, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean58));
                DefinitionFactory definition59 = new DefinitionFactory(19);
                Qualifier scope59 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean59 = new BeanDefinition(scope59, Reflection.getOrCreateKotlinClass(DuetViewModel.class), null, definition59, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean59));
                DefinitionFactory definition60 = new DefinitionFactory(20);
                Qualifier scope60 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean60 = new BeanDefinition(scope60, Reflection.getOrCreateKotlinClass(ImageViewModel.class), null, definition60, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean60));
                DefinitionFactory definition61 = new DefinitionFactory(21);
                Qualifier scope61 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean61 = new BeanDefinition(scope61, Reflection.getOrCreateKotlinClass(GiftViewModel.class), null, definition61, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean61));
                DefinitionFactory definition62 = new DefinitionFactory(23);
                Qualifier scope62 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean62 = new BeanDefinition(scope62, Reflection.getOrCreateKotlinClass(DraftViewModelActions.class), null, definition62, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean62));
                DefinitionFactory definition63 = new DefinitionFactory(24);
                Qualifier scope63 = ScopeRegistry.Companion.getRootScopeQualifier();
                // BlockRepository is also a factory, so each consumer gets its own instance and no
                // shared state passes between them through Koin.
                BeanDefinition bean63 = new BeanDefinition(scope63, Reflection.getOrCreateKotlinClass(BlockRepository.class), null, definition63, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean63));
                DefinitionFactory definition64 = new DefinitionFactory(25);
                Qualifier scope64 = ScopeRegistry.Companion.getRootScopeQualifier();
                // This is the imported ConversationViewModel. ConversationViewModel2 and
                // app.chat.ConversationViewModel, registered later, are separate keys.
                BeanDefinition bean64 = new BeanDefinition(scope64, Reflection.getOrCreateKotlinClass(ConversationViewModel.class), null, definition64, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean64));
                DefinitionFactory definition65 = new DefinitionFactory(27);
                Qualifier scope65 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean65 = new BeanDefinition(scope65, Reflection.getOrCreateKotlinClass(ConversationViewModel2.class), null, definition65, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean65));
                DefinitionFactory definition66 = new DefinitionFactory(28);
                Qualifier scope66 = ScopeRegistry.Companion.getRootScopeQualifier();
                // app.room3.RoomViewModel is distinct from the imported RoomViewModel from
                // app.gift registered above.
                BeanDefinition bean66 = new BeanDefinition(scope66, Reflection.getOrCreateKotlinClass(app.room3.RoomViewModel.class), null, definition66, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean66));
                DefinitionFactory definition67 = new DefinitionFactory(29);
                Qualifier scope67 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean67 = new BeanDefinition(scope67, Reflection.getOrCreateKotlinClass(RoomMemberViewModel.class), null, definition67, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean67));
                // The ViewModelDefinitions bodies numbered 0, 1, 2 and 4 come last. Their numbers
                // have no link to the position of each registration.
                ViewModelDefinitions definition68 = new ViewModelDefinitions(0);
                Qualifier scope68 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean68 = new BeanDefinition(scope68, Reflection.getOrCreateKotlinClass(AvatarFrameViewModel.class), null, definition68, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean68));
                ViewModelDefinitions definition69 = new ViewModelDefinitions(1);
                Qualifier scope69 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean69 = new BeanDefinition(scope69, Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), null, definition69, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean69));
                ViewModelDefinitions definition70 = new ViewModelDefinitions(2);
                Qualifier scope70 = ScopeRegistry.Companion.getRootScopeQualifier();
                // app.chat.ConversationViewModel is written fully qualified because the short name
                // already refers to the imported class registered earlier.
                BeanDefinition bean70 = new BeanDefinition(scope70, Reflection.getOrCreateKotlinClass(app.chat.ConversationViewModel.class), null, definition70, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean70));
                ViewModelDefinitions definition71 = new ViewModelDefinitions(4);
                Qualifier scope71 = ScopeRegistry.Companion.getRootScopeQualifier();
                BeanDefinition bean71 = new BeanDefinition(scope71, Reflection.getOrCreateKotlinClass(LixiClaimViewModel.class), null, definition71, Kind.Factory, EmptyList.INSTANCE);
                module4.indexPrimaryType(new FactoryInstanceFactory(bean71));
                return unit;
            case 27:
                // The cast runs first. A non-Song argument fails here and a null fails at the
                // check, so in either case no event is posted.
                Song it4 = (Song) obj;
                SongSelectFragment.Companion companion3 = SongSelectFragment.Companion;
                Intrinsics.checkNotNullParameter(it4, "it");
                // The song is used only for the null check. A new RefreshMelviTiaEvent with no
                // arguments is handed on for each call, so receivers cannot tell which song set it
                // off.
                EventBus.getDefault().post(new RefreshMelviTiaEvent());
                return unit;
            case 28:
                // Same check-only pattern for a User: the user is checked for null and none of its
                // fields are read.
                User it5 = (User) obj;
                Intrinsics.checkNotNullParameter(it5, "it");
                return unit;
            default:
                // Formats a byte as two lowercase hex digits
                String format = String.format("%02x", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
                // The hex String is the result of invoke, unlike the Unit that most other cases
                // return.
                return format;
        }
    }
}
