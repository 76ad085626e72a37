/*
 * Implements one two-argument Kotlin function whose behaviour is picked by an integer id fixed at
 * construction, so one class serves many small lambdas. Ids 0 to 6 are helpers over booleans,
 * integers and coroutine contexts, such as folding elements into a context, counting
 * ThreadContextElements or finding the first one. The other ids are Koin definitions: each takes a
 * Scope and a ParametersHolder, checks both for null, resolves its dependencies from the scope and
 * builds one object. Together they link the Android Context to SharedPreferences, an HTTP cache,
 * interceptors, an OkHttpClient, Retrofit, ApiService and the repositories built on it, and a Room
 * AppDatabase to the accessors it exposes. The only state is the immutable id, so an instance may
 * be invoked any number of times.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.fenmevik.karaoke.data.common.presence.PresenceInitDeviceLambda;
import com.fenmevik.karaoke.data.common.presence.PresenceReporter;
import com.fenmevik.karaoke.data.local.db.AppDatabase;
import com.fenmevik.karaoke.data.remote.ApiService;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.billing.SessionStore;
import app.duet.monitor.LazyProvider;
import app.modules.AuthHeaderInterceptor;
import app.network.RequestHeaderFactory;
import app.network2.RoutingFailoverInterceptor;
import app.network2.RoutingInterceptor;
import app.network2.RoutingUrls;
import app.network2.SharedPreferencesKeyValueStore;
import androidx.work.WorkManager;
import em.WorkManagerOfflineScheduler;
import app.provider2.FollowApiProvider;
import app.provider2.GiftRepository;
import app.provider2.KeywordRepository;
import app.provider2.RecordingApiProvider;
import app.provider2.RoomApiProvider;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.ThreadContextElement;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import user.UserDetailFetcher;

/**
 * Each instance runs only the branch its classId selects. invoke casts its arguments to the types
 * that branch expects, so in every branch except 3 a non-null argument of another type fails with
 * ClassCastException.
 */
public final class DependencyDefinitions implements Function2 {
    /**
     * Chooses the switch branch in invoke and never changes after construction, so one instance
     * always performs the same function. Values with no matching case fall to the default branch,
     * which builds the Room database.
     */
    public final int classId;

