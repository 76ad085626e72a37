/*
 * A bottom sheet that shows a room's rankings as tabs over a ViewPager. onCreate takes the room id
 * from the arguments, and onViewCreated asks TabFactory for that room's tabs, sets the pager
 * adapter and links the tab strip to it.
 */
package app.room.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.databinding.TabsBinding
import app.insets.PaddingInsetsListener
import app.room3.RoomViewModel
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import app.viewmodel.BaseBottomSheet
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R

class RoomRankingFragment : BaseBottomSheet<TabsBinding, RoomViewModel>() {

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override val layoutId: Int = R.layout.room_ranking_bottom_sheet_fragment

    /**
     * Scoped to the activity, so it is the same RoomViewModel instance the host uses.
     */
    private val viewModel: RoomViewModel by viewModels({ requireActivity() })
    private var tabAdapter: TabsPagerAdapter? = null
    private var roomId: Int = 0

    override fun createViewModel(): RoomViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            roomId = it.getInt("room_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // roomId is still 0 here if the sheet had no arguments.
        val tabs = TabFactory.createRoomRankingTabs(roomId)
        tabAdapter = TabsPagerAdapter(tabs, this)

        binding.viewPager.adapter = tabAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager, PaddingInsetsListener(2))
            .attach()

        // After attaching, the tabs are cleared and added again, one per entry in order, each
        // titled with its entry's text.
        binding.tabLayout.removeAllTabs()
        for (i in tabs.indices) {
            val tab = binding.tabLayout.newTab()
            tab.setText(tabs[i].text)
            binding.tabLayout.addTab(tab)
        }
    }

    companion object
}
