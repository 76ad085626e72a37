/*
 * Supplies Koin definition bodies from a single Function2 class, whose fixed index picks which
 * object invoke builds from a Scope. Indices 0 to 11 build data-layer pieces: Gson, the
 * shared-preference store, the routing and remote-config chain, the API providers and a context
 * text provider. Index 28 and any other index outside 0 to 27 build room view models, and 12 to 27
 * build other view models and repositories. Each dependency is pulled with scope.get only when
 * invoke runs. Every type named here must therefore be registered before its definition is first
 * resolved, or the lookup throws.
 */
package app.modules;

import app.chat.ConversationViewModel2;

import android.content.Context;
import android.content.SharedPreferences;

import app.sing.DuetViewModel;

import com.google.gson.Gson;
import com.fenmevik.karaoke.data.remote.ApiService;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.network.RequestHeaderFactory;

import user.ApiProvider;
import user.ApiHolder;
import user.ApiService2;
import user.ApiService3;
import user.GiftApi;
import user.SongRepository;
import user.UserDetailFetcher;

import org.koin.core.parameter.ParametersHolder;

import app.provider2.GiftApiProvider;
import app.provider2.LixiApiProvider;
import app.provider2.RecordingRepository;
import app.provider2.SearchApiProvider;
import app.provider2.UserApiProvider;

import app.network2.BillingSource;
import app.network2.KeyValueStore;
import app.network2.RemoteConfigRefresher;
import app.network2.RoutingConfigDecoder;
import app.network2.RoutingPreferences;
import app.network2.SharedPreferencesKeyValueStore;

import org.koin.core.scope.Scope;

import app.comment.ContextTextProvider;

import user.list.UserSearchRepository;

import obtemex.GiftViewModel;
import app.karaoke.songlist.ConversationListViewModel;
import app.karaoke.songlist.SongListViewModel;
import app.songdetail.SongDetailViewModel;
import io.RecordingViewModel;
import app.duet2.RecordingListViewModel;
import app.user.list.UserListViewModel;
import app.image.ImageViewModel;
import app.gift2.*;
import app.sync.ConversationViewModelHolder;
import app.draft.DraftViewModelActions;
import app.block.BlockRepository;
import app.room3.RoomMemberViewModel;
import app.room3.RoomViewModel;
import app.billing.LocalDao;
import app.billing.RecordingDao;

