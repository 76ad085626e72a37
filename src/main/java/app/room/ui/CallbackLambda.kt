package app.room.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.avatar.TaskAction
import app.enums.MessageChannelType
import app.modules.AppModules
import app.network2.NetworkType
import app.network2.RemoteConfigRefresher
import app.profile.actions.UserActionCoroutine
import app.provider2.UserApiProvider
import app.render.TaskRunner
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.data.model.Bag
import com.fenmevik.karaoke.data.model.Privacy
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity
import com.fenmevik.karaoke.ui.screen.setting.PrivacyOptionsBottomSheet
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * One-argument callbacks, the body picked by [kind]; [capture] is the object the body works on.
 * 14: the Koin declaration (capture: the application). 15: the reachability callback of the
 * network monitor (capture: the RemoteConfigRefresher). 17: the change-name status loaded for an
 * EditNameFragment (capture), applied to its input. 18: a bag row's select button (capture: the
 * FrameActivity). 19: a block row's unblock button (capture: the BlockActivity). 20: a privacy
 * option chosen in a PrivacyOptionsBottomSheet (capture). 22: the result of a network-change refresh.
 */
class CallbackLambda(@JvmField val capture: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            14 -> {
                val app = p1 as KoinApplication
                app.androidContext(capture as Context)
                app.modules(AppModules.modules)
            }
            15 -> {
                // Refreshes the routing config when the network comes back or switches transport;
                // a drop to offline only records the state.
                val refresher = capture as RemoteConfigRefresher
                val type = p1 as NetworkType
                val previous = synchronized(refresher.lock) {
                    refresher.lastNetworkType.also { refresher.lastNetworkType = type }
                }
                if (type.isOnline && previous != type) {
                    refresher.logger.invoke("[Routing] network changed ${previous?.logValue ?: "none"} -> ${type.logValue}")
                    refresher.refresh(false, RemoteConfigRefresher.RefreshTrigger.NETWORK_CHANGE, CallbackLambda(null, 22))
                }
            }
            17 -> TaskRunner(capture, 15, p1).run()
            18 -> {
                // Chooses the bag (the backend toggles it in use), then reloads the list; frames
                // set to true posts the RefreshEvent on which the profile reloads the session user.
                val vm = (capture as FrameActivity).getViewModel()
                vm.viewModelScope.launch {
                    try {
                        (vm.userRepository as UserApiProvider).api.chooseBag((p1 as Bag).id, HashMap())
                        vm.frames.value = true
                        vm.refresh()
                    } catch (e: Exception) {
                        vm.onLoadError(e)
                    }
                }
            }
            // Unblocks the user, shows the toast and takes the row off the list.
            19 -> TaskAction(capture, 3, p1).invoke()
            20 -> {
                // Saves the level under the channel's key as the settings switches do (updateAll),
                // then reloads the user whose meta the next sheet reads. The sheet has rows only
                // for these four channels.
                val sheet = capture as PrivacyOptionsBottomSheet
                val vm = sheet.createViewModel()
                val key = when (sheet.type) {
                    MessageChannelType.COMMENT.type -> "comment_privacy"
                    MessageChannelType.DUET.type -> "duet_privacy"
                    MessageChannelType.PRIVATE_MESSAGE.type -> "message_private"
                    else -> "message_group"
                }
                vm.viewModelScope.launch {
                    UserActionCoroutine(vm, hashMapOf<String, Any?>(key to (p1 as Privacy).id), null, 6).invoke(this)
                    vm.refreshUser()
                }
            }
            22 -> if (p1 == true) ChatSocketManager.Companion.reconnectAll("network remote config")
            else -> throw IllegalArgumentException("CallbackLambda kind $kind")
        }
    }
}
