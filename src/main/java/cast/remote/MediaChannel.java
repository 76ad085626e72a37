/*
 * Tracks the playback state of one cast media session and routes its incoming messages.
 * onMessageReceived parses each JSON message and completes the matching PendingRequests held by
 * the SessionState. It replaces or updates that state's MediaStatus and passes changes to the
 * statusListeners and mediaListeners lists. The getters read that MediaStatus under lock and must
 * run on the main thread. togglePlayback and rejoinSession hand a SocketDispatcher to runOperation
 * only while a session is set. setSession fails every pending request and resets state before it
 * switches sessions.
 */
package cast.remote;

import af.ControllerListener;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import bf.PendingRequests;
import bf.SessionState;
import bf.StatusLogger;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.l6_2;
import com.google.android.gms.internal.cast.v6_2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jf.Preconditions;

import app.util2.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xe.MediaClient;
import xe.MediaQueueItem;
import xe.MediaStatus;

public class MediaChannel implements MediaClient
{
	public static final int STATE_NONE;

	/**
	 * A null value means there is no session; hasSession reports this, and commands then build a
	 * cancelled result instead of running.
	 */
	public l6_2 castSession;
	/**
	 * Holds the MediaStatus, the pending requests and the request list that onMessageReceived
	 * reads and updates.
	 */
	public final SessionState channel;
	public final ConcurrentHashMap requestsById = new ConcurrentHashMap();
	/**
	 * Guards the getters' reads of the MediaStatus and every ChannelOperation.executeInternal
	 * call.
	 */
	public final Object lock = new Object();
	public final com.google.android.gms.internal.cast.s_2 handler;
	public final SessionHolder sessionHolder;
	public final MediaStateTracker mediaStateTracker;
	/**
	 * Iteration works on a snapshot, so a listener added or removed during a notification does not
	 * break the loop.
	 */
	public final CopyOnWriteArrayList statusListeners = new CopyOnWriteArrayList();
	public final CopyOnWriteArrayList mediaListeners = new CopyOnWriteArrayList();

	static
	{
		STATE_NONE = 0;
		String namespace = SessionState.NAMESPACE;
	}

	/**
	 * Links the session state back to this channel through a new Result and the shared holder, so
	 * that messages parsed there can reach this channel's listeners; sessionState must not be
	 * null.
	 */
	public MediaChannel(SessionState sessionState)
	{
		new ConcurrentHashMap();
		// Bound to the main looper; setSession drops everything still queued on it.
		handler = new com.google.android.gms.internal.cast.s_2(Looper.getMainLooper());
		sessionHolder = new SessionHolder();
		Preconditions.checkNotNull(sessionState);
		channel = sessionState;
		channel.result = new Result(this);
		channel.sessionHolder = sessionHolder;
		mediaStateTracker = new MediaStateTracker(this);
	}

	/**
	 * Returns a pending result that is already completed with status code 17; togglePlayback and
	 * rejoinSession build it when no session is set and discard it.
	 */
	public static StatusPendingResult cancelledResult()
	{
		StatusPendingResult statusPendingResult = new StatusPendingResult(null);
		Status status = new Status(17, null);
		statusPendingResult.g(new PendingRequest2(status, 1));
		return statusPendingResult;
	}

	/**
	 * An IllegalArgumentException is rethrown unchanged; any other throwable completes the
	 * operation with status 2100 instead of propagating.
	 */
	public static void runOperation(ChannelOperation channelOperation)
	{
		try
		{
			channelOperation.execute();
		}
		catch (IllegalArgumentException illegalArgumentException)
		{
			throw illegalArgumentException;
		}
		catch (Throwable th)
		{
			Status status = new Status(2100);
			channelOperation.g(new PendingRequest2(status, 2));
		}
	}

