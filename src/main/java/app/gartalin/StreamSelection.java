/*
 * Describes which streams to use: either one stream, or a program stream together with a partner
 * stream. primaryStreamId gives callers a single id for either form. Both subclasses require
 * non-null ids and compare them by value.
 */
package app.gartalin;

import app.chat.Helpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StreamSelection {

    /**
     * Single-stream form; its primary id is its only id.
     */
    public static final class SingleStream extends StreamSelection {

        public final String streamId;

        public SingleStream(String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "streamId");
            this.streamId = str;
        }

        @Override
        public final String primaryStreamId() {
            return this.streamId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SingleStream)) {
                return false;
            }
            if (Intrinsics.areEqual(this.streamId, ((SingleStream) obj).streamId)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.streamId.hashCode();
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Single(streamId="), this.streamId, ')');
        }
    }

    /**
     * Two-stream form; primaryStreamId ignores the partner id, but equals and hashCode count it.
     */
    public static final class StreamPair extends StreamSelection {

        public final String programStreamId;

        public final String partnerStreamId;

        public StreamPair(String str, String str2) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "programStreamId");
            Intrinsics.checkNotNullParameter(str2, "partnerStreamId");
            this.programStreamId = str;
            this.partnerStreamId = str2;
        }

        @Override
        public final String primaryStreamId() {
            return this.programStreamId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StreamPair)) {
                return false;
            }
            StreamPair streamPair = (StreamPair) obj;
            if (!Intrinsics.areEqual(this.programStreamId, streamPair.programStreamId)) {
                return false;
            }
            if (Intrinsics.areEqual(this.partnerStreamId, streamPair.partnerStreamId)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Program hash times 31 plus partner hash; equals compares by position, so a pair with
            // the two ids swapped is a different value.
            return this.partnerStreamId.hashCode() + (this.programStreamId.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Pair(programStreamId=").append(this.programStreamId).append(", partnerStreamId="), this.partnerStreamId, ')');
        }
    }

    /**
     * Takes an unused marker; the subclasses here pass null.
     */
    public StreamSelection(DefaultConstructorMarker defaultConstructorMarker) {
    }

    /**
     * Returns streamId for SingleStream and programStreamId for StreamPair.
     */
    public abstract String primaryStreamId();
}
