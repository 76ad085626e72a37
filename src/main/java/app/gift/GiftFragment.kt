/*
 * Runs a bottom sheet for sending a gift to a single receiver or to a chosen group of receivers.
 * onCreate reads the content and receiver arguments that newInstance packed. onViewCreated wires
 * the gift list, the receiver list and the quantity spinner, and sends the selected gift, quantity
 * multiplier and selected receivers to RoomViewModel.sendGift. Sending state, results, low balance
 * and notices come back as LiveData and are forwarded to the GiftCallback host or shown as dialogs
 * and toasts. The custom-quantity panel (resultLayout) is moved into the dialog window's content
 * frame and placed above the keyboard by a global layout listener; onDestroyView removes both the
 * panel and the listener.
 */
package app.gift

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Gift
import com.fenmevik.karaoke.data.model.GiftReceiver
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity

import app.viewmodel.BaseBottomSheet
import app.databinding.AbstractRoomSearchBinding
import app.session.SessionManager
import app.enums.ContentKind
import app.enums.RoomRole
import app.enums.CurrencyType
import app.binding.view.DialogUtils
import app.profile.actions.RecordingViewModel
import app.binding.view.hideKeyboard
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.showKeyboard
import app.binding.view.showKeyboardCompat
import app.binding.view.showToast

