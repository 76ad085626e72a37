/*
 * Lazily supplies values or runs one-off actions, choosing the work by an integer selector fixed
 * at construction. ProviderSwitch is a zero-argument function, and its invoke casts the stored
 * receiver to the type that its selector expects. A branch then either builds and returns an
 * object or changes UI or state on the receiver and returns Unit. Many of the built objects are
 * adapters whose callbacks hold the same receiver plus a small integer tag. The caller must pair
 * each selector with a receiver of the matching type, because the cast throws ClassCastException
 * on any mismatch.
 */
package app.provider

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.billing2.BillingViewModel
import app.billing2.CoinFragment
import app.billing2.StarFragment
import app.binding.view.LinkUtils
import app.chat.ConversationActionHandler
import app.chat.ConversationItem
import app.chat.Helpers
import app.databinding.TabbedPagerBinding2 as RecordingSearchActivityBinding
import app.di.JsonUtils
import app.dispatch4.CallbackDispatcher
import app.dispatch7.AnimationPlayer
import app.dispatch7.GiftBannerManager
import app.duet2.DuetInviteAdapter
import app.duet2.DuetInviteFragment
import app.duet2.RecordingClickAction
import obtemex.GiftAdapter
import app.karaoke.songlist.SongItemClickHandler
import app.karaoke.songlist.SongListAdapter
import app.karaoke.songlist.SongListFragment
import app.medal.MedalAdapter
import app.playlist.ui.PlaylistRecordingAddCallbacks
import app.playlist.ui.RecordingAddAdapter
import app.recording.RecordingFragment
import app.recording.RecordingItemAdapter
import com.pedro.rtmp.rtmp.RtmpSender
import com.opensource.svgaplayer.SVGAParser
import com.devbrackets.android.exomedia.core.video.mp.NativeSurfaceVideoView
import com.devbrackets.android.exomedia.core.video.mp.NativeTextureVideoView
import com.devbrackets.android.exomedia.ui.widget.FitsSystemWindowRelativeLayout
import com.devbrackets.android.exomedia.ui.widget.VideoControls
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionControlsReceiver
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionProvider
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity
import com.fenmevik.karaoke.ui.screen.event.SearchFragment
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment
import com.fenmevik.karaoke.ui.screen.feed.FeedFragment
import com.fenmevik.karaoke.ui.screen.gift.fan.ObteMexActivity
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.profile.medal.MedalActivity
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistRecordingAddActivity
import com.fenmevik.karaoke.ui.screen.profile.search.RecordingSearchActivity
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity
import io.RankingItemCallback
import io.RecordingRankingAdapter
import io.RecordingRankingFragment

/**
 * Shared value provider: [classId] selects which value is built for [receiver].
 */
class ProviderSwitch(@JvmField val receiver: Any?, @JvmField val classId: Int) : () -> Any? {

