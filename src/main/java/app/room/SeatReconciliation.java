/*
 * Value holder for three lists: updated and vacated SeatChange entries, and an Integer list named
 * replacedSitters. The constructor throws on any null list. Equality compares all three lists.
 */
package app.room;

import java.util.List;

import com.google.android.gms.internal.cast.h0_2;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SeatReconciliation {

    public final List updated;

    public final List vacated;

    public final List replacedSitters;

    public SeatReconciliation(List<SeatChange> list, List<SeatChange> list2, List<Integer> list3) {
        Intrinsics.checkNotNullParameter(list, "updated");
        Intrinsics.checkNotNullParameter(list2, "vacated");
        Intrinsics.checkNotNullParameter(list3, "replacedSitters");
        this.updated = list;
        this.vacated = list2;
        this.replacedSitters = list3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeatReconciliation)) {
            return false;
        }
        SeatReconciliation seatReconciliation = (SeatReconciliation) obj;
        return Intrinsics.areEqual(this.updated, seatReconciliation.updated) && Intrinsics.areEqual(this.vacated, seatReconciliation.vacated) && Intrinsics.areEqual(this.replacedSitters, seatReconciliation.replacedSitters);
    }

    public final int hashCode() {
        // Passes updated's hash times 31, the number 31 and the vacated list to h0_2.d, then adds
        // the hash of replacedSitters.
        return this.replacedSitters.hashCode() + h0_2.d(this.updated.hashCode() * 31, 31, this.vacated);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Reconciliation(updated=");
        sb.append(this.updated);
        sb.append(", vacated=");
        sb.append(this.vacated);
        sb.append(", replacedSitters=");
        // The text label is Reconciliation rather than the class name.
        return AppUtils.appendAndClose(sb, this.replacedSitters, ')');
    }
}
