/*
 * Owns one socket.io connection for chat and keeps it usable across endpoint changes.
 * connectSocket creates a connection whenever the resolved URL differs from the current one or
 * none exists. It wires the eight core lifecycle adapters plus every callback stored by observe,
 * then tears down the previous socket. withSocket, observe and resubscribeAll all work on
 * whichever socket is current. Each manager's syncLock guards its socket, URL, listeners and
 * subscribers, while companionLock guards the singleton and the weak list of all managers that
 * reconnectAll walks to reach every live manager.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import io.socket.emitter.Emitter;

import logging.Logger2;
import app.network2.RoutingUrls;
import app.sing.ValueSupplier;
import app.enums.RoomConstants;

public final class ChatSocketManager {
    public static volatile kotlin.jvm.functions.Function0 sharedHandler;
    /**
     * Lazily created by getInstance and cleared by release, both under companionLock.
     */
    public static volatile ChatSocketManager instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Weak references to every manager ever constructed, not only the singleton, so reconnectAll
     * can reach them without keeping them alive; guarded by companionLock.
     */
    public static final ArrayList instanceRefs = new ArrayList<>();
    public static final Object companionLock = new Object();
    public final Function0 accessTokenProvider;
    public final ChannelStateStore channelStateStore;
    public final SocketEventAdapter connectErrorListener;
    public final SocketEventAdapter connectListener;
    public final SocketEventAdapter connectTimeoutListener;
    public final SocketEventAdapter disconnectListener;
    public final SocketEventAdapter errorListener;
    public final Function0 ioUrlProvider;
    public final Function1 logger;
    /**
     * Maps an event name to a LinkedHashSet of Emitter.Listener callbacks. The map outlives any
     * single socket, so connectSocket can reattach its contents in insertion order.
     */
    public final LinkedHashMap listeners;
    public final SocketEventAdapter reconnectAttemptListener;
    public final SocketEventAdapter reconnectListener;
    public final SocketEventAdapter reconnectingListener;
    public SocketConnection socket;
    public final RealtimeSocketFactory socketFactory;
    public String socketUrl;
    /**
     * SocketConnectionLifecycleObserver entries whose handlers receive each ConnectionState passed
     * to dispatch.
     */
    public final ArrayList subscribers;
    /**
     * Guards socket, socketUrl, listeners and subscribers.
     */
    public final Object syncLock;
    /**
     * Preferred by resubscribeAll over RoomConstants.currentRoomCode.
     */
    public String roomChannel;
    public String currentChannel;
    public WeakReference weakRef;
    /**
     * Set by ChannelSubscriptionAction on subscribe and cleared there on unsubscribe of the same
     * channel.
     */
    public String subscribedChannel;

    public ChatSocketManager() {
        // Mask 31 sets all five low bits, so every dependency takes its default.
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Each set bit of mask replaces the matching argument with a default: 1 the URL provider, 2
     * the socket factory, 4 the token provider, 8 the channel state store, 16 the logger. For
     * example, mask 5 defaults only the two providers.
     */
    public ChatSocketManager(Function0 ioUrlProvider, RealtimeSocketFactory socketFactory, Function0 accessTokenProvider, ChannelStateStore channelStateStore, Function1 logger, int mask, DefaultConstructorMarker marker) {
        this(
            (mask & 1) != 0 ? new ValueSupplier(7) : ioUrlProvider,
            (mask & 2) != 0 ? new HttpClientFactory(null, 1, null) : socketFactory,
            (mask & 4) != 0 ? new ValueSupplier(8) : accessTokenProvider,
            (mask & 8) != 0 ? LocalPreferenceStore.instanceFirst : channelStateStore,
            (mask & 16) != 0 ? new Logger2(9) : logger);
    }

    public ChatSocketManager(Function0 ioUrlProvider, RealtimeSocketFactory socketFactory,
            Function0 accessTokenProvider,
            ChannelStateStore channelStateStore, Function1 logger) {
        this.ioUrlProvider = ioUrlProvider;
        this.socketFactory = socketFactory;
        this.accessTokenProvider = accessTokenProvider;
        this.channelStateStore = channelStateStore;
        this.logger = logger;
        this.syncLock = new Object();
        this.listeners = new LinkedHashMap<>();
        this.subscribers = new ArrayList<>();
        // Each adapter gets a distinct code from 0 to 7. connectSocket binds them to the eight
        // core event names, and detachCoreListeners must unbind exactly the same pairs.
        this.connectListener = new SocketEventAdapter(this, 7);
        this.reconnectListener = new SocketEventAdapter(this, 0);
        this.disconnectListener = new SocketEventAdapter(this, 1);
        this.errorListener = new SocketEventAdapter(this, 2);
        this.connectErrorListener = new SocketEventAdapter(this, 3);
        this.connectTimeoutListener = new SocketEventAdapter(this, 4);
        this.reconnectingListener = new SocketEventAdapter(this, 5);
        this.reconnectAttemptListener = new SocketEventAdapter(this, 6);
        // Registration happens under companionLock because reconnectAll and release read
        // instanceRefs under that lock.
        synchronized (companionLock) {
            ArrayList arrayList = instanceRefs;
            // Drop references to managers that were already collected
            CollectionsKt.removeAll(arrayList, new Logger2(10));
            arrayList.add(new WeakReference(this));
        }
        // connectSocket only creates the socket, connecting it only when it replaces a connected
        // one, so the constructor connects explicitly.
        synchronized (this.syncLock) {
            connectSocket("initial", false);
            SocketConnection conn = this.socket;
            if (conn != null) {
                conn.connect();
            }
        }
    }

    /**
     * Re-subscribes the room, user and last subscribed channels on the current socket.
     */
    public final void resubscribeAll() {
        // Emitting while syncLock is held keeps connectSocket from swapping the socket mid-loop.
        synchronized (this.syncLock) {
            SocketConnection conn = this.socket;
            if (conn != null) {
                String accessToken = (String) this.accessTokenProvider.invoke();
                // Without an access token nothing is sent.
                if (accessToken == null) {
                    return;
                }
                String activeRoom = this.roomChannel;
                if (activeRoom == null) {
                    activeRoom = RoomConstants.currentRoomCode;
                }
                String userChannel = this.currentChannel;
                if (userChannel == null) {
                    userChannel = RoomConstants.currentUserCode;
                }
                String lastChannel = this.subscribedChannel;
                if (lastChannel == null) {
                    lastChannel = RoomConstants.currentSubscribedChannel;
                }
                // Duplicates are merged and nulls dropped before emitting. For example, room r1,
                // no user channel and last channel r1 give a single subscribe for r1.
                Iterator iterator = ((Iterable) CollectionsKt.filterNotNull(ArraysKt.distinct(new String[]{activeRoom, userChannel, lastChannel}))).iterator();
                while (iterator.hasNext()) {
                    Object[] payload = {buildSubscribePayload((String) iterator.next(), accessToken)};
                    conn.socket.emit("subscribe", payload);
                }
            }
        }
    }

    /**
     * Creates a new socket when the endpoint changed or none exists yet, moving all
     * listeners over and closing the old one.
     */
    public final void connectSocket(String reason, boolean preserveTransport) {
        // Every caller in this class holds syncLock here, so socket, socketUrl and listeners are
        // read and replaced without further locking.
        String key = (String) this.ioUrlProvider.invoke();
        String url = BaseUrlRouter.UrlUtilsKt.normalizeUrl(key, null);
        if (url == null) {
            url = RoutingUrls.ioBaseUrl;
        }
        SocketConnection existingSocket = this.socket;
        // When the resolved URL equals socketUrl and a socket exists, the call does nothing.
        if (!Intrinsics.areEqual(this.socketUrl, url) || existingSocket == null) {
            // Decided before the swap. Only when preserveTransport is set and a connected socket
            // is being replaced does this method connect the new one; otherwise the caller must
            // connect it.
            boolean shouldResubscribeIdentity = preserveTransport && existingSocket != null
                    && existingSocket.socket.connected();
            SocketConnection conn = ((HttpClientFactory) this.socketFactory).openConnection(url);
            conn.on("connect", this.connectListener);
            conn.on("disconnect", this.disconnectListener);
            conn.on("error", this.errorListener);
            conn.on("connect_error", this.connectErrorListener);
            conn.on("connect_timeout", this.connectTimeoutListener);
            conn.on("reconnect", this.reconnectListener);
            conn.on("reconnecting", this.reconnectingListener);
            conn.on("reconnect_attempt", this.reconnectAttemptListener);
            // Callbacks registered earlier through observe are copied onto the new socket so they
            // keep receiving its events.
            for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
                String str = (String) entry.getKey();
                for (Object callback : (LinkedHashSet) entry.getValue()) {
                    conn.on(str, (Emitter.Listener) callback);
                }
            }
            String previousUrl = this.socketUrl;
            this.socket = conn;
            this.socketUrl = url;
            SocketConnection oldSocket = existingSocket;
            // Listeners come off the old socket before it is disconnected, so its own disconnect
            // event reaches neither the core adapters nor the stored callbacks.
            if (oldSocket != null) {
                detachCustomListeners(oldSocket);
            }
            if (oldSocket != null) {
                detachCoreListeners(oldSocket);
            }
            if (oldSocket != null) {
                oldSocket.disconnect();
            }
            // The first configuration has previousUrl null and logs the configured line. Only a
            // real URL change logs the changed line with both URLs.
            if (previousUrl != null && !previousUrl.equals(url)) {
                this.logger.invoke("[Routing] chat socket endpoint changed from " + previousUrl + " to " + url + " reason=" + reason);
            } else {
                this.logger.invoke("[Routing] chat socket configured url=" + url + " reason=" + reason);
            }
            if (shouldResubscribeIdentity) {
                conn.connect();
            }
        }
    }

    public static JSONObject buildSubscribePayload(String channel, String accessToken) {
        try {
            // For token abc this yields channel plus auth.headers.Authorization set to "Bearer
            // abc".
            return new JSONObject().put("channel", channel).put("auth", new JSONObject().put("headers", new JSONObject().put("Authorization", "Bearer ".concat(accessToken))));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Must mirror the eight on() calls in connectSocket, since off() needs the same event name and
     * the same listener instance.
     */
    public final void detachCoreListeners(SocketConnection socketConnection) {
        socketConnection.off("connect", this.connectListener);
        socketConnection.off("disconnect", this.disconnectListener);
        socketConnection.off("error", this.errorListener);
        socketConnection.off("connect_error", this.connectErrorListener);
        socketConnection.off("connect_timeout", this.connectTimeoutListener);
        socketConnection.off("reconnect", this.reconnectListener);
        socketConnection.off("reconnecting", this.reconnectingListener);
        socketConnection.off("reconnect_attempt", this.reconnectAttemptListener);
    }

    /**
     * Removes every stored callback from the given socket but leaves the listeners map intact, so
     * the callbacks can be reattached to a later socket.
     */
    public final void detachCustomListeners(SocketConnection socketConnection) {
        for (Map.Entry entry : (Set<Map.Entry>) this.listeners.entrySet()) {
            String str = (String) entry.getKey();
            for (Object callback : (LinkedHashSet) entry.getValue()) {
                socketConnection.off(str, (Emitter.Listener) callback);
            }
        }
    }

    public final void dispatch(ConnectionState connectionState) {
        ArrayList subscribersCopy;
        synchronized (this.syncLock) {
            CollectionsKt.removeAll(this.subscribers, new Logger2(7));
            ArrayList arrayList = this.subscribers;
            ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (Object observer : arrayList) {
                // Only the handlers are copied under the lock. They run after it is released, so a
                // handler that changes subscribers cannot disturb this loop, and other threads are
                // not blocked meanwhile.
                arrayList2.add(((SocketConnectionLifecycleObserver) observer).handler);
            }
            subscribersCopy = arrayList2;
        }
        for (Object subscriberCopy : subscribersCopy) {
            ((Function1) subscriberCopy).invoke(connectionState);
        }
    }

    public final void observe(String event, Emitter.Listener callback) {
        synchronized (this.syncLock) {
            LinkedHashMap linkedHashMap = this.listeners;
            Object element = linkedHashMap.get(event);
            if (element == null) {
                element = new LinkedHashSet<>();
                linkedHashMap.put(event, element);
            }
            // A callback already in the set is ignored, so registering it twice attaches it only
            // once.
            if (((LinkedHashSet) element).add(callback)) {
                String concat = "observe:".concat(event);
                // Creates a socket if none exists but does not connect it.
                if (this.socket == null) {
                    connectSocket(concat, false);
                }
                SocketConnection conn = this.socket;
                if (conn != null) {
                    conn.on(event, callback);
                }
            }
        }
    }

    public final void removeCallbacksForActivity(MainActivity activity) {
        synchronized (this.syncLock) {
            CollectionsKt.removeAll(this.subscribers, new MainActivityCallback(activity, 0));
        }
    }

    public final void stopObserving(String event, Emitter.Listener callback) {
        synchronized (this.syncLock) {
            LinkedHashSet element = (LinkedHashSet) this.listeners.get(event);
            if (element != null) {
                element.remove(callback);
                // Empty sets are removed so the map holds only events that still have callbacks.
                if (element.isEmpty()) {
                    this.listeners.remove(event);
                }
            }
            SocketConnection socketConnection = this.socket;
            if (socketConnection != null) {
                // off is called on the current socket even when the callback was not in the map.
                socketConnection.off(event, callback);
            }
        }
    }

    /**
     * Runs the action with the socket, creating and connecting it first when needed.
     */
    public final void withSocket(Function1 action) {
        SocketConnection conn;
        synchronized (this.syncLock) {
            if (this.socket == null) {
                connectSocket("socket_operation", false);
            }
            SocketConnection existingSocket = this.socket;
            // A connect is requested whenever the socket is not yet connected. The action still
            // runs immediately afterwards, possibly before the connection is up.
            if (existingSocket == null || !existingSocket.socket.connected()) {
                SocketConnection socketConnection = this.socket;
                if (socketConnection != null) {
                    socketConnection.connect();
                }
            }
            conn = this.socket;
        }
        // The action runs outside syncLock on the snapshot taken above. It is skipped only if no
        // socket exists even after connectSocket.
        if (conn == null) {
            return;
        }
        action.invoke(conn);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static ChatSocketManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public static void release() {
            // release clears the singleton under companionLock and releases that lock before
            // taking the manager's syncLock, so it never holds both at once.
            Object obj = ChatSocketManager.companionLock;
            ChatSocketManager instance;
            synchronized (obj) {
                instance = ChatSocketManager.instance;
                ChatSocketManager.instance = null;
            }
            if (instance == null) {
                return;
            }
            synchronized (instance.syncLock) {
                SocketConnection socketConnection = instance.socket;
                if (socketConnection != null) {
                    instance.detachCustomListeners(socketConnection);
                }
                SocketConnection socketConnection2 = instance.socket;
                if (socketConnection2 != null) {
                    instance.detachCoreListeners(socketConnection2);
                }
                SocketConnection socketConnection3 = instance.socket;
                if (socketConnection3 != null) {
                    socketConnection3.disconnect();
                }
                // Lifecycle subscribers are dropped, but the listeners map is kept.
                instance.subscribers.clear();
            }
            synchronized (obj) {
                // The released manager and any collected references leave instanceRefs, so
                // reconnectAll no longer reaches it.
                CollectionsKt.removeAll(ChatSocketManager.instanceRefs, (Function1<Object, Boolean>) ref -> { Object held = ((WeakReference) ref).get(); return held == null || held == instance; });
            }
        }

        public static ChatSocketManager getInstance() {
            Object obj = ChatSocketManager.companionLock;
            synchronized (obj) {
                ChatSocketManager manager = ChatSocketManager.instance;
                if (manager == null) {
                    // Built with all defaults while companionLock is held, so concurrent callers
                    // share one instance. Construction itself creates and connects the socket.
                    manager = new ChatSocketManager(null, null, null, null, null, 31, null);
                    ChatSocketManager.instance = manager;
                }
                return manager;
            }
        }

        public static void reconnectAll(String reason) {
            Object obj = ChatSocketManager.companionLock;
            ArrayList activeManagers;
            synchronized (obj) {
                ArrayList arrayList = ChatSocketManager.instanceRefs;
                CollectionsKt.removeAll(arrayList, new Logger2(10));
                ArrayList arrayList2 = new ArrayList<>();
                // Strong references are taken under companionLock. connectSocket then runs after
                // that lock is released, each call under the manager's own syncLock.
                for (Object reference : arrayList) {
                    Object chatSocketManager = ((WeakReference) reference).get();
                    if (chatSocketManager != null) {
                        arrayList2.add(chatSocketManager);
                    }
                }
                activeManagers = arrayList2;
            }
            for (Object chatSocketManager : activeManagers) {
                // With preserveTransport true, managers whose endpoint is unchanged keep their
                // socket, and a connected manager that moves connects its new socket at once.
                synchronized (((ChatSocketManager) chatSocketManager).syncLock) {
                    ((ChatSocketManager) chatSocketManager).connectSocket(reason, true);
                }
            }
        }

    }
}
