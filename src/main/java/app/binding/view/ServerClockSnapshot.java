/*
 * Immutable pair of two long millisecond values, serverNowMs and elapsedRealtimeMs, compared and
 * hashed by value.
 */
package app.binding.view;

public final class ServerClockSnapshot {
   public final long elapsedRealtimeMs;
   public final long serverNowMs;

   public ServerClockSnapshot(long serverNowMs, long elapsedRealtimeMs) {
      this.serverNowMs = serverNowMs;
      this.elapsedRealtimeMs = elapsedRealtimeMs;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ServerClockSnapshot)) {
         return false;
      } else {
         ServerClockSnapshot snapshot = (ServerClockSnapshot)other;
         if (this.serverNowMs != snapshot.serverNowMs) {
            return false;
         } else {
            return this.elapsedRealtimeMs == snapshot.elapsedRealtimeMs;
         }
      }
   }

   /**
    * Computes 31 * hash(serverNowMs) + hash(elapsedRealtimeMs). For small non-negative longs the
    * hash is the value itself, so the pair (2, 5) gives 62 + 5 = 67.
    */
   public int hashCode() {
      return Long.hashCode(this.elapsedRealtimeMs)
         + Long.hashCode(this.serverNowMs) * 31;
   }

   public String toString() {
      return "ServerClockSnapshot(serverNowMs=" + this.serverNowMs + ", elapsedRealtimeMs=" + this.elapsedRealtimeMs + ')';
   }
}
