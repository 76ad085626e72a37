/*
 * Plain value holder for one claimed reward: two ids, a type string, a numeric value, an optional
 * Gift, a received-time string and a status string, all of which may be null. equals compares all
 * seven fields and hashCode folds them in the same order. The masked constructor lets any subset
 * be left null.
 */
package lixi;

import app.chat.Helpers;

import com.fenmevik.karaoke.data.model.Gift;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LixiClaimReward {
    public final Integer rewardId;
    public final String type;
    public final Integer value;
    public final Integer giftId;
    public final Gift gift;
    public final String receivedAt;
    public final String lixiStatus;

    public LixiClaimReward(
            Integer rewardId,
            String type,
            Integer value,
            Integer giftId,
            Gift gift,
            String receivedAt,
            String lixiStatus
    ) {
        this.rewardId = rewardId;
        this.type = type;
        this.value = value;
        this.giftId = giftId;
        this.gift = gift;
        this.receivedAt = receivedAt;
        this.lixiStatus = lixiStatus;
    }

    public LixiClaimReward() {
        // Mask 127 is 0x7F, which sets all seven bits, so the no-argument instance has every field
        // null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LixiClaimReward)) {
            return false;
        }
        // Comparison stops at the first differing field, and Intrinsics.areEqual treats two nulls
        // as equal.
        LixiClaimReward reward = (LixiClaimReward) other;
        if (!Intrinsics.areEqual(rewardId, reward.rewardId)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, reward.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, reward.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(giftId, reward.giftId)) {
            return false;
        }
        if (!Intrinsics.areEqual(gift, reward.gift)) {
            return false;
        }
        if (!Intrinsics.areEqual(receivedAt, reward.receivedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(lixiStatus, reward.lixiStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order. Each step adds a field's hash, or 0 for null,
        // and multiplies by 31, with lixiStatus added last and not multiplied.
        int result = (rewardId == null ? 0 : rewardId.hashCode()) * 31;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + (giftId == null ? 0 : giftId.hashCode())) * 31;
        result = (result + (gift == null ? 0 : gift.hashCode())) * 31;
        result = (result + (receivedAt == null ? 0 : receivedAt.hashCode())) * 31;
        return result + (lixiStatus != null ? lixiStatus.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed form starts with LixiClaimRewardResult rather than the class name, which
        // matters when searching logs for this type.
        return Helpers.appendStringAndClose(new StringBuilder("LixiClaimRewardResult(rewardId=").append(rewardId)
                .append(", type=").append(type)
                .append(", value=").append(value).append(", giftId=").append(giftId).append(", gift=").append(gift)
                .append(", receivedAt=").append(receivedAt).append(", lixiStatus="), lixiStatus, ')');
    }

    public LixiClaimReward(
            Integer rewardId,
            String type,
            Integer value,
            Integer giftId,
            Gift gift,
            String receivedAt,
            String lixiStatus,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bits 0x1 through 0x40 map in order to the seven parameters. For example, mask 0x30
        // replaces gift and receivedAt with null and keeps the rest.
        this(
                (mask & 1) != 0 ? null : rewardId,
                (mask & 2) != 0 ? null : type,
                (mask & 4) != 0 ? null : value,
                (mask & 8) != 0 ? null : giftId,
                (mask & 0x10) != 0 ? null : gift,
                (mask & 0x20) != 0 ? null : receivedAt,
                (mask & 0x40) != 0 ? null : lixiStatus
        );
    }
}
