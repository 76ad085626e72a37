/*
 * Value that pairs a recorder-stopped event, which may be null, with a canceled flag; equals and
 * hashCode both use the two fields.
 */
package app.sing;

import com.fenmevik.karaoke.utils.SingNativeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RecorderStopResult {
   public final SingNativeUtils.RecorderStoppedEvent event;
   public final boolean canceled;

   public RecorderStopResult(SingNativeUtils.RecorderStoppedEvent event, boolean canceled) {
      this.event = event;
      this.canceled = canceled;
   }

   @Override
   public String toString() {
      return new StringBuilder("RecorderStopWaitResult(event=").append(this.event).append(", canceled=").append(this.canceled).append(')').toString();
   }

   @Override
   public int hashCode() {
      SingNativeUtils.RecorderStoppedEvent event = this.event;
      // A null event hashes as 0, so a result with no event and canceled true hashes to 0 * 31 +
      // Boolean.hashCode(true) = 1231.
      int eventHash = 0;
      if (event != null) {
         eventHash = event.hashCode();
      }

      return eventHash * 31 + Boolean.hashCode(this.canceled);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RecorderStopResult)) {
         return false;
      } else {
         RecorderStopResult result = (RecorderStopResult)other;
         // Intrinsics.areEqual treats two null events as equal, so two canceled results without
         // events compare equal.
         if (!Intrinsics.areEqual(this.event, result.event)) {
            return false;
         } else {
            return this.canceled == result.canceled;
         }
      }
   }
}
