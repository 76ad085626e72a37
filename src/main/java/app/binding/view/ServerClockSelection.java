/*
 * Immutable result value holding a chosen offset, an optional chosen round-trip time, an
 * uncertainty, and two lists of candidate values. The constructor throws on a null list but
 * accepts a null selectedRttMs, which equals, hashCode and toString all handle. Equality compares
 * the lists with List.equals, so it depends on their elements and their order.
 */
package app.binding.view;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ServerClockSelection {
   public final List candidateOffsetsMs;
   public final List candidateRttMs;
   public final long selectedOffsetMs;
   /**
    * Boxed so that it can be null; null compares equal only to null, hashes as 0 and prints as
    * null.
    */
   public final Long selectedRttMs;
   public final long uncertaintyMs;

   public ServerClockSelection(long selectedOffsetMs, Long selectedRttMs, long uncertaintyMs, List<Long> candidateOffsetsMs, List<Long> candidateRttMs) {
      Intrinsics.checkNotNullParameter(candidateOffsetsMs, "candidateOffsetsMs");
      Intrinsics.checkNotNullParameter(candidateRttMs, "candidateRttMs");
      this.selectedOffsetMs = selectedOffsetMs;
      this.selectedRttMs = selectedRttMs;
      this.uncertaintyMs = uncertaintyMs;
      this.candidateOffsetsMs = candidateOffsetsMs;
      this.candidateRttMs = candidateRttMs;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ServerClockSelection)) {
         return false;
      } else {
         ServerClockSelection selection = (ServerClockSelection)other;
         if (this.selectedOffsetMs != selection.selectedOffsetMs) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedRttMs, selection.selectedRttMs)) {
            return false;
         } else if (this.uncertaintyMs != selection.uncertaintyMs) {
            return false;
         } else if (!Intrinsics.areEqual(this.candidateOffsetsMs, selection.candidateOffsetsMs)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.candidateRttMs, selection.candidateRttMs);
         }
      }
   }

   /**
    * Multiplies by 31 between fields in the order selectedOffsetMs, selectedRttMs, uncertaintyMs,
    * candidateOffsetsMs, candidateRttMs. For example, offset 1, a null rtt, uncertainty 0 and two
    * empty lists (each hashing to 1) give ((31 + 0) * 31 + 0) * 31 + 1 = 29792, then 29792 * 31 +
    * 1 = 923553.
    */
   public int hashCode() {
      int offsetHash = Long.hashCode(this.selectedOffsetMs) * 31;
      Long rtt = this.selectedRttMs;
      int rttHash;
      if (rtt == null) {
         rttHash = 0;
      } else {
         rttHash = rtt.hashCode();
      }

      return this.candidateRttMs.hashCode()
         + (((offsetHash + rttHash) * 31 + Long.hashCode(this.uncertaintyMs)) * 31 + this.candidateOffsetsMs.hashCode()) * 31;
   }

   public String toString() {
      return "ServerClockSelection(selectedOffsetMs="
         + this.selectedOffsetMs
         + ", selectedRttMs="
         + this.selectedRttMs
         + ", uncertaintyMs="
         + this.uncertaintyMs
         + ", candidateOffsetsMs="
         + this.candidateOffsetsMs
         + ", candidateRttMs="
         + this.candidateRttMs
         + ')';
   }
}
