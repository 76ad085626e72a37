/*
 * Lets the signed-in user set up and open a new room. Taps change the local name, avatar and
 * privacy fields, and a tap on borderText sends them to RoomViewModel.createRoom. Its createdRoom
 * result triggers enterRoom, which asks EnterRoomViewModel for the room info and passes openRoom
 * and restoreRoom as callbacks. One random sessionToken per instance goes both to the hub observer
 * started in onCreate and to every enterRoom request. An ImageSelectedEvent arriving over EventBus
 * replaces the avatar.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.graphics.drawable.Drawable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Room
import app.databinding.RoomSettingsBinding
import app.event.ImageSelectedEvent
import app.binding.view.loadImage
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.room3.RoomViewModel
import com.fenmevik.karaoke.ui.screen.image.ImageActivity
import app.room3.loadRoom
import roomentry.EnterRoomViewModel
import app.session.SessionManager
import java.util.UUID

class RoomCreateActivity : BaseActivity<RoomSettingsBinding, BaseViewModel>(), app.room.ui.RoomListListener {

    /**
     * It is 0 while isPrivate is false and 1 while it is true; only the click handlers in onCreate
     * assign it.
     */
    @JvmField
    var roomType: Int = 0
    @JvmField
    var roomName: String? = null
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var isPrivate = false
    override fun getLayoutId(): Int = R.layout.room_create_activity
    private val roomViewModel: RoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RoomViewModel>()
    }
    /**
     * It is generated on first read and stays fixed for this instance, so a recreated activity
     * gets a new token.
     */
    private val sessionToken: String by lazy {
        UUID.randomUUID().toString()
    }

    override fun getViewModel(): BaseViewModel
        = roomViewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This observer is started first so that it already exists when enterRoom later sends a
        // request with the same sessionToken; it receives the activity's lifecycleScope as its
        // scope.
        EnterRoomViewModel.observeForHub(
            this@RoomCreateActivity,
            this@RoomCreateActivity.lifecycleScope,
            sessionToken, this@RoomCreateActivity::openRoom
        )
        setTransparentStatusBar(true)
        getViewBinding().appBar.setTopMargin(statusBarHeight())
        setSupportActionBar(getViewBinding().toolbar)
        // ActionBar members are called by their shrunk names
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            show()
        }
        // The blur redraws over the window's own background each frame, with a radius of 15.
        val background: Drawable = this.window.decorView.background
        getViewBinding().blurView
            .setupWith(getViewBinding().blurTarget)
            .setFrameClearDrawable(background)
            .setBlurRadius(15f)

        // avatarUrl starts as the current user's avatar; with no current user it stays null until
        // an image event sets it.
        SessionManager.currentUser()?.let {
            this.avatarUrl = it.avatar
            getViewBinding().imgAvatar.loadImage(it.avatar, getDrawable(R.drawable.ic_song_default_20), cornerRadius = 10)
            getViewBinding().roomBackground.loadImage(it.avatar)
        }
        roomViewModel.run {
            // A failed room load only shows a dialog, and the rest of the screen stays usable.
            loadRoom(0) { _, e ->
                if (e != null) {
                    showDialog(getString(R.string.can_not_load_rooms))
                }
            }

            viewModelScope.launch { loadRoomOwner() }

            createdRoom.observe(this@RoomCreateActivity) {
                enterRoom(it)
            }
        }

        // Starting from false, one tap gives isPrivate true and roomType 1, and a second tap gives
        // false and 0.
        getViewBinding().cover.setOnClickAction {
            // Flipping isPrivate also recomputes roomType from it.
            isPrivate = !isPrivate
            roomType = if (isPrivate) 1 else 0
        }
        getViewBinding().imgAvatar.setOnClickAction { startActivityWithTransition(ImageActivity.newIntent(this, 0, 26)) }
        getViewBinding().contentLayout.setOnClickAction {
            roomType = if (isPrivate) 1 else 0
        }
        getViewBinding().borderText.setOnClickAction {
            // The name field is codeEdit (the binding shows the room name there); the passcode
            // field shows the room's passcode, "0000" until one is typed.
            roomName = getViewBinding().codeEdit.text.toString()
            roomViewModel.createRoom(roomName, avatarUrl, roomType, getViewBinding().toolbarStatus.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, and EventBus rejects registering the same
        // subscriber twice, so the check is needed. Registration lasts until onDestroy, so an
        // image picked while ImageActivity covers this screen is still delivered.
        if (!EventBus.getDefault().isRegistered(this@RoomCreateActivity))
            EventBus.getDefault().register(this@RoomCreateActivity)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onImageEvent(event: ImageSelectedEvent) {
        // An empty selection keeps the current avatar. Otherwise the first image is used for both
        // the avatar and the background.
        if (event.images.isNotEmpty()) {
            avatarUrl = event.images.elementAt(0).image
            getViewBinding().imgAvatar.loadImage(avatarUrl, cornerRadius = 10)
            getViewBinding().roomBackground.loadImage(avatarUrl)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The trailing empty lambda ignores the last callback of this request.
     */
    fun enterRoom(room: Room) {
        EnterRoomViewModel.getRoomInfoFromCallService(
            sessionToken,
            room.id,
            this@RoomCreateActivity::openRoom,
            this@RoomCreateActivity::restoreRoom
        ) { }
    }

    companion object {}
}
