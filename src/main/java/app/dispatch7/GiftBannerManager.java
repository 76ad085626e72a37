/*
 * Coordinates gift banners for a room. Two display slots hold BannerSlotState entries,
 * pendingGifts holds gifts waiting for a free slot, and queuedGifts holds gifts waiting for
 * showGift. A slot's state carries the gift, its running total and a key from buildGiftKey that
 * groups gifts by sender, gift and receivers. showGift schedules a gift that has a non-empty
 * animation on the main thread after delayMillis and sets isAnimating; a gift without one clears
 * the flag and moves straight on to the next queued gift. AnimationRunnable, among others, reads
 * roomActivity to show animations and reset slot counters.
 */
package app.dispatch7;

import app.camerarender.DispatchRunnable;
import app.chat.Helpers;
import app.util2.AppUtils;

import android.os.Handler;
import android.os.Looper;

import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class GiftBannerManager {
    public final kotlin.collections.ArrayDeque pendingGifts;

    public final kotlin.collections.ArrayDeque queuedGifts;

    public final BannerSlotState[] slots;

    public final int slotCount;

    public RoomActivity roomActivity;

    public final long delayMillis;

    public boolean isAnimating;

    /**
     * The no-argument constructor passes mask bit 1, which selects the default delay of 2000
     * milliseconds.
     */
    public GiftBannerManager() {
        this(0L, 1, null);
    }

    public GiftBannerManager(long delayMillis) {
        this.delayMillis = delayMillis;
        this.slotCount = 2;
        this.slots = new BannerSlotState[2];
        this.pendingGifts = new kotlin.collections.ArrayDeque();
        this.queuedGifts = new kotlin.collections.ArrayDeque();
    }

    public GiftBannerManager(long delayMillis, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 2000L : delayMillis);
    }

    /**
     * Builds the grouping key as userId-giftId-receivers. A non-empty receiverIds list is sorted
     * and joined with commas; otherwise the single receiverId is used. For user 5 sending gift 9
     * to receivers [7, 3] the key is "5-9-3,7", and the same gift sent to receiverId 7 alone gives
     * "5-9-7".
     */
    public static String buildGiftKey(RoomGift gift) {
        String join;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gift, "gift");
        Collection collection = gift.getReceiverIds();
        if (collection != null && !collection.isEmpty()) {
            ArrayList<Integer> receiverIds = gift.getReceiverIds();
            if (receiverIds != null) {
                // A limit of -1 joins every id without truncation, so the "..." marker is never
                // added.
                join = kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.sorted(receiverIds), ",", "", "", -1, "...", null);
                if (join == null) {
                    join = "";
                }
            } else {
                join = "";
            }
        } else {
            join = String.valueOf(gift.getReceiverId());
        }
        return gift.getUserId() + "-" + gift.getGiftId() + "-" + join;
    }

    public final void showGift(RoomGift gift) {
        Gift gift2 = gift.getGift();

        String animation = null;
        if (gift2 != null) {
            animation = gift2.getAnimation();
        }
        if (animation != null && animation.length() != 0) {
            this.isAnimating = true;
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 18, gift), this.delayMillis);
            return;
        }
        this.isAnimating = false;

        kotlin.collections.ArrayDeque queue = this.queuedGifts;
        if (!queue.isEmpty()) {
            // A gift without an animation is passed over by taking the next queued one. The
            // recursion keeps draining the queue until a gift with an animation is scheduled or
            // the queue is empty.
            showGift((RoomGift) queue.removeFirst());
        }
    }

    /**
     * Holds the banner state for one slot. gift and totalQuantity can change while key is fixed,
     * and equals and hashCode both use all three fields.
     */
    public static final class BannerSlotState {
        public RoomGift gift;

        public int totalQuantity;

        public final String key;

        public BannerSlotState(RoomGift gift, int totalQuantity, String key) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gift, "gift");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
            this.gift = gift;
            this.totalQuantity = totalQuantity;
            this.key = key;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BannerSlotState)) {
                return false;
            }
            BannerSlotState bannerSlotState = (BannerSlotState) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gift, bannerSlotState.gift)) {
                return false;
            }
            if (this.totalQuantity != bannerSlotState.totalQuantity) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, bannerSlotState.key)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.key.hashCode() + AppUtils.hashInt(this.totalQuantity, this.gift.hashCode() * 31, 31);
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("BannerSlotState(gift=");
            sb.append(this.gift);
            sb.append(", totalQuantity=");
            sb.append(this.totalQuantity);
            sb.append(", key=");
            return Helpers.appendStringChar(sb, this.key, ')');
        }
    }
}
