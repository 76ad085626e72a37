/*
 * Immutable value holding annotations, a list of keyset entries and an optional primary key id,
 * compared and printed by content.
 */
package crypto.keyset;

import java.util.List;
import java.util.Objects;

/**
 * Keyset is an immutable list of KeysetEntry. Instances can be created via {@link KeysetBuilder}.
 */
public final class Keyset {
  public final Annotations annotations;
  public final List entries;
  public final Integer primaryKeyId;

  public Keyset(Annotations annotations, List entries, Integer primaryKeyId) {
    this.annotations = annotations;
    this.entries = entries;
    this.primaryKeyId = primaryKeyId;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Keyset)) return false;
    Keyset oa = (Keyset) o;
    // primaryKeyId may be null and is compared with Objects.equals. Annotations and entries are
    // dereferenced directly, so they must be non-null.
    return this.annotations.equals(oa.annotations)
        && this.entries.equals(oa.entries)
        && Objects.equals(this.primaryKeyId, oa.primaryKeyId);
  }

  @Override
  public int hashCode() {
    // Only annotations and entries feed the hash. Keysets that are equal share both, so they hash
    // equal.
    return Objects.hash(annotations, entries);
  }

  @Override
  public String toString() {
    return String.format(
        "(annotations=%s, entries=%s, primaryKeyId=%s)",
        this.annotations, this.entries, this.primaryKeyId);
  }
}
