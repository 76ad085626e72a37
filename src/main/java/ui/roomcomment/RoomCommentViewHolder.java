/*
 * Binds one room chat message into a chatkit message row. On each bind it shows or hides a duet
 * invite card, sets the avatar and role badge, builds the message text with a clickable span for
 * each mention, and shows the sender's name and level, any gift, and the notification layout.
 * Holders are recycled, so every branch sets each view it touches instead of relying on an earlier
 * bind. The static roomScreen is shared by all holders, and invite cards appear only while it is
 * set. Mention clicks reach the activity through the payload passed to the constructor.
 */
package ui.roomcomment;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.view.ViewBindings;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Session;
import app.gartalin.DuetPhase;
import app.gartalin.GartaLinRequest;
import app.gartalin.InviteCardAction;
import app.gartalin.InviteCardMetadata;
import app.gartalin.InviteCardState;
import app.gartalin.PlaybackPhase;
import app.gartalin.RequestStatus;
import app.gartalin.RoomSnapshot;
import app.enums.NotificationKind;
import app.room.RoomEventHandler;
import app.session.SessionManager;
import app.sing.ActionDispatchTask;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomMessage;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserRoomComment;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.stfalcon.chatkit.messages.MessageHolders;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

public class RoomCommentViewHolder extends MessageHolders.BaseMessageViewHolder {
    public final ImageView avatarView;
    public final LinearLayout bubbleLayout;
    /**
     * The four duet invite views are looked up on the first bind, not in the constructor, and stay
     * null if the layout lacks them.
     */
    public View duetInviteCard;
    public TextView duetInviteAction;
    public ImageView duetInviteThumbnail;
    public TextView duetInviteTitle;
    public final TextView fullNameText;
    public final ImageView giftIcon;
    public final LinearLayout giftLayout;
    public final TextView giftQuantity;
    public final TextView levelText;
    public final LinearLayout notificationLayout;
    public final ImageView notificationIcon;
    public final TextView messageText;
    public final RelativeLayout roleLayout;
    public final ImageView roleIcon;
    /**
     * Shared by every holder; while null, each invite card is hidden.
     */
    public static RoomEventHandler roomScreen = null;
    public final LinearLayout userInfoLayout;

    public RoomCommentViewHolder(View view, Object obj) {
        // MentionSpan later casts this payload to RoomActivity.
        super(view, obj);
        this.avatarView = (ImageView) view.findViewById(R.id.messageUserAvatar);
        this.messageText = (TextView) view.findViewById(R.id.messageText);
        this.fullNameText = (TextView) view.findViewById(R.id.messageFullName);
        this.bubbleLayout = (LinearLayout) view.findViewById(R.id.parentBubbleIncoming);
        this.userInfoLayout = (LinearLayout) view.findViewById(R.id.layoutUserInfo);
        this.giftLayout = (LinearLayout) view.findViewById(R.id.giftLayout);
        this.giftIcon = (ImageView) view.findViewById(R.id.giftIcon);
        this.giftQuantity = (TextView) view.findViewById(R.id.giftQuantity);
        this.roleLayout = (RelativeLayout) view.findViewById(R.id.layoutAvatarRole);
        this.roleIcon = (ImageView) view.findViewById(R.id.iconRole);
        ImageView imageView = (ImageView) view.findViewById(R.id.backgroundBubble);
        this.levelText = (TextView) view.findViewById(R.id.messageLevel);
        this.notificationLayout = (LinearLayout) view.findViewById(R.id.layoutNotification);
        this.notificationIcon = (ImageView) view.findViewById(R.id.iconNotification);
    }

