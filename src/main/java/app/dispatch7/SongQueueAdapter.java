/*
 * List adapter for the room song queue. onBinding wires five buttons to SongActionCallback with
 * codes 0 to 4. bindItem fills each row in stages: the position number, the pinned, favorite and
 * muted flags from reorderable and isHost, the singer line with any duet partner, and the partner
 * avatar. Last comes the duet button, whose label and look come from an action state built from
 * duetEnabled, the queue song id, playback status, pairing phase and the current user. Listeners
 * come from the caller or from RoomTaskFunction defaults.
 */
package app.dispatch7;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.databinding.RoomSongItemBinding;
import app.gartalin.ActionState;
import app.gartalin.GartaLinEmptyState;
import app.gartalin.DuetPhase;
import app.gartalin.QueueSongIdentity;
import app.gartalin.Unknown;
import app.gartalin.V1;
import app.enums.PlaybackStatus;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;

import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.session.SessionManager;
import androidx.core.content.ContextCompat;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import java.util.List;

public final class SongQueueAdapter extends BindingListAdapter {
    /**
     * When false, bindItem clears pinned, favorite and muted on every row; only the owner check
     * can then set pinned.
     */
    public boolean reorderable;
    /**
     * Without it every queue song id resolves to V1, so the duet button stays hidden.
     */
    public boolean duetEnabled;
    public final Function1 duetClick;
    public final Function1 removeClick;
    public final Function1 singClick;
    public final Function1 upClick;
    public final Function1 upPositionClick;

