/*
 * Immutable value pairing an integer id with mention text. Equality needs both fields to match,
 * and the constructor throws if text is null.
 */
package app.binding.view;

import kotlin.jvm.internal.Intrinsics;

public final class MentionSpanTarget {
   public final int id;
   public final String text;

   public MentionSpanTarget(int id, String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      this.id = id;
      this.text = text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MentionSpanTarget)) {
         return false;
      } else {
         MentionSpanTarget target = (MentionSpanTarget)other;
         if (this.id != target.id) {
            return false;
         } else {
            return Intrinsics.areEqual(this.text, target.text);
         }
      }
   }

   /**
    * Computes 31 * id + the text's hash, because Integer.hashCode returns the int itself; an id of
    * 2 therefore adds 62 to the text's hash.
    */
   public int hashCode() {
      return this.text.hashCode() + Integer.hashCode(this.id) * 31;
   }

   public String toString() {
      return "MentionSpanTarget(id=" + this.id + ", text=" + this.text + ')';
   }
}
