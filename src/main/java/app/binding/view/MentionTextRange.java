/*
 * Immutable start and end pair compared by value; the constructor accepts any two ints and does
 * not check their order.
 */
package app.binding.view;

public final class MentionTextRange {
   public final int end;
   public final int start;

   public MentionTextRange(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MentionTextRange)) {
         return false;
      } else {
         MentionTextRange range = (MentionTextRange)other;
         if (this.start != range.start) {
            return false;
         } else {
            return this.end == range.end;
         }
      }
   }

   /**
    * Computes 31 * start + end, so the range 3 to 7 hashes to 93 + 7 = 100.
    */
   public int hashCode() {
      return Integer.hashCode(this.end) + Integer.hashCode(this.start) * 31;
   }

   public String toString() {
      return "MentionTextRange(start=" + this.start + ", end=" + this.end + ')';
   }
}
