/*
 * Shows the two-singer duet stage of a room: an owner card and a partner card, a status line, a
 * connector animation, a primary action button and a preload label. applyState stores each new
 * StageViewModel, derives a GartaLinPhase mode from screen, playback state, local singer role and
 * the localPlayback flag, and then calls bindParticipants. bindParticipants fills both cards, the
 * button and the preload label, and it reads mode, progressReset and iconMap, so those must be set
 * before it runs. Every text write is skipped when the value equals the cached last one. A delayed
 * task is posted while a countdown is active and is removed when the stage hides, is cleared or is
 * detached.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch3.ClickRouter
import app.gartalin.CancelCommand
import app.gartalin.GartaLinNullState
import app.gartalin.GartaLinUser
import app.gartalin.DuetPlaybackState
import app.gartalin.DuetText
import app.gartalin.Idle
import app.gartalin.IdleCommand
import app.gartalin.PendingStep
import app.gartalin.PlaybackPhase
import app.gartalin.Idle as PreloadResolving
import app.gartalin.ClientCommand as PrimaryAction
import app.gartalin.MatchingAction
import app.gartalin.ResetCommand
import app.gartalin.ResourcesProvider
import app.gartalin.RoomRegistry
import app.gartalin.RoomStage
import app.gartalin.Singer as SingerAssignment
import app.gartalin.StageListener as StageState
import app.gartalin.StageUserListener
import app.gartalin.StageViewAction
import app.gartalin.StageViewModel
import com.airbnb.lottie.LottieAnimationView
import com.fenmevik.karaoke.R
import app.binding.view.dpToPx
import app.binding.view.loadImage
import app.dispatch6.TaskDispatcher

/**
 * Inflates its own layout into this ConstraintLayout, so the default constructor arguments are
 * enough for inflation from XML.
 */
