/*
 * Shows a full-screen dialog for one lixi envelope, with the sender, the receiver count, and
 * either a diamond amount or a gift list. It then counts down to the open time and finally renders
 * the claim result. onCreate reads the lixi and a server-time/elapsed-realtime pair from the
 * arguments. onViewCreated binds the views and calls startCountdown, which turns that pair into a
 * CountdownSync and either shows the open state at once or runs a TickScheduler until the open
 * time. submitClaim's loading, success and error callbacks update claimPending,
 * networkRetryPending and isClaimInFlight, and the in-flight flag disables the action, receivers
 * and follow buttons. onDestroyView stops the timer and resets this state, so the asynchronous
 * callbacks null-check binding before touching views.
 */
package app.envelope

import lixi.claimLixiV2
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LixiBinding
import app.binding.view.ClockSync
import app.binding.view.HandlerHolder
import app.binding.view.CountdownSync
import app.binding.view.TickScheduler
import app.binding.view.TimeUtils
import app.binding.view.loadImage
import app.binding.view.logMessage
import app.binding.view.setOnClickAction
import app.chat.DispatchAction
import app.dispatch.DispatchTask
import app.enums.RewardType
import app.firebase.ml.SharedUtilsKt.getElapsedMillis
import app.firebase.ml.SharedUtilsKt.getRemainingSeconds
import app.firebase.ml.SharedUtilsKt.isExpired
import app.lixi.LixiPackageGiftIconAdapter
import app.profile.actions.RecordingViewModel
import app.room.RoomActionRunner
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Lixi
import com.fenmevik.karaoke.data.model.User
import lixi.LixiClaimReward
import lixi.LixiClaimViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session.SessionManager
import java.util.Locale

class LixiOpenDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * currently exists.
     */
    @JvmField
    var binding: LixiBinding? = null

    @JvmField
    var lixi: Lixi? = null
    /**
     * Read from the arguments in onCreate. A value of 0, which is also the default when the
     * argument is absent, makes buildCountdownState fall back to ClockSync's current snapshot for
     * this field only.
     */
    private var serverNowMsAtSync: Long = 0L
    private var elapsedRealtimeMsAtSync: Long = 0L

    /**
     * The CountdownSync last built by startCountdown; the finish callback keeps its own reference
     * to it.
     */
    @JvmField
    var countdown: CountdownSync? = null
    /**
     * At most one scheduler is kept, because startCountdown stops the previous one before creating
     * another.
     */
    @JvmField
    var countdownTimer: TickScheduler? = null

    /**
     * refreshLixis calls this only through a safe call, so while it is null a refresh only logs.
     */
    private var lixiRefresher: RoomActionRunner? = null
    @JvmField
    var lixiListener: DispatchAction? = null
    /**
     * True from a claim's onLoading until its onSuccess or onError clears it.
     */
    @JvmField var claimPending = false
    @JvmField
    var networkRetryPending = false
    /**
     * When positive, buildCountdownState uses it instead of the lixi's parsed openAt.
     */
    private var openAtOverrideMs: Long? = null
    @JvmField var autoCloseRunnable: DispatchTask? = null
    @JvmField var lastClaimAttempt: ClaimAttempt? = null
    /**
     * Changed through setClaimInFlight and reset in onDestroyView; updateFollowButton reads it to
     * enable or disable the follow button.
     */
    @JvmField
    var isClaimInFlight = false

    private val claimViewModel by viewModel<LixiClaimViewModel>()

    @JvmField val walletViewModel = viewModel<RecordingViewModel>() // ProfileAction kind 3 follows through it
    private val giftAdapter = LixiPackageGiftIconAdapter()
    /**
     * Main-looper handler passed to TickScheduler; onDestroyView also removes any pending
     * autoCloseRunnable from it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * With no arguments, lixi stays null and onViewCreated then binds nothing and starts no
     * countdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Lixi_FullScreenDialog)

        arguments?.let {
            lixi = it.getParcelable(ARG_LIXI)
            serverNowMsAtSync = it.getLong(ARG_SERVER_NOW_MS_AT_SYNC, 0L)
            elapsedRealtimeMsAtSync = it.getLong(ARG_ELAPSED_REALTIME_MS_AT_SYNC, 0L)
        }

        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = androidx.databinding.DataBindingUtil.inflate<LixiBinding>(inflater, R.layout.dialog_lixi_open, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so the frameless dialog covers the
        // whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All view setup happens inside this let, so a null lixi leaves the layout as inflated.
        lixi?.let { data ->
            val sender = data.sender
            binding!!.tvName.text = sender?.fullName ?: ""
            binding!!.imgAvatar.loadImage(sender?.avatar)

            updateFollowButton(sender)

            binding!!.tvTotal.text = getString(R.string.txt_envelope_total_receivers, data.maxReceivers)
            binding!!.rvGifts.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding!!.rvGifts.setAdapter(giftAdapter)
            val amount = data.totalValue

            // A diamond lixi shows totalValue in the card and a gift lixi lists the package items.
            // Any other type changes neither view's visibility.
            if(data.type == RewardType.DIAMOND.type){
                binding!!.cardDiamond.setVisibility(View.VISIBLE);
                binding!!.rvGifts.setVisibility(View.GONE);
                binding!!.tvDiamondValue.setText(amount.toString())
            }else if (data.type == RewardType.GIFT.type) {
                binding!!.cardDiamond.setVisibility(View.GONE);
                binding!!.rvGifts.setVisibility(View.VISIBLE);
                val giftPackage = data.giftPackage
                giftAdapter.submitList(giftPackage?.items)
            }
            binding!!.btnClose.setOnClickAction { dismiss() }
            binding!!.btnCloseReward.setOnClickAction { dismiss() }
            binding!!.btnAction.setOnClickAction { dismiss() }
            binding!!.btnSenderFollow.setOnClickAction(ProfileAction(this, 3))
            binding!!.viewReceivers.setOnClickAction(ProfileAction(this, 4))
            // A tap on the envelope opens it: ClickRouter kind 8 checks the countdown gate and claims.
            binding!!.lixiContainer.setOnClickListener(app.dispatch3.ClickRouter(this, 8))
            // Tapping outside the content dismisses the dialog; the envelope container has its own
            // listener above.
            binding!!.root.setOnClickListener { dismiss() }

            startCountdown("initial")
        }
    }

    /**
     * Each clock field falls back to the snapshot on its own. For example,
     * serverNowMsAtSync=1_000_000 with elapsedRealtimeMsAtSync=0 yields CountdownSync(openAt,
     * 1_000_000, snapshot.elapsedRealtimeMs). A null or 0 override means the open time comes from
     * TimeUtils.parseTimestamp(lixi.openAt).
     */
    fun buildCountdownState(lixi: Lixi): CountdownSync {
        val snapshot = ClockSync.INSTANCE.currentSnapshot()
        val resolvedServerNowMs =
            if (serverNowMsAtSync > 0L) serverNowMsAtSync else snapshot.serverNowMs
        val resolvedElapsedRealtimeMs =
            if (elapsedRealtimeMsAtSync > 0L) elapsedRealtimeMsAtSync else snapshot.elapsedRealtimeMs
        return CountdownSync(
            openAtOverrideMs?.takeIf { it > 0L } ?: TimeUtils.parseTimestamp(lixi.openAt),
            resolvedServerNowMs,
            resolvedElapsedRealtimeMs
        )
    }

    /**
     * Besides logging, this switches the envelope to its open state by hiding tvCountdown and
     * showing tvOpen. The log then reads both visibilities back.
     */
    fun logUiRender(reason: String) {
        val binding = binding!!
        binding.tvCountdown.visibility = View.GONE
        binding.tvOpen.visibility = View.VISIBLE
        logDebug(
            "ui_render_open reason=$reason uiOpenVisible=${binding.tvOpen.isVisible} uiCountdownVisible=${binding.tvCountdown.isVisible}"
        )
    }

    private fun startCountdown(reason: String) {
        // The old timer is stopped before anything else, so two schedulers never write
        // tvCountdown. This also happens when lixi is null and the method returns early.
        countdownTimer?.stop()
        countdownTimer = null
        val current = lixi ?: return

        val nextCountdown = buildCountdownState(current)
        countdown = nextCountdown
        val openAtMs = nextCountdown.openAtMs
        // If the open time has already passed, the open state is rendered immediately and no timer
        // is started.
        if (isExpired(nextCountdown)) {
            logDebug("countdown_ready reason=$reason nowServerMs=${getElapsedMillis(nextCountdown)} openAtMs=$openAtMs")
            logUiRender("countdown_ready_$reason")
            return
        }

        logDebug(
            "countdown_start reason=$reason nowServerMs=${getElapsedMillis(nextCountdown)} openAtMs=$openAtMs remainingSec=${getRemainingSeconds(nextCountdown)}"
        )
        // The tick callback receives remaining seconds and formats them as mm:ss. The finish
        // callback switches to the open state and asks for a refresh. The scheduler starts as soon
        // as it is built.
        countdownTimer = TickScheduler(
            nextCountdown,
            { seconds: Long -> binding?.tvCountdown?.text = formatCountdown(seconds) },
            {
                val nowMs = getElapsedMillis(nextCountdown)
                logDebug(
                    "countdown_finished openAtMs=${nextCountdown.openAtMs} nowServerMs=$nowMs remainingSec=${getRemainingSeconds(nextCountdown)}"
                )
                // The view may have been destroyed while the timer ran, so the lixi and binding
                // are checked again before the UI is touched.
                if (lixi != null) {
                    logDebug("ui_transition_attempted reason=countdown_finished")
                    if (binding != null) logUiRender("countdown_finished")
                    refreshLixis("countdown_finished")
                }
            }
        , mainHandler, HandlerHolder.schedulerHandler.value as Handler).also { it.start() }
    }

    /**
     * The attempt's requestId goes with the claim; its retry counters are only logged here.
     */
    fun submitClaim(lixiId: Int, attempt: ClaimAttempt) {
        logDebug(
            "attempt_submit requestId=${attempt.requestId} lixiId=$lixiId claimInProgressRetryCount=${attempt.claimInProgressRetryCount} networkRetryCount=${attempt.networkRetryCount}"
        )
        claimViewModel.claimLixiV2(lixiId, attempt.requestId) {
            // While a claim is loading, the buttons are disabled through setClaimInFlight, and the
            // envelope shows its open state even if the countdown was still visible.
            onLoading = {
                claimPending = true
                networkRetryPending = false
                setClaimInFlight(true)
                logDebug("ui_render_loading_open state=loading claimPending=$claimPending networkRetryPending=$networkRetryPending")
                binding?.tvCountdown?.visibility = View.GONE
                binding?.tvOpen?.visibility = View.VISIBLE
                logDebug("ui_render_loading reason=claim_loading")
            }
            // The result is rendered only while the view exists; the flags are updated either way.
            onSuccess = { claimResult ->
                claimPending = false
                networkRetryPending = true // the claim is done: later taps are ignored (ClickRouter, "claim_completed")
                setClaimInFlight(false)
                if (binding != null) {
                    renderClaimResult(claimResult)
                }
            }
            // Both pending flags are cleared for every error before the code is examined.
            onError = { message, errorCode ->
                claimPending = false
                networkRetryPending = false
                logDebug(
                    "api_error=$message message=$message errorCode=${errorCode ?: "null"} requestId=${attempt.requestId}"
                )
                when (errorCode) {
                    "lixi_refreshed" -> {
                        // "lixi_refreshed" re-enables the buttons and asks for fresh lixi data
                        // instead of showing an error.
                        setClaimInFlight(false)
                        refreshLixis("claim_result_not_found")
                    }

                    else -> {
                        // Terminal codes show the server message and close the dialog. Any other
                        // code, including null, only re-enables the buttons so the user can tap
                        // again.
                        if (isTerminalClaimError(errorCode)) {
                            context?.let { android.widget.Toast.makeText(it, message ?: getString(R.string.unknown_error), android.widget.Toast.LENGTH_SHORT).show() } // the server says why (e.g. claimed before)
                            dismiss()
                        } else {
                            setClaimInFlight(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result means nothing was won and shows the empty state. Otherwise the reward type is
     * lowercased before it is matched against the RewardType values.
     */
    private fun renderClaimResult(data: LixiClaimReward?) {
        if (data == null) {
            binding!!.imgReward.setImageResource(R.drawable.ic_lixi_empty)
            binding!!.tvTitle.setTextColor(Color.parseColor("#2D2D2D"))
            binding!!.tvTitle.setText(R.string.txt_lixi_empty_title)
            binding!!.tvMessage.setText(R.string.txt_lixi_empty_desc)
            binding!!.tvMessage.setTextColor(Color.parseColor("#B0B0B0"))
            binding!!.tvMessage.setTextSize(11f)
            // Keeps tvSubMessage's typeface but forces the NORMAL style on the message.
            binding!!.tvMessage.setTypeface(binding!!.tvSubMessage.getTypeface(), Typeface.NORMAL)
            binding!!.tvSubMessage.setVisibility(View.GONE)
            binding!!.viewReceivers.setVisibility(View.GONE)
            binding!!.btnAction.setText(getString(R.string.ok))
            return
        }

        when (data.type?.lowercase()) {
            RewardType.DIAMOND.type -> {
                binding!!.imgReward.setImageResource(R.drawable.ic_diamonds)
                binding!!.tvTitle.setTextColor(Color.parseColor("#16A34A"))
                binding!!.tvMessage.setTextColor(Color.parseColor("#F59E0B"))
                binding!!.tvSubMessage.setVisibility(View.VISIBLE)
                binding!!.tvTitle.setText(R.string.txt_congrats)
                binding!!.tvMessage.setText(getString(R.string.txt_received_diamond, data.value ?: 0))
                binding!!.tvSubMessage.setText(R.string.txt_reward_sent_wallet)
                binding!!.btnAction.setText(R.string.txt_receive)
            }
            RewardType.GIFT.type -> {
                binding!!.tvTitle.setTextColor(Color.parseColor("#16A34A"))
                binding!!.tvTitle.setText(R.string.txt_congrats)
                binding!!.tvMessage.setTextColor(Color.parseColor("#3B3B3B"))
                binding!!.tvMessage.setText(R.string.txt_received_gift)
                binding!!.tvSubMessage.setText(R.string.txt_reward_sent_bag)
                binding!!.tvSubMessage.setVisibility(View.VISIBLE)
                binding!!.imgReward.loadImage(data.gift?.image)
                binding!!.btnAction.setText(getString(R.string.txt_receive))
            }
            else -> {
                // Reached for a non-null result whose type matches neither diamond nor gift.
                binding!!.imgReward.setImageResource(R.drawable.ic_lixi_empty)
                binding!!.tvTitle.setTextColor(Color.parseColor("#2D2D2D"))
                binding!!.tvTitle.setText(getString(R.string.tab_notification))
                binding!!.tvMessage.setText(R.string.txt_no_reward)
                binding!!.tvSubMessage.setVisibility(View.GONE)
                binding!!.viewReceivers.setVisibility(View.GONE)
                binding!!.btnAction.setText(getString(R.string.ok))
            }
        }
    }

    /**
     * Minutes are not capped at 59: 125 seconds gives "02:05" and 3725 gives "62:05". Locale.US
     * keeps the digits ASCII.
     */
    private fun formatCountdown(totalSeconds: Long): String {
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * The button shows only when shouldShowFollowButton allows it. It is enabled only if no claim
     * is in flight, and a disabled button is drawn at 60% alpha.
     */
    fun updateFollowButton(user: User?) {
        val showFollow = shouldShowFollowButton(user)
        val isActionEnabled = showFollow && !isClaimInFlight
        binding!!.btnSenderFollow.visibility = if (showFollow) View.VISIBLE else View.GONE
        binding!!.btnSenderFollow.setEnabled(isActionEnabled)
        binding!!.btnSenderFollow.setAlpha(if (isActionEnabled) 1f else 0.6f)
    }

    /**
     * The flag is stored even without a view, so the next updateFollowButton call still sees it.
     */
    private fun setClaimInFlight(inFlight: Boolean) {
        isClaimInFlight = inFlight
        if (binding == null) return
        binding!!.btnAction.setEnabled(!inFlight)
        binding!!.viewReceivers.setEnabled(!inFlight)
        updateFollowButton(lixi?.sender)
    }

    private fun refreshLixis(reason: String) {
        logDebug("refresh_lixis reason=$reason")
        lixiRefresher?.invoke()
    }

    /**
     * The pending auto-close task is removed from the handler before its reference is dropped. The
     * timer is stopped so that its finish callback cannot fire after the view is gone.
     */
    override fun onDestroyView() {
        autoCloseRunnable?.let(mainHandler::removeCallbacks)
        autoCloseRunnable = null
        lastClaimAttempt = null
        claimPending = false
        networkRetryPending = false

        countdownTimer?.stop()
        countdownTimer = null
        countdown = null
        openAtOverrideMs = null
        isClaimInFlight = false
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_LIXI = "lixi"
        private const val ARG_SERVER_NOW_MS_AT_SYNC = "arg_server_now_ms_at_sync"
        private const val ARG_ELAPSED_REALTIME_MS_AT_SYNC = "arg_elapsed_realtime_ms_at_sync"

        /**
         * A null user returns false, as does the signed-in user's own profile. A followStatus of
         * null counts as not followed, so the button is shown.
         */
        @JvmStatic
        fun shouldShowFollowButton(user: User?): Boolean {
            val currentUserId = SessionManager.currentUser()?.id
            return user != null && user.id != currentUserId && user.followStatus != true
        }

        @JvmStatic
        fun isTerminalClaimError(errorCode: String?): Boolean {
            return when (errorCode) {
                "expired", "already_claimed", "sold_out", "not_found" -> true
                else -> false
            }
        }

        @JvmStatic
        fun logDebug(message: String) {
            logMessage("[LixiClaimPopup] $message")
        }

        /**
         * requestId is passed with the claim request, and both retry counters default to 0.
         */
        data class ClaimAttempt(
            @JvmField val requestId: String,
            @JvmField val claimInProgressRetryCount: Int = 0,
            @JvmField val networkRetryCount: Int = 0
        )
    }

}