    // Returns the first [start, end) range of name in text that does not overlap any of the used ranges.
    public static int[] findMentionRange(String text, String name, ArrayList usedRanges) {
        // Null or empty text, or a blank name, gives null, as does a name whose every match
        // overlaps a used range.
        if (text != null && !text.isEmpty() && name != null && !name.trim().isEmpty()) {
            int start = 0;
            while (start <= text.length()) {
                int indexOf = text.indexOf(name, start);
                if (indexOf < 0) {
                    return null;
                }
                int end = indexOf + name.length();
                if (end <= text.length()) {
                    boolean overlaps = false;
                    Iterator it = usedRanges.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            int[] range = (int[]) it.next();
                            // Half-open ranges overlap when each starts before the other ends. For
                            // example, with text "Ann and Ann", name "Ann" and used [[0,3]], the
                            // match at 0 overlaps, and the next search from 3 returns [8,11].
                            if (indexOf < range[1] && end > range[0]) {
                                overlaps = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!overlaps) {
                        return new int[]{indexOf, end};
                    }
                }
                // Skipping the whole match means matches that overlap a rejected one are never
                // tried; in "aaa", the name "aa" is checked only at 0.
                start = indexOf + Math.max(name.length(), 1);
            }
            return null;
        }
        return null;
    }

