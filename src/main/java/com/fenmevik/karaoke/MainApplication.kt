package com.fenmevik.karaoke

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.http.HttpResponseCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.fenmevik.karaoke.data.common.AccountStore
import com.fenmevik.karaoke.data.common.RecordingDownloader
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.data.common.presence.PresenceReporter
import com.facebook.stetho.Stetho
import app.tabs.MediaServiceController
import app.duet.monitor.LazyProvider
import app.network2.NetworkStatusMonitor
import app.network2.ReachabilityNetworkCallback
import app.network2.RemoteConfigRefresher
import app.notification.flow.NotificationCallbacks
import app.room.ui.CallbackLambda
import app.util3.LogConfig
import app.util3.LogLevel
import app.binding.view.logMessage
import app.emoji.EmojiManager
import app.emoji.EmojiSource
import prefs.AppPrefs
import prefs.SecurePreferences
import app.json.JsonHelper
import app.session.SessionManager
import app.registry.AppContextProvider
import app.registry.ServiceRegistry
import org.koin.core.context.startKoin
import java.io.File

/**
 * Application entry point.
 *
 * Nhiệm vụ của class này là gom mọi setup ở mức "toàn app" vào MỘT chỗ duy nhất:
 *  - cấu hình công cụ log (logger) và cache HTTP
 *  - đăng ký lắng nghe trạng thái mạng + vòng đời app để làm mới cấu hình route
 *  - khởi tạo phần client realtime + presence
 *  - dựng dịch vụ media + kho dữ liệu (lazy)
 */
class MainApplication : Application() {

    // Kho dữ liệu dùng chung, dựng theo kiểu "lười": chỉ khởi tạo lần đầu khi
    // `getDataRepository()` được gọi, còn lần sau dùng lại.
    private val lazyDataRepository: RecordingDownloader by lazy {
        RecordingDownloader()
    }

    // execute cua media
    private val lazyRoutingService: MediaServiceController by lazy {
        MediaServiceController(this)
    }

    // Observer vòng đời app (foreground/background) — giữ tham chiếu để sau này
    // có thể gỡ bỏ an toàn (khi process kết thúc).
    var routingLifecycleObserver: DefaultLifecycleObserver? = null

    // Phát hiện thay đổi mạng để refresh lại cấu hình route sau sự kiện mạng.
    var networkMonitor: NetworkStatusMonitor? = null

    fun getRoutingService(): MediaServiceController = lazyRoutingService

