/*
 * Small closed set of image sources: a SingleImageSource with one url, or a DualImageSource with
 * back and front urls. Both are immutable value types with field-by-field equals, hashCode and
 * toString. Nulls are allowed in every url field and are handled in all three methods.
 */
package app.chat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSource {

    public static final class DualImageSource extends ImageSource {
        public final String back;
        public final String front;

        /**
         * Takes back first and front second; either may be null.
         */
        public DualImageSource(String str, String str2) {
            super((DefaultConstructorMarker) null);
            this.back = str;
            this.front = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DualImageSource)) {
                return false;
            }
            DualImageSource dualImageSource = (DualImageSource) obj;
            // Intrinsics.areEqual treats two nulls as equal, so two instances with both fields
            // null compare equal.
            if (!Intrinsics.areEqual(this.back, dualImageSource.back)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.front, dualImageSource.front)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.back;
            int i = 0;
            // Combines 31 * hash(back) + hash(front), with null counting as 0; for example, back
            // and front both null give 0.
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            String str2 = this.front;
            if (str2 != null) {
                i = str2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            // Labels the output Pair(back=..., front=...) rather than with the class name.
            return Helpers.appendStringChar(new StringBuilder("Pair(back=").append(this.back).append(", front="), this.front, ')');
        }
    }

    public static final class SingleImageSource extends ImageSource {
        public final String url;

        public SingleImageSource(String str) {
            super((DefaultConstructorMarker) null);
            this.url = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SingleImageSource)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((SingleImageSource) obj).url)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.url;
            // A null url hashes to 0, matching equals, which treats two null urls as equal.
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Single(url="), this.url, ')');
        }
    }

    /**
     * Takes only a DefaultConstructorMarker, which it ignores; both subclasses pass null.
     */
    public ImageSource(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
