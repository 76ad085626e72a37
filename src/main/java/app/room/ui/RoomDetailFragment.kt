/*
 * Shows a room's details screen whose edit controls depend on the current user's role. On view
 * creation it reads the current room value once, toggles the owner-only and admin sections, fills
 * up to four manager and four singer avatars, and attaches a RoomDialogAction with its own integer
 * to each clickable section. Picked images arrive over EventBus: registration happens in onStart
 * and is removed in onDestroy, and onImageEvent keeps the first image URL and shows it in the
 * avatar and background views.
 */
package app.room.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.binding.view.applyPaddingInsets
import app.binding.view.hideKeyboard
import app.binding.view.loadImageAdaptive
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.databinding.ProfileScreenBinding
import app.enums.RoomRole
import app.event.ImageSelectedEvent
import app.room3.RoomViewModel
import app.session.SessionManager
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RoomDetailFragment : BaseFragment<ProfileScreenBinding, RoomViewModel>() {
    override val layoutId: Int = R.layout.room_detail_fragment
    /**
     * The view model comes from the ViewModelStoreOwner that RoomDialogAction(this, 0) returns, so
     * this screen shares that owner's instance and its room state.
     */
    private val viewModel: RoomViewModel by viewModels({ RoomDialogAction(this, 0).invoke() as ViewModelStoreOwner })
    /**
     * Set only by onImageEvent, so it stays null until an event with at least one image arrives.
     */
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var privacy: Int = 0
    @JvmField
    var pendingTitle: String? = null

    override fun createViewModel(): RoomViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The up button is consumed here and only hides the keyboard through scrollToTop; any other
     * item returns false so other handlers can take it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                scrollToTop()
                true
            }
            else -> false
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBar.setTopMargin(requireActivity().statusBarHeight())
        applyPaddingInsets(binding.containerLayout)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        binding.blurView.setBlurTarget(binding.blurTarget)
            .setFrameClearDrawable(requireActivity().window.decorView.background)
            .setBlurRadius(15f)

        // Room state is read once from the LiveData's current value rather than observed, so later
        // room changes do not reach these views until the view is recreated; a missing room gives
        // privacy 0.
        privacy = viewModel.roomLiveData.value?.privacy ?: 0

        // Only the room owner may edit the room
        if (SessionManager.currentUser()?.id == viewModel.roomLiveData.value?.ownerId) {
            binding.titleView.makeVisible()
            binding.imageView.makeVisible()
            // Example: the owner of a room with privacy 1 sees layoutE, and with privacy 0 it is
            // hidden.
            if (privacy == 1) {
                binding.layoutE.makeVisible()
            } else {
                binding.layoutE.makeGone()
            }
            binding.headerLayout.makeVisible()
        } else {
            binding.titleView.makeGone()
            binding.imageView.makeGone()
            binding.layoutE.makeGone()
            binding.headerLayout.makeGone()
        }

        // Admins and the room owner may see the blocklist
        if (viewModel.roomLiveData.value?.role == RoomRole.ADMIN.role || SessionManager.currentUser()?.id == viewModel.roomLiveData.value?.ownerId) {
            binding.layoutA.makeVisible()
        } else {
            binding.layoutA.makeGone()
        }

        // Only indexes 0 to 3 have avatar slots, so six managers show the first four; slots past
        // the list's size keep the visibility the layout gives them.
        viewModel.roomLiveData.value?.manager?.forEachIndexed { index, roomMember ->
            if (index == 0) {
                binding.managerAvatar1.makeVisible()
                binding.managerAvatar1.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 1) {
                binding.managerAvatar2.makeVisible()
                binding.managerAvatar2.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 2) {
                binding.managerAvatar3.makeVisible()
                binding.managerAvatar3.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 3) {
                binding.managerAvatar4.makeVisible()
                binding.managerAvatar4.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
        }
        viewModel.roomLiveData.value?.singers?.forEachIndexed { index, roomMember ->
            if (index == 0) {
                binding.singerAvatar1.makeVisible()
                binding.singerAvatar1.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 1) {
                binding.singerAvatar2.makeVisible()
                binding.singerAvatar2.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 2) {
                binding.singerAvatar3.makeVisible()
                binding.singerAvatar3.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
            if (index == 3) {
                binding.singerAvatar4.makeVisible()
                binding.singerAvatar4.loadImageAdaptive(roomMember.user?.avatar, placeholderRes = 0)
            }
        }
        // Each section invokes a new RoomDialogAction with its own integer on every click; hidden
        // sections cannot be clicked, so their actions are reachable only by users who pass the
        // checks above.
        binding.titleView.setOnClickAction { RoomDialogAction(this, 2).invoke() }
        binding.layoutG.setOnClickAction { RoomDialogAction(this, 3).invoke() }
        binding.avatarView.setOnClickAction { RoomDialogAction(this, 4).invoke() }
        binding.layoutB.setOnClickAction { RoomDialogAction(this, 5).invoke() }
        binding.layoutD.setOnClickAction { RoomDialogAction(this, 6).invoke() }
        binding.layoutC.setOnClickAction { RoomDialogAction(this, 7).invoke() }
        binding.layoutA.setOnClickAction { RoomDialogAction(this, 8).invoke() }
        binding.layoutE.setOnClickAction { RoomDialogAction(this, 9).invoke() }
        binding.layoutF.setOnClickAction { RoomDialogAction(this, 10).invoke() }
        binding.headerLayout.setOnClickAction { RoomDialogAction(this, 1).invoke() }
    }

    fun scrollToTop() {
        binding.scrollView.hideKeyboard()
    }

    /**
     * EventBus delivers this only while registered; an empty image list is ignored, otherwise the
     * first URL loads into the avatar with radius 10 and into the background with blurRadius 0.
     */
    @Subscribe
    fun onImageEvent(event: ImageSelectedEvent) {
        val images = event.images
        if (images.isNotEmpty()) {
            imageUrl = images[0].image
            binding.avatarView.loadImageAdaptive(imageUrl, radius = 10)
            binding.roomBackground.loadImageAdaptive(imageUrl, blurRadius = 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after onStop while registration is still in place, since it is
        // removed only in onDestroy; the check keeps the same subscriber from being registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    companion object
}
