/*
 * Describes one key in a keyset by its status, numeric id, type string and prefix string, with
 * content equality and a readable text form.
 */
package crypto.keyset;

import java.util.Objects;

import com.google.crypto.tink.KeyStatus;

public final class KeysetEntry {
  public final KeyStatus status;
  public final int keyId;
  public final String keyType;
  public final String keyPrefix;

  public KeysetEntry(KeyStatus status, int keyId, String keyType, String keyPrefix) {
    this.status = status;
    this.keyId = keyId;
    this.keyType = keyType;
    this.keyPrefix = keyPrefix;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof KeysetEntry)) return false;
    KeysetEntry oa = (KeysetEntry) o;
    // Status is compared by reference. keyType and keyPrefix use equals, so this entry's strings
    // must be non-null, while the other entry's may be null.
    return this.status == oa.status
        && this.keyId == oa.keyId
        && this.keyType.equals(oa.keyType)
        && this.keyPrefix.equals(oa.keyPrefix);
  }

  @Override
  public int hashCode() {
    // Objects.hash accepts null fields, so hashing never throws.
    return Objects.hash(status, keyId, keyType, keyPrefix);
  }

  @Override
  public String toString() {
    return "("
        + "status="
        + this.status
        + ", keyId="
        + this.keyId
        + ", keyType='"
        + this.keyType
        + '\''
        + ", keyPrefix='"
        + this.keyPrefix
        + '\''
        + ')';
  }
}