    public SongQueueAdapter() {
        this(null, null, null, null, null, 31, null);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final int getItemLayoutId() {
        return R.layout.item_room_song_queue;
    }

    public SongQueueAdapter(Function1 upClickListener, Function1 removeClickListener, Function1 singClickListener, Function1 upPositionClickListener, Function1 duetClickListener) {
        super(new GiftDiffCallback(16));
        this.upClick = upClickListener;
        this.removeClick = removeClickListener;
        this.singClick = singClickListener;
        this.upPositionClick = upPositionClickListener;
        this.duetClick = duetClickListener;
        // The host layout applies until a caller sets isHost to false.
        this.isHost = true;
    }

    public boolean isHost;

    @Override
    public final void onBinding(ViewDataBinding binding) {
        RoomSongItemBinding itemBinding = (RoomSongItemBinding) binding;
        ViewBindings.setOnClickAction(itemBinding.btnDuet, new SongActionCallback(itemBinding, this, 4));
        ViewBindings.setOnClickAction(itemBinding.btnUpPosition, new SongActionCallback(itemBinding, this, 3));
        ViewBindings.setOnClickAction(itemBinding.btnUp, new SongActionCallback(itemBinding, this, 2));
        ViewBindings.setOnClickAction(itemBinding.btnRemove, new SongActionCallback(itemBinding, this, 1));
        ViewBindings.setOnClickAction(itemBinding.btnSing, new SongActionCallback(itemBinding, this, 0));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder holder, int position) {
        super.bindItem(holder, position);
        RoomSongItemBinding binding = (RoomSongItemBinding) holder.binding;
        // Shown positions are 1-based: adapter position 0 displays 1.
        binding.setPosition(position + 1);
        if (this.reorderable) {
            binding.setPinned(true);
            RoomSong song = (RoomSong) getItem(position);
            binding.setMuted(false);
            // Non-host rows are muted unless status is 1. Host rows are favorite from the third
            // row on and muted only for the first row with status 0; e.g. row 0 with status 0 is
            // muted, row 1 with status 0 is not.
            if (!this.isHost) {
                binding.setMuted(song.getStatus() != 1);
                binding.setFavorite(false);
            } else {
                binding.setFavorite(position >= 2);
                binding.setMuted(position == 0 && song.getStatus() == 0);
            }
        } else {
            RoomSongItemBinding roomSongItemBinding = binding;
            roomSongItemBinding.setPinned(false);
            roomSongItemBinding.setFavorite(false);
            roomSongItemBinding.setMuted(false);
        }
        // Songs added by the signed-in user are always pinned, even with reorderable off; with
        // nobody signed in, the check is skipped.
        RoomSong song2 = (RoomSong) getItem(position);
        User currentUser = SessionManager.getCurrentUser();
        if (currentUser != null && song2.getUserId() == currentUser.getId()) {
            binding.setPinned(true);
        }
        RoomSong song33 = song2;
        View root = binding.getRoot();
        final AppCompatImageView appCompatImageView = binding.favoriteImage;
        TextView indexText = binding.btnDuet;
        Context context = root.getContext();
        // A blank selected-partner name counts as missing and falls back to getFullNameDuet.
        String duetPartnerName = song33.getGartaLinV2SelectedPartnerFullName();
        if (duetPartnerName != null && StringsKt.isBlank(duetPartnerName)) {
            duetPartnerName = null;
        }
        if (duetPartnerName == null) {
            duetPartnerName = song33.getFullNameDuet();
        }
        TextView artistText = binding.artistText;
        String text = song33.getFullName();
        // The partner is appended only when not blank, e.g. "Ana" with partner "Ben" shows "Ana ft
        // Ben".
        if (duetPartnerName != null) {
            String partnerName = StringsKt.isBlank(duetPartnerName) ? null : duetPartnerName;
            if (partnerName != null) {
                text = text + " ft " + partnerName;
            }
        }
        artistText.setText(text);
        String imageUrl = song33.getGartaLinV2SelectedPartnerAvatar();
        Object obj = song33.getGartaLinV2SelectedPartnerUserId();
        // The avatar is shown (0) only when a partner user id exists and is otherwise GONE (8);
        // the same default avatar drawable fills both drawable arguments of loadImage.
        int i5 = obj != null ? 1 : 0;
        int i6 = i5 != 0 ? 0 : 8;
        appCompatImageView.setVisibility(i6);
        if (i5 != 0) {
            ViewBindings.loadImage(appCompatImageView, imageUrl, ContextCompat.getDrawable(context, R.drawable.ic_avatar_default_dark), ContextCompat.getDrawable(context, R.drawable.ic_avatar_default_dark), false, false, true, 0, false, null);
        }

        String str = song33.getGartaLinV2QueueSongId();
        boolean z = this.duetEnabled;
        boolean isPlaying = song33.getStatus() == PlaybackStatus.PLAYING.getStatus();
        int ownerId = song33.getUserId();
        User user = SessionManager.getCurrentUser();
        // 0 is used when no user is signed in, for both the owner and the pending checks.
        int currentUserId;
        if (user != null) {
            currentUserId = user.getId();
        } else {
            currentUserId = 0;
        }
        Integer partnerUserId = song33.getGartaLinV2SelectedPartnerUserId();
        List pendingUserIds = song33.getGartaLinV2PendingRequestUserIds();
        // A missing pending list is treated as empty, giving a REVIEW count of 0.
        if (pendingUserIds == null) {
            pendingUserIds = EmptyList.INSTANCE;
        }
        DuetPhase phase = DuetPhase.Companion.fromPairingState(song33.getGartaLinV2PairingState());
        QueueSongIdentity identity;
        // No id gives Unknown. Otherwise the id is V2 only when duetEnabled is on and the trimmed
        // id has 1 to 128 characters, else V1. E.g. "  q42 " becomes V2 "q42", while an all-space
        // id or one of 129 characters becomes V1.
        if (str == null) {
            identity = Unknown.INSTANCE;
        } else {
            // A usable queue song id is trimmed and 1..128 characters long
            String trimmed = StringsKt.trim(str).toString();
            if (trimmed == null || (trimmed.length() == 0 || trimmed.length() > 128)) {
                trimmed = null;
            }
            identity = z && trimmed != null ? new QueueSongIdentity.V2(trimmed, null) : V1.instance;
        }
        ActionState state;
        // The button is hidden for non-V2 identities, a playing song, or the phases SOLO,
        // SINGING_SOLO, SINGING_DUET and ENDED. Otherwise the owner sees PAIRED once a partner is
        // chosen, or REVIEW with the pending count. Other users see nothing once a partner is
        // chosen, WAITING_APPROVAL if already requesting, and JOIN otherwise.
        if (!(identity instanceof QueueSongIdentity.V2)) {
            state = GartaLinEmptyState.INSTANCE;
        } else if (isPlaying) {
            state = GartaLinEmptyState.INSTANCE;
        } else if (phase != DuetPhase.SOLO && phase != DuetPhase.SINGING_SOLO && phase != DuetPhase.SINGING_DUET && phase != DuetPhase.ENDED) {
            if (currentUserId == ownerId) {
                if (partnerUserId != null) {
                    state = new ActionState.Visible(ActionState.Label.PAIRED, 0, false, false, 14, null);
                } else {
                    state = new ActionState.Visible(ActionState.Label.REVIEW, pendingUserIds.size(), false, false, 12, null);
                }
            } else if (partnerUserId != null) {
                state = GartaLinEmptyState.INSTANCE;
            } else if (pendingUserIds.contains(currentUserId)) {
                state = new ActionState.Visible(ActionState.Label.WAITING_APPROVAL, 0, false, false, 6, null);
            } else {
                state = new ActionState.Visible(ActionState.Label.JOIN, 0, true, false, 10, null);
            }
        } else {
            state = GartaLinEmptyState.INSTANCE;
        }
        // Hidden buttons return here, so label, colours and enabled state are only set on visible
        // ones.
        if (state.equals(GartaLinEmptyState.INSTANCE)) {
            indexText.setVisibility(8);
            return;
        }
        if (!(state instanceof ActionState.Visible)) {
            throw new NoWhenBranchMatchedException();
        }
        indexText.setVisibility(0);
        ActionState.Visible child = (ActionState.Visible) state;
        String label;
        switch (child.label) {
            case REVIEW: {
                int count = child.pendingCount;
                // With pending requests the label includes the count; with none it falls back to
                // the show-requests text.
                label = count > 0 ? context.getString(R.string.room_duet_live_v2_queue_review_count, Integer.valueOf(count))
                        : context.getString(R.string.room_duet_live_v2_action_show_requests);
                break;
            }
            case PAIRED:
                label = context.getString(R.string.room_duet_live_v2_queue_paired);
                break;
            case WAITING_APPROVAL:
                label = context.getString(R.string.room_duet_live_v2_waiting_approval);
                break;
            case JOIN:
                label = context.getString(R.string.room_duet_live_v2_action_join);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        indexText.setText(label);
        // isPrimary picks both the background and the text colour; a disabled button is dimmed to
        // 75% alpha.
        indexText.setBackgroundResource((child.isPrimary) ? R.drawable.bg_room_duet_live_v2_queue_primary : R.drawable.bg_room_duet_live_v2_queue_muted);

        indexText.setTextColor(ContextCompat.getColor(context, (child.isPrimary) ? R.color.white_light : R.color.title_color));
        indexText.setEnabled(child.isEnabled);

        indexText.setAlpha((child.isEnabled) ? 1.0f : 0.75f);

    }

    public SongQueueAdapter(Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each set mask bit (1 to 16) swaps the matching listener, in parameter order, for a
        // RoomTaskFunction with codes 25 to 29; the no-argument constructor passes 31, replacing
        // all five.
        this((mask & 1) != 0 ? new RoomTaskFunction(25) : function1, (mask & 2) != 0 ? new RoomTaskFunction(26) : function12, (mask & 4) != 0 ? new RoomTaskFunction(27) : function13, (mask & 8) != 0 ? new RoomTaskFunction(28) : function14, (mask & 16) != 0 ? new RoomTaskFunction(29) : function15);
    }

}
