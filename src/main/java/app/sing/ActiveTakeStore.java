/*
 * Holds the timeline clips of the current session and the active take, and returns the clips in
 * playback order. sortedTakes reads whatever list is in takes when it is called and sorts a copy
 * using RecordingComparator wrapped in FallbackComparator. Start time decides the order first, and
 * takeId breaks ties. ActiveTake is an immutable value that compares on all four of its fields.
 */
package app.sing;

import app.chat.Helpers;
import app.util2.AppUtils;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ActiveTakeStore {
   public final ArrayDeque<List<SeekTimelineClip>> takesById = new ArrayDeque<>();
   public final ArrayDeque<List<SeekTimelineClip>> takesByTime = new ArrayDeque<>();
   /**
    * Starts as the shared empty list, so sortedTakes returns an empty list before any clips are
    * assigned.
    */
   public List<SeekTimelineClip> takes = CollectionsKt.emptyList();
   /**
    * Null until it is assigned from outside; this class never sets it.
    */
   public ActiveTakeStore.ActiveTake activeTake;

   static {
      new ActiveTakeStore.Companion(null);
   }

   /**
    * Example: clips (start 500, id 2), (500, 1) and (0, 3) come back as (0, 3), (500, 1), (500,
    * 2), while the takes list itself keeps its order.
    */
   public final List<SeekTimelineClip> sortedTakes() {
      Iterable<SeekTimelineClip> takes = this.takes;
      RecordingComparator comparator = new RecordingComparator();
      return CollectionsKt.sortedWith(takes, new FallbackComparator(comparator));
   }

   /**
    * Two instances are equal only when filePath, songStartMs, sourceStartMs and takeId all match,
    * and hashCode mixes those same four fields.
    */
   public static final class ActiveTake {
      public final String filePath;
      public final int songStartMs;
      public final int sourceStartMs;
      public final int takeId;

      public ActiveTake(String filePath, int songStartMs, int sourceStartMs, int takeId) {
         // A null filePath throws here, so hashCode and equals can call filePath methods without a
         // null check.
         Intrinsics.checkNotNullParameter(filePath, "filePath");
         this.filePath = filePath;
         this.songStartMs = songStartMs;
         this.sourceStartMs = sourceStartMs;
         this.takeId = takeId;
      }

      @Override
      public String toString() {
         return Helpers.finishWithInt(new StringBuilder("ActiveTake(filePath=").append(this.filePath).append(", songStartMs=").append(this.songStartMs)
               .append(", sourceStartMs=").append(this.sourceStartMs).append(", takeId="), this.takeId, ')');
      }

      @Override
      public int hashCode() {
         // Starts from filePath's hash times 31, feeds songStartMs and then sourceStartMs through
         // AppUtils.hashInt with 31, and adds takeId's hash last.
         int hash = this.filePath.hashCode() * 31;
         int withSongStart = AppUtils.hashInt(this.songStartMs, hash, 31);
         int withSourceStart = AppUtils.hashInt(this.sourceStartMs, withSongStart, 31);
         return Integer.hashCode(this.takeId) + withSourceStart;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ActiveTakeStore.ActiveTake)) {
            return false;
         } else {
            ActiveTakeStore.ActiveTake take = (ActiveTakeStore.ActiveTake)other;
            if (!Intrinsics.areEqual(this.filePath, take.filePath)) {
               return false;
            } else if (this.songStartMs != take.songStartMs) {
               return false;
            } else if (this.sourceStartMs != take.sourceStartMs) {
               return false;
            } else {
               return this.takeId == take.takeId;
            }
         }
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker $constructor_marker) {
      }
   }
}