    /**
     * Any int is accepted here; nothing checks the range until invoke reaches the switch.
     */
    public DependencyDefinitions(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        switch (this.classId) {
            // Unboxes and reboxes the first argument, giving an equal Boolean and ignoring the
            // second; a null first argument throws NullPointerException on unboxing.
            case 0:
                return Boolean.valueOf(((Boolean) obj3).booleanValue());
            // Folds one element into an accumulated context. CoroutineContext.plus replaces an
            // existing element with the same key, so adding a dispatcher to a context that already
            // holds one keeps only the new dispatcher.
            case 1:
                CoroutineContext context1 = (CoroutineContext) obj3;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                return context1.plus(element);
            // Behaves exactly like case 1.
            case 2:
            {
                CoroutineContext context2 = (CoroutineContext) obj3;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                return context2.plus(element2);
            }
            // Null-aware equality: Intrinsics.areEqual is true for two nulls and otherwise defers
            // to equals on the first argument.
            case 3:
                return Boolean.valueOf(Intrinsics.areEqual(obj3, obj2));
            // Ignores the second argument and adds one, so a fold over n elements from 0 yields n;
            // three elements give 0, 1, 2, 3. Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
            case 4:
                return Integer.valueOf(((Integer) obj3).intValue() + 1);
            // Counts ThreadContextElements during a fold; any other element returns the
            // accumulator unchanged, whatever it holds.
            case 5:
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj2;
                if (!(element3 instanceof ThreadContextElement)) {
                    return obj3;
                }
                // Missing or non-Integer counts start at 1; a count of 0 yields the element itself
                Integer count = obj3 instanceof Integer ? (Integer) obj3 : null;
                int intValue = count != null ? count.intValue() : 1;
                // Trace: accumulator 0 with a matching element returns that element. On the next
                // matching element the accumulator is no longer an Integer, so it counts as 1 and
                // 2 is returned. Accumulator 3 returns 4.
                if (intValue == 0) {
                    return element3;
                }
                return Integer.valueOf(intValue + 1);
            // Keeps the first ThreadContextElement met in a fold started from null: the first
            // match is returned, and each later call returns that same element because found is no
            // longer null.
            case 6:
                ThreadContextElement found = (ThreadContextElement) obj3;
                CoroutineContext.Element element4 = (CoroutineContext.Element) obj2;
                if (found != null) {
                    return found;
                }
                if (element4 instanceof ThreadContextElement) {
                    return (ThreadContextElement) element4;
                }
                // Null while nothing has matched, so a fold over a context with no
                // ThreadContextElement ends in null.
                return null;
            // From here each branch is a Koin definition: the first argument is the Scope doing
            // the resolving, the second the parameters passed to get. Every branch throws if
            // either is null, and none of them reads the parameters.
            case 8:
                Scope definitionScope = (Scope) obj3;
                ParametersHolder definitionParameters = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters, "it");
                // Uses the Android Context registered with Koin, not a Context resolved by type as
                // later branches do.
                return ModuleExtKt.androidContext(definitionScope).getResources();
            case 9:
                Scope definitionScope2 = (Scope) obj3;
                ParametersHolder definitionParameters2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope2, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters2, "it");
                Object companion = PresenceReporter.Companion;
                Context androidContext = ModuleExtKt.androidContext(definitionScope2);
                // UserDetailFetcher is resolved by type with no qualifier, so resolution fails if
                // no such definition exists and no reporter is built.
                UserDetailFetcher userDetailFetcher = (UserDetailFetcher) definitionScope2.get(Reflection.getOrCreateKotlinClass(UserDetailFetcher.class), null, null);
                companion.getClass();
                Intrinsics.checkNotNullParameter(androidContext, "context");
                Intrinsics.checkNotNullParameter(userDetailFetcher, "userRepository");
                Context applicationContext = androidContext.getApplicationContext();
                // The application context is used so this long-lived instance does not hold an
                // Activity. The scope and logger take their defaults.
                return new PresenceReporter(new PresenceInitDeviceLambda(userDetailFetcher, applicationContext), new WorkManagerOfflineScheduler(WorkManager.getInstance(applicationContext)));
            case 10:
                Scope definitionScope3 = (Scope) obj3;
                ParametersHolder definitionParameters3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope3, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters3, "it");
                // Resolves Context by type and puts the HTTP cache in the app's cache directory,
                // which Android may clear when storage runs low.
                Context cacheContext = (Context) definitionScope3.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Intrinsics.checkNotNullParameter(cacheContext, "context");
                File cacheDir = cacheContext.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
                // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB limit; OkHttp evicts older entries
                // once stored responses exceed it.
                return new Cache(cacheDir, 10485760L);
            case 11:
                Scope definitionScope4 = (Scope) obj3;
                ParametersHolder definitionParameters4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope4, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters4, "it");
                // Needs nothing from the scope, so it can be resolved before any other definition.
                return new RequestHeaderFactory(null, null, 3, null);
            case 12:
                Scope definitionScope5 = (Scope) obj3;
                ParametersHolder definitionParameters5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope5, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters5, "it");
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;
                // With Level.NONE the interceptor logs nothing and passes each call straight
                // through; BASIC, HEADERS or BODY would turn on output.
                loggingInterceptor.setLevel(logLevel);
                return loggingInterceptor;
            case 13:
                Scope definitionScope6 = (Scope) obj3;
                ParametersHolder definitionParameters6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope6, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters6, "it");
                Context headerContext = (Context) definitionScope6.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                RequestHeaderFactory requestHeaderFactory = (RequestHeaderFactory) definitionScope6.get(Reflection.getOrCreateKotlinClass(RequestHeaderFactory.class), null, null);
                // A new LazyProvider is made each time this definition runs instead of being
                // resolved from Koin; the header factory and Context come from the scope.
                LazyProvider lazyProvider = new LazyProvider(1);
                Intrinsics.checkNotNullParameter(requestHeaderFactory, "requestHeadersFactory");
                return new AuthHeaderInterceptor(requestHeaderFactory, headerContext, lazyProvider);
            case 14:
                Scope definitionScope7 = (Scope) obj3;
                ParametersHolder definitionParameters7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope7, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters7, "it");
                // This branch and the next resolve BaseUrlRouter through the same unqualified
                // definition and differ only in the interceptor class built around it.
                BaseUrlRouter baseUrlRouter = (BaseUrlRouter) definitionScope7.get(Reflection.getOrCreateKotlinClass(BaseUrlRouter.class), null, null);
                Intrinsics.checkNotNullParameter(baseUrlRouter, "routingResolver");
                return new RoutingInterceptor(baseUrlRouter, null, 2, null);
            case 15:
                Scope definitionScope8 = (Scope) obj3;
                ParametersHolder definitionParameters8 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope8, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters8, "it");
                BaseUrlRouter baseUrlRouter2 = (BaseUrlRouter) definitionScope8.get(Reflection.getOrCreateKotlinClass(BaseUrlRouter.class), null, null);
                Intrinsics.checkNotNullParameter(baseUrlRouter2, "routingResolver");
                return new RoutingFailoverInterceptor(baseUrlRouter2, null, 2, null);
            case 16:
                Scope definitionScope9 = (Scope) obj3;
                ParametersHolder definitionParameters9 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope9, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters9, "it");
                // The four interceptors are told apart only by string qualifier; a qualifier with
                // no matching definition makes resolution fail before the client is built.
                Interceptor httpInterceptor = (Interceptor) definitionScope9.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("logging"), null);
                Interceptor httpInterceptor2 = (Interceptor) definitionScope9.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("header"), null);
                Interceptor httpInterceptor3 = (Interceptor) definitionScope9.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("routingFailover"), null);
                Interceptor httpInterceptor4 = (Interceptor) definitionScope9.get(Reflection.getOrCreateKotlinClass(Interceptor.class), new StringQualifier("routingRewrite"), null);
                Intrinsics.checkNotNullParameter(httpInterceptor, "logging");
                Intrinsics.checkNotNullParameter(httpInterceptor2, "header");
                Intrinsics.checkNotNullParameter(httpInterceptor3, "routingFailover");
                Intrinsics.checkNotNullParameter(httpInterceptor4, "routingRewrite");
                OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
                TimeUnit unit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(unit, "unit");
                // callTimeout caps the whole call, including redirects, retries and reading the
                // body, at 120 s, and readTimeout caps each read at 120 s; connect and write
                // timeouts keep OkHttp's defaults.
                httpClientBuilder.callTimeout(120L, unit);
                httpClientBuilder.readTimeout(120L, unit);
                // Application interceptors run in the order added: header, routingFailover,
                // routingRewrite, then logging. Logging therefore sees the request after headers
                // are set and routing has run, and responses pass back through them in reverse
                // order.
                httpClientBuilder.addInterceptor(httpInterceptor2);
                httpClientBuilder.addInterceptor(httpInterceptor3);
                httpClientBuilder.addInterceptor(httpInterceptor4);
                httpClientBuilder.addInterceptor(httpInterceptor);
                // As a network interceptor Stetho sees each request as it goes to the wire, after
                // every application interceptor and OkHttp's own headers. No cache is set on this
                // builder.
                StethoInterceptor stethoInterceptor = new StethoInterceptor();
                httpClientBuilder.addNetworkInterceptor(stethoInterceptor);
                return httpClientBuilder.build();
            case 17:
                Scope definitionScope10 = (Scope) obj3;
                ParametersHolder definitionParameters10 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope10, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters10, "it");
                // Retrofit uses the OkHttpClient resolved from the scope, so its calls get that
                // client's timeouts and interceptors.
                OkHttpClient httpClient = (OkHttpClient) definitionScope10.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, null);
                Intrinsics.checkNotNullParameter(httpClient, "okHttpClient");
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // A fresh Gson with default settings is used here, separate from any Gson the
                // scope provides.
                Gson gson = new Gson();
                retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                // The base URL is read from RoutingUrls.apiBaseUrl once, when this definition
                // runs; later changes to that field do not reach the built Retrofit. A base ending
                // in /v1 becomes /v1/, so a relative path such as users resolves to /v1/users
                // rather than replacing v1.
                String baseUrl = RoutingUrls.apiBaseUrl + "/";
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                // Retrofit requires a trailing slash; baseUrl throws "baseUrl must end in /"
                // otherwise. build() puts the built-in converters before Gson and the platform
                // defaults after it.
                retrofitBuilder.baseUrl(baseUrl);
                retrofitBuilder.client(httpClient);
                return retrofitBuilder.build();
            case 18:
                Scope definitionScope11 = (Scope) obj3;
                ParametersHolder definitionParameters11 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope11, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters11, "it");
                // The ApiService proxy is bound to whichever Retrofit the scope returns, including
                // its base URL and client.
                Retrofit retrofit = (Retrofit) definitionScope11.get(Reflection.getOrCreateKotlinClass(Retrofit.class), null, null);
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                // Only interfaces without type parameters can be proxied; create throws
                // IllegalArgumentException otherwise. Every call goes through Retrofit's handler.
                ApiService apiService = retrofit.create(ApiService.class);
                Intrinsics.checkNotNullExpressionValue(apiService, "create(...)");
                return apiService;
            case 19:
                Scope definitionScope12 = (Scope) obj3;
                ParametersHolder definitionParameters12 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope12, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters12, "it");
                // Arguments are resolved left to right, ApiService, SharedPreferences, then Gson;
                // if one cannot be resolved the later ones are never requested and no repository
                // is built.
                return new GiftRepository((ApiService) definitionScope12.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (SharedPreferences) definitionScope12.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Gson) definitionScope12.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null));
            case 20:
                Scope definitionScope13 = (Scope) obj3;
                ParametersHolder definitionParameters13 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope13, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters13, "it");
                // Pairs the API with a SessionStore resolved by type without a qualifier.
                return new KeywordRepository((ApiService) definitionScope13.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (SessionStore) definitionScope13.get(Reflection.getOrCreateKotlinClass(SessionStore.class), null, null));
            case 21:
                Scope definitionScope14 = (Scope) obj3;
                ParametersHolder definitionParameters14 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope14, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters14, "it");
                // This branch and cases 25 and 26 resolve AppDatabase and return one of its
                // accessors, so each needs the database definition to resolve first and all three
                // come from the same database object the scope returns.
                AppDatabase appDatabase = (AppDatabase) definitionScope14.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
                Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
                return appDatabase.getSecondDao();
            case 22:
                Scope definitionScope15 = (Scope) obj3;
                ParametersHolder definitionParameters15 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope15, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters15, "it");
                // RecordingApiProvider, RoomApiProvider and FollowApiProvider each take only an
                // ApiService from the scope.
                return new RecordingApiProvider((ApiService) definitionScope15.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 23:
                Scope definitionScope16 = (Scope) obj3;
                ParametersHolder definitionParameters16 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope16, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters16, "it");
                return new RoomApiProvider((ApiService) definitionScope16.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 24:
                Scope definitionScope17 = (Scope) obj3;
                ParametersHolder definitionParameters17 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope17, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters17, "it");
                return new FollowApiProvider((ApiService) definitionScope17.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null));
            case 25:
                Scope definitionScope18 = (Scope) obj3;
                ParametersHolder definitionParameters18 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope18, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters18, "it");
                AppDatabase appDatabase2 = (AppDatabase) definitionScope18.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
                Intrinsics.checkNotNullParameter(appDatabase2, "appDatabase");
                return appDatabase2.getSessionStore();
            case 26:
                Scope definitionScope19 = (Scope) obj3;
                ParametersHolder definitionParameters19 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope19, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters19, "it");
                AppDatabase appDatabase3 = (AppDatabase) definitionScope19.get(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null);
                Intrinsics.checkNotNullParameter(appDatabase3, "appDatabase");
                return appDatabase3.getThirdDao();
            case 27:
                Scope definitionScope20 = (Scope) obj3;
                ParametersHolder definitionParameters20 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope20, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters20, "it");
                Context context = (Context) definitionScope20.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Intrinsics.checkNotNullParameter(context, "context");
                // The preferences file is named after the package. Mode 0 is Context.MODE_PRIVATE.
                // GiftRepository and the key-value store both resolve this same instance.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                return sharedPreferences;
            case 28:
                Scope definitionScope21 = (Scope) obj3;
                ParametersHolder definitionParameters21 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope21, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters21, "it");
                // Wraps whatever SharedPreferences the scope resolves by type, with no qualifier.
                return new SharedPreferencesKeyValueStore((SharedPreferences) definitionScope21.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
            // Handles every id without its own case: builds the Room database stored under the
            // file name kara_vn_db in the app's database directory.
            default:
                Scope definitionScope22 = (Scope) obj3;
                ParametersHolder definitionParameters22 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(definitionScope22, "$this$single");
                Intrinsics.checkNotNullParameter(definitionParameters22, "it");
                Context context2 = (Context) definitionScope22.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                Intrinsics.checkNotNullParameter(context2, "context");
                RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context2, AppDatabase.class, "kara_vn_db");
                AppDatabase.Companion.getClass();
                // Each migration covers one step, so a database found at any version from 1 to 8
                // is upgraded by running the steps in order, for example 5, 6, 7, 8, 9. If a
                // needed step is missing from this list, Room throws when the database is opened,
                // since no destructive fallback is set.
                databaseBuilder.addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4, AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6, AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8, AppDatabase.MIGRATION_8_9);
                // build() does not open the database; Room opens it, and runs the migrations, on
                // first access.
                return (AppDatabase) databaseBuilder.build();
        }
    }
}