    override fun invoke(): Any? {
        val obj = receiver
        // Selectors not listed below fall through to the last branch, which expects an
        // AnimationPlayer receiver, so an unknown selector paired with another receiver fails in
        // that cast rather than returning null.
        when (classId) {
            2 -> {
                val conversationActivity = obj as ConversationActivity
                // The conversation item gets two handlers on the same activity, told apart only by
                // tags 2 and 3.
                return ConversationItem(ConversationActionHandler(conversationActivity, 2), ConversationActionHandler(conversationActivity, 3))
            }
            // Returns the next element taken from the sender's buffer queue, so the result depends
            // on what has been queued before this call.
            3 -> return (obj as RtmpSender).buffer.queue.take()
            // Returns the receiver unchanged, which may be null since no cast is applied here.
            4 -> return obj
            5 -> {
                val duetInviteFragment = obj as DuetInviteFragment
                // All three click actions share the fragment and differ only by tags 0, 1 and 2,
                // so the adapter's slots map to those tags in that order.
                return DuetInviteAdapter(RecordingClickAction(duetInviteFragment, 0), RecordingClickAction(duetInviteFragment, 1), RecordingClickAction(duetInviteFragment, 2))
            }
            6 -> {
                val medalActivity = obj as MedalActivity
                return MedalAdapter(CallbackDispatcher(medalActivity, 2))
            }
            7 -> {
                val songListFragment = obj as SongListFragment
                return SongListAdapter(SongItemClickHandler(songListFragment, 0), SongItemClickHandler(songListFragment, 1))
            }
            8 -> {
                val controls = obj as VideoControls
                val videoView = controls.getVideoView()
                // Without a bound video view there is nothing to measure, so the controls are left
                // unchanged.
                if (videoView != null) {
                    val currentPosition = videoView.currentPosition
                    videoView.duration
                    // Position, duration and buffer percentage are read from the view at this
                    // moment, so repeated invokes refresh the progress display.
                    controls.updateProgress(currentPosition, videoView.duration, videoView.bufferPercentage)
                }
                return Unit
            }
            10 -> {
                val playlistRecordingAddActivity = obj as PlaylistRecordingAddActivity
                return RecordingAddAdapter(PlaylistRecordingAddCallbacks(playlistRecordingAddActivity, 2), PlaylistRecordingAddCallbacks(playlistRecordingAddActivity, 3))
            }
            11 -> {
                val splashActivity = obj as SplashActivity
                return JsonUtils.forActivity(splashActivity)
            }
            12 -> {
                val eventSongActivity = obj as EventSongActivity
                val fragmentManager = eventSongActivity.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // The first two resources animate entering and exiting, and the zeros set no
                // animation for pop transitions.
                transaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, 0, 0)
                val fragment = SearchFragment()
                val bundle = Bundle()
                // The search fragment receives the activity's event id under the key "event_id" so
                // it can scope its results.
                bundle.putInt("event_id", eventSongActivity.eventId)
                fragment.arguments = bundle
                // The fragment is added into the R.id.fragment container, not used to replace its
                // content, and the tag lets it be found again by name.
                transaction.add(R.id.fragment, fragment, "view_event_song_search")
                transaction.commit()
                return Unit
            }
            13 -> {
                val recordingSearchActivity = obj as RecordingSearchActivity
                recordingSearchActivity.getViewModel().clearSelectedTags()
                (recordingSearchActivity.getViewBinding() as RecordingSearchActivityBinding).tagGroup.removeAllViews()
                return Unit
            }
            14 -> {
                val exploreFragment = obj as ExploreFragment
                // Only a positive user id opens the playing screen, so zero or negative ids do
                // nothing.
                if (exploreFragment.userId > 0) {
                    exploreFragment.startActivity(PlayingActivity.newIntent(exploreFragment.requireContext(), exploreFragment.userId))
                }
                return Unit
            }
            // The coin and star fragments both resolve to their host activity, and requireActivity
            // throws if the fragment is not attached.
            16 -> return (obj as CoinFragment).requireActivity()
            17 -> return (obj as StarFragment).requireActivity()
            18 -> {
                val context = obj as WalletActivity
                // Opens the transaction history page with a title taken from a string resource.
                LinkUtils.openUrl(context, "https://karaoke.example/transaction-history", context.getString(R.string.txt_history_transaction), false, false)
                return Unit
            }
            // Preferences come from the application context under the file name
            // "wallet_purchase_state", so they outlive any single screen.
            19 -> return (obj as BillingViewModel).application.getSharedPreferences("wallet_purchase_state", 0)
            21 -> {
                val feedFragment = obj as FeedFragment
                // As with the explore screen, a zero or negative playing id is ignored.
                if (feedFragment.playingId > 0) {
                    feedFragment.startActivity(PlayingActivity.newIntent(feedFragment.requireContext(), feedFragment.playingId))
                }
                return Unit
            }
            22 -> {
                val recordingRankingFragment = obj as RecordingRankingFragment
                return RecordingRankingAdapter(RankingItemCallback(recordingRankingFragment, 0), RankingItemCallback(recordingRankingFragment, 1))
            }
            23 -> {
                val sessionProvider = obj as DefaultMediaSessionProvider
                // The component names the media-button receiver class by its string name within
                // the provider's context.
                val componentName = ComponentName(sessionProvider.context, DefaultMediaSessionControlsReceiver::class.java.name)
                val context2 = sessionProvider.context
                val intent = Intent("android.intent.action.MEDIA_BUTTON")
                intent.setComponent(componentName)
                // The intent carries the provider's service class name as an extra, so the
                // broadcast identifies which service the button press belongs to.
                intent.putExtra("com.devbrackets.android.playlistcore.RECEIVER_EXTRA_CLASS", sessionProvider.serviceClass.name)
                // The media session is built with the receiver component and a broadcast
                // PendingIntent wrapping that intent.
                return MediaSessionCompat(context2, "DefaultMediaSessionProvider.Session", componentName, PendingIntent.getBroadcast(context2, 0, intent, 201326592))
            }
            24 -> {
                val obteMexActivity = obj as ObteMexActivity
                // The gift adapter's callback uses tag 14 on the same CallbackDispatcher type that
                // the medal adapter uses with tag 2.
                return GiftAdapter(CallbackDispatcher(obteMexActivity, 14))
            }
            27 -> {
                val giftBannerManager = obj as GiftBannerManager
                // Clearing the animating flag first marks the banner as free before the next gift
                // is pulled from the queue.
                giftBannerManager.isAnimating = false
                val queuedGifts = giftBannerManager.queuedGifts
                if (!queuedGifts.isEmpty()) {
                    // Gifts are shown in first-in, first-out order, and an empty queue simply
                    // leaves the banner idle.
                    giftBannerManager.showGift(queuedGifts.removeFirst() as com.fenmevik.karaoke.data.model.RoomGift)
                }
                return Unit
            }
            else -> return SVGAParser((obj as AnimationPlayer).context)
        }
    }
}
