/*
 * Shows a ranking of rooms, senders or receivers, picked by the "type" argument, over a daily,
 * weekly, monthly or total period. It is app-wide, or scoped to one room when "room_id" is
 * positive. onCreate reads both arguments, and onViewCreated styles the tabs for that mode, binds
 * the matching adapter and LiveData observer, then runs loadRanking and updateTabColors. Each
 * period tab sets period before calling clearTopThree, loadRanking and updateTabColors, so the
 * request, the adapters and the tab highlight all read the same value. showTopThree fills the
 * three podium slots from a user list, and tapping a slot opens a room in global mode or a profile
 * in room mode.
 */
package app.room.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.SessionManager
import app.dispatch7.RoomRankingAdapter
import app.dispatch7.RoomRankingUserAdapter
import app.di.JsonUtils
import app.binding.view.loadImage
import app.binding.view.makeGone
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.databinding.RankingBaseBinding
import app.room3.RoomFetchCoroutine
import app.room3.RoomViewModel
import app.util2.AppUtils.setNumberText
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model comes from Koin through createViewModel, so the layout binding and the ranking
 * LiveData live in BaseFragment's generic slots.
 */
class RoomRankingFragment2 : BaseFragment<RankingBaseBinding, RoomViewModel>() {

    /**
     * A value above 0 scopes everything to that room: gray tabs, hidden podium and a room_id in
     * sender and receiver requests. Zero or below means global mode.
     */
    @JvmField
    var roomId = 0
    /**
     * 1 ranks rooms, 2 ranks senders and 3 ranks receivers; onViewCreated, loadRanking and
     * showTopThree branch on these values.
     */
    @JvmField
    var rankingType = 1
    /**
     * 1 daily, 2 weekly, 3 monthly, 4 total; it starts on daily and only the tab click handlers
     * change it.
     */
    @JvmField
    var period = 1

    /**
     * onViewCreated replaces this only in global mode, so room-scoped rankings keep this default
     * highlight colour.
     */
    var accentColor = "#0288d1"

    // Key shared by the room open and room subscription helpers
    val socketKey by lazy { toString() }

    override val layoutId = R.layout.room_ranking_fragment

    /**
     * Koin's fragment-scoped view model, so every createViewModel call returns this same instance.
     */
    val rankingViewModel by viewModel<RoomViewModel>()

    override fun createViewModel(): RoomViewModel {
        return rankingViewModel
    }

    /**
     * The two adapters are created once per fragment, and onViewCreated installs one of them
     * depending on rankingType.
     */
    @JvmField
    val roomAdapter = RoomRankingAdapter(RoomListHandler(this, 0))
    @JvmField
    val userAdapter = RoomRankingUserAdapter(RoomListHandler(this, 1))
    @JvmField
    val firstItems = arrayListOf<Any>()
    @JvmField
    val secondItems = arrayListOf<Any>()


    /**
     * Puts the podium back to a loading state before a new period is fetched; invisible rather
     * than gone keeps the layout from jumping while scores are absent.
     */
    fun clearTopThree() {
        binding.progressLoading.makeVisible()
        binding.imageTop1.setImageResource(0)
        binding.imageTop2.setImageResource(0)
        binding.imageTop3.setImageResource(0)
        binding.nameTop1.text = null
        binding.scoreLayout1.makeInvisible()
        binding.nameTop2.text = null
        binding.scoreLayout2.makeInvisible()
        binding.nameTop3.text = null
        binding.scoreLayout3.makeInvisible()
    }

