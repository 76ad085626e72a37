/*
 * Keeps one socket connection for live karaoke rooms and tracks a subscription session for each
 * room, moving through IDLE, SUBSCRIBING, READY, STALE, RECOVERING and FAILED. resubscribeRooms
 * sends the subscribe requests. markRoomReady records room activity. Bootstrap, inactivity and
 * recovery timers are armed per room through the scheduler, and recoverRoom escalates from a ping
 * to a resubscribe to a full reconnect. setRoomState, recoverRoom, tryRecoverSubscription and
 * markRoomReady follow largely the same steps: store the session, update retry flags, rearrange
 * timers, publish the per-room status map to stateFlow, log, and return a RoomState that the
 * caller dispatches to observers after releasing lock. One process-wide instance is created lazily
 * by getInstance and torn down by Companion.reset.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;
import io.socket.emitter.Emitter;
import kotlin.collections.ArraysKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.RoomUserMeta;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.routing.BaseUrlRouter;
import logging.Logger2;
import app.sing.ValueSupplier;
import app.network2.RoutingUrls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

// Owns the room-scoped realtime socket subscriptions and their health recovery.
public final class RoomRealtimeManager {

  public static volatile kotlin.jvm.functions.Function0 sharedClient;

  /**
   * The lazily created process-wide manager. Only getInstance writes it, under instanceLock, and
   * Companion.reset clears it.
   */
  public static volatile RoomRealtimeManager instance;

  public static final Companion Companion = new Companion(null);

  /**
   * Guards creation and clearing of instance. It is separate from the per-instance lock, so reset
   * can swap the instance out before taking the manager's own lock.
   */
  public static final Object instanceLock = new Object();

  /**
   * Current connection. connectSocket replaces it and reset sets it to null. The emit paths read
   * it under lock and then use it outside the lock.
   */
  public SocketConnection socket;

  /**
   * Normalized URL the current socket was built for. connectSocket compares it with the newly
   * resolved URL to choose between reusing the socket and building a new one.
   */
  public String socketUrl;

  /**
   * Counter handed out as a token to each scheduled timer. scheduleBootstrapTimeout,
   * scheduleInactivityWatchdog and tryRecoverSubscription each increment it before arming a task,
   * so every stored ScheduledTimeout carries a distinct token.
   */
  public long sequence;

  /**
   * Latest join request recorded by requestJoin. It is copied into every room's SessionState as
   * its transport snapshot, and connectSocket clears it whenever a new connection is configured.
   */
  public RoomTransportSnapshot pendingJoin;

  /**
   * Handoff record read by getLiveHandoff, which drops it once it is older than
   * connectedHandoffRecoveryWindowMs.
   */
  public RecentTransportHandoff socketHandoff;

  /**
   * Supplies the raw endpoint string that connectSocket normalizes. A value that does not
   * normalize falls back to RoutingUrls.liveBaseUrl.
   */
  public final Function0 rawValueProvider;

  public final RealtimeSocketFactory socketFactory;

  /**
   * Supplies the bearer token for subscribe requests. resubscribeRooms sends nothing when it
   * returns null.
   */
  public final Function0 authTokenProvider;

  public final RealtimeConfig config;

  /**
   * Timing limits: bootstrap and inactivity timeouts, recovery cooldown and attempt limits, the
   * subscription_exsiting backoff, the manual retry cooldown and the handoff window.
   */
  public final RoomSessionWatchdogConfig timingConfig;

  public final RealtimeScheduler scheduler;

  /**
   * Millisecond time source behind nowMs. Every timestamp and elapsed value in this class comes
   * from it, so an injected clock controls all timer arithmetic.
   */
  public final Function0 clock;

  /**
   * Receives every log line as a single String.
   */
  public final Function1 logger;

  /**
   * Monitor for the room maps, listener lists and socket field. The dispatch methods release it
   * before invoking any observer callback.
   */
  public final Object lock;

  /**
   * Rooms the app wants subscribed, in insertion order. Timer scheduling, recovery and the default
   * resubscribe list only act on rooms in this set.
   */
  public final LinkedHashSet<Integer> subscribedRooms;

  /**
   * Listeners added through addListener, keyed by event name. They are kept here so connectSocket
   * can attach them to each new connection and detach them from the old one.
   */
  public final LinkedHashMap<String, LinkedHashSet<Emitter.Listener>> eventListeners;

  /**
   * Connection-state observers notified by dispatchSocketEvent.
   */
  public final ArrayList<SocketConnectionLifecycleObserver> socketListeners;

  /**
   * RoomState observers notified by dispatchStateChange.
   */
  public final ArrayList<RoomSessionObserver> stateListeners;

  /**
   * Mutable per-room sessions. Every reader treats a missing entry as a default RoomSession.
   */
  public final LinkedHashMap<Integer, RoomSession> roomStates;

  /**
   * Pending subscribe-answer timers, at most one per room, because scheduleBootstrapTimeout
   * cancels the previous entry before storing a new one.
   */
  public final LinkedHashMap<Integer, ScheduledTimeout> bootstrapTimers;

  /**
   * Pending inactivity watchdogs, one per room, armed while a room is READY.
   */
  public final LinkedHashMap<Integer, ScheduledTimeout> inactivityTimers;

  /**
   * Pending delayed retries armed by tryRecoverSubscription.
   */
  public final LinkedHashMap<Integer, ScheduledTimeout> recoveryTimers;

  /**
   * Manual retry record per room: the in-flight flag, the last result and the last reason.
   */
  public final LinkedHashMap<Integer, RoomManualRetryState> roomMeta;

  /**
   * Per-room request time that manualRetryCooldownRemaining measures the retry cooldown from.
   * lastRetryAt refers to this same map.
   */
  public final LinkedHashMap<Integer, Long> subscribedAt;

  /** The subscribed rooms and the retry request times under the names the room screen uses. */
  public final LinkedHashSet<Integer> liveRoomIds;

  /**
   * Refers to the same set object as subscribedRooms, so a change made through either name is seen
   * through both.
   */
  public final LinkedHashSet<Integer> retryingRooms;

  /**
   * Refers to the same map object as subscribedAt.
   */
  public final LinkedHashMap<Integer, Long> lastRetryAt;

  /** Start times of the traces begun with beginTrace and not yet ended. */
  public final LinkedHashMap<String, Long> openTraces = new LinkedHashMap<>();

  /**
   * Holds a Map from room id to SessionState. publishRoomStates and reset replace the whole map at
   * once.
   */
  public final MutableStateFlow stateFlow;

  /**
   * Lifecycle handlers, each an instance of the same class with its own selector number from the
   * constructor. connectSocket and detachSocketHandlers use these exact instances, so off() can
   * match the objects that were attached.
   */
  public final SocketEventHandler onConnect;

  public final SocketEventHandler onReconnect;

  public final SocketEventHandler onDisconnect;

  public final SocketEventHandler onError;

  public final SocketEventHandler onConnectError;

  public final SocketEventHandler onConnectTimeout;

  public final SocketEventHandler onReconnecting;

  public final SocketEventHandler onReconnectAttempt;

  /**
   * Room payload event handlers. They share the handler class with the lifecycle handlers and
   * differ only in selector number.
   */
  public final SocketEventHandler onSongAll;

  public final SocketEventHandler onUpdateSongAll;

  public final SocketEventHandler onPresenceCount;

  public final SocketEventHandler onPing;

  public final SocketEventHandler onSubscriptionError;

  public final SocketEventHandler onSubscriptionExisting;

  /**
   * Delegates to the main constructor and ignores the marker argument.
   */
  public RoomRealtimeManager(Function0 rawValueProvider, RealtimeSocketFactory socketFactory, Function0 authTokenProvider, RealtimeConfig config, RoomSessionWatchdogConfig timingConfig, RealtimeScheduler scheduler, Function0 clock, Function1 logger, DefaultConstructorMarker marker) {
    this(rawValueProvider, socketFactory, authTokenProvider, config, timingConfig, scheduler, clock, logger);
  }

  /**
   * Mask bit 2 drops detail and bit 4 drops roomId. For example, mask 6 records a join with only a
   * reason, and mask 4 keeps the detail but stores a null room. The snapshot is time-stamped with
   * nowMs, and the status map is republished so every SessionState carries it.
   */
  public static void requestJoin(RoomRealtimeManager roomRealtimeManager, String reason, String detail, Integer roomId, int mask) {
    String resolvedDetail = (mask & 2) != 0 ? null : detail;
    Integer resolvedRoomId = (mask & 4) != 0 ? null : roomId;
    roomRealtimeManager.pendingJoin = new RoomTransportSnapshot(reason, resolvedDetail, resolvedRoomId, roomRealtimeManager.nowMs());
    roomRealtimeManager.publishRoomStates();
  }

  /**
   * Channel name for a room's presence subscription, used by both subscribe and unsubscribe. For
   * example, room 42 gives karaokevietnam-presence-room-42.
   */
  public static String roomChannelName(int roomId) {
    return "karaokevietnam-presence-room-" + roomId;
  }

  /**
   * Turns a value into a single log field without spaces. Null, empty or whitespace-only input
   * gives na; otherwise the text is trimmed and each whitespace run becomes one underscore, so "
   * soft ping  now " becomes soft_ping_now.
   */
  public static String toLogToken(Object value) {
    String text;
    String string;
    if (value != null && (text = value.toString()) != null) {
      string = StringsKt.trim((CharSequence) text).toString();
    } else {
      string = null;
    }
    if (string == null) {
      string = "";
    }
    if (string.length() == 0) {
      return "na";
    }
    return new Regex("\\s+").replace(string, "_");
  }

  /**
   * Hands SongEventEmitter to runOnSocket, which creates the socket and requests a connection if
   * needed before the emitter receives it.
   */
  public static void postSongUpdate(int roomId, RoomRealtimeManager roomRealtimeManager, RoomSong song, String action, boolean includeFacet) {
    roomRealtimeManager.runOnSocket(new SongEventEmitter(roomId, roomRealtimeManager, song, action, includeFacet));
  }

  // Bit 8 of the mask leaves the subscribe timestamp untouched.
  public static RoomState transitionRoom$default(RoomRealtimeManager roomRealtimeManager, int roomId, SubscriptionState transitionState, String reason, int mask) {
    // Mask 16 leaves bit 8 clear, so resubscribeRooms refreshes lastSubscribeAtMs on each
    // subscribe. Mask 24 sets bit 8, so the FAILED transitions in tryRecoverSubscription keep the
    // earlier subscribe time.
    return roomRealtimeManager.setRoomState(roomId, transitionState, reason, (mask & 8) == 0);
  }

  /**
   * Copies the room list under lock, then takes the lock once per room and dispatches each update
   * after releasing it, so observers never run while the lock is held. A room added during the
   * loop is not transitioned. Rooms for which setRoomState returns null, such as blocked rooms or
   * IDLE results, dispatch nothing.
   */
  public static void transitionAllRooms(RoomRealtimeManager roomRealtimeManager, SubscriptionState transitionState, String reason) {
    List listList;
    synchronized (roomRealtimeManager.lock) {
      listList = CollectionsKt.toList(roomRealtimeManager.subscribedRooms);
    }
    for (Number number : (List<Number>) listList) {
      int roomId = number.intValue();
      RoomState roomState;
      synchronized (roomRealtimeManager.lock) {
        roomState = roomRealtimeManager.setRoomState(roomId, transitionState, reason, false);
      }
      if (roomState != null) {
        roomRealtimeManager.dispatchStateChange(roomState);
      }
    }
  }

  /**
   * Formats the time since a stored timestamp for health logs. A missing timestamp gives na and a
   * future one clamps to 0ms; for example, now 1500 and since 1000 give 500ms.
   */
  public static String elapsedMsSince(long now, Long since) {
    if (since != null) {
      long elapsed = now - since.longValue();
      return (elapsed < 0L ? 0L : elapsed) + "ms";
    }
    return "na";
  }

  /**
   * A room in this state is locked. setRoomState refuses every non-FAILED state for it,
   * recoverRoom and markRoomReady ignore it, and recovery-driven resubscribes skip it. Only
   * clearRoomState or reset removes the session that holds the lock.
   */
  public static boolean isSubscriptionError(RoomSession session) {
    if (session.state == SubscriptionState.FAILED) {
      String reason = session.lastTransitionReason;
      if (reason != null) {
        return StringsKt.startsWith(reason, "subscription_error", false) || StringsKt.startsWith(reason, "subscription_exsiting", false);
      }
    }
    return false;
  }

  /**
   * Reads the second socket argument. Anything other than a JSONObject whose type is
   * user-joined-announcement yields null. Gson failures are caught, logged with the message as a
   * token, and also yield null, so callers never receive a parse exception.
   */
  public final RoomUserJoinAnnouncement parseJoinAnnouncement(Object[] args) {
    Object obj = ArraysKt.getOrNull(args, 1);
    JSONObject jSONObject = obj instanceof JSONObject ? (JSONObject) obj : null;
    Object announcement = null;
    if (jSONObject == null || !Intrinsics.areEqual(jSONObject.optString("type"), "user-joined-announcement")) {
      return null;
    }
    Object result;
    Throwable failure = null;
    try {
      result = new GsonBuilder().create().fromJson(jSONObject.toString(), RoomUserJoinAnnouncementPayload.class).toAnnouncement();
    } catch (Throwable th) {
      result = null;
      failure = th;
    }
    if (failure == null) {
      announcement = result;
    } else {
      this.logger.invoke("[Routing] room join announcement parse failed reason=".concat(toLogToken(failure.getMessage())));
    }
    return (RoomUserJoinAnnouncement) announcement;
  }

  /**
   * Builds the status map over the union of subscribed rooms and every room that has a session, a
   * request time or a retry record, so an unsubscribed room with leftover data still appears.
   * Subscribed rooms come first in the map's order. It takes no lock itself.
   */
  public final void publishRoomStates() {
    Map<Integer, SessionState> statuses = new LinkedHashMap<>();
    LinkedHashSet<Integer> roomIds = new LinkedHashSet<>();
    roomIds.addAll(this.subscribedRooms);
    roomIds.addAll(this.roomStates.keySet());
    roomIds.addAll(this.subscribedAt.keySet());
    roomIds.addAll(this.roomMeta.keySet());
    for (Number number : (List<Number>) (List) CollectionsKt.toList(roomIds)) {
      int roomId = number.intValue();
      statuses.put(roomId, roomStatusOf(roomId));
    }
    this.stateFlow.setValue(statuses);
  }

  /**
   * Returns the cooldown minus the time since the stored request, floored at 0. For example, a
   * 5000 ms cooldown and a request 1200 ms ago give 3800. A request stamped in the future counts
   * as 0 ms elapsed and gives the full 5000, and a room with no stored request gives 0.
   */
  public final long manualRetryCooldownRemaining(int roomId, long now) {
    Long requestedAt = this.subscribedAt.get(roomId);
    if (requestedAt != null) {
      long elapsed = now - requestedAt;
      long clamped = elapsed < 0L ? 0L : elapsed;
      long remaining = this.timingConfig.manualRetryCooldownMs - clamped;
      if (remaining < 0L) {
        return 0L;
      }
      return remaining;
    }
    return 0L;
  }

  /**
   * Removes the lifecycle observers that MainActivityCallback selects for this activity. It runs
   * under lock so it cannot overlap dispatchSocketEvent's copy of the list.
   */
  public final void notifyActivity(MainActivity mainActivity) {
    synchronized (this.lock) {
      CollectionsKt.removeAll(this.socketListeners, new MainActivityCallback(mainActivity, 1));
    }
  }

  /**
   * Drops the listener from both the remembered set and the live socket. An emptied set is
   * removed, so connectSocket no longer iterates that event for later connections.
   */
  public final void removeListener(String event, Emitter.Listener listener) {
    synchronized (this.lock) {
      LinkedHashSet<Emitter.Listener> listeners = this.eventListeners.get(event);
      if (listeners != null) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
          this.eventListeners.remove(event);
        }
      }
      SocketConnection socketConnection = this.socket;
      if (socketConnection != null) {
        socketConnection.off(event, listener);
      }
    }
  }

  /**
   * ready needs the room to be subscribed, READY and without a blocking reason. degraded holds
   * when the room is blocked, or subscribed but not READY. recovering holds when the room is
   * blocked or in SUBSCRIBING, STALE or RECOVERING. For example, a subscribed STALE room is
   * degraded and recovering but not ready, while an unsubscribed READY room is none of the three.
   */
  public final SessionState roomStatusOf(int roomId) {
    long now = nowMs();
    RoomSessionSnapshot snapshot = snapshotOf(roomId);
    SubscriptionState state = snapshot.state;
    boolean subscribed = this.subscribedRooms.contains(roomId);
    // Only a failure caused by a subscription error blocks the room.
    String blockingReason = snapshot.lastTransitionReason;
    if (blockingReason == null || state != SubscriptionState.FAILED
        || !StringsKt.startsWith(blockingReason, "subscription_error", false) && !StringsKt.startsWith(blockingReason, "subscription_exsiting", false)) {
      blockingReason = null;
    }
    boolean ready;
    if (subscribed && blockingReason == null && state == SubscriptionState.READY) {
      ready = true;
    } else {
      ready = false;
    }
    boolean degraded = blockingReason != null || subscribed && state != SubscriptionState.READY;
    // Every room's status gets the same pending join snapshot.
    RoomTransportSnapshot transportSnapshot = this.pendingJoin;
    RoomManualRetryState retryState = this.roomMeta.get(roomId);
    boolean inFlight = retryState != null && retryState.inFlight;
    Long requestedAt = this.subscribedAt.get(roomId);
    // Manual retry details come from roomMeta and subscribedAt. lastResult falls back to none when
    // there is no record or no stored result.
    long cooldownRemaining = manualRetryCooldownRemaining(roomId, now);
    RoomManualRetryState resultState = this.roomMeta.get(roomId);
    String lastResult;
    if (resultState == null || (lastResult = resultState.lastResult) == null) {
      lastResult = "none";
    }
    RoomManualRetryState reasonState = this.roomMeta.get(roomId);
    String lastReason = reasonState != null ? reasonState.lastReason : null;
    RoomManualRetrySnapshot manualRetry = new RoomManualRetrySnapshot(inFlight, requestedAt, cooldownRemaining, lastResult, lastReason);
    boolean recovering = blockingReason != null || state == SubscriptionState.SUBSCRIBING || state == SubscriptionState.STALE || state == SubscriptionState.RECOVERING;
    return new SessionState(roomId, subscribed, snapshot, transportSnapshot, manualRetry, blockingReason, ready, degraded, ready, recovering);
  }

  /**
   * Maps a session state to the RoomState dispatched to observers. IDLE yields null, which callers
   * treat as nothing to dispatch. The snapshot is read back from roomStates, so the session must
   * be stored first, as setRoomState and recoverRoom do.
   */
  public final RoomState createStateUpdate(RoomSession session, String reason) {
    int roomId = session.roomId;
    RoomSessionSnapshot snapshot = snapshotOf(roomId);
    SubscriptionState state = session.state;
    switch (state) {
      case IDLE:
        return null;
      case SUBSCRIBING:
        return new RoomState.Subscribing(roomId, reason, snapshot);
      case READY:
        return new RoomState.Ready(roomId, reason, snapshot);
      case STALE:
        return new RoomState.Stale(roomId, reason, snapshot);
      case RECOVERING:
        return new RoomState.Recovering(roomId, session.recoveryAttemptCount, reason, snapshot);
      case FAILED:
        return new RoomState.Failed(roomId, reason, snapshot);
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Copies the session's fields into a new snapshot object for observers and status. A room with
   * no session gets a snapshot built from the default RoomSession constructor.
   */
  public final RoomSessionSnapshot snapshotOf(int roomId) {
    RoomSession roomSession = this.roomStates.get(roomId);
    if (roomSession == null) {
      roomSession = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
    }
    return new RoomSessionSnapshot(roomSession.roomId, roomSession.state, roomSession.lastSubscribeAtMs, roomSession.lastRoomActivityAtMs, roomSession.lastRecoveryAttemptAtMs, roomSession.recoveryAttemptCount, roomSession.lastTransitionReason);
  }

  /**
   * Always cancels the previous timeout, then arms a new one only while the room is still
   * subscribed, so an unsubscribed room ends with no bootstrap timer. The new token is stored with
   * its handle in bootstrapTimers.
   */
  public final void scheduleBootstrapTimeout(int roomId, String activationReason, long delayMs) {
    cancelBootstrapTimer(roomId);
    if (!this.subscribedRooms.contains(roomId)) {
      return;
    }
    long token = this.sequence + 1L;
    this.sequence = token;
    // This task gets selector 0. tryRecoverSubscription builds the same task class with 1 for its
    // retry timer.
    SubscriptionTimeoutTask task = new SubscriptionTimeoutTask(this, roomId, token, activationReason, 0);
    ScheduledTaskHandle handle = ((TimeoutScheduler) this.scheduler).schedule(delayMs, task);
    this.bootstrapTimers.put(roomId, new ScheduledTimeout(token, handle));
    logRoomHealth(roomId, "bootstrap_timeout_scheduled", activationReason, MapsKt.mapOf(new Pair("delay", delayMs + "ms")));
  }

  /**
   * Rearms the watchdog with inactivityTimeoutMs, and only for subscribed rooms. The logged reason
   * is the room's last transition reason, or inactivity_watchdog when it has none.
   */
  public final void scheduleInactivityWatchdog(int roomId) {
    cancelInactivityTimer(roomId);
    if (!this.subscribedRooms.contains(roomId)) {
      return;
    }
    long token = this.sequence + 1L;
    this.sequence = token;
    RoomSessionWatchdogConfig roomSessionWatchdogConfig = this.timingConfig;
    long delayMs = roomSessionWatchdogConfig.inactivityTimeoutMs;
    InactivityTimeoutTask task = new InactivityTimeoutTask(this, roomId, token);
    ScheduledTaskHandle handle = ((TimeoutScheduler) this.scheduler).schedule(delayMs, task);
    this.inactivityTimers.put(roomId, new ScheduledTimeout(token, handle));
    RoomSession roomSession = this.roomStates.get(roomId);
    String reason;
    if (roomSession == null || (reason = roomSession.lastTransitionReason) == null) {
      reason = "inactivity_watchdog";
    }
    logRoomHealth(roomId, "inactivity_timeout_scheduled", reason, MapsKt.mapOf(new Pair("delay", roomSessionWatchdogConfig.inactivityTimeoutMs + "ms")));
  }

  /**
   * Emits through runOnSocket using SocketEmitTask with a RoomSeat and selector 2. postUserAction
   * builds the same class with a User and selector 1.
   */
  public final void postSeatUpdate(String action, int roomId, RoomSeat seat, Integer position) {
    runOnSocket(new SocketEmitTask(seat, this, roomId, action, position, 2));
  }

  /**
   * Works in two phases. Under lock it picks the connection, the token and the eligible rooms;
   * null roomIds means every subscribed room, and null entries are dropped. Outside the lock it
   * marks each room SUBSCRIBING and emits. Nothing is sent when the socket is missing or
   * disconnected, the token is null, or no room is eligible.
   */
  public final void resubscribeRooms(String reason, List roomIds) {
    try {
      Triple target;
      synchronized (this.lock) {
        SocketConnection socketConnection = this.socket;
        target = null;
        if (socketConnection != null) {
          if (!socketConnection.socket.connected()) {
            socketConnection = null;
          }
          if (socketConnection != null) {
            String token = (String) this.authTokenProvider.invoke();
            if (token != null) {
              Iterable candidates = (Iterable) CollectionsKt.filterNotNull((Iterable) (roomIds == null ? CollectionsKt.toList(this.subscribedRooms) : roomIds));
              ArrayList eligible = new ArrayList<>();
              for (Object candidate : candidates) {
                int roomId = ((Number) candidate).intValue();
                boolean blocked = false;
                // Recovery-driven resubscribes skip rooms the server already rejected.
                if (StringsKt.startsWith(reason, "resubscribe:", false) || StringsKt.startsWith(reason, "recovery_", false)) {
                  RoomSession roomSession = this.roomStates.get(roomId);
                  if (roomSession != null) {
                    blocked = isSubscriptionError(roomSession);
                  }
                }
                if (!blocked) {
                  eligible.add(candidate);
                }
              }
              if (!eligible.isEmpty()) {
                target = new Triple(socketConnection, token, eligible);
              }
            }
          }
        }
      }
      if (target != null) {
        SocketConnection connection = (SocketConnection) target.getFirst();
        String token = (String) target.getSecond();
        for (Number number : (List<Number>) target.getThird()) {
          int roomId = number.intValue();
          RoomState roomState;
          synchronized (this.lock) {
            // Because mask 16 refreshes the subscribe time, the SUBSCRIBING transition also rearms
            // the bootstrap timeout through scheduleTimersFor.
            roomState = transitionRoom$default(this, roomId, SubscriptionState.SUBSCRIBING, "subscribe:" + reason, 16);
          }
          if (roomState != null) {
            dispatchStateChange(roomState);
          }
          String channel = roomChannelName(roomId);
          Object[] args = new Object[1];
          JSONObject payload = new JSONObject();
          args[0] = payload;
          payload.put("channel", channel);
          JSONObject auth = new JSONObject();
          // The token goes in an Authorization Bearer header inside auth, next to the channel
          // name; room 7 uses channel karaokevietnam-presence-room-7.
          JSONObject headers = new JSONObject();
          headers.put("Authorization", "Bearer " + token);
          auth.put("headers", headers);
          payload.put("auth", auth);
          connection.socket.emit("subscribe", args);
        }
      }
    } catch (Throwable th) {
      // Rethrows JSONException and any other throwable unchanged, without wrapping it.
      throw sneakyThrow(th);
    }
  }

  /**
   * Stores the new state, optionally refreshes the subscribe time, updates the retry flags,
   * rearranges timers, republishes the status map and logs. A room blocked by a subscription error
   * accepts only FAILED; any other state returns null and changes nothing. transitionAllRooms and
   * resubscribeRooms call it under lock and dispatch the returned RoomState after releasing the
   * lock.
   */
  public final RoomState setRoomState(int roomId, SubscriptionState state, String reason, boolean touch) {
    RoomSession roomSession = this.roomStates.get(roomId);
    if (roomSession != null && isSubscriptionError(roomSession) && state != SubscriptionState.FAILED) {
      return null;
    }
    long now = nowMs();
    if (roomSession == null) {
      roomSession = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
    }
    roomSession.state = state;
    if (touch) {
      roomSession.lastSubscribeAtMs = now;
    }
    roomSession.lastTransitionReason = reason;
    this.roomStates.put(roomId, roomSession);
    // Flags are updated before the status map is published below, so a READY or FAILED transition
    // shows the retry as no longer in flight.
    updateRoomFlags(roomId, state, reason);
    scheduleTimersFor(roomId, state, reason);
    publishRoomStates();
    StringBuilder sb = new StringBuilder("[Routing] room session room=").append(roomId).append(" state=");
    // Locale.ROOT makes the lowercase state name independent of the device language, so FAILED
    // always logs as failed.
    String lowerCase = state.name().toLowerCase(Locale.ROOT);
    String message = sb.append(lowerCase).append(" reason=").append(reason).toString();
    this.logger.invoke(message);
    publishStateEvent(roomId, state, reason);
    return createStateUpdate(roomSession, reason);
  }

  /**
   * Under lock it removes the room with all its session, timer and retry data and republishes the
   * status. It then emits unsubscribe outside the lock, but only if the socket is connected; when
   * offline, local state is cleared and nothing is sent.
   */
  public final void unsubscribeRoom(int roomUid) throws JSONException {
    SocketConnection socketConnection;
    synchronized (this.lock) {
      this.subscribedRooms.remove(roomUid);
      clearRoomState(roomUid, true);
      publishRoomStates();
      socketConnection = this.socket;
      if (socketConnection == null || !socketConnection.socket.connected()) {
        socketConnection = null;
      }
    }
    if (socketConnection == null) {
      return;
    }
    String channel = roomChannelName(roomUid);
    Object[] args = new Object[1];
    JSONObject payload = new JSONObject();
    args[0] = payload;
    payload.put("channel", channel);
    socketConnection.socket.emit("unsubscribe", args);
  }

  /**
   * Only READY and FAILED end a manual retry, clearing inFlight and recording the reason. Other
   * states, or a room without a retry record, leave roomMeta unchanged.
   */
  public final void updateRoomFlags(int roomId, SubscriptionState state, String reason) {
    RoomManualRetryState roomManualRetryState = this.roomMeta.get(roomId);
    if (roomManualRetryState == null || state != SubscriptionState.READY && state != SubscriptionState.FAILED) {
      return;
    }
    roomManualRetryState.inFlight = false;
    roomManualRetryState.lastReason = reason;
  }

  /**
   * Creates the retry record on first use, then overwrites all three fields. The first parameter
   * is stored as lastResult and the third as lastReason.
   */
  public final void putRoomFlags(String reason, int roomId, String lastReason, boolean inFlight) {
    RoomManualRetryState roomManualRetryState = this.roomMeta.get(roomId);
    if (roomManualRetryState == null) {
      roomManualRetryState = new RoomManualRetryState(false, null, null, 7, null);
      this.roomMeta.put(roomId, roomManualRetryState);
    }
    roomManualRetryState.inFlight = inFlight;
    roomManualRetryState.lastResult = reason;
    roomManualRetryState.lastReason = lastReason;
  }

  /**
   * Keeps only the timers each state needs. IDLE, STALE and FAILED keep none. SUBSCRIBING and
   * RECOVERING keep only the bootstrap timeout, rearmed with bootstrapTimeoutMs for subscribed
   * rooms. READY keeps only the inactivity watchdog.
   */
  public final void scheduleTimersFor(int roomId, SubscriptionState state, String reason) {
    switch (state) {
      case IDLE:
      case STALE:
      case FAILED:
        cancelBootstrapTimer(roomId);
        cancelInactivityTimer(roomId);
        cancelRecoveryTimer(roomId);
        return;
      case SUBSCRIBING:
      case RECOVERING:
        cancelRecoveryTimer(roomId);
        cancelInactivityTimer(roomId);
        scheduleBootstrapTimeout(roomId, reason, this.timingConfig.bootstrapTimeoutMs);
        return;
      case READY:
        cancelRecoveryTimer(roomId);
        cancelBootstrapTimer(roomId);
        scheduleInactivityWatchdog(roomId);
        return;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Under lock it makes sure a socket exists and asks it to connect if it is not connected, then
   * runs the action outside the lock with that connection. The action may therefore receive a
   * connection that is still connecting. It is skipped only when no socket exists after
   * ensureSocket.
   */
  public final void runOnSocket(Function1 action) {
    SocketConnection socketConnection;
    synchronized (this.lock) {
      ensureSocket("socket_operation");
      SocketConnection current = this.socket;
      if (current == null || !current.socket.connected()) {
        SocketConnection pending = this.socket;
        if (pending != null) {
          pending.connect();
        }
      }
      socketConnection = this.socket;
    }
    if (socketConnection == null) {
      return;
    }
    action.invoke(socketConnection);
  }

  /**
   * Returns the recorded handoff while it is no older than connectedHandoffRecoveryWindowMs; after
   * that it is logged, cleared and null is returned. For example, a 5000 ms window expires a
   * handoff aged 6200 ms, and a negative age from clock skew counts as 0.
   */
  public final RecentTransportHandoff getLiveHandoff(String trigger) {
    RecentTransportHandoff recentTransportHandoff = this.socketHandoff;
    if (recentTransportHandoff == null) {
      return null;
    }
    long age = nowMs() - recentTransportHandoff.recordedAtMs;
    if (age < 0L) {
      age = 0L;
    }
    if (age > this.timingConfig.connectedHandoffRecoveryWindowMs) {
      String message = "[Routing] live room socket handoff watch expired reason=" + toLogToken(recentTransportHandoff.reason) + " trigger=" + toLogToken(trigger)
          + " age=" + age + "ms";
      this.logger.invoke(message);
      this.socketHandoff = null;
      return null;
    }
    return recentTransportHandoff;
  }

  /**
   * Builds the announcement from the member and its user, serializes it with Gson and parses the
   * result back into a JSONObject for the socket. A member without a user sends nothing and
   * returns null; otherwise the given announcement id is returned.
   */
  public final String announceUserJoined(String announcementId, int roomId, RoomMember member) {
    try {
      User user = member.getUser();
      RoomUserJoinAnnouncementPayload payload;
      if (user == null) {
        payload = null;
      } else {
        payload = new RoomUserJoinAnnouncementPayload("user-joined-announcement", announcementId, roomId, member.getUserId(), user.getUid(), user.getFullName(),
            user.getAvatar(), user.getLevel(), user.getFrameAvatar(), member.getRole(), member.isSinger(),
            member.isMc(), member.getBlockStatus(), member.getBlockSpeakStatus());
      }
      if (payload == null) {
        return null;
      }
      String json = new GsonBuilder().create().toJson(payload);
      JSONObject message = new JSONObject(json);
      runOnSocket(new SocketEmitTask2(this, roomId, message));
      return announcementId;
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Inside the lock it moves the session to RECOVERING, increments the attempt count and chooses
   * an action. Outside the lock it dispatches the RECOVERING state and then pings, resubscribes or
   * reconnects. Unsubscribed rooms and rooms blocked by a subscription error are ignored.
   */
  public final void recoverRoom(int roomId, String reason) {
    try {
      SocketConnection pingTarget = null;
      RoomState roomState;
      RecoveryAction action;
      NoneSocketEvent none;
      synchronized (this.lock) {
        if (!this.subscribedRooms.contains(roomId)) {
          return;
        }
        RoomSession roomSession = this.roomStates.get(roomId);
        if (roomSession != null && isSubscriptionError(roomSession)) {
          return;
        }
        if (roomSession == null) {
          roomSession = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
        }
        long now = nowMs();
        Long lastRecovery = roomSession.lastRecoveryAttemptAtMs;
        Long sinceRecovery;
        if (lastRecovery != null) {
          sinceRecovery = now - lastRecovery.longValue();
        } else {
          sinceRecovery = null;
        }
        // Within recoveryCooldownMs of the previous attempt, no attempt is counted and the
        // bootstrap timeout is rearmed for the remaining time instead. For example, a 10000 ms
        // cooldown and a last attempt 4000 ms ago rearm it at 6000 ms. The remainder never drops
        // below 1 ms.
        if (sinceRecovery != null) {
          long elapsed = sinceRecovery;
          long cooldown = this.timingConfig.recoveryCooldownMs;
          if (elapsed < cooldown) {
            long remaining = cooldown - sinceRecovery;
            if (remaining < 1L) {
              remaining = 1L;
            }
            logRoomHealth(roomId, "recovery_cooldown", reason, MapsKt.mapOf(new Pair("remaining", remaining + "ms")));
            scheduleBootstrapTimeout(roomId, "recovery_cooldown:" + reason, remaining);
            return;
          }
        }
        SubscriptionState recovering = SubscriptionState.RECOVERING;
        roomSession.state = recovering;
        roomSession.lastRecoveryAttemptAtMs = now;
        roomSession.recoveryAttemptCount++;
        roomSession.lastTransitionReason = reason;
        this.roomStates.put(roomId, roomSession);
        updateRoomFlags(roomId, recovering, reason);
        scheduleTimersFor(roomId, recovering, reason);
        publishRoomStates();
        roomState = createStateUpdate(roomSession, reason);
        int attempt = roomSession.recoveryAttemptCount;
        SocketConnection socketConnection = this.socket;
        boolean connected = socketConnection != null && socketConnection.socket.connected();
        // Escalate from a ping to a resubscribe to a full reconnect.
        if (attempt == 1 && connected) {
          // With softRecoveryAttemptLimit 3 on a connected socket, attempt 1 pings, attempts 2 and
          // 3 resubscribe, and attempt 4 reconnects. A disconnected socket goes straight to
          // reconnect on any attempt.
          action = new RecoveryAction.Ping(roomId);
        } else if (attempt <= this.timingConfig.softRecoveryAttemptLimit && connected) {
          action = new RecoveryAction.Resubscribe(roomId, "recovery_resubscribe_attempt" + attempt);
        } else {
          action = new RecoveryAction.Reconnect("room_recovery:" + roomId + ":attempt" + attempt);
        }
        none = NoneSocketEvent.INSTANCE;
        if (!action.equals(none)) {
          if (action instanceof RecoveryAction.Ping) {
            logRoomHealth(roomId, "soft_ping", reason, MapsKt.mapOf(new Pair("attempt", attempt)));
          } else if (action instanceof RecoveryAction.Resubscribe) {
            Pair[] details = new Pair[2];
            details[0] = new Pair("attempt", attempt);
            details[1] = new Pair("action_reason", ((RecoveryAction.Resubscribe) action).reason);
            logRoomHealth(roomId, "soft_resubscribe", reason, MapsKt.mapOf(details));
          } else {
            if (!(action instanceof RecoveryAction.Reconnect)) {
              throw new NoWhenBranchMatchedException();
            }
            Pair[] details = new Pair[2];
            details[0] = new Pair("attempt", attempt);
            details[1] = new Pair("reconnect_reason", ((RecoveryAction.Reconnect) action).reason);
            logRoomHealth(roomId, "hard_reconnect", reason, MapsKt.mapOf(details));
          }
        }
      }
      if (roomState != null) {
        dispatchStateChange(roomState);
      }
      // A resubscribe targets only this room, and its reason starts with recovery_, so
      // resubscribeRooms still skips the room if a subscription error has arrived since. A
      // reconnect forces a disconnect and connect of the shared socket, which affects every room.
      if (!action.equals(none)) {
        if (!(action instanceof RecoveryAction.Ping)) {
          if (action instanceof RecoveryAction.Resubscribe) {
            RecoveryAction.Resubscribe resubscribe = (RecoveryAction.Resubscribe) action;
            List rooms = CollectionsKt.listOf(resubscribe.roomId);
            resubscribeRooms(resubscribe.reason, rooms);
            return;
          }
          if (!(action instanceof RecoveryAction.Reconnect)) {
            throw new NoWhenBranchMatchedException();
          }
          reconnectSocket(((RecoveryAction.Reconnect) action).reason, true);
          return;
        }
        // A ping first rearms the bootstrap timeout, giving the room a fresh deadline for an
        // answer. It then sends actionEvent only if the socket is still connected when checked
        // again.
        synchronized (this.lock) {
          scheduleBootstrapTimeout(((RecoveryAction.Ping) action).roomId, "recovery_ping", this.timingConfig.bootstrapTimeoutMs);
        }
        int pingRoomId = ((RecoveryAction.Ping) action).roomId;
        synchronized (this.lock) {
          SocketConnection socketConnection = this.socket;
          if (socketConnection != null && socketConnection.socket.connected()) {
            pingTarget = socketConnection;
          }
        }
        if (pingTarget != null) {
          Object[] args = new Object[1];
          JSONObject payload = new JSONObject();
          args[0] = payload;
          JSONObject data = AppUtils.putRoomEvent(pingRoomId, payload, "channel", "event",
              "ping");
          data.put("ok", "ok");
          payload.put("data", data);
          pingTarget.socket.emit("actionEvent", args);
        }
      }
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  /**
   * Hands BlockUserEmitter, with the member, room, flag and action type, to runOnSocket.
   */
  public final void emitMemberAction(int roomId, RoomMember roomMember, boolean enabled, int actionType) {
    runOnSocket(new BlockUserEmitter(roomMember, this, roomId, enabled, actionType));
  }

  /**
   * Cancels every stored handle in all three maps before clearing them. reset calls it while
   * holding the manager's lock.
   */
  public final void cancelAllTimers() {
    LinkedHashMap<Integer, ScheduledTimeout> bootstrap = this.bootstrapTimers;
    for (ScheduledTimeout scheduledTimeout : bootstrap.values()) {
      ((ScheduledTaskHandle) scheduledTimeout.task).cancel();
    }
    LinkedHashMap<Integer, ScheduledTimeout> inactivity = this.inactivityTimers;
    for (ScheduledTimeout scheduledTimeout : inactivity.values()) {
      ((ScheduledTaskHandle) scheduledTimeout.task).cancel();
    }
    LinkedHashMap<Integer, ScheduledTimeout> recovery = this.recoveryTimers;
    for (ScheduledTimeout scheduledTimeout : recovery.values()) {
      ((ScheduledTaskHandle) scheduledTimeout.task).cancel();
    }
    bootstrap.clear();
    inactivity.clear();
    recovery.clear();
  }

  /**
   * Removes the entry before cancelling it, so a room without a timer is a no-op and a cancelled
   * timer never stays in the map. The inactivity and recovery variants below follow the same
   * order.
   */
  public final void cancelBootstrapTimer(int roomId) {
    ScheduledTimeout scheduledTimeout = this.bootstrapTimers.remove(Integer.valueOf(roomId));
    if (scheduledTimeout != null) {
      RecordingMarker task = scheduledTimeout.task;
      if (task != null) {
        ((ScheduledTaskHandle) task).cancel();
      }
    }
  }

  public final void cancelInactivityTimer(int roomId) {
    ScheduledTimeout scheduledTimeout = this.inactivityTimers.remove(Integer.valueOf(roomId));
    if (scheduledTimeout != null) {
      RecordingMarker task = scheduledTimeout.task;
      if (task != null) {
        ((ScheduledTaskHandle) task).cancel();
      }
    }
  }

  public final void cancelRecoveryTimer(int roomId) {
    ScheduledTimeout scheduledTimeout = this.recoveryTimers.remove(Integer.valueOf(roomId));
    if (scheduledTimeout != null) {
      RecordingMarker task = scheduledTimeout.task;
      if (task != null) {
        ((ScheduledTaskHandle) task).cancel();
      }
    }
  }

  /**
   * Cancels all three timers and drops the session. With clearTransportState the retry record and
   * request time go too, so publishRoomStates no longer lists the room unless it is still
   * subscribed.
   */
  public final void clearRoomState(int roomId, boolean clearTransportState) {
    cancelBootstrapTimer(roomId);
    cancelInactivityTimer(roomId);
    cancelRecoveryTimer(roomId);
    this.roomStates.remove(Integer.valueOf(roomId));
    if (clearTransportState) {
      this.subscribedAt.remove(Integer.valueOf(roomId));
      this.roomMeta.remove(Integer.valueOf(roomId));
    }
  }

  /**
   * The current socket is reused when the URL is unchanged and no rebuild is due. A rebuild is due
   * when recreateIfDisconnected is set, the old socket is disconnected and rooms are subscribed.
   * With connectNow, a reused socket is connected only if rooms are subscribed, while a new one
   * connects when the old one was connected or rooms are subscribed.
   */
  public final void connectSocket(String reason, boolean connectNow, boolean recreateIfDisconnected) {
    String rawValue = (String) this.rawValueProvider.invoke();
    String url = BaseUrlRouter.UrlUtilsKt.normalizeUrl(rawValue, null);
    if (url == null) {
      url = RoutingUrls.liveBaseUrl;
    }
    SocketConnection previous = this.socket;
    boolean connectAfter = false;
    boolean recreate = recreateIfDisconnected && previous != null && !previous.socket.connected() && !this.subscribedRooms.isEmpty();
    if (Intrinsics.areEqual(this.socketUrl, url) && previous != null && !recreate) {
      if (connectNow) {
        if (previous.socket.connected()) {
          this.logger.invoke("[Routing] live room socket connect skipped reason=" + reason + " status=connected");
          return;
        }
        if (!this.subscribedRooms.isEmpty()) {
          this.logger.invoke("[Routing] live room socket connect requested reason=" + reason + " status=disconnected");
          previous.connect();
          return;
        }
        this.logger.invoke("[Routing] live room socket connect skipped reason=" + reason + " status=no_subscription");
      }
      return;
    }
    if (recreate) {
      this.logger.invoke(new StringBuilder("[Routing] live room socket transport recreate requested reason=")
          .append(reason).append(" status=disconnected subscriptions=").append(this.subscribedRooms.size()).toString());
    }
    // connectAfter is decided from the old socket before it is replaced, so a connected session
    // carries over to the new endpoint even when no rooms are subscribed.
    if (connectNow && (previous != null && previous.socket.connected() || !this.subscribedRooms.isEmpty())) {
      connectAfter = true;
    }
    SocketConnection connection = ((HttpClientFactory) this.socketFactory).openConnection(url);
    // Handlers and remembered listeners are attached before the new connection is stored or
    // connected, so no early event arrives unhandled.
    connection.on("connect", this.onConnect);
    connection.on("disconnect", this.onDisconnect);
    connection.on("error", this.onError);
    connection.on("connect_error", this.onConnectError);
    connection.on("connect_timeout", this.onConnectTimeout);
    connection.on("reconnect", this.onReconnect);
    connection.on("reconnecting", this.onReconnecting);
    connection.on("reconnect_attempt", this.onReconnectAttempt);
    connection.on("song-all", this.onSongAll);
    connection.on("update-song-all", this.onUpdateSongAll);
    connection.on("presence:members:count", this.onPresenceCount);
    connection.on("ping", this.onPing);
    connection.on("subscription_error", this.onSubscriptionError);
    connection.on("subscription_exsiting", this.onSubscriptionExisting);
    for (Map.Entry<String, LinkedHashSet<Emitter.Listener>> entry : this.eventListeners.entrySet()) {
      String key = entry.getKey();
      Iterator<Emitter.Listener> it = entry.getValue().iterator();
      while (it.hasNext()) {
        connection.on(key, it.next());
      }
    }
    String previousUrl = this.socketUrl;
    this.socket = connection;
    this.socketUrl = url;
    // A new connection discards the pending join snapshot.
    this.pendingJoin = null;
    // The old connection's listeners and handlers are detached before it is disconnected, so its
    // disconnect event does not reach this manager.
    if (previous != null) {
      detachEventListeners(previous);
    }
    if (previous != null) {
      detachSocketHandlers(previous);
    }
    if (previous != null) {
      previous.disconnect();
    }
    if (previousUrl != null && !previousUrl.equals(url)) {
      this.logger.invoke(new StringBuilder("[Routing] live room socket endpoint changed from ").append(previousUrl).append(" to ").append(url)
          .append(" reason=").append(reason).toString());
    } else {
      this.logger.invoke("[Routing] live room socket configured url=" + url + " reason=" + reason);
    }
    if (connectAfter) {
      connection.connect();
    }
    // Republishes under lock because pendingJoin has just been cleared.
    synchronized (this.lock) {
      publishRoomStates();
    }
  }

  /**
   * Reads the injected clock; its value must be a Number.
   */
  public final long nowMs() {
    return ((Number) this.clock.invoke()).longValue();
  }

  /**
   * Detaches exactly the handler instances that connectSocket attached; off() is given the same
   * objects.
   */
  public final void detachSocketHandlers(SocketConnection client) {
    client.off("connect", this.onConnect);
    client.off("disconnect", this.onDisconnect);
    client.off("error", this.onError);
    client.off("connect_error", this.onConnectError);
    client.off("connect_timeout", this.onConnectTimeout);
    client.off("reconnect", this.onReconnect);
    client.off("reconnecting", this.onReconnecting);
    client.off("reconnect_attempt", this.onReconnectAttempt);
    client.off("song-all", this.onSongAll);
    client.off("update-song-all", this.onUpdateSongAll);
    client.off("presence:members:count", this.onPresenceCount);
    client.off("ping", this.onPing);
    client.off("subscription_error", this.onSubscriptionError);
    client.off("subscription_exsiting", this.onSubscriptionExisting);
  }

  /**
   * Detaches the remembered external listeners without forgetting them, so the next connection can
   * attach them again.
   */
  public final void detachEventListeners(SocketConnection client) {
    for (Map.Entry<String, LinkedHashSet<Emitter.Listener>> entry : this.eventListeners.entrySet()) {
      String key = entry.getKey();
      Iterator<Emitter.Listener> it = entry.getValue().iterator();
      while (it.hasNext()) {
        client.off(key, it.next());
      }
    }
  }

  /**
   * Creates the socket lazily without connecting it. An existing socket, connected or not, is left
   * as it is.
   */
  public final void ensureSocket(String reason) {
    if (this.socket == null) {
      connectSocket(reason, false, false);
    }
  }

  /**
   * With forceReconnect, a connected socket is disconnected and a connect is always requested
   * afterwards. Without it, a connect is requested only when the socket is not connected. If no
   * socket can be created, nothing happens.
   */
  public final void reconnectSocket(String reason, boolean forceReconnect) {
    synchronized (this.lock) {
      ensureSocket(reason);
      SocketConnection socketConnection = this.socket;
      if (socketConnection != null) {
        if (forceReconnect && socketConnection.socket.connected()) {
          this.logger.invoke("[Routing] live room socket reconnect requested reason=".concat(reason));
          socketConnection.disconnect();
        }
        // The socket drops asynchronously (on the client's event thread), so a dropped socket still reads connected here.
        if (forceReconnect || !socketConnection.socket.connected()) {
          this.logger.invoke("[Routing] live room socket connect requested reason=".concat(reason));
          socketConnection.connect();
        } else {
          this.logger.invoke("[Routing] live room socket connect skipped reason=" + reason + " status=connected");
        }
        return;
      }
    }
  }

  /**
   * Remembers the listener first, so it survives socket replacement, and attaches it to the live
   * socket only when it is newly added; a duplicate add changes nothing. Adding a listener also
   * creates the socket if none exists, but does not connect it.
   */
  public final void addListener(String event, Emitter.Listener listener) {
    synchronized (this.lock) {
      LinkedHashMap<String, LinkedHashSet<Emitter.Listener>> map = this.eventListeners;
      LinkedHashSet<Emitter.Listener> listeners = map.get(event);
      if (listeners == null) {
        listeners = new LinkedHashSet<>();
        map.put(event, listeners);
      }
      if (listeners.add(listener)) {
        ensureSocket("observe:".concat(event));
        SocketConnection socketConnection = this.socket;
        if (socketConnection != null) {
          socketConnection.on(event, listener);
        }
      }
    }
  }

  /**
   * Handles a subscription_exsiting answer. A room that has been READY before retries on a delayed
   * timer until subscriptionExistingRecoveryAttemptLimit is exceeded. A room that was never READY,
   * or that is past the limit, goes straight to FAILED with a subscription_exsiting reason, which
   * then blocks it.
   */
  public final RoomState tryRecoverSubscription(int roomId, String reason) {
    RoomSession roomSession = this.roomStates.get(roomId);
    String failureReason = "subscription_exsiting:".concat(reason);
    if (roomSession != null) {
      boolean hasReachedReady = roomSession.hasReachedReady;
      if (hasReachedReady) {
        // The next attempt number. With a limit of 3, a session already at 3 attempts fails here
        // as attempt 4.
        int attempt = roomSession.recoveryAttemptCount + 1;
        RoomSessionWatchdogConfig watchdogConfig = this.timingConfig;
        if (attempt > watchdogConfig.subscriptionExistingRecoveryAttemptLimit) {
          return transitionRoom$default(this, roomId, SubscriptionState.FAILED, failureReason, 24);
        }
        RoomSession current = this.roomStates.get(roomId);
        if (current != null && isSubscriptionError(current)) {
          return null;
        }
        long now = nowMs();
        // Linear backoff capped at the configured maximum.
        long delayMs = watchdogConfig.subscriptionExistingRecoveryInitialDelayMs * (attempt >= 1 ? attempt : 1);
        // With an initial delay of 2000 ms and a cap of 5000 ms, attempts 1, 2 and 3 wait 2000,
        // 4000 and 5000 ms.
        long maxDelayMs = watchdogConfig.subscriptionExistingRecoveryMaxDelayMs;
        if (delayMs > maxDelayMs) {
          delayMs = maxDelayMs;
        }
        String recoveryReason = "recoverable_subscription_exsiting:".concat(reason);
        if (current == null) {
          current = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
        }
        SubscriptionState recovering = SubscriptionState.RECOVERING;
        current.state = recovering;
        current.lastRecoveryAttemptAtMs = now;
        current.recoveryAttemptCount = attempt;
        current.lastTransitionReason = recoveryReason;
        this.roomStates.put(roomId, current);
        updateRoomFlags(roomId, recovering, recoveryReason);
        // scheduleTimersFor arms the bootstrap timeout for the RECOVERING state; the recovery
        // timer is then armed separately below.
        scheduleTimersFor(roomId, recovering, recoveryReason);
        cancelRecoveryTimer(roomId);
        // The retry timer is armed only for subscribed rooms. It uses the shared token counter and
        // selector 1 on the same task class as the bootstrap timer.
        if (this.subscribedRooms.contains(roomId)) {
          long token = this.sequence += 1L;
          SubscriptionTimeoutTask task = new SubscriptionTimeoutTask(this, roomId, token, recoveryReason, 1);
          ScheduledTaskHandle handle = ((TimeoutScheduler) this.scheduler).schedule(delayMs, task);
          this.recoveryTimers.put(roomId, new ScheduledTimeout(token, handle));
        }
        publishRoomStates();
        this.logger.invoke("[Routing] room session room=" + roomId + " state=recovering reason=" + recoveryReason);
        publishStateEvent(roomId, recovering, recoveryReason);
        Pair[] details = new Pair[2];
        details[0] = new Pair("attempt", attempt);
        details[1] = new Pair("delay", delayMs + "ms");
        logRoomHealth(roomId, "subscription_existing_recovery_scheduled", recoveryReason, MapsKt.mapOf(details));
        return createStateUpdate(current, recoveryReason);
      }
    }
    // This FAILED reason carries the subscription_exsiting prefix, so isSubscriptionError holds
    // afterwards. Mask 24 keeps the earlier subscribe time.
    return transitionRoom$default(this, roomId, SubscriptionState.FAILED, failureReason, 24);
  }

  public final void postUserAction(int roomId, String actionEvent, User user, RoomUserMeta meta) {
    runOnSocket(new SocketEmitTask(user, this, roomId, actionEvent, meta, 1));
  }

  /**
   * Maps each state to a health log stage; IDLE logs nothing.
   */
  public final void publishStateEvent(int roomId, SubscriptionState state, String reason) {
    String stage;
    switch (state) {
      case IDLE:
        stage = null;
        break;
      case SUBSCRIBING:
        stage = "room_subscribing";
        break;
      case READY:
        stage = "room_ready";
        break;
      case STALE:
        stage = "room_stale";
        break;
      case RECOVERING:
        stage = "room_recovering";
        break;
      case FAILED:
        stage = "room_failed";
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    if (stage == null) {
      return;
    }
    logRoomHealth(roomId, stage, reason, MapsKt.emptyMap());
  }

  /**
   * Writes one room_health line: stage and reason as tokens, then state, attempt count and three
   * elapsed times, then the last reason if any, then the extra details sorted by key through
   * TreeMap. For example, details attempt=2 and action_reason=x are logged as action_reason=x
   * attempt=2. A limit of -1 in joinToString means no entry is ever cut off.
   */
  public final void logRoomHealth(int roomId, String eventName, String reason, Map details) {
    RoomSession roomSession = this.roomStates.get(roomId);
    if (roomSession == null) {
      roomSession = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
    }
    String[] parts = new String[5];
    long now = nowMs();
    String stateName = roomSession.state.name().toLowerCase(Locale.ROOT);
    parts[0] = "state=".concat(toLogToken(stateName));
    parts[1] = "recovery_attempts=" + roomSession.recoveryAttemptCount;
    parts[2] = "since_activity=" + elapsedMsSince(now, roomSession.lastRoomActivityAtMs);
    parts[3] = "since_recovery=" + elapsedMsSince(now, roomSession.lastRecoveryAttemptAtMs);
    parts[4] = "since_subscribe=" + elapsedMsSince(now, roomSession.lastSubscribeAtMs);
    ArrayList list = CollectionsKt.arrayListOf(parts);
    String lastReason = roomSession.lastTransitionReason;
    if (lastReason != null) {
      list.add("last_reason=".concat(toLogToken(lastReason)));
    }
    for (Iterator iterator = new TreeMap<>(details).entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      String key = (String) entry.getKey();
      Object value = entry.getValue();
      list.add(toLogToken(key) + "=" + toLogToken(value));
    }
    String message = new StringBuilder("[Routing] room_health room=").append(roomId).append(" stage=").append(toLogToken(eventName))
        .append(" reason=").append(toLogToken(reason))
        .append(' ').append(CollectionsKt.joinToString(list, " ", "", "", -1, "...", null)).toString();
    this.logger.invoke(message);
  }

  /**
   * A non-ping reason, or any reason for a room already READY, makes the room READY, marks it as
   * having reached READY, resets the attempt count and restarts the inactivity watchdog. A ping
   * for a room not yet READY only stamps the activity time. A blocked room is ignored and yields
   * null.
   */
  public final RoomState.Ready markRoomReady(int roomId, String reason) {
    RoomSession roomSession = this.roomStates.get(roomId);
    if (roomSession == null || !isSubscriptionError(roomSession)) {
      long now = nowMs();
      if (roomSession == null) {
        roomSession = new RoomSession(roomId, null, null, null, false, null, 0, null, 254, null);
      }
      SubscriptionState previousState = roomSession.state;
      SubscriptionState ready = SubscriptionState.READY;
      // A ping alone does not promote a room that is not ready yet.
      boolean becomesReady;
      if (previousState != ready && reason.equals("ping")) {
        becomesReady = false;
      } else {
        becomesReady = true;
      }
      if (becomesReady) {
        roomSession.state = ready;
        roomSession.hasReachedReady = true;
        roomSession.recoveryAttemptCount = 0;
      }
      // The activity time and reason are stamped in every unblocked case, so the last reason
      // changes even for a ping that does not promote the room.
      roomSession.lastRoomActivityAtMs = now;
      roomSession.lastTransitionReason = reason;
      this.roomStates.put(roomId, roomSession);
      updateRoomFlags(roomId, roomSession.state, reason);
      if (becomesReady) {
        cancelBootstrapTimer(roomId);
        cancelRecoveryTimer(roomId);
        scheduleInactivityWatchdog(roomId);
      }
      publishRoomStates();
      // A RoomState.Ready is returned only on an actual change into READY or for a reason listed
      // in RealtimeChannels.ignoredTopics. An already READY room receiving any other event only
      // refreshes its watchdog and returns null.
      if (becomesReady && (previousState != ready || RealtimeChannels.ignoredTopics.contains(reason))) {
        StringBuilder sb = new StringBuilder("[Routing] room session room=").append(roomId).append(" state=");
        String lowerCase = roomSession.state.name().toLowerCase(Locale.ROOT);
        String message = sb.append(lowerCase).append(" source=").append(reason).toString();
        this.logger.invoke(message);
        logRoomHealth(roomId, "room_ready", reason, MapsKt.emptyMap());
        return new RoomState.Ready(roomId, reason, snapshotOf(roomId));
      }
    }
    return null;
  }

  /**
   * Uses the same pattern as transitionAllRooms: copy the room list under lock, then take the lock
   * per room and dispatch after releasing it.
   */
  public final void markAllReady(String reason) {
    List listList;
    synchronized (this.lock) {
      listList = CollectionsKt.toList(this.subscribedRooms);
    }
    for (Number number : (List<Number>) listList) {
      int roomId = number.intValue();
      RoomState.Ready readyState;
      synchronized (this.lock) {
        readyState = markRoomReady(roomId, reason);
      }
      if (readyState != null) {
        dispatchStateChange(readyState);
      }
    }
  }

  /**
   * Prunes the observers that the Logger2 predicate selects, copies the remaining handlers under
   * lock and invokes them outside it. A handler may therefore add or remove observers without
   * disturbing this loop.
   */
  public final void dispatchSocketEvent(ConnectionState state) {
    ArrayList list;
    synchronized (this.lock) {
      CollectionsKt.removeAll(this.socketListeners, new Logger2(7));
      ArrayList<SocketConnectionLifecycleObserver> observers = this.socketListeners;
      list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(observers, 10));
      for (SocketConnectionLifecycleObserver observer : observers) {
        list.add(observer.handler);
      }
    }
    for (Function1 handler : (ArrayList<Function1>) list) {
      handler.invoke(state);
    }
  }

  /**
   * Same copy-then-invoke pattern as dispatchSocketEvent, applied to room state observers;
   * handlers run on the calling thread.
   */
  public final void dispatchStateChange(RoomState state) {
    ArrayList list;
    synchronized (this.lock) {
      CollectionsKt.removeAll(this.stateListeners, new Logger2(6));
      ArrayList<RoomSessionObserver> observers = this.stateListeners;
      list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(observers, 10));
      for (RoomSessionObserver observer : observers) {
        list.add(observer.handler);
      }
    }
    for (Function1 handler : (ArrayList<Function1>) list) {
      handler.invoke(state);
    }
  }

  /**
   * Every collection and handler field is assigned before connectSocket runs, because
   * connectSocket attaches the handler fields. The three alias fields share the subscribedRooms
   * set and the subscribedAt map.
   */
  public RoomRealtimeManager(Function0 rawValueProvider, RealtimeSocketFactory socketFactory, Function0 authTokenProvider, RealtimeConfig config, RoomSessionWatchdogConfig timingConfig, RealtimeScheduler scheduler, Function0 clock, Function1 logger) {
    this.rawValueProvider = rawValueProvider;
    this.socketFactory = socketFactory;
    this.authTokenProvider = authTokenProvider;
    this.config = config;
    this.timingConfig = timingConfig;
    this.scheduler = scheduler;
    this.clock = clock;
    this.logger = logger;
    this.lock = new Object();
    this.subscribedRooms = new LinkedHashSet<>();
    this.eventListeners = new LinkedHashMap<>();
    this.socketListeners = new ArrayList<>();
    this.stateListeners = new ArrayList<>();
    this.roomStates = new LinkedHashMap<>();
    this.bootstrapTimers = new LinkedHashMap<>();
    this.inactivityTimers = new LinkedHashMap<>();
    this.recoveryTimers = new LinkedHashMap<>();
    this.roomMeta = new LinkedHashMap<>();
    this.subscribedAt = new LinkedHashMap<>();
    this.liveRoomIds = this.subscribedRooms;
    this.retryingRooms = this.subscribedRooms;
    this.lastRetryAt = this.subscribedAt;
    this.stateFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
    // Every handler is the same class; only the selector number differs.
    this.onConnect = new SocketEventHandler(this, 12);
    this.onReconnect = new SocketEventHandler(this, 3);
    this.onDisconnect = new SocketEventHandler(this, 4);
    this.onError = new SocketEventHandler(this, 5);
    this.onConnectError = new SocketEventHandler(this, 6);
    this.onConnectTimeout = new SocketEventHandler(this, 7);
    this.onReconnecting = new SocketEventHandler(this, 8);
    this.onReconnectAttempt = new SocketEventHandler(this, 9);
    this.onSongAll = new SocketEventHandler(this, 10);
    this.onUpdateSongAll = new SocketEventHandler(this, 11);
    this.onPresenceCount = new SocketEventHandler(this, 13);
    this.onPing = new SocketEventHandler(this, 0);
    this.onSubscriptionError = new SocketEventHandler(this, 1);
    this.onSubscriptionExisting = new SocketEventHandler(this, 2);
    // connectSocket with connectNow false never connects, so the first connection is started here
    // explicitly, even with no rooms subscribed.
    connectSocket("initial", false, false);
    SocketConnection socketConnection = this.socket;
    if (socketConnection != null) {
      socketConnection.connect();
    }
  }

  /**
   * Default wiring used by getInstance: ValueSupplier instances for endpoint, token and clock,
   * HttpClientFactory for sockets, TimeoutScheduler for timers and Logger2 as the logger.
   */
  public RoomRealtimeManager() {
    this(new ValueSupplier(9), new HttpClientFactory(null, 1, null), new ValueSupplier(10), LocalPreferenceStore.instanceThird,
        new RoomSessionWatchdogConfig(0L, 0L, 0L, 0, 0L, 0L, 0L, 0, 0L, 511, null), TimeoutScheduler.INSTANCE, new ValueSupplier(11), new Logger2(8));
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Static entry point that returns the shared instance from the companion.
   */
  public static RoomRealtimeManager getInstance() {
    return Companion.getInstance();
  }

  // The same operations under the names the room screen and its handlers call them by.

  public static RoomState transition$default(RoomRealtimeManager manager, int roomId, SubscriptionState state, String reason, int mask) {
    return transitionRoom$default(manager, roomId, state, reason, mask);
  }

  /**
   * Same formatting as toLogToken, so a blank or null reason becomes na.
   */
  public static String sanitizeReason(String reason) {
    return toLogToken(reason);
  }

  public final void logSessionEvent(int roomId, String eventName, String reason, Map details) {
    logRoomHealth(roomId, eventName, reason, details);
  }

  /** Records the outcome of a manual retry: its result, its reason and whether it still runs. */
  public final void recordRetryState(String result, int roomId, String reason, boolean inFlight) {
    putRoomFlags(result, roomId, reason, inFlight);
  }

  /**
   * Another name for publishRoomStates; it takes no lock.
   */
  public final void publishState() {
    publishRoomStates();
  }

  /**
   * Also just republishes the status map, the same as publishState.
   */
  public final void updateConnectionState() {
    publishRoomStates();
  }

  /**
   * Same result as manualRetryCooldownRemaining for the given time.
   */
  public final long retryCooldownRemaining(int roomId, long now) {
    return manualRetryCooldownRemaining(roomId, now);
  }

  public final void dispatchState(RoomState state) {
    dispatchStateChange(state);
  }

  public final void resubscribe(String reason, List roomIds) {
    resubscribeRooms(reason, roomIds);
  }

  public final void postMemberUpdate(int roomId, RoomMember member, boolean enabled, int actionType) {
    emitMemberAction(roomId, member, enabled, actionType);
  }

  public final void runTask(Function1 action) {
    runOnSocket(action);
  }

  /** A failed room stops waiting for its subscription answer. */
  public final void cancelSubscription(int roomId) {
    cancelBootstrapTimer(roomId);
  }

  /**
   * Cancels only the room's delayed retry timer from tryRecoverSubscription.
   */
  public final void cancelReconnect(int roomId) {
    cancelRecoveryTimer(roomId);
  }

  /**
   * Cancels the room's inactivity watchdog and nothing else.
   */
  public final void cancelPendingMessages(int roomId) {
    cancelInactivityTimer(roomId);
  }

  /**
   * Traces use their own monitor on openTraces, not lock. Beginning the same name twice restarts
   * its clock.
   */
  public final void beginTrace(String name) {
    synchronized (this.openTraces) {
      this.openTraces.put(name, nowMs());
    }
  }

  /** Ends a trace begun with beginTrace and logs how long it ran. */
  public final void endTrace(String name, boolean failed) {
    Long startedAt;
    synchronized (this.openTraces) {
      startedAt = this.openTraces.remove(name);
    }
    // ms is -1 when no trace with this name was begun or it has already been ended.
    this.logger.invoke("[Routing] trace " + name + " ms=" + (startedAt == null ? -1L : nowMs() - startedAt) + " failed=" + failed);
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * First swaps the singleton out under instanceLock, so getInstance builds a fresh manager from
     * then on. It then tears the old manager down under its own lock: listeners and handlers are
     * detached, the socket is disconnected, and every collection, timer and snapshot is cleared,
     * with stateFlow reset to an empty map.
     */
    public static void reset() {
      RoomRealtimeManager roomRealtimeManager;
      synchronized (RoomRealtimeManager.instanceLock) {
        roomRealtimeManager = RoomRealtimeManager.instance;
        RoomRealtimeManager.instance = null;
      }
      if (roomRealtimeManager != null) {
        synchronized (roomRealtimeManager.lock) {
          SocketConnection socketConnection = roomRealtimeManager.socket;
          if (socketConnection != null) {
            roomRealtimeManager.detachEventListeners(socketConnection);
          }
          SocketConnection socketConnection2 = roomRealtimeManager.socket;
          if (socketConnection2 != null) {
            roomRealtimeManager.detachSocketHandlers(socketConnection2);
          }
          SocketConnection socketConnection3 = roomRealtimeManager.socket;
          if (socketConnection3 != null) {
            socketConnection3.disconnect();
          }
          roomRealtimeManager.socket = null;
          roomRealtimeManager.socketUrl = null;
          roomRealtimeManager.subscribedRooms.clear();
          roomRealtimeManager.eventListeners.clear();
          roomRealtimeManager.socketListeners.clear();
          roomRealtimeManager.stateListeners.clear();
          roomRealtimeManager.cancelAllTimers();
          roomRealtimeManager.roomStates.clear();
          roomRealtimeManager.roomMeta.clear();
          roomRealtimeManager.subscribedAt.clear();
          roomRealtimeManager.pendingJoin = null;
          roomRealtimeManager.socketHandoff = null;
          roomRealtimeManager.stateFlow.setValue(MapsKt.emptyMap());
        }
      }
    }

    /**
     * Creates the manager on the first call under instanceLock, so concurrent callers share one
     * instance. Its constructor already starts connecting.
     */
    public static RoomRealtimeManager getInstance() {
      RoomRealtimeManager roomRealtimeManager;
      synchronized (RoomRealtimeManager.instanceLock) {
        roomRealtimeManager = RoomRealtimeManager.instance;
        if (roomRealtimeManager == null) {
          roomRealtimeManager = new RoomRealtimeManager();
          RoomRealtimeManager.instance = roomRealtimeManager;
        }
      }
      return roomRealtimeManager;
    }
  }
}
