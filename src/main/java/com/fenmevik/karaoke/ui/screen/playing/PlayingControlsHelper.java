/*
 * Keeps the like and follow controls of the playing screen in step with two id sets and with like
 * results. updateButtonStates disables a like control while its recording id is in
 * likedRecordingIds. It disables a follow control while the owner's or duet partner's user id is
 * in followedUserIds. The sets are public and are never changed by this class, so callers must add
 * and remove ids around their requests. applyLikeResult writes a RecordingLikeUiState into a
 * Recording and refreshes the binding. LikeAction and FollowAction pair a status code with the
 * earlier like or follow UI state.
 */
package com.fenmevik.karaoke.ui.screen.playing;

import app.chat.Helpers;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Duet;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.CommentDetailBinding;
import app.databinding.HomeBinding2;
import app.databinding.PlayerBinding3;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

public final class PlayingControlsHelper {
    public final HomeBinding2 viewBinding;
    /**
     * Recording ids whose like controls are disabled; a LinkedHashSet ignores duplicate adds and
     * keeps insertion order.
     */
    public final LinkedHashSet<Integer> likedRecordingIds = new LinkedHashSet<>();
    /**
     * User ids whose follow controls are disabled; checked for both the recording's owner and its
     * duet user.
     */
    public final LinkedHashSet<Integer> followedUserIds = new LinkedHashSet<>();

    /**
     * Pairs a follow status code with the UserFollowUiState captured before it. Both fields take
     * part in equality and hashing.
     */
    public static final class FollowAction {
        public final UserFollowUiState previousState;
        public final int status;

