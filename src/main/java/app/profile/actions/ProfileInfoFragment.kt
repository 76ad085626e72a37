/*
 * Shows a user's profile info in a vertical RecyclerView backed by a ProfileInfoItem adapter.
 * onCreate reads the user id from the arguments. onViewCreated builds the list, then setListeners
 * observes the user and medals LiveData, starts the medal fetch and fetches either that user or,
 * when the id is not positive, the profile. Through SelectableItem it reports whether it is
 * resumed and whether the list is at its top, and toggle scrolls back to the first item.
 */
package app.profile.actions

import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.profile.ProfileInfoItem

import app.viewmodel.BaseFragment
import app.profile.ProfileViewModel
import chat.ObserverAdapter
import app.databinding.RecyclerListBinding2 as ProfileInfoFragmentBinding
import app.enums.ItemCategory as AchievementType
import app.log.appendLog
import app.karaoke.songlist.ScrollInterceptListener

class ProfileInfoFragment : BaseFragment<ProfileInfoFragmentBinding, ProfileViewModel>(),
    SelectableItem {
    var userId: Int = 0
    @JvmField var adapter: ProfileInfoItem? = null
    var lastX: Float = 0F
    var lastY = 0F

    // Where the last touch on the list was, and how far a drag must go before it counts as
    // vertical (ScrollInterceptListener mode 11 reads and writes these).
    @JvmField var lastTouchX = 0F
    @JvmField var lastTouchY = 0F
    /**
     * touchSlop is filled from ViewConfiguration in onViewCreated and stays 0 until then.
     */
    @JvmField var touchSlop = 0

    override val layoutId: Int = R.layout.profile_info_fragment

    /**
     * The lazy has no locking, so it is meant to be read from one thread. createViewModel returns
     * this same instance.
     */
    val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ProfileViewModelProvider(this, null, null)
    )

    override fun createViewModel(): ProfileViewModel = viewModel

    val pageSize: Int = 10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getInt returns 0 when the key is missing, which sends setListeners to fetchProfile
            // instead of fetchUser.
            userId = getInt(USER_ID)
            val builder = StringBuilder("AAAA ")
            appendLog(userId, builder)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        // A new adapter with an empty lambda is made each time the view is created.
        adapter = ProfileInfoItem(requireActivity()) { }
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        setListeners()
    }

    private fun setListeners() {
        viewModel.user.observe(viewLifecycleOwner, ObserverAdapter(29, ProfileBagAction(this, 1)))

        // Fetch the medals and observe them

        viewModel.fetchMedals(AchievementType.MEDAL.type, userId)
        // The medals observer is registered right after fetchMedals is called, on the view's
        // lifecycle owner.
        viewModel.medals.observe(viewLifecycleOwner, ObserverAdapter(29, ProfileBagAction(this, 0)))

        // Fetch the user

        if (userId > 0) {

            viewModel.fetchUser(userId)
        } else {
            viewModel.fetchProfile()
        }

        binding.recyclerView.addOnItemTouchListener(ScrollInterceptListener(this, 11))
    }

    override fun isEnabled(): Boolean {
        return isResumed


    }

    override fun isSelected(): Boolean {
        // canScrollVertically(-1) is false when the list cannot move further up, so this returns
        // true at the top, including for an empty or short list.
        return !binding.recyclerView.canScrollVertically(-1)
    }

    override fun toggle() {
        binding.recyclerView.scrollToPosition(0)
    }

    companion object {
        const val USER_ID: String = "user_id"

    }
}