    /**
     * Binding sets every view in turn and ends early only for notification messages.
     */
    @Override
    public final void onBind(Object obj) {
        int actionTextRes;
        RoomMessage roomMessage = (RoomMessage) obj;
        // While the card is absent, the lookup runs again on each bind.
        if (this.duetInviteCard == null) {
            View view = this.itemView;
            this.duetInviteCard = view.findViewById(R.id.duetInviteCard);
            this.duetInviteThumbnail = (ImageView) view.findViewById(R.id.duetInviteThumbnail);
            this.duetInviteTitle = (TextView) view.findViewById(R.id.duetInviteTitle);
            this.duetInviteAction = (TextView) view.findViewById(R.id.duetInviteAction);
        }
        if (this.duetInviteCard != null) {
            RoomEventHandler roomEventHandler = roomScreen;
            // Needs both the room screen and an invite on this comment; otherwise the card is
            // hidden further down.
            if (roomEventHandler != null && roomMessage.getRoomComment() != null && roomMessage.getRoomComment().getGartaLinV2Invite() != null) {
                View inviteCard = this.duetInviteCard;
                ImageView thumbnailView = this.duetInviteThumbnail;
                TextView titleView = this.duetInviteTitle;
                TextView actionView = this.duetInviteAction;
                RoomActivity roomActivity = roomEventHandler.activity;
                InviteCardMetadata gartaLinV2Invite = roomMessage.getRoomComment() != null ? roomMessage.getRoomComment().getGartaLinV2Invite() : null;
                if (gartaLinV2Invite == null) {
                    inviteCard.setVisibility(8);
                } else {
                    // The queue song id serves to look up the live song snapshot and to test the
                    // activity's seenMessageIds.
                    String queueSongId = gartaLinV2Invite.queueSongId;
                    inviteCard.setVisibility(0);
                    titleView.setText(gartaLinV2Invite.songTitle);
                    ViewBindings.loadImage(thumbnailView, gartaLinV2Invite.songThumbnail, androidx.core.content.ContextCompat.getDrawable(roomActivity, R.drawable.ic_room_sing), androidx.core.content.ContextCompat.getDrawable(roomActivity, R.drawable.ic_room_sing), 7, 7922);
                    GartaLinStagePresenter gartaLinStagePresenter = roomActivity.duetSession;
                    // With no duet session or no match, the snapshot is null, and the card then
                    // shows LOADING unless the id was already seen.
                    RoomSnapshot roomSnapshot = gartaLinStagePresenter != null ? gartaLinStagePresenter.findSong(queueSongId) : null;
                    User currentUser = SessionManager.getCurrentUser();
                    Integer currentUserId = currentUser != null ? currentUser.getId() : null;
                    boolean containsSong = roomActivity.seenMessageIds.contains(queueSongId);
                    GartaLinV2Session gartaLinV2Session = roomSnapshot != null ? roomSnapshot.session : null;
                    // The current user's request for this song, if any
                    GartaLinRequest gartaLinRequest = null;
                    // Keeps the current user's first request for this song; with no signed-in
                    // user, nothing matches.
                    if (roomSnapshot != null) {
                        Iterator iterator = ((Iterable) roomSnapshot.requests).iterator();
                        while (iterator.hasNext()) {
                            GartaLinRequest request = (GartaLinRequest) iterator.next();
                            int requesterId = request.requester.userId;
                            if (currentUserId != null && requesterId == currentUserId.intValue()) {
                                gartaLinRequest = request;
                                break;
                            }
                        }
                    }
                    // Rules are tried in order, and the first match wins: CLOSED if seen, stopped
                    // or ended; LOADING without a session; DUET_IN_PROGRESS while singing a duet;
                    // CLOSED for solo phases; PAIRED once a partner is selected or the user's
                    // request is SELECTED; REQUEST_PENDING; INVITING for the invite owner; JOIN
                    // while COLLECTING or MATCHING; else CLOSED. So an owner sees PAIRED, not
                    // INVITING, once a partner is chosen, and a non-owner with no request during
                    // COLLECTING sees JOIN.
                    InviteCardAction inviteCardAction = containsSong || (gartaLinV2Session != null && (gartaLinV2Session.playback.phase == PlaybackPhase.STOPPED || gartaLinV2Session.pairingState == DuetPhase.ENDED)) ? InviteCardAction.CLOSED : gartaLinV2Session == null ? InviteCardAction.LOADING : gartaLinV2Session.pairingState == DuetPhase.SINGING_DUET ? InviteCardAction.DUET_IN_PROGRESS : (gartaLinV2Session.pairingState == DuetPhase.SOLO || gartaLinV2Session.pairingState == DuetPhase.SINGING_SOLO) ? InviteCardAction.CLOSED : (gartaLinV2Session.selectedPartner != null || (gartaLinRequest != null ? gartaLinRequest.state : null) == RequestStatus.SELECTED) ? InviteCardAction.PAIRED : (gartaLinRequest != null ? gartaLinRequest.state : null) == RequestStatus.PENDING ? InviteCardAction.REQUEST_PENDING : currentUserId != null && currentUserId.intValue() == gartaLinV2Invite.ownerUserId ? InviteCardAction.INVITING : (gartaLinV2Session.pairingState == DuetPhase.COLLECTING || gartaLinV2Session.pairingState == DuetPhase.MATCHING) ? InviteCardAction.JOIN : InviteCardAction.CLOSED;
                    // Only JOIN leaves the action enabled.
                    InviteCardState inviteCardState = new InviteCardState(inviteCardAction, inviteCardAction == InviteCardAction.JOIN);
                    switch (inviteCardState.action) {
                        case LOADING:
                            actionTextRes = R.string.room_duet_live_v2_card_loading;
                            break;
                        case INVITING:
                            actionTextRes = R.string.room_duet_live_v2_card_inviting;
                            break;
                        case JOIN:
                            actionTextRes = R.string.room_duet_live_v2_action_join;
                            break;
                        case REQUEST_PENDING:
                            actionTextRes = R.string.room_duet_live_v2_waiting_approval;
                            break;
                        case PAIRED:
                            actionTextRes = R.string.room_duet_live_v2_queue_paired;
                            break;
                        case DUET_IN_PROGRESS:
                            actionTextRes = R.string.room_duet_live_v2_card_in_progress;
                            break;
                        case CLOSED:
                            actionTextRes = R.string.room_duet_live_v2_card_closed;
                            break;
                        default:
                            // Reached only for an action with no case above.
                            throw new NoWhenBranchMatchedException();
                    }
                    actionView.setText(roomActivity.getString(actionTextRes));
                    boolean enabled = inviteCardState.isEnabled;
                    // Enabled means a primary background, white_light text and full opacity;
                    // otherwise a muted background, title_color text and 0.75 alpha.
                    actionView.setEnabled(enabled);
                    actionView.setBackgroundResource(enabled ? R.drawable.bg_room_duet_live_v2_queue_primary : R.drawable.bg_room_duet_live_v2_queue_muted);
                    actionView.setTextColor(androidx.core.content.ContextCompat.getColor(roomActivity, enabled ? R.color.white_light : R.color.title_color));
                    actionView.setAlpha(enabled ? 1.0f : 0.75f);
                    // The click task gets the state computed in this bind, along with the activity
                    // and the invite.
                    ViewBindings.setOnClickAction(actionView, new ActionDispatchTask(inviteCardState, roomActivity, gartaLinV2Invite, 5));
                }
            } else {
                this.duetInviteCard.setVisibility(8);
            }
        }
        if (this.avatarView != null) {
            ImageView avatar = this.avatarView;
            // Reset on every bind so a recycled row does not keep a hello background from a JOINED
            // message.
            avatar.setBackgroundResource(R.drawable.ic_avatar_default_dark);
            // The role badge area shows only when a loader exists and the avatar string is
            // non-empty.
            boolean hasAvatar = this.imageLoader != null && roomMessage.getRoomComment().getAvatar() != null && !roomMessage.getRoomComment().getAvatar().isEmpty();
            this.roleLayout.setVisibility(hasAvatar ? 0 : 8);
            if (hasAvatar) {
                this.imageLoader.loadImage(avatar, roomMessage.getRoomComment().getAvatar(), 0);
                if (roomMessage.getRoomComment().getRole() != null) {
                    this.roleIcon.setVisibility(0);
                    // Role 0 shows the owner icon, 1 the admin icon and 4 the singer icon; any
                    // other value or a null role hides the badge.
                    if (roomMessage.getRoomComment().getRole().intValue() == 0) {
                        this.roleIcon.setImageResource(R.drawable.ic_room_role_owner);
                    } else if (roomMessage.getRoomComment().getRole().intValue() == 1) {
                        this.roleIcon.setImageResource(R.drawable.ic_room_role_admin);
                    } else if (roomMessage.getRoomComment().getRole().intValue() == 4) {
                        this.roleIcon.setImageResource(R.drawable.ic_room_singer);
                    } else {
                        this.roleIcon.setImageResource(0);
                        this.roleIcon.setVisibility(8);
                    }
                } else {
                    this.roleIcon.setImageResource(0);
                    this.roleIcon.setVisibility(8);
                }
            } else {
                this.roleIcon.setImageResource(0);
                this.roleIcon.setVisibility(8);
                this.imageLoader.loadImage(avatar, null, 0);
            }
        }
        // Runs after the avatar step and overrides it: joins show the hello background and an
        // empty badge area.
        if (roomMessage.getRoomComment().getType() == NotificationKind.JOINED.getType()) {
            this.imageLoader.loadImage(this.avatarView, null, 0);
            this.roleIcon.setImageResource(0);
            this.roleIcon.setVisibility(8);
            this.roleLayout.setVisibility(0);
            this.avatarView.setBackgroundResource(R.drawable.ic_room_hello);
        }
        TextView messageView = this.messageText;
        if (messageView != null) {
            LinearLayout bubble = this.bubbleLayout;
            bubble.setBackgroundResource(R.drawable.bg_corners_room_comment);
            // Every "@" is removed before names are matched. For example, "@Ann hi" becomes "Ann
            // hi", and Ann's span covers [0,3], so the shown text has no "@".
            String plainMessage = roomMessage.getRoomComment().getMessage().replace("@", "");
            if (roomMessage.getRoomComment().getMentions() != null) {
                // Highlight the bubble when the current user is mentioned
                for (UserRoomComment mention : roomMessage.getRoomComment().getMentions()) {
                    // The highlight needs a sender name and a mention whose id equals the
                    // signed-in user's id.
                    if (roomMessage.getRoomComment().getFullName() != null) {
                        int mentionId = mention.getId();
                        User currentUser2 = SessionManager.getCurrentUser();
                        if (currentUser2 != null && mentionId == currentUser2.getId()) {
                            bubble.setBackgroundResource(R.drawable.bg_corners_room_comment_active);
                        }
                    }
                }
                Log.d("ExtensionsKt", roomMessage.getRoomComment().getMentions().toString());
                ArrayList<UserRoomComment> mentions = roomMessage.getRoomComment().getMentions();
                if (mentions == null || mentions.isEmpty()) {
                    // With an empty mention list, the text shows without "@" and without link
                    // handling.
                    messageView.setText(plainMessage);
                    messageView.setMovementMethod(null);
                } else {
                    try {
                        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(plainMessage);
                        ArrayList usedRanges = new ArrayList();
                        boolean hasMentionSpan = false;
                        // Each mention takes the first occurrence not yet used, so two mentions of
                        // one name land on separate occurrences, and a name not found in the text
                        // is skipped.
                        for (UserRoomComment userRoomComment : mentions) {
                            String fullName = userRoomComment.getFullName();
                            int mentionId = userRoomComment.getId();
                            int[] range = findMentionRange(plainMessage, fullName, usedRanges);
                            if (range != null) {
                                int start = range[0];
                                int end = range[1];
                                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
                                // edge is not included in the span.
                                builder.setSpan(new MentionSpan(this, mentionId), start, end, 33);
                                usedRanges.add(range);
                                hasMentionSpan = true;
                            }
                        }
                        messageView.setText(builder);
                        if (hasMentionSpan) {
                            messageView.setLinksClickable(false);
                            // LinkMovementMethod is what passes taps to MentionSpan.onClick; the
                            // method is cleared when no span was added, so a recycled row does not
                            // keep it.
                            messageView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                        } else {
                            messageView.setMovementMethod(null);
                        }
                    } catch (Exception e) {
                        // On any failure while building spans, the row falls back to plain text.
                        Log.d("ExtensionsKt", e.getMessage());
                        messageView.setText(plainMessage);
                        messageView.setMovementMethod(null);
                    }
                }
            } else {
                // With no mention list at all, the raw message is shown with its "@" kept.
                messageView.setText(roomMessage.getRoomComment().getMessage());
            }
        }
        if (roomMessage.getRoomComment().getFullName() != null) {
            String displayName = roomMessage.getRoomComment().getFullName();
            this.fullNameText.setText(displayName);
            this.userInfoLayout.setVisibility(0);
            int level = roomMessage.getRoomComment().getLevel();
            TextView levelView = this.levelText;
            // A level of zero or less hides the badge.
            if (level <= 0 || levelView == null) {
                levelView.setVisibility(8);
            } else {
                levelView.setVisibility(0);
                levelView.setText(String.valueOf(level));
                ViewBindings.setLevelBadge(levelView, level);
            }
        } else {
            this.userInfoLayout.setVisibility(8);
        }
        if (roomMessage.getRoomComment().getGift() != null) {
            this.giftLayout.setVisibility(0);
            this.imageLoader.loadImage(this.giftIcon, roomMessage.getRoomComment().getGift(), 0);
            // A quantity of 3 shows as "x3".
            String quantityText = "x" + roomMessage.getRoomComment().getGiftQuantity();
            this.giftQuantity.setText(quantityText);
        } else {
            this.giftLayout.setVisibility(8);
        }
        // Notifications hide the sender info and avatar badge and return early; every other type
        // hides the notification layout at the end.
        if (roomMessage.getRoomComment().getType() == NotificationKind.NOTIFICATION.getType()) {
            this.notificationLayout.setVisibility(0);
            this.userInfoLayout.setVisibility(8);
            this.imageLoader.loadImage(this.avatarView, null, 0);
            this.roleIcon.setImageResource(0);
            this.roleIcon.setVisibility(8);
            this.roleLayout.setVisibility(8);
            this.notificationIcon.setBackgroundResource(R.drawable.ic_room_notification);
            return;
        }
        this.notificationLayout.setVisibility(8);
    }
}