        public FollowAction(int i, UserFollowUiState userFollowUiState) {
            Intrinsics.checkNotNullParameter(userFollowUiState, "previousState");
            this.status = i;
            this.previousState = userFollowUiState;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FollowAction)) {
                return false;
            }
            FollowAction followAction = (FollowAction) obj;
            if (this.status != followAction.status) {
                return false;
            }
            return Intrinsics.areEqual(this.previousState, followAction.previousState);
        }

        public final int hashCode() {
            return this.previousState.hashCode() + (Integer.hashCode(this.status) * 31);
        }

        public final String toString() {
            return "FollowAction(status=" + this.status + ", previousState=" + this.previousState + ")";
        }
    }

    /**
     * Pairs a like status code with the RecordingLikeUiState captured before it. Both fields take
     * part in equality and hashing.
     */
    public static final class LikeAction {
        public final RecordingLikeUiState previousState;
        public final int status;

        public LikeAction(int i, RecordingLikeUiState recordingLikeUiState) {
            Intrinsics.checkNotNullParameter(recordingLikeUiState, "previousState");
            this.status = i;
            this.previousState = recordingLikeUiState;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LikeAction)) {
                return false;
            }
            LikeAction likeAction = (LikeAction) obj;
            if (this.status != likeAction.status) {
                return false;
            }
            return Intrinsics.areEqual(this.previousState, likeAction.previousState);
        }

        public final int hashCode() {
            // Status hash times 31 plus the state hash; for example, status 1 and a state hash of
            // 10 give 41.
            return this.previousState.hashCode() + (Integer.hashCode(this.status) * 31);
        }

        public final String toString() {
            return "LikeAction(status=" + this.status + ", previousState=" + this.previousState + ")";
        }
    }

    /**
     * Like flag and like count of one recording; applyLikeResult copies both into the Recording.
     */
    public static final class RecordingLikeUiState {
        public final int likeCount;
        public final boolean likeStatus;

        public RecordingLikeUiState(boolean z, int i) {
            this.likeStatus = z;
            this.likeCount = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecordingLikeUiState)) {
                return false;
            }
            RecordingLikeUiState recordingLikeUiState = (RecordingLikeUiState) obj;
            if (this.likeStatus != recordingLikeUiState.likeStatus) {
                return false;
            }
            return this.likeCount == recordingLikeUiState.likeCount;
        }

        public final int hashCode() {
            return Integer.hashCode(this.likeCount) + (Boolean.hashCode(this.likeStatus) * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("RecordingLikeUiState(likeStatus=");
            sb.append(this.likeStatus);
            sb.append(", likeCount=");
            return sb.append(this.likeCount).append(')').toString();
        }
    }

    /**
     * relationshipStatus may be null. equals treats two nulls as equal, and hashCode counts null
     * as 0.
     */
    public static final class UserFollowUiState {
        public final int followerCount;
        public final boolean followStatus;
        public final Integer relationshipStatus;

        public UserFollowUiState(boolean z, Integer num, int i) {
            this.followStatus = z;
            this.relationshipStatus = num;
            this.followerCount = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserFollowUiState)) {
                return false;
            }
            UserFollowUiState userFollowUiState = (UserFollowUiState) obj;
            if (this.followStatus != userFollowUiState.followStatus) {
                return false;
            }
            if (!Intrinsics.areEqual(this.relationshipStatus, userFollowUiState.relationshipStatus)) {
                return false;
            }
            return this.followerCount == userFollowUiState.followerCount;
        }

        public final int hashCode() {
            int hashCode = Boolean.hashCode(this.followStatus) * 31;
            Integer num = this.relationshipStatus;
            // Example: followStatus false hashes to 1237, and 1237 times 31 is 38347. A null
            // relationship adds 0, and 38347 times 31 is 1188757. A followerCount of 4 then gives
            // 1188761.
            return Integer.hashCode(this.followerCount) + ((hashCode + (num == null ? 0 : num.hashCode())) * 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("UserFollowUiState(followStatus=");
            sb.append(this.followStatus);
            sb.append(", relationshipStatus=");
            sb.append(this.relationshipStatus);
            sb.append(", followerCount=");
            return sb.append(this.followerCount).append(')').toString();
        }
    }

    public PlayingControlsHelper(HomeBinding2 homeBinding2) {
        Intrinsics.checkNotNullParameter(homeBinding2, "viewBinding");
        this.viewBinding = homeBinding2;
    }

    /**
     * The Recording is always updated, but the like icon changes only when num equals the
     * recording's id. A null num, or a result for a different recording, changes data without
     * touching the icon. invalidateAll then has the binding re-evaluate everything bound from the
     * recording.
     */
    public final void applyLikeResult(Recording recording, RecordingLikeUiState recordingLikeUiState, Integer num) {
        recording.setLikeStatus(recordingLikeUiState.likeStatus);
        recording.setLikeCount(recordingLikeUiState.likeCount);
        if (num != null && num.intValue() == recording.getId()) {
            this.viewBinding.buttonBar.iconImage.setImageResource(recordingLikeUiState.likeStatus ? R.drawable.ic_like_active : R.drawable.ic_like);
        }
        this.viewBinding.invalidateAll();
    }

    /**
     * Each id lookup stops at its first null link and leaves the id null; the checks below treat a
     * null id as enabled. So a null recording, or one without user or duet, enables every control
     * it governs.
     */
    public final void updateButtonStates(Recording recording) {
        Integer num;
        Integer num2;
        User user;
        CommentDetailBinding commentDetailBinding = this.viewBinding.emptyState;
        PlayerBinding3 playerBinding3 = this.viewBinding.header;
        Integer num3 = null;
        if (recording != null) {
            num = Integer.valueOf(recording.getId());
        } else {
            num = null;
        }
        if (recording != null && (user = recording.getUser()) != null) {
            num2 = user.getId();
        } else {
            num2 = null;
        }
        if (recording != null) {
            Duet duet = recording.getDuet();
            if (duet != null) {
                User duetUser = duet.getUser();
                if (duetUser != null) {
                    num3 = duetUser.getId();
                }
            }
        }
        // For example, if id 42 is in likedRecordingIds, both the button bar's header layout and
        // the player's controls layout turn disabled.
        boolean z3 = num == null || !this.likedRecordingIds.contains(num);
        this.viewBinding.buttonBar.headerLayout.setEnabled(z3);
        playerBinding3.controlsLayout.setEnabled(z3);
        // The owner's follow state drives two views, the author text and the cover image.
        boolean z4 = num2 == null || !this.followedUserIds.contains(num2);
        commentDetailBinding.authorText.setEnabled(z4);
        playerBinding3.coverImage.setEnabled(z4);
        // Only the date text follows the duet user's id; with no duet it stays enabled.
        boolean z2 = num3 == null || !this.followedUserIds.contains(num3);
        commentDetailBinding.dateText.setEnabled(z2);
    }
}
