package app.modules;

import app.chat.ConversationViewModel2;

import android.content.Context;
import android.content.SharedPreferences;

import app.sing.DuetViewModel;

import com.google.gson.Gson;
import com.fenmevik.karaoke.data.remote.ApiService;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel;

import gv.Function2;

import hv.Intrinsics;
import hv.Reflection;

import app.network.RequestHeaderFactory;

import user.ApiProvider;
import user.ApiHolder;
import user.ApiService2;
import user.ApiService3;
import user.GiftApi;
import user.SongRepository;
import user.UserDetailFetcher;

import n00.a_2;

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

import q00.Scope;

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
import app.gift2.GiftListViewModel;
import app.sync.ConversationViewModelHolder;
import app.draft.DraftViewModelActions;
import yn.BlockRepository;
import app.room3.RoomMemberViewModel;
import app.room3.RoomViewModel;
import app.billing.RecordingDao;

/**
 * Koin definition lambdas selected by index: data layer singletons and view models.
 */
public final class DefinitionFactory implements Function2 {
    /**
     * Picks the definition to run: 0 to 28 each have a case, and any other value, negative
     * included, builds a RoomMemberViewModel.
     */
    public final int sourceIndex;

    public DefinitionFactory(int i) {
        this.sourceIndex = i;
    }

    /**
     * The first argument must be a Scope and the second an a_2, or the casts below throw
     * ClassCastException; the a_2 goes only to Intrinsics.g and builds nothing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int tableIndex = this.sourceIndex;
        Scope scope = (Scope) obj;
        a_2 params = (a_2) obj2;
        switch (tableIndex) {
            case 0:
                // Cases 0 to 11 carry the $this$single label and cases 12 on carry
                // $this$viewModel; keep each label with its case when moving one.
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Takes no dependencies, so it can be resolved first; cases 2 and 4 both need a
                // Gson.
                return new Gson();
            case 1:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Built from the SharedPreferences supplied by the scope; this case names no
                // preferences file itself.
                return new SharedPreferencesKeyValueStore((SharedPreferences) scope.c(null, null, Reflection.factory.b(SharedPreferences.class)));
            case 2:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Needs a KeyValueStore and a Gson from the scope; case 0 builds the Gson and case
                // 1 the preferences-backed store.
                return new RoutingPreferences((KeyValueStore) scope.c(null, null, Reflection.factory.b(KeyValueStore.class)), (Gson) scope.c(null, null, Reflection.factory.b(Gson.class)));
            case 3:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Only RoutingPreferences comes from the scope, so the router depends on case 2.
                return new BaseUrlRouter((RoutingPreferences) scope.c(null, null, Reflection.factory.b(RoutingPreferences.class)), null, null, null, null, 30, null);
            case 4:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Depends on RequestHeaderFactory, the same type the header interceptor builds its
                // headers from.
                return new RoutingConfigDecoder((Context) scope.c(null, null, Reflection.factory.b(Context.class)), (Gson) scope.c(null, null, Reflection.factory.b(Gson.class)), null, (RequestHeaderFactory) scope.c(null, null, Reflection.factory.b(RequestHeaderFactory.class)), 4, null);
            case 5:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Sits on top of cases 2 and 3 plus a BillingSource, so all three types must be
                // resolvable before it is created.
                return new RemoteConfigRefresher((RoutingPreferences) scope.c(null, null, Reflection.factory.b(RoutingPreferences.class)), (BaseUrlRouter) scope.c(null, null, Reflection.factory.b(BaseUrlRouter.class)), (BillingSource) scope.c(null, null, Reflection.factory.b(BillingSource.class)), null, null, null, 0L, 120, null);
            case 6:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Cases 6, 7, 9 and 10 each wrap only an ApiService taken from the scope.
                return new UserApiProvider((ApiService) scope.c(null, null, Reflection.factory.b(ApiService.class)));
            case 7:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                return new SearchApiProvider((ApiService) scope.c(null, null, Reflection.factory.b(ApiService.class)));
            case 8:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // Unlike the other providers, the recording repository also needs a RecordingDao.
                return new RecordingRepository((ApiService) scope.c(null, null, Reflection.factory.b(ApiService.class)), (RecordingDao) scope.c(null, null, Reflection.factory.b(RecordingDao.class)));
            case 9:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                return new LixiApiProvider((ApiService) scope.c(null, null, Reflection.factory.b(ApiService.class)));
            case 10:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                return new GiftApiProvider((ApiService) scope.c(null, null, Reflection.factory.b(ApiService.class)));
            case 11:
                Intrinsics.g(scope, "$this$single");
                Intrinsics.g(params, "it");
                // The scope must supply a Context for this text provider, as it does for case 4.
                return new ContextTextProvider((Context) scope.c(null, null, Reflection.factory.b(Context.class)));
            case 12:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new UserSearchRepository((ApiService3) scope.c(null, null, Reflection.factory.b(ApiService3.class)));
            case 13:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new GiftViewModel((GiftApi) scope.c(null, null, Reflection.factory.b(GiftApi.class)));
            case 14:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new ConversationListViewModel((SongRepository) scope.c(null, null, Reflection.factory.b(SongRepository.class)));
            case 15:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new SongDetailViewModel((SongRepository) scope.c(null, null, Reflection.factory.b(SongRepository.class)));
            case 16:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new RecordingViewModel((ApiHolder) scope.c(null, null, Reflection.factory.b(ApiHolder.class)));
            case 17:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new RecordingListViewModel((ApiHolder) scope.c(null, null, Reflection.factory.b(ApiHolder.class)));
            case 18:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new UserListViewModel((UserDetailFetcher) scope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 19:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new DuetViewModel((ApiHolder) scope.c(null, null, Reflection.factory.b(ApiHolder.class)), (SongRepository) scope.c(null, null, Reflection.factory.b(SongRepository.class)), (UserDetailFetcher) scope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 20:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new ImageViewModel((UserDetailFetcher) scope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 21:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new GiftListViewModel((GiftApi) scope.c(null, null, Reflection.factory.b(GiftApi.class)));
            case 22:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new ConversationViewModelHolder((UserDetailFetcher) scope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 23:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new DraftViewModelActions((ApiHolder) scope.c(null, null, Reflection.factory.b(ApiHolder.class)));
            case 24:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new BlockRepository((UserDetailFetcher) scope.c(null, null, Reflection.factory.b(UserDetailFetcher.class)));
            case 25:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                // Cases 25 and 27 both depend on ApiProvider but build different conversation view
                // model classes.
                return new ConversationViewModel((ApiProvider) scope.c(null, null, Reflection.factory.b(ApiProvider.class)));
            case 26:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new SongListViewModel((SongRepository) scope.c(null, null, Reflection.factory.b(SongRepository.class)));
            case 27:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new ConversationViewModel2((ApiProvider) scope.c(null, null, Reflection.factory.b(ApiProvider.class)));
            case 28:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new RoomViewModel((ApiService2) scope.c(null, null, Reflection.factory.b(ApiService2.class)));
            // Reached for index 29 and for every index outside 0 to 28, so a wrong index still
            // returns a view model instead of failing.
            default:
                Intrinsics.g(scope, "$this$viewModel");
                Intrinsics.g(params, "it");
                return new RoomMemberViewModel((ApiService2) scope.c(null, null, Reflection.factory.b(ApiService2.class)));
        }
    }
}
