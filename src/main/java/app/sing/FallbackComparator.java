/*
 * Comparator that defers to a primary comparator and, only when that reports a tie, orders the two
 * SeekTimelineClip arguments by takeId ascending.
 */
package app.sing;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FallbackComparator implements Comparator {
   public final Comparator primary;

   public FallbackComparator(Comparator primary) {
      this.primary = primary;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result = this.primary.compare(first, second);
      return result != 0 ? result : ComparisonsKt.compareValues(((SeekTimelineClip)first).takeId, ((SeekTimelineClip)second).takeId);
   }
}
