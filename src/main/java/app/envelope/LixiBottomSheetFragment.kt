/*
 * Shows a bottom-sheet dialog with a two-tab pager of envelope forms and forwards their
 * submissions to the claim view model. onCreate reads the room id from the arguments, and
 * onViewCreated gives the pager's first and second pages a reference to this fragment so they can
 * call submitLixi. That method checks the session user's diamonds: too few opens a recharge prompt
 * leading to openWallet, and enough adds the room id and submits.
 */
package app.envelope

import android.app.Dialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.view.DialogUtils
import app.binding.view.setOnClickAction
import app.databinding.AbstractTabPagerBinding
import lixi.LixiClaimViewModel
import lixi.submitLixi
import app.lixi.LixiPagerAdapter
import app.session.SessionManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity

class LixiBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses below hold only while the
     * view exists.
     */
    @JvmField
    var binding: AbstractTabPagerBinding? = null
    var roomId: Int? = null
    var roomActivity: RoomActivity? = null
    /**
     * NONE skips locking, so this should only be accessed from the main thread.
     */
    val viewModel: LixiClaimViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LixiClaimViewModel>()
    }
    private lateinit var pagerAdapter: LixiPagerAdapter
    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeRoom

    override fun onCreateDialog(s: Bundle?): Dialog {
        val context = requireContext()
        return LixiSheetDialog(this, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt gives 0 for a missing key, so roomId stays null only when there are no
        // arguments at all.
        arguments?.let {
            roomId = it.getInt("room_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AbstractTabPagerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        pagerAdapter = LixiPagerAdapter(this)
        binding!!.viewPager.adapter = pagerAdapter
        // Keeps pages up to two positions away from the current one alive instead of recreating
        // them on swipe.
        binding!!.viewPager.offscreenPageLimit = 2
        pagerAdapter.firstPage.diamondHelper = this
        pagerAdapter.secondPage.giftHelper = this
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { _, _ -> }.attach()
        binding!!.btnNext.setOnClickAction { }
        binding!!.btnPrevious.setOnClickAction { }
    }

    // Offers a recharge when the user has fewer diamonds than the envelope's total value.
    fun submitLixi(submitData: HashMap<String, Any>) {
        val user = SessionManager.currentUser()
        // A missing user counts as zero diamonds, and total_value must parse as an integer or
        // toInt throws. Example: a balance of 150 with total "200" opens the recharge prompt,
        // while a balance of 200 submits.
        if ((user?.diamonds ?: 0) < submitData["total_value"].toString().toInt()) {
            DialogUtils.showConfirmDialog(
                context,
                null, getString(R.string.msg_not_enough_diamonds),
                getString(R.string.msg_recharge), { openWallet() },
                getString(R.string.msg_cancel), null,
                true, 0,
            )
        } else {
            // With a null roomId nothing is sent and no message is shown; otherwise this replaces
            // any room_id the caller put in the map.
            roomId?.let {
                submitData["room_id"] = it
                viewModel.submitLixi(submitData, LixiResultHandler(this, 0))
            }
        }
    }

    fun openWallet() {
        val intent = Intent(requireContext(), WalletActivity::class.java)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    companion object
}