    fun getDataRepository(): RecordingDownloader = lazyDataRepository

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // cho phép multidex
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initializeWithDefaults(this)
        }

        // Bật mức log chi tiết nhất.
        LogConfig.minLevel = LogLevel.VERBOSE

        // Cài cache HTTP 128MB.
        HttpResponseCache.install(
            File(applicationContext.cacheDir, "http"),
            (128 * 1024 * 1024).toLong(),
        )

        // Khởi tạo một thùng lưu key-value mặc định dùng chung.
        AppPrefs.preferences = getSharedPreferences("mpt.media.karaoke.PREFERENCES", MODE_PRIVATE)

        // Mở két an toàn
        // Nếu không mở được bản mã hoá, xoá file cũ rồi thử lại; vẫn lỗi thì
        // dùng SharedPreferences thường để app luôn mở được.
        if (SecurePreferences.preferences == null) {
            // Double-checked locking: the outer check skips the lock once the store is open, and
            // the inner check stops a second open by a thread that was waiting on the lock.
            synchronized(SecurePreferences.lock) {
                if (SecurePreferences.preferences == null) {
                    val context = applicationContext
                    var preferences = SecurePreferences.openEncrypted(context)
                    if (preferences != null) {
                        SecurePreferences.isEncrypted = true
                    } else {
                        // An encrypted file that cannot be opened is deleted so the second attempt
                        // starts from an empty file. A failed delete is ignored and the retry
                        // still runs.
                        runCatching { context.deleteSharedPreferences("mpt.media.karaoke.SECURE") }
                        preferences = SecurePreferences.openEncrypted(context)
                        if (preferences != null) {
                            SecurePreferences.isEncrypted = true
                        } else {
                            // The plain fallback uses a separate file name, so it never reads the
                            // encrypted file's contents. isEncrypted records which of the two
                            // files is in use.
                            SecurePreferences.isEncrypted = false
                            preferences = context.getSharedPreferences("mpt.media.karaoke.SECURE_PLAIN", MODE_PRIVATE)
                        }
                    }
                    // The store is assigned only after isEncrypted is set, so the null checks
                    // above treat the store as open only after the flag is set.
                    SecurePreferences.preferences = preferences
                    logMessage("[SecurePrefs] opened, encrypted=${SecurePreferences.isEncrypted}")
                }
            }
        }

        // Runs after AppPrefs is set, because storeAccount below reads "last_login_method" from
        // it.
        val currentUser = SessionManager.currentUser()

        // Nếu session còn hợp lệ, lưu thông tin tài khoản hiện tại.
        if (currentUser != null) {
            val token = SessionManager.accessToken()
            // The account is stored only when both a user and an access token exist; otherwise
            // AccountStore is left untouched.
            if (token != null) {
                AccountStore.storeAccount(
                    currentUser.id,
                    currentUser.fullName,
                    currentUser.avatar,
                    JsonHelper.fromJson(
                        Int::class.javaObjectType,
                        JsonHelper.defaultMapper(),
                        AppPrefs.preferences.getString("last_login_method", null)
                    ) as Int?,
                    currentUser.email,
                    token
                )
            }
        }

        // Khởi động Koin.
        startKoin(appDeclaration = CallbackLambda(this, 14))

        // Lấy đối tượng quản lý route từ Koin.
        val baseRouter = SessionManager.resolve(RemoteConfigRefresher::class.java)

        // Nạp provider dùng chung cho tầng realtime.
        ChatSocketManager.sharedHandler = LazyProvider(12)
        RoomRealtimeManager.sharedClient = LazyProvider(13)

        // Kích hoạt manager realtime ngay từ lúc start.
        ChatSocketManager.getInstance()
        RoomRealtimeManager.getInstance()

        // Ghi nhật ký thông tin route đang dùng trước khi refresh, giúp truy vết fallback nếu kết nối fail
        val routingResolver = baseRouter.routingResolver
        // Both configs are read under one lock so the decision is built from a matching pair, even
        // if a refresh swaps them concurrently.
        val installBannerBase = synchronized(routingResolver.lock) {
            routingResolver.buildCandidates(routingResolver.cachedConfig, routingResolver.activeBaseUrl)
        }
        // The cached_config flag takes the lock a second time, so a refresh landing in between can
        // make it differ from the snapshot used above.
        baseRouter.logger(
            "[Routing] launch bootstrap active=${installBannerBase.activeBaseUrl}" +
                " candidates=${installBannerBase.candidateBaseUrls.joinToString(",")}" +
                " cached_config=${
                    synchronized(baseRouter.routingResolver.lock) {
                        baseRouter.routingResolver.cachedConfig != null
                    }
                }"
        )
        // Làm mới cấu hình route khi khởi chạy.
        baseRouter.refresh(false, RemoteConfigRefresher.RefreshTrigger.LAUNCH, NotificationCallbacks(8))

        // Đăng ký callback lifecycle một lần ở Application để làm mới route mỗi khi app vào foreground.
        routingLifecycleObserver = object : DefaultLifecycleObserver {
            // Keeps the launch router, so every foreground event refreshes the same instance.
            private val routingController = baseRouter
            // The process lifecycle is not yet started during Application.onCreate, so this also
            // fires when the first activity starts, right after the LAUNCH refresh.
            override fun onStart(owner: LifecycleOwner) {
                routingController.refresh(
                    false,
                    RemoteConfigRefresher.RefreshTrigger.FOREGROUND,
                    NotificationCallbacks(9)
                )
            }
        }.also { observer ->
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }

        // Khởi tạo monitor reachability
        networkMonitor = NetworkStatusMonitor(
            context = this,
            onReachabilityRestored = CallbackLambda(baseRouter, 15)
        ).also {
            // Registers only when no callback is held yet, so a second callback is never
            // registered for this monitor.
            if (it.networkCallback == null) {
                val callback = ReachabilityNetworkCallback(it, 2)
                it.connectivityManager.registerDefaultNetworkCallback(callback)
                // The callback is kept so onTerminate can unregister exactly this instance.
                it.networkCallback = callback
                // Chạy ngay để biết trạng thái mạng ban đầu.
                it.checkReachability()
                it.logger("[Routing] reachability monitoring started")
            }
        }

        // Gắn PresenceReporter vào vòng đời process.
        SessionManager.resolve(PresenceReporter::class.java).also {
            // The reporter receives the same foreground and background events as the routing
            // observer.
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }

        ServiceRegistry.provider = AppContextProvider(this)

        // Khởi tạo EmojiManager.
        EmojiManager.init(this, EmojiSource(this))
    }

    // Được gọi khi process Android kết thúc, dọn dẹp các tài nguyên phát sinh trong vòng đời app.
    override fun onTerminate() {
        // Gỡ bỏ observer vòng đời để tránh rò rỉ tham chiếu đăng ký theo tiến trình.
        routingLifecycleObserver?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        routingLifecycleObserver = null

        // Giải phóng tài nguyên callback của ConnectivityManager (nếu có) trước khi thoát tiến trình.
        networkMonitor?.let { monitor ->
            monitor.networkCallback?.let { callback ->
                runCatching { monitor.connectivityManager.unregisterNetworkCallback(callback) }
                // Cleared even if unregistering threw, so the monitor never keeps a stale
                // callback.
                monitor.networkCallback = null
                monitor.logger("[Routing] reachability monitoring stopped")
            }
        }
        networkMonitor = null

        super.onTerminate()
    }

    companion object {
        /** No flags: the merged remote-config callbacks read it before they run. */
        const val FLAG_NONE = 0
    }
}