	public final long getStreamPosition()
	{
		long streamPosition;
		synchronized (lock)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			streamPosition = channel.getStreamPosition();
		}
		return streamPosition;
	}

	public final MediaInfo getMediaInfo()
	{
		MediaInfo mediaInfo = null;
		synchronized (lock)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			MediaStatus mediaStatus = channel.mediaStatus;
			if (mediaStatus != null)
			{
				mediaInfo = mediaStatus.mediaInfo;
			}
		}
		return mediaInfo;
	}

	public final MediaStatus getMediaStatus()
	{
		MediaStatus mediaStatus;
		synchronized (lock)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			mediaStatus = channel.mediaStatus;
		}
		return mediaStatus;
	}

	public final int getPlayerState()
	{
		int i;
		synchronized (lock)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			MediaStatus mediaStatus = getMediaStatus();
			// Reports state 1 when no status has been received.
			i = mediaStatus != null ? mediaStatus.playerState : 1;
		}
		return i;
	}

	public final long getStreamDuration()
	{
		long streamDuration;
		synchronized (lock)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			MediaStatus mediaStatus = channel.mediaStatus;
			// The duration is 0 when there is either no status or no media info.
			MediaInfo mediaInfo = mediaStatus == null ? null : mediaStatus.mediaInfo;
			if (mediaInfo != null)
			{
				streamDuration = mediaInfo.e;
			}
			else streamDuration = 0L;
		}
		return streamDuration;
	}

	public final boolean isActive()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		// True when any one of these holds; each check fetches the status again.
		return isPaused() || isAdPlaying() || isBuffering() || isLoading() || hasQueueItem();
	}

	public final boolean isPaused()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		return mediaStatus != null && mediaStatus.playerState == 4;
	}

	public final boolean hasQueueItem()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		return mediaStatus != null && mediaStatus.currentItemId != 0;
	}

	/**
	 * True when playerState is 3; otherwise true only when the media's b field is 2 and idleReason
	 * is 2. For example, playerState 1, b 2 and idleReason 2 give true, while idleReason 1 gives
	 * false.
	 */
	public final boolean isLoading()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		if (mediaStatus != null)
		{
			if (mediaStatus.playerState != 3)
			{
				Preconditions.checkMainThread("Must be called from the main thread.");
				MediaInfo mediaInfo = getMediaInfo();
				if (mediaInfo != null && mediaInfo.b == 2)
				{
					int idleReason;
					synchronized (lock)
					{
						Preconditions.checkMainThread("Must be called from the main thread.");
						MediaStatus mediaStatus2 = getMediaStatus();
						idleReason = mediaStatus2 != null ? mediaStatus2.idleReason : 0;
					}
					if (idleReason != 2)
					{
						return false;
					}
					return true;
				}
				return false;
			}
			return true;
		}
		return false;
	}

	public final boolean isBuffering()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		return mediaStatus != null && mediaStatus.playerState == 2;
	}

	public final boolean isLiveStream()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		return mediaStatus != null && mediaStatus.live;
	}

	/**
	 * The message's type picks which pending requests to complete and which listeners to call;
	 * requestId is -1 when absent. Unknown types are ignored. Malformed JSON, including a missing
	 * required key such as type, is logged and dropped.
	 */
	public final void onMessageReceived(String message)
	{
		SessionState sessionState = channel;
		PendingRequests playbackRequest = sessionState.playbackRequest;
		PendingRequests statusRequest = sessionState.statusRequest;
		List listeners = sessionState.listeners;
		PendingRequests loadRequest = sessionState.loadRequest;
		StatusLogger logger = sessionState.logger;
		logger.debug("message received: %s", message);
		String tag = logger.tag;
		try
		{
			JSONObject object = new JSONObject(message);
			String type = object.getString("type");
			long requestId = object.optLong("requestId", -1L);
			int[] itemIds = null;
			switch (type)
			{
				case "LOAD_CANCELLED":
					// Completes only the load request, with code 2101 and the message's custom
					// data.
					loadRequest.complete(requestId, 2101, SessionState.getCustomData(object));
					break;
				case "QUEUE_ITEMS":
					sessionState.queueItemsRequest.complete(requestId, 0, null);
					if (sessionState.result != null)
					{
						JSONArray items = object.getJSONArray("items");
						// Each entry in items becomes a MediaQueueItem in the same order, and
						// every media listener receives the whole array.
						MediaQueueItem[] queueItems = new MediaQueueItem[items.length()];
						for (int index = 0; index < items.length(); index++)
						{
							queueItems[index] = new MediaQueueItem.Builder(items.getJSONObject(index)).build();
						}
						for (Object listener : sessionState.result.mediaChannel.mediaListeners)
						{
							((MediaListener) listener).onQueueLoaded(queueItems);
						}
					}
					break;
				case "INVALID_REQUEST":
					Log.w(tag, logger.format("received unexpected error: Invalid Request."));
					// Each tracked request is handed this id with code 2100.
					for (Object request : listeners)
					{
						((PendingRequests) request).complete(requestId, 2100, SessionState.getCustomData(object));
					}
					break;
				case "LOAD_FAILED":
					loadRequest.complete(requestId, 2100, SessionState.getCustomData(object));
					return;
				case "QUEUE_CHANGE":
					sessionState.queueChangeRequest.complete(requestId, 0, null);
					if (sessionState.result != null)
					{
						String changeType = object.getString("changeType");
						JSONArray idArray = object.getJSONArray("itemIds");
						if (idArray != null)
						{
							itemIds = new int[idArray.length()];
							for (int index = 0; index < idArray.length(); index++)
							{
								itemIds[index] = idArray.getInt(index);
							}
						}
						// Defaults to 0 when absent and is passed on only for INSERT.
						int insertBefore = object.optInt("insertBefore", 0);
						if (itemIds != null)
						{
							switch (changeType)
							{
								case "INSERT":
									for (Object listener : sessionState.result.mediaChannel.mediaListeners)
									{
										((MediaListener) listener).onItemsInserted(insertBefore, itemIds);
									}
									break;
								case "REMOVE":
									for (Object listener : sessionState.result.mediaChannel.mediaListeners)
									{
										((MediaListener) listener).onItemsRemoved(itemIds);
									}
									break;
								case "UPDATE":
									for (Object listener : sessionState.result.mediaChannel.mediaListeners)
									{
										((MediaListener) listener).onItemsUpdated(itemIds);
									}
									break;
								case "ITEMS_CHANGE":
									for (Object listener : sessionState.result.mediaChannel.mediaListeners)
									{
										((MediaListener) listener).onItemsChanged(itemIds);
									}
									break;
								// NO_CHANGE and unknown change types reach no listener.
								case "NO_CHANGE":
									return;
								default:
									break;
							}
						}
					}
					break;
				case "INVALID_PLAYER_STATE":
					Log.w(tag, logger.format("received unexpected error: Invalid Player State."));
					for (Object request : listeners)
					{
						((PendingRequests) request).complete(requestId, 2100, SessionState.getCustomData(object));
					}
					break;
				case "MEDIA_STATUS":
					JSONArray statusArray = object.getJSONArray("status");
					if (statusArray.length() > 0)
					{
						JSONObject statusObject = statusArray.getJSONObject(0);
						// A response to the pending load request builds a fresh status rather than
						// updating the old one.
						boolean isLoadResponse = loadRequest.matches(requestId);
						// 1 while another tracked request is still waiting for a different response
						int otherRequestPending = 1;
						boolean statusPending;
						synchronized (PendingRequests.LOCK)
						{
							statusPending = statusRequest.requestId != -1L;
						}
						// otherRequestPending drops to 0 only if the status and playback requests
						// are each idle (id -1) or matched by this id. For example, with status
						// idle and playback waiting on id 7, a message with id 9 leaves it at 1.
						if (!statusPending || statusRequest.matches(requestId))
						{
							boolean playbackPending;
							synchronized (PendingRequests.LOCK)
							{
								playbackPending = playbackRequest.requestId != -1L;
							}
							if (!playbackPending || playbackRequest.matches(requestId))
							{
								otherRequestPending = 0;
							}
						}
						MediaStatus mediaStatus;
						int changes;
						if (!isLoadResponse && (mediaStatus = sessionState.mediaStatus) != null)
						{
							// update returns a bit mask of what changed.
							changes = mediaStatus.update(statusObject, otherRequestPending);
						}
						else
						{
							sessionState.mediaStatus = new MediaStatus(statusObject);
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
							// 127 is 0x7F, which sets bits 1 through 0x40, so a fresh status fires
							// every notification below; 0x80 stays clear.
							changes = 127;
						}
						// Bits 1, 2 and 0x40 each stamp the update time and notify status
						// listeners, while 0x80 only stamps the time. With changes = 0x44, for
						// example, metadata is notified, then the time is stamped and status is
						// notified.
						if ((changes & 1) != 0)
						{
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
							sessionState.notifyStatusUpdated();
						}
						if ((changes & 2) != 0)
						{
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
							sessionState.notifyStatusUpdated();
						}
						if ((changes & 0x80) != 0)
						{
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
						}
						if ((changes & 4) != 0)
						{
							sessionState.notifyMetadataUpdated();
						}
						if ((changes & 8) != 0)
						{
							sessionState.notifyQueueUpdated();
						}
						if ((changes & 0x10) != 0)
						{
							sessionState.notifyPreloadUpdated();
						}
						// Calls onUpdated on each status listener of the linked channel, when a
						// Result is set.
						if ((changes & 0x20) != 0)
						{
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
							Result result = sessionState.result;
							if (result != null)
							{
								MediaChannel mediaChannel = result.mediaChannel;
								for (Object listener : mediaChannel.statusListeners)
								{
									((ControllerListener) listener).onUpdated();
								}
								for (Object listener : mediaChannel.mediaListeners)
								{
									listener.getClass();
								}
							}
						}
						if ((changes & 0x40) != 0)
						{
							sessionState.lastUpdateTime = SystemClock.elapsedRealtime();
							sessionState.notifyStatusUpdated();
						}
					}
					else
					{
						// An empty status array clears the status and fires all four
						// notifications.
						sessionState.mediaStatus = null;
						sessionState.notifyStatusUpdated();
						sessionState.notifyMetadataUpdated();
						sessionState.notifyQueueUpdated();
						sessionState.notifyPreloadUpdated();
					}
					// Whatever the status held, each tracked request is handed this id with code
					// 0.
					for (Object request : listeners)
					{
						((PendingRequests) request).complete(requestId, 0, null);
					}
					break;
				case "QUEUE_ITEM_IDS":
					sessionState.queueItemIdsRequest.complete(requestId, 0, null);
					if (sessionState.result != null)
					{
						JSONArray idArray = object.getJSONArray("itemIds");
						if (idArray != null)
						{
							itemIds = new int[idArray.length()];
							for (int index = 0; index < idArray.length(); index++)
							{
								itemIds[index] = idArray.getInt(index);
							}
						}
						if (itemIds != null)
						{
							// The received ids reach media listeners through onItemsUpdated.
							for (Object listener : sessionState.result.mediaChannel.mediaListeners)
							{
								((MediaListener) listener).onItemsUpdated(itemIds);
							}
						}
					}
					break;
				default:
					break;
			}
		}
		catch (JSONException e)
		{
			Log.w(tag, logger.format("Message is malformed (%s); ignoring: %s", e.getMessage(), message));
		}
	}

	/**
	 * Sends dispatcher code 3 when the state is paused (4) or buffering (2) and code 4 otherwise.
	 * Without a session it builds a cancelled result and sends nothing. With no status,
	 * getPlayerState gives 1, which leads to code 4.
	 */
	public final void togglePlayback()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		int playerState = getPlayerState();
		if (playerState != 4 && playerState != 2)
		{
			Preconditions.checkMainThread("Must be called from the main thread.");
			if (!hasSession())
			{
				cancelledResult();
				return;
			}
			runOperation(new SocketDispatcher(this, 4));
			return;
		}
		Preconditions.checkMainThread("Must be called from the main thread.");
		if (!hasSession())
		{
			cancelledResult();
			return;
		}
		runOperation(new SocketDispatcher(this, 3));
	}

	/**
	 * Passing the current session does nothing. Replacing an existing session fails every pending
	 * request with code 2002, resets the state and tracker, calls a on the old session with the
	 * session id, clears the holder and drops queued handler work.
	 */
	public final void setSession(v6_2 session)
	{
		SessionHolder sessionHolder = this.sessionHolder;
		l6_2 currentSession = castSession;
		if (currentSession == session) return;

		if (currentSession != null)
		{
			SessionState sessionState = channel;
			// The request list is locked while it is iterated.
			synchronized (sessionState.listeners)
			{
				Iterator it = sessionState.listeners.iterator();
				while (it.hasNext())
				{
					PendingRequests pendingRequests = (PendingRequests) it.next();
					pendingRequests.fail(2002);
				}
			}
			sessionState.resetState();
			this.mediaStateTracker.reset();
			try {

			if (false)
				throw new IOException();

			l6_2 oldSession = this.castSession;
			Preconditions.checkMainThread("Must be called from the main thread.");
			String sessionId = channel.sessionId;
			((v6_2)oldSession).a(sessionId);
			}
			catch (IOException e)
			{ }
			sessionHolder.session = null;
			// A null token removes every callback and message queued on this handler.
			handler.removeCallbacksAndMessages(null);
		}
		this.castSession = session;
		// The holder's session is only set for a non-null session.
		if (session != null) sessionHolder.session = session;
	}

	/**
	 * Returns at once without a session. Otherwise it calls b on the session with the session id
	 * and this channel, then runs a dispatcher with code 5.
	 */
	public final void rejoinSession()
	{
		l6_2 session = this.castSession;
		if (session == null)
		{
			return;
		}
		try {
			if (false)
				throw new IOException();

			Preconditions.checkMainThread("Must be called from the main thread.");
			String sessionId = this.channel.sessionId;
			((v6_2)session).b(sessionId, this);
		}
		catch (IOException e)
		{ }
		Preconditions.checkMainThread("Must be called from the main thread.");
		if (!hasSession()) {
			cancelledResult();
		} else {
			runOperation(new SocketDispatcher(this, 5));
		}
	}

	public final boolean isAdPlaying()
	{
		Preconditions.checkMainThread("Must be called from the main thread.");
		MediaStatus mediaStatus = getMediaStatus();
		return mediaStatus != null && mediaStatus.playerState == 5;
	}

	public final boolean hasSession()
	{
		return castSession != null;
	}

	public final void setActiveTrackIds(Set activeTrackIds)
	{
		// An empty set returns on every branch without doing anything.
		HashSet hashSet = new HashSet(activeTrackIds);
		if (!isBuffering() && !isLoading() && !isPaused() && !isAdPlaying())
		{
			if (hasQueueItem())
			{
				Preconditions.checkMainThread("Must be called from the main thread.");
				MediaStatus mediaStatus = getMediaStatus();
				MediaQueueItem currentItem;
				if (mediaStatus != null)
				{
					int currentItemId = mediaStatus.currentItemId;
					Integer num = (Integer) mediaStatus.indexById.get(currentItemId);
					if (num != null)
					{
						currentItem = (MediaQueueItem) mediaStatus.queueItems.get(num);
					} else currentItem = null;
				} else currentItem = null;
				if (currentItem != null && currentItem.mediaInfo != null)
				{
					Iterator it = hashSet.iterator();
					if (it.hasNext())
					{
						if (it.next() == null)
						{
							long streamDuration = currentItem.mediaInfo.e;
							throw null;
						}
						throw new ClassCastException();
					}
				}
			}
			else
			{
				Iterator it = hashSet.iterator();
				if (it.hasNext())
				{
					throw AppUtils.castError(it);
				}
			}
		}
		else
		{
			Iterator it = hashSet.iterator();
			if (it.hasNext())
			{
				if (it.next() == null)
				{
					getStreamPosition();
					getStreamDuration();
					throw null;
				}
				throw new ClassCastException();
			}
		}
	}

	/**
	 * Queue and status callbacks with empty default bodies, so a subclass overrides only the ones
	 * it uses.
	 */
	public static class MediaListener
	{
		public void onItemsInserted(int i, int[] iArr)
		{
		}


		public void onQueueLoaded(MediaQueueItem[] mediaQueueItems)
		{
		}

		public void onItemsUpdated(int[] iArr)
		{
		}

		public void onItemsChanged(int[] iArr)
		{
		}

		public void onItemsRemoved(int[] iArr)
		{
		}

		public void onStatusUpdated()
		{
		}
	}

	/**
	 * Shares the current session with the SessionState, which receives this holder in the
	 * constructor.
	 */
	public final class SessionHolder
	{
		public l6_2 session;
		public long lastUpdate = 0L;
	}

	public final class RequestTracker
	{
		public final HashSet requestIds = new HashSet();
		public final long timestamp;
		public boolean pending;
		public final RequestListener listener;

		/**
		 * Builds its RequestListener around itself, so the listener can reach requestIds and
		 * pending.
		 */
		public RequestTracker(long timestamp)
		{
			this.timestamp = timestamp;
			listener = new RequestListener(this);
		}
	}
}
