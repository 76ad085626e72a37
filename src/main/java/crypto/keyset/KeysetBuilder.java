package crypto.keyset;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keyset is an immutable list of KeysetEntry. Instances can be created via {@link KeysetBuilder}.
 */
public final class KeysetBuilder {
  public ArrayList entries = new ArrayList<>();
  public Annotations annotations = Annotations.EMPTY;
  public Integer primaryKeyId = null;

  /**
   * A primaryKeyId that is set must equal some entry's keyId. A null id skips the check. A set id
   * with an empty list always throws.
   */
  public Keyset build() throws GeneralSecurityException {
    if (entries == null) {
      throw new IllegalStateException("cannot call build() twice");
    }
    if (primaryKeyId != null) {
      // The Integer is unboxed once here, so the loop compares plain ints.
      final int primaryKeyIdValue = primaryKeyId;
      boolean isValid = false;
      for (Object entry : entries) {
        if (((KeysetEntry) entry).keyId == primaryKeyIdValue) {
          isValid = true;
          break;
        }
      }
      if (!isValid) {
        throw new GeneralSecurityException("primary key ID is not present in entries");
      }
    }

    // This is a view over the builder's own list, not a copy. Nulling the field below stops
    // further writes through this builder.
    List entries = Collections.unmodifiableList(this.entries);
    Keyset out = new Keyset(annotations, entries, primaryKeyId);
    // guarantee build() can only be called once and *yet* be useful ;)
    this.entries = null;
    return out;
  }
}
