/*
 * Orders SeekTimelineClip objects by songStartMs ascending; equal starts compare as 0, and
 * FallbackComparator then breaks those ties by takeId.
 */
package app.sing;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class RecordingComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((SeekTimelineClip)first).songStartMs, ((SeekTimelineClip)second).songStartMs);
   }
}