class RoomGartaLinV2StageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The last state passed to applyState, or null once applyState received null; the textProvider
     * setter rebinds from it.
     */
    @JvmField
    var stageState: StageViewModel? = null

    @JvmField
    var listener: StageState? = null

    private var mode: GartaLinPhase = GartaLinPhase.PREPARATION
    /**
     * Shown on both mute icons as the muted state, and forced back to false whenever applyState
     * sees a different queueSongId.
     */
    @JvmField
    var progressReset = false
    /**
     * elapsedRealtime captured in applyState; updateStatusLabel adds the time elapsed since then
     * to the state's server time to estimate the current server time.
     */
    private var stateTimestamp = 0L
    /**
     * True while hideRunnable is posted, so applyState posts it only once per activation and
     * cancelPendingShow removes it only when it is queued.
     */
    private var hidePending = false
    /**
     * The last* caches start null so that the first bind always writes the view, even when the
     * value is empty.
     */
    private var lastCompactAvatar: Boolean? = null
    private var lastStatusText: String? = null
    private var lastActionText: String? = null
    private var lastPreloadText: String? = null

    private val statusLabel: TextView
    private val connectorView: LottieAnimationView
    private val primaryButton: TextView
    private val preloadLabel: TextView
    private val ownerCard: ParticipantCard
    private val partnerCard: ParticipantCard
    /**
     * Posted with postDelayed 250 ms after a countdown becomes active and removed again by
     * cancelPendingShow.
     */
    private val hideRunnable = TaskDispatcher(this, 24)
    /**
     * Score lookup by userId for both cards; a missing entry shows as 0.
     */
    @JvmField
    var iconMap = RoomRegistry()

    /**
     * Replacing the provider rebuilds the status formatter and immediately rebinds the current
     * state, so the new texts appear without waiting for the next applyState.
     */
    var textProvider: DuetText = ResourcesProvider(context.applicationContext)
        set(provider) {
            field = provider
            statusFormatter = DuetTextHolder(provider)
            stageState?.let(::bindParticipants)
        }

    /**
     * Declared after textProvider so it is built from the initial provider; the setter does not
     * run for the initial value.
     */
    private var statusFormatter = DuetTextHolder(textProvider)

    init {
        // The views must be inflated before the findViewById calls and the ParticipantCard
        // constructors below, which look up their children.
        LayoutInflater.from(context).inflate(R.layout.view_room_duet_live_v2_stage, this, true)
        statusLabel = findViewById(R.id.duetStatusLabel)
        connectorView = findViewById(R.id.duetConnector)
        primaryButton = findViewById(R.id.duetPrimaryButton)
        preloadLabel = findViewById(R.id.duetPreloadLabel)
        ownerCard = ParticipantCard(findViewById(R.id.duetOwner))
        partnerCard = ParticipantCard(findViewById(R.id.duetPartner))

        primaryButton.setOnClickListener(ClickRouter(this, 9))
        // Avatar taps pass the tapped card's current participant, possibly null, into
        // StageUserListener; mute and status taps on both cards go through StageViewAction with
        // the same argument 1.
        ownerCard.avatarClickListener = { StageUserListener(this, 0).invoke(it) }
        ownerCard.muteClickListener = { StageViewAction(this, 1).invoke() }
        partnerCard.avatarClickListener = { StageUserListener(this, 1).invoke(it) }
        partnerCard.muteClickListener = { StageViewAction(this, 1).invoke() }
        val statusClickListener = StageViewAction(this, 1)
        ownerCard.statusClickListener = { statusClickListener.invoke() }
        partnerCard.statusClickListener = { statusClickListener.invoke() }
    }

    /**
     * Removes the pending delayed task and stops all three Lottie animations, so none of them
     * keeps running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        cancelPendingShow()
        if (connectorView.isAnimating) connectorView.cancelAnimation()
        if (ownerCard.pulseView.isAnimating) ownerCard.pulseView.cancelAnimation()
        if (partnerCard.pulseView.isAnimating) partnerCard.pulseView.cancelAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * The stage itself never consumes touches; its child views still receive their own click
     * listeners.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    fun applyState(
        state: StageViewModel?,
        localPlayback: Boolean
    ) {
        // A null state clears the stored state, drops the pending task and hides the whole stage.
        if (state == null) {
            stageState = null
            cancelPendingShow()
            visibility = GONE
            return
        }

        val previousSongId = stageState?.queueSongId
        // A different song resets the mute flag and rewinds the connector animation. The first
        // state after a null one also counts as a change when its queueSongId is not null.
        if (previousSongId != state.queueSongId) {
            progressReset = false
            connectorView.progress = 0f
        }
        stageState = state
        // Only a paired stage that is singing leaves PREPARATION. Example: localSingerRole
        // SINGER_A with localPlayback true gives LOCAL_PLAYBACK; the same role without local
        // playback stays PREPARATION; no role gives AUDIENCE_PLAYBACK.
        mode = if (state.screen == RoomStage.S07_PAIRED && state.playbackState == PlaybackPhase.SINGING) {
            when {
                state.localSingerRole != null && localPlayback -> GartaLinPhase.LOCAL_PLAYBACK
                state.localSingerRole != null -> GartaLinPhase.PREPARATION
                else -> GartaLinPhase.AUDIENCE_PLAYBACK
            }
        } else {
            GartaLinPhase.PREPARATION
        }
        // Must run before bindParticipants so that countdown estimates measure elapsed time from
        // this bind.
        stateTimestamp = SystemClock.elapsedRealtime()

        // stageState and mode are already updated here, so a later textProvider change binds the
        // hidden state consistently.
        if (state.screen == RoomStage.HIDDEN) {
            cancelPendingShow()
            visibility = GONE
            return
        }

        visibility = VISIBLE
        bindParticipants(state)
        // The task is posted only on the transition to shouldShow and cancelled only on the
        // transition away from it; repeated states with the same value return early.
        val shouldShow = state.countdownPurpose != null && DuetTextHolder.Companion.hasActiveDuet(state)
        if (shouldShow == hidePending) return
        if (shouldShow) {
            hidePending = true
            postDelayed(hideRunnable, 250L)
        } else {
            cancelPendingShow()
        }
    }

    fun bindParticipants(
        state: StageViewModel
    ) {
        updateStatusLabel(state)

        val command = state.primaryAction
        val screen = state.screen
        val compact = mode.usesCompactAvatar
        // The connector margin is recomputed only when the compact flag flips. Compact gives (90 -
        // 29) / 2 = 30 dp after integer division, and normal gives (120 - 29) / 2 = 45 dp.
        if (lastCompactAvatar != compact) {
            lastCompactAvatar = compact
            val connectorSize = if (compact) 90 else 120
            val params = connectorView.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = ((connectorSize - 29) / 2).dpToPx()
            connectorView.layoutParams = params
        }
        // The mute control goes to the card of the local singer, and only during local playback on
        // a paired stage with a partner present. SINGER_A maps to the owner card and SINGER_B to
        // the partner card.
        val activeRole = if (screen == RoomStage.S07_PAIRED && mode == GartaLinPhase.LOCAL_PLAYBACK) {
            state.partner?.let {
                when (state.localSingerRole) {
                    SingerAssignment.SINGER_B -> DuetRole.PARTNER
                    SingerAssignment.SINGER_A -> DuetRole.OWNER
                    null -> null
                }
            }
        } else {
            null
        }

        // The owner card is always present and never dimmed or dissolved; its empty placeholder
        // keeps the subtitle hidden when no score is given.
        ownerCard.bind(
            participant = state.owner,
            dimmed = false,
            joinAvailable = false,
            score = iconMap.entries[state.owner.userId] ?: 0,
            placeholder = "",
            requestCount = 0,
            showName = mode.showsParticipantNames,
            showPulse = mode.showsSingingAnimation,
            showMute = activeRole == DuetRole.OWNER,
            muted = progressReset,
            dissolved = false,
            compact = compact
        )
        // The partner card shows a score only once paired, shows the request badge only when the
        // primary action is CancelCommand, and is faded while awaiting approval.
        partnerCard.bind(
            participant = state.partner,
            dimmed = state.partner == null,
            joinAvailable = screen == RoomStage.S05_JOIN_AVAILABLE,
            score = state.partner?.takeIf { screen == RoomStage.S07_PAIRED }?.let { iconMap.entries[it.userId] ?: 0 },
            placeholder = when (screen) {
                RoomStage.S06_AWAITING_APPROVAL -> context.getString(R.string.room_duet_live_v2_waiting_approval)
                RoomStage.S07_PAIRED -> ""
                else -> context.getString(R.string.room_duet_live_v2_waiting_to_join)
            },
            requestCount = if (command is CancelCommand) state.pendingRequestCount else 0,
            showName = mode.showsParticipantNames,
            showPulse = mode.showsSingingAnimation,
            showMute = activeRole == DuetRole.PARTNER,
            muted = progressReset,
            dissolved = screen == RoomStage.S06_AWAITING_APPROVAL,
            compact = compact
        )

        // Starts or stops the connector only when its running state differs from what the mode
        // asks for, so repeated binds do not restart the animation.
        if (mode.showsSingingAnimation && !connectorView.isAnimating) {
            connectorView.playAnimation()
        } else if (!mode.showsSingingAnimation && connectorView.isAnimating) {
            connectorView.cancelAnimation()
        }

        primaryButton.visibility = if (command == null) GONE else VISIBLE
        // Maps the primary action to its label; a null action hides the button and caches an empty
        // label.
        val actionText = when (command) {
            IdleCommand.INSTANCE -> context.getString(R.string.room_duet_live_v2_action_join)
            ResetCommand.INSTANCE -> context.getString(R.string.room_duet_live_v2_action_retry)
            CancelCommand.INSTANCE -> context.getString(R.string.room_duet_live_v2_action_show_requests)
            MatchingAction.MatchingAction -> context.getString(R.string.room_duet_live_v2_action_choose_solo)
            is PrimaryAction.Withdraw -> context.getString(R.string.room_duet_live_v2_action_withdraw)
            null -> ""
            // No other action is offered (see GartaLinStagePresenter.render).
            else -> ""
        }
        if (actionText != lastActionText) {
            lastActionText = actionText
            primaryButton.text = actionText
        }

        // actionVisible hides the preload label whenever the button is shown, so the two never
        // appear together.
        updatePreloadLabel(
            downloadState = state.localPreloadState,
            actionVisible = command != null
        )
    }

    fun updatePreloadLabel(
        downloadState: GartaLinDownloadState?,
        actionVisible: Boolean
    ) {
        // Downloading progress is clamped to 0..1 and truncated, so 0.456 shows 45 and 1.3 shows
        // 100. Ready shows text only when a download actually happened, and unmatched states give
        // no text.
        val text = when (downloadState) {
            is PreloadResolving -> context.getString(R.string.room_duet_live_v2_preload_resolving)
            is GartaLinDownloadState.Downloading -> context.getString(
                R.string.room_duet_live_v2_preload_progress,
                (downloadState.progress.coerceIn(0.0, 1.0) * 100).toInt()
            )
            is GartaLinDownloadState.Ready -> if (downloadState.wasDownloaded) {
                context.getString(R.string.room_duet_live_v2_preload_ready)
            } else {
                null
            }
            is GartaLinNullState -> context.getString(R.string.room_duet_live_v2_preload_failed)
            else -> null
        }
        // A null text is cached as "", so going from no text to an empty text does not rewrite the
        // label.
        val display = text.orEmpty()
        if (display != lastPreloadText) {
            lastPreloadText = display
            preloadLabel.text = display
        }
        // The label is visible only in PREPARATION mode, with text and no action button.
        preloadLabel.visibility = if (text == null || actionVisible || mode != GartaLinPhase.PREPARATION) {
            GONE
        } else {
            VISIBLE
        }
    }

    private fun updateStatusLabel(
        state: StageViewModel
    ) {
        val formatter = statusFormatter
        val deadlineMilliseconds = state.countdownDeadlineMilliseconds
        // Example: a deadline of 10_500, a server time of 9_000 and 200 ms elapsed locally
        // estimate 9_200, so 1.3 s remain and ceil shows 2. Past deadlines clamp to 0.
        val countdown = deadlineMilliseconds?.let { deadline ->
            // Server time at binding plus the time elapsed locally since then
            val estimatedServerTime = state.serverTimeMilliseconds + (SystemClock.elapsedRealtime() - stateTimestamp)
            kotlin.math.max(0, kotlin.math.ceil((deadline - estimatedServerTime) / 1_000.0).toInt())
        }
        // The cast requires the formatter's text to be a ResourcesProvider; any other DuetText
        // fails here with ClassCastException.
        val provider = formatter.text as ResourcesProvider
        val role = state.localSingerRole
        val text = when {
            // The matching countdown is shown whenever a deadline exists, including 0. A
            // playback-start countdown that has reached 0 shows the singing text to local singers
            // and nothing to the audience.
            state.countdownPurpose == PendingStep.MATCHING && countdown != null -> {
                provider.resources.getString(R.string.room_duet_live_v2_matching_countdown, countdown)
            }
            state.countdownPurpose == PendingStep.PLAYBACK_START && countdown == 0 -> {
                role?.let { provider.resources.getString(R.string.room_duet_live_v2_singing) }
                    ?: ""
            }
            else -> {
                val base = when (state.screen) {
                    RoomStage.S02_MATCHING -> provider.resources.getString(R.string.room_duet_live_v2_waiting_duet)
                    RoomStage.S03_OWNER_REQUESTS -> provider.resources.getString(
                        R.string.room_duet_live_v2_requests,
                        state.pendingRequestCount
                    )
                    RoomStage.S04_INVITATION -> provider.resources.getString(R.string.room_duet_live_v2_invitation)
                    RoomStage.S05_JOIN_AVAILABLE -> provider.resources.getString(R.string.room_duet_live_v2_join_duet)
                    RoomStage.S06_AWAITING_APPROVAL -> provider.resources.getString(R.string.room_duet_live_v2_waiting_approval)
                    // Local singers see the readiness text. The audience sees nothing while
                    // starting or singing, and the preparing text otherwise.
                    RoomStage.S07_PAIRED -> role?.let {
                        when (state.readiness) {
                            DuetPlaybackState.WAITING_FOR_BOTH_SINGERS -> provider.resources.getString(R.string.room_duet_live_v2_waiting_both_singers)
                            DuetPlaybackState.WAITING_FOR_SINGER_A -> provider.resources.getString(
                                R.string.room_duet_live_v2_waiting_singer_a,
                                state.owner.fullName
                            )
                            DuetPlaybackState.WAITING_FOR_SINGER_B -> provider.resources.getString(
                                R.string.room_duet_live_v2_waiting_singer_b,
                                state.partner?.fullName.orEmpty()
                            )
                            DuetPlaybackState.WAITING_FOR_TRANSPORT -> provider.resources.getString(R.string.room_duet_live_v2_waiting_transport)
                            DuetPlaybackState.NOT_APPLICABLE -> provider.resources.getString(R.string.room_duet_live_v2_preparing)
                            DuetPlaybackState.SINGING -> provider.resources.getString(R.string.room_duet_live_v2_singing)
                            DuetPlaybackState.PAIRED -> provider.resources.getString(R.string.room_duet_live_v2_paired_success)
                            DuetPlaybackState.STARTING -> provider.resources.getString(R.string.room_duet_live_v2_starting)
                            DuetPlaybackState.READY -> provider.resources.getString(R.string.room_duet_live_v2_both_singers_ready)
                        }
                    } ?: if (state.readiness == DuetPlaybackState.STARTING || state.readiness == DuetPlaybackState.SINGING) {
                        ""
                    } else {
                        provider.resources.getString(R.string.room_duet_live_v2_preparing)
                    }
                    RoomStage.HIDDEN -> ""
                }
                // Seconds are appended to the screen text only while more than zero remain and
                // hasActiveDuet holds for the state.
                if (countdown != null && countdown > 0 && DuetTextHolder.Companion.hasActiveDuet(state)) {
                    provider.resources.getString(
                        R.string.room_duet_live_v2_generic_countdown,
                        base,
                        countdown
                    )
                } else {
                    base
                }
            }
        }
        if (text != lastStatusText) {
            lastStatusText = text
            statusLabel.text = text
        }
        // Alpha is used instead of visibility so that the label keeps its space in the layout when
        // the mode hides the status.
        statusLabel.alpha = if (mode.hidesStatus) 0f else 1f
    }

    /**
     * Clearing hidePending lets the next active countdown post the task again.
     */
    private fun cancelPendingShow() {
        if (!hidePending) return
        hidePending = false
        removeCallbacks(hideRunnable)
    }

    /**
     * Binds one participant slot: avatar or placeholder icon, name, score, subtitle, request
     * badge, pulse animation and mute control. Each value is cached so that repeated binds with
     * the same data skip view writes and image reloads.
     */
    class ParticipantCard(root: View) {
        val pulseView: LottieAnimationView = root.findViewById(R.id.duetParticipantPulse)
        val avatarView: AppCompatImageView = root.findViewById(R.id.duetParticipantAvatar)
        val nameView: TextView = root.findViewById(R.id.duetParticipantName)
        val badgeView: TextView = root.findViewById(R.id.duetParticipantBadge)
        val scoreLayout: LinearLayout = root.findViewById(R.id.duetParticipantScore)
        val scoreCountView: TextView = root.findViewById(R.id.duetParticipantScoreCount)
        val subtitleView: TextView = root.findViewById(R.id.duetParticipantSubtitle)
        val muteLayout: FrameLayout = root.findViewById(R.id.duetParticipantMute)
        val muteIconView: ImageView = root.findViewById(R.id.duetParticipantMuteIcon)

        /**
         * Kept so that the avatar click passes the participant from the most recent bind.
         */
        @JvmField
        var participant: GartaLinUser? = null
        @JvmField
        var avatarClickListener: ((GartaLinUser?) -> Unit)? = null
        @JvmField
        var muteClickListener: (() -> Unit)? = null
        @JvmField
        var statusClickListener: (() -> Unit)? = null
        private var lastAvatarUrl: String? = null
        private var lastIconRes: Int? = null
        /**
         * True when the avatar shows a URL image rather than a placeholder icon; it decides which
         * branch must reload.
         */
        private var avatarLoaded = false
        private var lastName: String? = null
        private var lastSubtitle: String? = null
        private var lastScore: String? = null
        private var lastBadge: String? = null
        private var lastCompact: Boolean? = null

        init {
            // Listeners are read at tap time, so callbacks assigned after construction still take
            // effect.
            avatarView.setOnClickListener { avatarClickListener?.invoke(participant) }
            muteLayout.setOnClickListener { muteClickListener?.invoke() }
        }

        fun bind(
            participant: GartaLinUser?,
            dimmed: Boolean,
            joinAvailable: Boolean,
            score: Int?,
            placeholder: String,
            requestCount: Int,
            showName: Boolean,
            showPulse: Boolean,
            showMute: Boolean,
            muted: Boolean,
            dissolved: Boolean,
            compact: Boolean
        ) {
            this.participant = participant

            // Compact sizes are 90 dp for the pulse and its parent and 55 dp for the avatar's
            // parent, against 120 dp and 75 dp otherwise. They are applied only when the flag
            // flips.
            if (lastCompact != compact) {
                lastCompact = compact
                val avatarSize = (if (compact) 90 else 120).dpToPx()
                val badgeSize = (if (compact) 55 else 75).dpToPx()
                pulseView.layoutParams = pulseView.layoutParams.apply {
                    width = avatarSize
                    height = avatarSize
                }
                (pulseView.parent as? View)?.layoutParams = (pulseView.parent as View).layoutParams.apply {
                    width = avatarSize
                    height = avatarSize
                }
                (avatarView.parent as? View)?.layoutParams = (avatarView.parent as View).layoutParams.apply {
                    width = badgeSize
                    height = badgeSize
                }
            }

            if (participant == null) {
                val iconRes = if (joinAvailable) R.drawable.ic_room_duet_add else R.drawable.ic_room_avatar
                // The icon is reset when an image was loaded before, on the first bind, or when
                // switching between the add icon and the avatar icon.
                if (avatarLoaded || lastIconRes == null || lastIconRes != iconRes) {
                    lastAvatarUrl = null
                    lastIconRes = iconRes
                    avatarLoaded = false
                    avatarView.setImageResource(iconRes)
                }
                // An empty slot is tappable, and announces the request count, only while requests
                // are pending.
                val clickable = requestCount > 0
                avatarView.isClickable = clickable
                avatarView.isFocusable = clickable
                avatarView.contentDescription =
                    if (clickable) avatarView.context.getString(R.string.room_duet_live_v2_requests, requestCount) else null
            } else {
                val avatarUrl = participant.avatar
                // The image is reloaded only after a placeholder or on a URL change. It is cleared
                // first so the old face is not shown while loading, and a null or blank URL shows
                // the default drawable directly.
                if (!avatarLoaded || lastAvatarUrl != avatarUrl) {
                    lastAvatarUrl = avatarUrl
                    lastIconRes = null
                    avatarLoaded = true
                    val avatarError = androidx.core.content.ContextCompat.getDrawable(avatarView.context, R.drawable.ic_avatar_default)
                    if (avatarUrl != null && !avatarUrl.isBlank()) {
                        avatarView.setImageDrawable(null)
                        avatarView.loadImage(avatarUrl, error = avatarError)
                    } else {
                        avatarView.setImageDrawable(avatarError)
                    }
                }
                avatarView.isClickable = true
                avatarView.isFocusable = true
                avatarView.contentDescription = participant.fullName
            }

            // dissolved takes precedence over dimmed when both are true.
            avatarView.alpha = when {
                dissolved -> 0.62f
                dimmed -> 0.65f
                else -> 1f
            }

            val displayName = participant?.fullName ?: placeholder
            if (displayName != lastName) {
                lastName = displayName
                nameView.text = displayName
            }
            nameView.visibility = if (showName) VISIBLE else GONE

            val displayScore = score?.toString().orEmpty()
            scoreLayout.visibility = if (score != null) VISIBLE else GONE
            if (displayScore != lastScore) {
                lastScore = displayScore
                scoreCountView.text = displayScore
            }

            // An empty slot gets a single space, which is non-empty and keeps the subtitle row
            // visible. A score hides the subtitle; otherwise the placeholder is shown, and an
            // empty placeholder hides it.
            val subtitle = when {
                participant == null -> " "
                score != null -> ""
                else -> placeholder
            }
            if (subtitle != lastSubtitle) {
                lastSubtitle = subtitle
                subtitleView.text = subtitle
            }
            subtitleView.visibility = if (subtitle.isEmpty()) GONE else VISIBLE

            // Negative counts clamp to 0 and hide the badge; large counts cap at "99+", so 150
            // shows "99+".
            val badgeCount = maxOf(0, requestCount)
            badgeView.visibility = if (badgeCount == 0) GONE else VISIBLE
            val badgeText = if (badgeCount > 99) "99+" else badgeCount.toString()
            if (badgeText != lastBadge) {
                lastBadge = badgeText
                badgeView.text = badgeText
            }

            // The pulse needs a present, undimmed participant. INVISIBLE keeps its space so the
            // avatar does not shift.
            val pulseVisible = showPulse && participant != null && !dimmed
            pulseView.visibility = if (pulseVisible) VISIBLE else INVISIBLE
            if (pulseVisible && !pulseView.isAnimating) {
                pulseView.playAnimation()
            } else if (!pulseVisible && pulseView.isAnimating) {
                pulseView.cancelAnimation()
            }

            muteLayout.visibility = if (showMute) VISIBLE else GONE
            // The icon is set on every bind, without a cache.
            muteIconView.setImageResource(
                if (muted) R.drawable.ic_duet_speaker_mute else R.drawable.ic_duet_speaker
            )
        }
    }

    /**
     * Used only to pick which card shows the mute control.
     */
    private enum class DuetRole {
        OWNER,
        PARTNER
    }

    companion object {
        /**
         * Default defStyleAttr passed to ConstraintLayout when none is given.
         */
        const val DEFAULT_VALUE = 0
    }
}