/**
 * Koin definition lambdas selected by index: data layer singletons and view models.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Set once at construction and never changed, so an instance always builds the same kind of
     * object; any value outside 0 to 28 selects the default branch.
     */
    public final int sourceIndex;

    public DefinitionFactory(int i) {
        this.sourceIndex = i;
    }

    /**
     * The first argument must be a Scope and the second a ParametersHolder, or the casts below
     * throw ClassCastException; the parameters are only null-checked and build nothing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int tableIndex = this.sourceIndex;
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // In every case the quoted name passed to checkNotNullParameter only appears in the
        // message of the exception thrown for a null argument.
        switch (tableIndex) {
            case 0:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Gson with default settings; cases 2 and 4 do not build their own but resolve a
                // Gson from the scope.
                return new Gson();
            case 1:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Wraps whatever SharedPreferences the scope provides. Case 2 asks the scope for a
                // KeyValueStore, not this concrete class, so it depends on how this object is
                // registered.
                return new SharedPreferencesKeyValueStore((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
            case 2:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Needs the KeyValueStore and Gson types that cases 1 and 0 produce, and is itself
                // requested by cases 3 and 5.
                return new RoutingPreferences((KeyValueStore) scope.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null), (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null));
            case 3:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Only the routing preferences come from the scope here. Resolving them in turn
                // needs the KeyValueStore and Gson, so a missing SharedPreferences registration
                // surfaces when the router is first built.
                return new BaseUrlRouter((RoutingPreferences) scope.get(Reflection.getOrCreateKotlinClass(RoutingPreferences.class), null, null), null, null, null, null, 30, null);
            case 4:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Takes Context, Gson and RequestHeaderFactory from the scope;
                // RequestHeaderFactory is the same type that AuthHeaderInterceptor uses to build
                // request headers.
                return new RoutingConfigDecoder((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null), null, (RequestHeaderFactory) scope.get(Reflection.getOrCreateKotlinClass(RequestHeaderFactory.class), null, null), 4, null);
            case 5:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Pulls the routing preferences, the router type built in case 3 and a
                // BillingSource. Creating the refresher therefore also creates the router and
                // preference chain if those do not exist yet.
                return new RemoteConfigRefresher((RoutingPreferences) scope.get(Reflection.getOrCreateKotlinClass(RoutingPreferences.class), null, null), (BaseUrlRouter) scope.get(Reflection.getOrCreateKotlinClass(BaseUrlRouter.class), null, null), (BillingSource) scope.get(Reflection.getOrCreateKotlinClass(BillingSource.class), null, null), null, null, null, 0L, 120, null);
            case 6:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Cases 6, 7, 9 and 10 each wrap the same ApiService lookup in a different
                // provider class.
                return new UserApiProvider((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 7:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                return new SearchApiProvider((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 8:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Unlike the other providers, the recording repository also needs the DAO, registered as LocalDao.
                return new RecordingRepository((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (RecordingDao) scope.get(Reflection.getOrCreateKotlinClass(LocalDao.class), null, null));
            case 9:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                return new LixiApiProvider((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 10:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                return new GiftApiProvider((ApiService) scope.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 11:
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(params, "it");
                // Builds the text provider from the scope's Context alone.
                return new ContextTextProvider((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 12:
                // From here on the null-check label reads $this$viewModel. The label only changes
                // the error message, not how the object is built.
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new UserSearchRepository((ApiService3) scope.get(Reflection.getOrCreateKotlinClass(ApiService3.class), null, null));
            case 13:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new GiftViewModel((GiftApi) scope.get(Reflection.getOrCreateKotlinClass(GiftApi.class), null, null));
            case 14:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new ConversationListViewModel((SongRepository) scope.get(Reflection.getOrCreateKotlinClass(SongRepository.class), null, null));
            case 15:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new SongDetailViewModel((SongRepository) scope.get(Reflection.getOrCreateKotlinClass(SongRepository.class), null, null));
            case 16:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new RecordingViewModel((ApiHolder) scope.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null));
            case 17:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new RecordingListViewModel((ApiHolder) scope.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null));
            case 18:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new UserListViewModel((UserDetailFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 19:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                // DuetViewModel needs three lookups, resolved left to right. If any one of them
                // throws, the view model is never constructed.
                return new DuetViewModel((ApiHolder) scope.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null), (SongRepository) scope.get(Reflection.getOrCreateKotlinClass(SongRepository.class), null, null), (UserDetailFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 20:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new ImageViewModel((UserDetailFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 21:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                // Fully qualified because the GiftViewModel built in case 13 is a different class
                // from another package, although both take the same GiftApi.
                return new app.gift2.GiftViewModel((GiftApi) scope.get(Reflection.getOrCreateKotlinClass(GiftApi.class), null, null));
            case 22:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new ConversationViewModelHolder((UserDetailFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 23:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new DraftViewModelActions((ApiHolder) scope.get(Reflection.getOrCreateKotlinClass(ApiHolder.class), null, null));
            case 24:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new BlockRepository((UserDetailFetcher) scope.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null));
            case 25:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                // Cases 25 and 27 build two different conversation view model classes on the same
                // ApiProvider lookup.
                return new ConversationViewModel((ApiProvider) scope.get(Reflection.getOrCreateKotlinClass(ApiProvider.class), null, null));
            case 26:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new SongListViewModel((SongRepository) scope.get(Reflection.getOrCreateKotlinClass(SongRepository.class), null, null));
            case 27:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new ConversationViewModel2((ApiProvider) scope.get(Reflection.getOrCreateKotlinClass(ApiProvider.class), null, null));
            case 28:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new RoomViewModel((ApiService2) scope.get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null));
            // Catches every index other than 0 to 28, negative ones included. It builds the room
            // member view model on the same ApiService2 type that case 28 uses for RoomViewModel.
            default:
                Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
                Intrinsics.checkNotNullParameter(params, "it");
                return new RoomMemberViewModel((ApiService2) scope.get(Reflection.getOrCreateKotlinClass(ApiService2.class), null, null));
        }
    }
}
