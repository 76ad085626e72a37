/*
 * Models the state of an action control. The abstract base takes a marker argument that it
 * ignores. Label names four kinds of action. Visible holds a label, a pending count and primary
 * and enabled flags. Its equality, hashing and text all cover the same four fields.
 */
package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ActionState {

    public ActionState(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public enum Label {
        REVIEW,
        PAIRED,
        WAITING_APPROVAL,
        JOIN;

        /**
         * Built once from values(), so getEntries always returns the same list in declaration
         * order: REVIEW, PAIRED, WAITING_APPROVAL, JOIN.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public static final class Visible extends ActionState {
        public final Label label;
        public final int pendingCount;
        public final boolean isPrimary;
        public final boolean isEnabled;

        public Visible(Label label, int pendingCount, boolean isPrimary, boolean isEnabled) {
            // Visible passes null for the base class's unused marker argument.
            super(null);
            this.label = label;
            this.pendingCount = pendingCount;
            this.isPrimary = isPrimary;
            this.isEnabled = isEnabled;
        }

        /** Bits of {@code mask} mark arguments left at their defaults. */
        public /* synthetic */ Visible(Label label, int pendingCount, boolean isPrimary, boolean isEnabled, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Defaults by mask are: bit 2 sets pendingCount to 0, bit 4 sets isPrimary to false
            // and bit 8 sets isEnabled to true. label has no default. Example: mask 10 (2|8) keeps
            // the given isPrimary but yields pendingCount 0 and isEnabled true.
            this(label, (mask & 2) != 0 ? 0 : pendingCount, (mask & 4) != 0 ? false : isPrimary, (mask & 8) != 0 ? true : isEnabled);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Visible(label=");
            sb.append(this.label);
            sb.append(", pendingCount=");
            sb.append(this.pendingCount);
            sb.append(", isPrimary=");
            sb.append(this.isPrimary);
            sb.append(", isEnabled=");
            sb.append(this.isEnabled);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Visible)) {
                return false;
            }
            Visible visible = (Visible) other;
            // Labels compare by reference, which is exact for enum constants.
            return this.label == visible.label && this.pendingCount == visible.pendingCount && this.isPrimary == visible.isPrimary && this.isEnabled == visible.isEnabled;
        }

        @Override
        public final int hashCode() {
            // Multiplies by 31 at each step over the four fields in the order equals compares
            // them. A null label throws NullPointerException here.
            int result = this.label.hashCode() * 31;
            result = (Integer.hashCode(this.pendingCount) + result) * 31;
            result = (Boolean.hashCode(this.isPrimary) + result) * 31;
            return Boolean.hashCode(this.isEnabled) + result;
        }

    }
}
