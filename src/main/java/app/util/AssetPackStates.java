/*
 * Value object pairing a total byte count with a map of per-pack states, exposed through the
 * ActiveSessionController getters and compared by those two values.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/** An immutable value class holding the total bytes and the state of each pack. */
public final class AssetPackStates extends ActiveSessionController {
  public final long totalBytes;

  public final HashMap packStates;

  public AssetPackStates(long totalBytes, HashMap hashMap) {
    this.totalBytes = totalBytes;
    this.packStates = hashMap;
  }

  @Override
  public final Map getPackStates() {
    return this.packStates;
  }

  @Override
  public final long getTotalBytes() {
    return this.totalBytes;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != this) {
      // Any ActiveSessionController with the same total and an equal pack map counts as equal, not
      // only another AssetPackStates, so the other side is read through its getters.
      if (obj instanceof ActiveSessionController other) {
          long totalBytes = (long)other.getTotalBytes();
        if (this.totalBytes == totalBytes) {
          if (this.packStates.equals(other.getPackStates())) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    long totalBytes = this.totalBytes;
    // Folds the long into an int by xoring its high and low halves, xors that with 1000003,
    // multiplies by 1000003, then xors in the map's hash; for a total of 0 this is (1000003 *
    // 1000003, wrapped to int) ^ map hash.
    return ((((((int)(totalBytes ^ totalBytes >>> 32)) ^ 1000003)) * 1000003) ^ this.packStates.hashCode());
  }

  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("AssetPackStates{totalBytes=");
    stringBuilder.append(this.totalBytes);
    stringBuilder.append(", packStates=");
    String string = this.packStates.toString();
    stringBuilder.append(string);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