import java.util.ArrayList

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftFragment : BaseBottomSheet<AbstractRoomSearchBinding, RoomViewModel>() {

    /**
     * Set in onAttach and cleared in onDetach; every use goes through a safe call, so nothing
     * reaches the host once it is detached.
     */
    @JvmField
    var listener: GiftCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement GiftCallback, otherwise attaching throws a
        // RuntimeException.
        if (context is GiftCallback) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    companion object Factory {
        /**
         * Exposes the companion object to Java as a static field so Java callers can pass it to
         * createDefault.
         */
        @JvmField val FACTORY: Factory = this

        fun newInstance(
            contentId: Int,
            contentType: Int,
            receiverId: Int = 0,
            receiverAvatar: String? = null,
            receiverRole: Int = RoomRole.MEMBER.role,
            disableGiftSelf: Boolean? = false,
            receivers: ArrayList<GiftReceiver> = arrayListOf()
        ) =
            GiftFragment().apply {
                // The keys written here are the ones onCreate reads back.
                val bundle = Bundle().apply {
                    putInt("content_id", contentId)
                    putInt("content_type", contentType)
                    putInt("receiver_id", receiverId)
                    putString("receiver_avatar", receiverAvatar)
                    putInt("receiver_role", receiverRole)
                    putParcelableArrayList("GiftReceiver", receivers)
                    // A null flag is not stored, so onCreate's getBoolean default of false
                    // applies.
                    disableGiftSelf?.let { putBoolean("disable_gift_self", it) }
                }
                arguments = bundle
            }

        /** newInstance with a defaults mask, as Java calls it: a set bit n leaves parameter n at its default. */
        @JvmStatic
        fun createDefault(
            factory: Factory,
            contentId: Int,
            contentType: Int,
            receiverId: Int,
            receiverAvatar: String?,
            receiverRole: Int,
            disableGiftSelf: Boolean?,
            mask: Int
        ): GiftFragment = factory.newInstance(
            contentId,
            contentType,
            if (mask and 4 != 0) 0 else receiverId,
            if (mask and 8 != 0) null else receiverAvatar,
            if (mask and 16 != 0) RoomRole.MEMBER.role else receiverRole,
            if (mask and 32 != 0) false else disableGiftSelf
        )
    }

    override val layoutId: Int get() = layoutRes
    private val layoutRes = R.layout.gift_fragment

    val viewModel: RoomViewModel by viewModel()
    private val channelViewModel: RecordingViewModel by viewModel()

    /**
     * The first callback stores the selected gift and refreshes the exp text; the second opens the
     * wallet.
     */
    val giftAdapter = GiftListAdapter({ selected ->
        gift = selected as Gift?
        updateExpText()
    }, { openWallet() })
    /**
     * Spinner labels are built from these presets as "x1"…"x999", followed by the Custom entry at
     * index 6 and then any custom values the user has added.
     */
    @JvmField val quantityOptions: List<Int> = listOf(1, 5, 10, 20, 99, 999)
    @JvmField val quantityLabels = ArrayList<String>()
    val receiverAdapter =
        GiftSeatAdapter { updateButtons() }
    private var quantityAdapter: QuantityDropdownAdapter? = null
    /**
     * Holds the custom values in the same order as the labels that follow Custom; label index 7
     * maps to customQuantities[0].
     */
    private val customQuantities = ArrayList<Int>()
    /**
     * The last real spinner position, restored when Custom is picked so the spinner never stays on
     * it.
     */
    @JvmField var selectedQuantityIndex: Int = 0
    /**
     * True while code changes the spinner selection, so that onItemSelected ignores the change
     * until the posted reset runs.
     */
    @JvmField var suppressSpinnerCallback: Boolean = false
    var pendingItems: ArrayList<*>? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardRootView: View? = null
    /**
     * Together with keyboardShown and lastKeyboardChangeTime, this drives the panel state checked
     * in adjustInputForKeyboard.
     */
    @JvmField var customInputActive: Boolean = false
    @JvmField var keyboardShown: Boolean = false
    @JvmField var lastKeyboardChangeTime: Long = 0

    @JvmField
    var gift: Gift? = null
    @JvmField
    var quantityMultiplier: Int = 1

    @JvmField var receiverId = 0
    @JvmField var receiverRole = RoomRole.MEMBER.role
    @JvmField var contentId = 0
    @JvmField var contentType = ContentKind.RECORDING.type
    @JvmField var disableGiftSelf = false
    @JvmField
    var giftReceivers = arrayListOf<GiftReceiver>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentId = it.getInt("content_id")
            contentType = it.getInt("content_type")
            receiverId = it.getInt("receiver_id")
            it.getString("receiver_avatar")
            receiverRole = it.getInt("receiver_role")
            disableGiftSelf = it.getBoolean("disable_gift_self", false)
            giftReceivers = it.getParcelableArrayList("GiftReceiver") ?: arrayListOf()
            // Room content switches the view model into room mode.
            if (contentType == ContentKind.ROOM.type) viewModel.isRoomMode.value = true
            // Receiver id and avatar are pushed to the view model only for a positive id; 0, the
            // newInstance default, means no single receiver.
            if (receiverId > 0) {
                viewModel.rankingList.value = receiverId
                viewModel.recordingList.value = it.getString("receiver_avatar")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the list's layout manager to be a LinearLayoutManager; it throws
        // otherwise.
        binding.resultList.apply {
            setHasFixedSize(true)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            adapter = receiverAdapter
        }
        refreshHeader()
        viewModel.isRoomMode.value.toString()
        viewModel.apply {
            // The gifts are delivered later through the gifts observer below, not as a return
            // value.
            viewModelScope.launch {
                getGifts()
            }
            userData.value = SessionManager.user
        }
        channelViewModel.apply {
            refreshUser()
            // Any change in listState recomputes the exp text for the current gift and quantity.
            listState.observe(viewLifecycleOwner) { updateExpText() }
        }
        // Initial text, shown before any gift has been selected.
        binding.emptyText.text = getString(R.string.msg_no_exp_send_gift).format(SessionManager.user?.exps.toString())

        viewModel.gifts.observe(viewLifecycleOwner) { gifts ->
            pendingItems = ArrayList(gifts)
            giftAdapter.submitList(pendingItems)
            GiftActionHandler(this, 6)(pendingItems) // the gift grid (recycler_view): adapter, four columns, cell width
        }
        // Prefers the dialog's decor view and falls back to the activity's.
        val root = dialog?.window?.decorView
            ?: activity?.window?.decorView
        if (root != null) {
            keyboardRootView = root
            // Every layout pass, including those caused by the keyboard opening or closing,
            // re-runs the keyboard positioning.
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustInputForKeyboard() }
            root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        // Cleared before rebuilding so a recreated view does not duplicate labels; custom values
        // are dropped together with their labels.
        quantityLabels.clear()
        customQuantities.clear()
        quantityLabels.addAll(quantityOptions.map { "x$it" })
        // Lands at index quantityOptions.size, which is the position onItemSelected treats as
        // Custom.
        quantityLabels.add(getString(R.string.text_custom))
        quantityAdapter = QuantityDropdownAdapter(this, requireContext(), quantityLabels).also {
            it.setDropDownViewResource(R.layout.spinner_gift_quantity_dropdown_item)
        }
        binding.sortSpinner.adapter = quantityAdapter
        binding.sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (suppressSpinnerCallback) return
                if (position == quantityOptions.size) {
                    // "Custom" entry: keep the previous selection and open the input panel
                    selectQuantityPosition(selectedQuantityIndex)
                    customInputActive = true
                    // Starts the 500 ms grace period after which adjustInputForKeyboard places the
                    // panel even without a detected keyboard.
                    lastKeyboardChangeTime = SystemClock.uptimeMillis()
                    // The panel must sit in the window's content frame before it is shown and
                    // positioned.
                    attachInputToWindow()
                    binding.resultLayout.makeVisible()
                    // Posted so focusing happens after the panel has become visible, which
                    // focusCustomInput checks first.
                    binding.resultLayout.post { focusCustomInput() }
                    return
                }
                // For example, position 8 is past the six presets, so its value comes from
                // customQuantities[8 - 6 - 1] = customQuantities[1].
                selectedQuantityIndex = position
                // Appended custom labels take their value from customQuantities, which follows
                // them in the same order after the Custom entry.
                (quantityOptions.getOrNull(position)
                    ?: customQuantities.getOrNull(position - quantityOptions.size - 1))
                    ?.let { quantityMultiplier = it }
                updateExpText()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Tapping the panel itself closes it without applying a value.
        binding.resultLayout.setOnClickListener { _ -> hideCustomInput() }
        setOnClickAction(binding.subtitleText) {
            applyCustomQuantity()
        }
        // Back pressed while the keyboard is up closes the panel as well.
        binding.queryInput.onBackPressedBeforeIme = { hideCustomInput() }
        binding.queryInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applyCustomQuantity()
                true
            } else false
        }
        // Posted so the parent chain is complete when clipping is turned off.
        view.post { enableClipping() }
        binding.emptyText.isSelected = true
        setOnClickAction(binding.toLevelScreen) { listener?.openLevelScreen() }
        setOnClickAction(binding.headerText) { openWallet() }
        setOnClickAction(binding.searchIcon) { listener?.openReceiverProfile(receiverId) }

        // Clicks with no gift selected do nothing; only receivers whose selected flag is set are
        // passed along.
        setOnClickAction(binding.titleText) {
            val selected = gift ?: return@setOnClickAction
            viewModel.sendGift(
                selected,
                quantityMultiplier,
                contentId,
                contentType,
                receiverId,
                receiverRole,
                disableGiftSelf,
                giftReceivers.filter { it.selected }
            )
        }

        // The send button is disabled while a request is running, which blocks repeated sends.
        viewModel.sending.observe(viewLifecycleOwner) { loading ->
            binding.titleText.isEnabled = !loading
            listener?.onSending(loading)
        }
        viewModel.sendResult.observe(viewLifecycleOwner) { sent -> listener?.onGiftSent(sent) }
        // Too small a balance: diamonds offer the wallet, coins only say so. Nothing was sent.
        viewModel.notEnoughBalance.observe(viewLifecycleOwner) { currency ->
            if (currency == null) return@observe
            // Resetting to null consumes the event so it is handled once; the null check above
            // skips the notification this reset triggers.
            viewModel.notEnoughBalance.value = null
            if (currency == CurrencyType.DIAMOND.type) {
                DialogUtils.showDialog(
                    requireContext(), null, getString(R.string.msg_not_enough_diamonds),
                    getString(R.string.msg_recharge), { openWallet() }, getString(R.string.msg_cancel)
                )
            } else {
                activity.showToast(getString(R.string.msg_not_enough_coins))
            }
        }
        viewModel.notice.observe(viewLifecycleOwner) { notice ->
            if (notice == null) return@observe
            // Same consume-once pattern as the balance event.
            viewModel.notice.value = null
            activity.showToast(notice)
        }
        // Toggles the group: if every receiver is selected, all are cleared, otherwise all are
        // selected; with 2 of 3 selected, all three become selected.
        binding.footerText.setOnClickListener {
            val selectAll = !giftReceivers.all { it.selected }
            giftReceivers.forEach { it.selected = selectAll }
            receiverAdapter.submitList(giftReceivers)
            updateButtons()
        }
    }

    fun updateButtons() {
        // The isNotEmpty check is needed because all() is true for an empty list, which would
        // otherwise show the selected style.
        val allSelected = giftReceivers.isNotEmpty() && giftReceivers.all { it.selected }
        binding.footerText.isSelected = allSelected
        if (allSelected) {
            binding.actionLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.dashed_border_blue)
            binding.footerText.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_corners_sound_blue)
            binding.footerText.setTextColor(Color.WHITE)
            return
        }
        binding.actionLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.dashed_border_gray)
        binding.footerText.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_corners_gift_select_gray)
        binding.footerText.setTextColor(Color.WHITE)
    }

    override fun onResume() {
        super.onResume()
        // The window is neither resized nor panned for the keyboard; the panel positions itself
        // through its bottom margin instead.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onDestroyView() {
        binding.queryInput.onBackPressedBeforeIme = null
        // The panel was reparented into the dialog content frame, outside this fragment's views,
        // so it has to be removed explicitly.
        val input = binding.resultLayout
        (input.parent as? ViewGroup)?.removeView(input)
        keyboardRootView?.let { root ->
            layoutListener?.let {
                // Removing a listener from a ViewTreeObserver that is no longer alive throws
                // IllegalStateException.
                if (root.viewTreeObserver.isAlive) {
                    root.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                layoutListener = null
                keyboardRootView = null
            }
        }
        super.onDestroyView()
    }

    override fun createViewModel(): RoomViewModel = viewModel

    /**
     * Selects without animation; the flag is cleared in a posted runnable, so selection callbacks
     * delivered before it runs are ignored.
     */
    fun selectQuantityPosition(position: Int) {
        suppressSpinnerCallback = true
        binding.sortSpinner.setSelection(position, false)
        binding.sortSpinner.post {
            suppressSpinnerCallback = false
        }
    }

    /**
     * Does nothing until a gift is chosen; with exp, the gift's exp times the multiplier is
     * computed as a Long so large products stay exact (exp 5 × 999 = 4995); without exp, the
     * user's exps are shown, or "0" when no user is loaded.
     */
    fun updateExpText() {
        gift?.let {
            if (it.exp > 0)
                binding.emptyText.text = getString(R.string.msg_exp_send_gift).format(
                    (it.exp.toLong() * quantityMultiplier).toString()
                )
            else {
                val user = viewModel.userData.value
                if (user != null) {
                    binding.emptyText.text = getString(R.string.msg_no_exp_send_gift).format(
                        user.exps.toString()
                    )
                } else {
                    binding.emptyText.text = getString(R.string.msg_no_exp_send_gift).format(
                        "0"
                    )
                }
            }
        }
    }

    /**
     * Returns the frame the panel now lives in: the dialog's android.R.id.content, else the decor
     * view when it is a FrameLayout, or null when there is no dialog window.
     */
    fun attachInputToWindow(): FrameLayout? {
        val root = dialog?.window?.decorView?.findViewById<FrameLayout>(android.R.id.content)
            ?: (dialog?.window?.decorView as? FrameLayout)
            ?: return null
        if (binding.resultLayout.parent == root) return root

        (binding.resultLayout.parent as? ViewGroup)?.removeView(binding.resultLayout)
        // The panel was detached from its old parent first because a view that already has a
        // parent cannot be added elsewhere.
        root.addView(
            binding.resultLayout,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getInputHeight(),
                Gravity.BOTTOM
            )
        )
        return root
    }

    /**
     * Turns off clipping on the gift container and each ancestor; inside a dialog the activity
     * decor is never reached, so the loop stops when the parent is no longer a ViewGroup.
     */
    fun enableClipping() {
        (binding.giftContainer as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        // disable clipping on every parent up to the activity's decor view
        var parent = binding.giftContainer.parent
        while (parent is ViewGroup) {
            parent.clipChildren = false
            parent.clipToPadding = false
            if (parent == activity?.window?.decorView) break
            parent = parent.parent
        }
    }

    /**
     * Prefers the laid-out height, then the measured height, then the dp_56 dimension before the
     * first layout.
     */
    private fun getInputHeight(): Int {
        return when {
            binding.resultLayout.height > 0 -> binding.resultLayout.height
            binding.resultLayout.measuredHeight > 0 -> binding.resultLayout.measuredHeight
            else -> resources.getDimensionPixelSize(R.dimen.dp_56)
        }
    }

    /**
     * Returns early when the panel cannot be attached; the bottom margin is capped at the root
     * height so the panel stays in the window, and bringToFront keeps it above sibling views.
     */
    private fun showCustomInput(anchor: View, bottomMargin: Int) {
        if (attachInputToWindow() == null) return

        binding.resultLayout.apply {
            if (visibility != View.VISIBLE) makeVisible()
            alpha = 1f
        }

        val params = binding.resultLayout.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getInputHeight(), Gravity.BOTTOM)
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.height = getInputHeight()
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = bottomMargin.coerceAtMost(anchor.rootView.height)
        binding.resultLayout.layoutParams = params
        binding.resultLayout.translationY = 0f
        binding.resultLayout.bringToFront()
    }

    /**
     * Clearing the flag first makes the layout passes caused by the keyboard closing return early
     * in adjustInputForKeyboard instead of reopening the panel.
     */
    fun hideCustomInput() {
        customInputActive = false
        binding.queryInput.hideKeyboard()
        resetCustomInput()
    }

    /**
     * Asks for the keyboard several ways and retries after 150 ms, then recomputes the position
     * both right away and after the retry.
     */
    fun focusCustomInput() {
        if (binding.resultLayout.visibility != View.VISIBLE) return

        binding.queryInput.apply {
            requestFocus()
            showKeyboardCompat()
            showKeyboard()
            postDelayed({
                showKeyboard()
                adjustInputForKeyboard()
            }, 150L)
        }
        adjustInputForKeyboard()
    }

    /**
     * Hides the panel but leaves it attached to the window frame; onDestroyView removes it.
     */
    private fun resetCustomInput() {
        keyboardShown = false
        binding.queryInput.clearFocus()
        binding.resultLayout.alpha = 0f
        binding.resultLayout.translationY = 0f
        binding.resultLayout.makeGone()
    }

    /**
     * Accepts whole numbers from 1 to 999 after trimming, so " 25 " gives 25, while "0", "1000" or
     * text show the limit toast and change nothing.
     */
    fun applyCustomQuantity() {
        val trimmed = binding.queryInput.text.toString().trim()
        val value = trimmed.toIntOrNull()
        if (value == null || value !in 1..999) {
            activity.showToast(getString(R.string.msg_custom_gift_quantity_limit, 999))
            return
        }
        quantityMultiplier = value
        val label = getString(R.string.text_custom_quantity_format, value)
        val existingIndex = quantityLabels.indexOf(label)
        // A value whose label already exists reuses that position, so labels and customQuantities
        // never hold duplicates.
        if (existingIndex >= 0) {
            selectedQuantityIndex = existingIndex
            selectQuantityPosition(existingIndex)
        } else {
            // The label and its value are appended together, which keeps the two lists aligned.
            quantityLabels.add(label)
            customQuantities.add(value)
            quantityAdapter?.notifyDataSetChanged()
            selectedQuantityIndex = quantityLabels.lastIndex
            selectQuantityPosition(selectedQuantityIndex)
        }
        hideCustomInput()
        updateExpText()
    }

    /**
     * Estimates keyboard height from the IME insets (minus the system bar) and from the visible
     * display frame, and takes the first estimate above 15% of the root height; with a root of
     * 2000 the threshold is 300, so estimates of 800 and 850 give 800 as the bottom margin.
     */
    private fun adjustInputForKeyboard() {
        val root = keyboardRootView ?: return
        if (!customInputActive) return
        val rootHeight = root.rootView.height
        // keyboard height from the IME insets and from the visible display frame
        val insets = ViewCompat.getRootWindowInsets(root)
        val imeBottom = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        val systemBottom = insets?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0
        val insetDiff =
            if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) (imeBottom - systemBottom).coerceAtLeast(
                0
            ) else 0
        val rect = Rect()
        root.getWindowVisibleDisplayFrame(rect)
        val visibleDiff = (root.rootView.height - rect.bottom).coerceAtLeast(0)
        val threshold = (rootHeight * 0.15f).toInt()
        val keyboardHeight = listOf(insetDiff, visibleDiff).filter { it > threshold }.firstOrNull()
            ?: if (insetDiff < visibleDiff) visibleDiff else insetDiff
        if (keyboardHeight > rootHeight * 0.15f) {
            keyboardShown = true
            showCustomInput(root, keyboardHeight)
        } else if (keyboardShown) {
            customInputActive = false
            resetCustomInput()
        } else if (SystemClock.uptimeMillis() - lastKeyboardChangeTime >= 500) {
            showCustomInput(root, (rootHeight * 0.42f).toInt())
        }
    }

    /**
     * No-op when detached; otherwise stores the new receiver, pushes it to the view model and
     * refreshes the header.
     */
    fun onReceiverChanged(receiverId: Int, avatar: String) {
        if (context == null) return // fragment not attached
        this@GiftFragment.receiverId = receiverId

        viewModel.rankingList.value = receiverId
        viewModel.recordingList.value = avatar
        refreshHeader()
    }

    private fun refreshHeader() {
        if (context == null) return
        // A receiver group takes precedence over a single receiver; with neither, both header
        // layouts are hidden and the receiver list is emptied.
        when {
            giftReceivers.isNotEmpty() -> {
                binding.searchLayout.makeVisible()
                binding.filterLayout.makeGone()
                receiverAdapter.submitList(giftReceivers)
                updateButtons()
            }

            receiverId > 0 -> {
                binding.filterLayout.makeVisible()
                binding.searchLayout.makeGone()
            }

            else -> {
                binding.filterLayout.makeGone()
                binding.searchLayout.makeGone()
                receiverAdapter.submitList(null)
            }
        }
    }

    fun openWallet() {
        // Guarded because starting an activity needs an attached fragment.
        if (!this.isAdded) return
        activity?.let { startActivity(Intent(it, WalletActivity::class.java)) }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogThemeGift

}
