package app.util.bytes;

import prefs.AppPrefs;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper for a byte array, using its value in equality testing.
 */
public final class Bytes {

  /**
   * Public and mutable; changing its contents after this object is used as a hash key breaks
   * lookups, since equals and hashCode follow the contents.
   */
  public final byte[] data;

  /**
   * Copies the first size bytes; a size above data.length makes arraycopy throw
   * IndexOutOfBoundsException.
   */
  public Bytes(byte[] data, int size) {
    final byte[] bytes = new byte[size];
    System.arraycopy(data, 0, bytes, 0, size);

    this.data = bytes;
  }

  @Override
  public final boolean equals(Object other) {
    if (!(other instanceof Bytes)) {
      return false;
    }
    return Arrays.equals(((Bytes) other).data, data);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(data);
  }

  @NotNull
  @Override
  public final String toString() {
    return "Bytes(" + AppPrefs.toDisplayString(data) + ")";
  }

  /**
   * Wraps a copy of the array (so the wrapped array is distinct from the parameter).
   */
  @NotNull
  public static Bytes copyOf(byte[] data) {
    //noinspection ConstantConditions
    if (data == null) {
      throw new NullPointerException("data must be non-null");
    }

    return new Bytes(data, data.length);
  }

}