    /**
     * The layout manager is replaced on every call, but the user adapter is only attached when the
     * list has none, so a repeat call never swaps out an adapter already in place.
     */
    fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = userAdapter
        }
    }

    /**
     * Only acts in global mode; in room mode a podium tap goes to openProfile instead.
     */
    fun openRoom2(room: Room) {
        if (roomId <= 0) {
            // This local shadows the field, so the id passed on is the tapped room's, not the
            // fragment's scope.
            val roomId = room.id
            // openRoom handles the open request and restoreRoom handles the restore case, both
            // keyed by socketKey so that they pair with the subscription made in onViewCreated.
            JsonUtils.openRoomSocket(socketKey, roomId, ::openRoom, this::restoreRoom)
        }
    }

    fun openProfile(user: User) {
        // Tapping yourself does nothing; if no user is signed in the ids never match and the
        // profile opens.
        if (SessionManager.currentUser()?.id == user.id) return

        val userId = user.id
        startActivity(ProfileActivity.createIntent(userId, requireContext()))
    }

    /**
     * First resets all four tabs to the inactive look for the mode, then highlights the one
     * matching period, so exactly one tab ends up accented.
     */
    fun updateTabColors() {
        // In global mode the tabs get white text and the inactive white background; room mode
        // keeps the gray backgrounds set in onViewCreated and only resets the text to gray.
        if (roomId <= 0) {
            binding.daily.setTextColor(Color.parseColor("#ffffff"))
            binding.weekly.setTextColor(Color.parseColor("#ffffff"))
            binding.monthly.setTextColor(Color.parseColor("#ffffff"))
            binding.total.setTextColor(Color.parseColor("#ffffff"))

            binding.daily.setBackground(
                ContextCompat
                    .getDrawable(requireContext(), R.drawable.bg_corners_white_unactive)
            )
            binding.weekly.setBackground(
                ContextCompat
                    .getDrawable(requireContext(), R.drawable.bg_corners_white_unactive)
            )
            binding.monthly.setBackground(
                ContextCompat
                    .getDrawable(requireContext(), R.drawable.bg_corners_white_unactive)
            )
            binding.total.setBackground(
                ContextCompat
                    .getDrawable(requireContext(), R.drawable.bg_corners_white_unactive)
            )
        }
        else {
            binding.daily.setTextColor(Color.parseColor("#BCBABA"))
            binding.weekly.setTextColor(Color.parseColor("#BCBABA"))
            binding.monthly.setTextColor(Color.parseColor("#BCBABA"))
            binding.total.setTextColor(Color.parseColor("#BCBABA"))
        }

        // Example: period 3 with roomId 0 turns "monthly" to accentColor with the light
        // background, while the other three stay white on the inactive background. A period
        // outside 1 to 4 leaves every tab inactive.
        when (period) {
            1 -> {
                binding.daily.setTextColor(Color.parseColor(accentColor))
                if (roomId <= 0) {
                    binding.daily.setBackground(
                        ContextCompat
                            .getDrawable(requireContext(), R.drawable.bg_corners_white_light)
                    )
                }
            }
            2 -> {
                binding.weekly.setTextColor(Color.parseColor(accentColor))
                if (roomId <= 0) {
                    binding.weekly.setBackground(
                        ContextCompat
                            .getDrawable(requireContext(), R.drawable.bg_corners_white_light)
                    )
                }
            }
            3 -> {
                binding.monthly.setTextColor(Color.parseColor(accentColor))
                if (roomId <= 0) {
                    binding.monthly.setBackground(
                        ContextCompat
                            .getDrawable(requireContext(), R.drawable.bg_corners_white_light)
                    )
                }
            }
            4 -> {
                binding.total.setTextColor(Color.parseColor(accentColor))
                if (roomId <= 0) {
                    binding.total.setBackground(
                        ContextCompat
                            .getDrawable(requireContext(), R.drawable.bg_corners_white_light)
                    )
                }
            }
        }
    }

    /**
     * Every element must be a User, or the cast throws. Only indices 0 to 2 touch the podium; a
     * longer list is walked but ignored past the third, and a shorter one leaves the remaining
     * slots as clearTopThree left them.
     */
    fun showTopThree(list: ArrayList<*>) {
        list.forEachIndexed { i: Int, item ->
            val user = (item as User)

            if (i == 0) {
                binding.imageTop1.loadImage(user.avatar)
                binding.nameTop1.text = user.fullName
                binding.scoreLayout1.makeVisible()
                binding.scoreIcon1.setImageResource(R.drawable.ic_star)

                // The score field depends on both period and rankingType: rankingType 2 reads the
                // sender totals and any other type reads the receiver totals. For example, period
                // 2 with rankingType 3 shows receiverScoresWeek, and a null score shows as 0.
                when (period) {
                    2 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop1, user.senderScoresWeek ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop1, user.receiverScoresWeek ?: 0)
                        }
                    }
                    3 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop1, user.senderScoresMonth ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop1, user.receiverScoresMonth ?: 0)
                        }
                    }
                    1 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop1, user.senderScoresDay ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop1, user.receiverScoresDay ?: 0)
                        }
                    }
                    4 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop1, user.senderScores ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop1, user.receiverScores ?: 0)
                        }
                    }
                }
            }

            // Same field choice as the first slot, written into the second slot's views.
            if (i == 1) {
                binding.imageTop2.loadImage(user.avatar)
                binding.nameTop2.text = user.fullName
                binding.scoreLayout2.makeVisible()
                binding.scoreIcon2.setImageResource(R.drawable.ic_star)

                when (period) {
                    2 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop2, user.senderScoresWeek ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop2, user.receiverScoresWeek ?: 0)
                        }
                    }
                    3 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop2, user.senderScoresMonth ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop2, user.receiverScoresMonth ?: 0)
                        }
                    }
                    1 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop2, user.senderScoresDay ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop2, user.receiverScoresDay ?: 0)
                        }
                    }
                    4 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop2, user.senderScores ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop2, user.receiverScores ?: 0)
                        }
                    }
                }
            }

            // Same field choice again, for the third slot.
            if (i == 2) {
                binding.imageTop3.loadImage(user.avatar)
                binding.nameTop3.text = user.fullName
                binding.scoreLayout3.makeVisible()
                binding.scoreIcon3.setImageResource(R.drawable.ic_star)

                when (period) {
                    2 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop3, user.senderScoresWeek ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop3, user.receiverScoresWeek ?: 0)
                        }
                    }
                    3 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop3, user.senderScoresMonth ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop3, user.receiverScoresMonth ?: 0)
                        }
                    }
                    1 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop3, user.senderScoresDay ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop3, user.receiverScoresDay ?: 0)
                        }
                    }
                    4 -> {
                        if (rankingType == 2) {
                            setNumberText(binding.scoreTop3, user.senderScores ?: 0)
                        }
                        else {
                            setNumberText(binding.scoreTop3, user.receiverScores ?: 0)
                        }
                    }
                }
            }
        }
        // The spinner stays up for a further second after the podium is filled. The coroutine runs
        // in the fragment's lifecycleScope rather than the view's.
        lifecycleScope.launch {
            delay(1000)
            binding.progressLoading.makeInvisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys read as 0: roomId 0
        // selects global mode, and rankingType 0 matches no branch in onViewCreated or
        // loadRanking.

        arguments?.let {
            // Keys must match those written by newInstance; a missing bundle leaves the field
            // defaults of type 1 and roomId 0.
            rankingType = it.getInt("type")
            roomId = it.getInt("room_id")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope and owner end the room subscription when the view is destroyed,
        // so a recreated view subscribes afresh.
        val scope = viewLifecycleOwner.lifecycleScope
        val owner = viewLifecycleOwner
        JsonUtils.subscribeRoom(owner, scope, socketKey, ::openRoom)


        // With no attached activity the margin falls back to 0.
        val statusBarHeight = activity?.let { it.statusBarHeight() } ?: 0
        binding.scrollEffect.setTopMargin(statusBarHeight)

        // Room mode overrides the styling applied just above: the top margin set from the status
        // bar height is replaced by 10 because this block runs afterwards.
        if (roomId > 0) {
            binding.daily.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_room_ranking_tab_corners_gray
            )
            binding.weekly.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_room_ranking_tab_corners_gray
            )
            binding.monthly.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_room_ranking_tab_corners_gray
            )
            binding.total.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_room_ranking_tab_corners_gray
            )

            binding.daily.setTextColor(Color.parseColor("#BCBABA"))
            binding.weekly.setTextColor(Color.parseColor("#BCBABA"))
            binding.monthly.setTextColor(Color.parseColor("#BCBABA"))
            binding.total.setTextColor(Color.parseColor("#BCBABA"))

            // The podium layout is removed entirely in room mode, so showTopThree only updates
            // hidden views there.
            binding.topLayout.makeGone()
            binding.scrollEffect.setTopMargin(10)
            binding
                .rankingBackground
                .setPadding(0, 0, 0, 0)
        }

        // Picks the adapter and the LiveData to observe. A type outside 1 to 3 binds neither, and
        // loadRanking then sends no request.
        when (rankingType) {
            1 -> {
                if (roomId <= 0) {
                    binding.rankingBackground.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_gradient_room_ranking_room
                    )
                    // The accent and gradient change only in global mode; room mode keeps the
                    // default accent and the gray styling.
                    accentColor = "#7b05ce"
                }

                // Rooms use roomAdapter, attached only if the list has no adapter yet; types 2 and
                // 3 use setupRecyclerView and userAdapter instead.
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.run {
                    if (adapter == null) {
                        adapter = roomAdapter
                    }
                }

                // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
                // a late result cannot touch a dead binding.
                createViewModel()
                    ._rankingRooms
                    .observe(viewLifecycleOwner, Observer<Any>(RoomListHandler(this, 2)::invoke))
            }
            2 -> {
                if (roomId <= 0) {
                    binding.rankingBackground.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_gradient_room_ranking_gift_sender
                    )

                    accentColor = "#EC043A"
                }
                setupRecyclerView()
                createViewModel()
                    ._rankingSenders
                    .observe(viewLifecycleOwner, Observer<Any>(RoomListHandler(this, 3)::invoke))
            }
            3 -> {
                if (roomId <= 0) {
                    binding.rankingBackground.background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.background_gradient_room_ranking_gift_receiver
                    )
                    accentColor = "#0566F8"
                }
                setupRecyclerView()
                createViewModel()
                    ._rankingReceivers
                    .observe(viewLifecycleOwner, Observer<Any>(RoomListHandler(this, 4)::invoke))
            }
        }

        // The first load runs with period 1, before any tab has been tapped.
        loadRanking()
        updateTabColors()

        // Period is set before loadRanking and updateTabColors because both read it; clearTopThree
        // runs first so the old podium is not shown beside the new period's list.
        binding
            .daily
            .setOnClickAction {
                period = 1
                clearTopThree()
                loadRanking()
                updateTabColors()
            }

        binding
            .weekly
            .setOnClickAction {
                period = 2
                clearTopThree()
                loadRanking()
                updateTabColors()
            }

        binding
            .monthly
            .setOnClickAction {
                period = 3
                clearTopThree()
                loadRanking()
                updateTabColors()
            }

        binding
            .total
            .setOnClickAction {
                period = 4
                clearTopThree()
                loadRanking()
                updateTabColors()
            }

        // What the tag must hold depends on the mode: a Room in global mode, a User in room mode.
        // Anything else, including no tag, makes the cast throw.
        binding
            .btnTop1
            .setOnClickAction {
                if (roomId <= 0) {
                    binding
                        .btnTop1
                        .run { getTag(R.id.tag_tool_0) as Room }
                        .let(::openRoom2)
                }
                else {
                    (binding.btnTop1.getTag(R.id.tag_tool_0) as User).let(::openProfile)
                }
            }

        binding
            .btnTop2
            .setOnClickAction {
                if (roomId <= 0) {
                    binding
                        .btnTop2
                        .run { getTag(R.id.tag_tool_0) as Room }
                        .let(::openRoom2)
                }
                else {
                    (binding.btnTop2.getTag(R.id.tag_tool_0) as User).let(::openProfile)
                }
            }

        binding
            .btnTop3
            .setOnClickAction {
                if (roomId <= 0) {
                    binding
                        .btnTop3
                        .run { getTag(R.id.tag_tool_0) as Room }
                        .let(::openRoom2)
                }
                else {
                    (binding.btnTop3.getTag(R.id.tag_tool_0) as User).let(::openProfile)
                }
            }
    }

    // Clears both adapters and requests the ranking for the current type and period
    fun loadRanking() {
        // Submitting null empties both lists at once, so rows from the previous period never show
        // while the new request is pending.
        roomAdapter.submitList(null)
        userAdapter.submitList(null)

        // Both adapters get the current period and roomId, and userAdapter also gets rankingType,
        // so rows render for the same selection the request uses.
        roomAdapter.rankingType = period
        roomAdapter.displayMode = roomId

        userAdapter.scoreType = rankingType
        userAdapter.sortType = period
        userAdapter.highlightMode = roomId

        // The fetch runs in viewModelScope, so it continues across view recreation. Types 1, 2 and
        // 3 pass codes 3, 4 and 2 to RoomFetchCoroutine.
        when (rankingType) {
            1 -> {
                createViewModel().run {
                    // Room rankings send only the period and never a room_id, even in room mode.
                    viewModelScope.launch { RoomFetchCoroutine(3, this@run, hashMapOf<String, Any?>("type" to period))() }
                }
            }
            2 -> {
                createViewModel()
                    .run {
                        // Example: rankingType 2, period 3, roomId 57 gives {type=3, room_id=57};
                        // with roomId 0 only {type=3} is sent.
                        val params = hashMapOf("type" to period)
                        if (roomId > 0) params["room_id"] = roomId

                        // The map is copied into a HashMap<String, Any?> because hashMapOf
                        // inferred HashMap<String, Int> from its Int values.
                        viewModelScope.launch { RoomFetchCoroutine(4, this@run, HashMap<String, Any?>(params))() }
                    }
            }
            3 -> {
                createViewModel()
                    .run {
                        val params = hashMapOf("type" to period)
                        if (roomId > 0) params["room_id"] = roomId

                        viewModelScope.launch { RoomFetchCoroutine(2, this@run, HashMap<String, Any?>(params))() }
                    }
            }
        }
    }

    /** Opens the room a ranking row or the open-room channel asks for. */
    fun openRoom(request: com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest) {
        // Ignores any request whose room id is zero or negative.
        if (request.roomId <= 0) return
        startActivity(com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.newIntent(requireContext(), request.roomId))
    }

    /** Brings back the room the user had minimised. */
    fun restoreRoom(roomId: Int) {
        if (roomId <= 0) return
        // Differs from openRoom only in the trailing true passed to newIntent, with the same rule
        // of ignoring non-positive ids.
        startActivity(com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity.newIntent(requireContext(), roomId, true))
    }

    companion object {
        /**
         * Writes the "type" and "room_id" keys that onCreate reads; passing 0 or less as roomId
         * produces the global ranking.
         */
        fun newInstance(type: Int, roomId: Int): RoomRankingFragment2 {

            val fragment = RoomRankingFragment2()

            val args = Bundle()
            args.putInt("type", type)
            args.putInt("room_id", roomId)

            fragment.arguments = args
            return fragment
        }
    }
}
