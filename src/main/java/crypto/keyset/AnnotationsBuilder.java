package crypto.keyset;

import java.util.HashMap;

/**
 * Mutable builder state for {@link Annotations}.
 */
public final class AnnotationsBuilder {
  /**
   * A null map marks a builder that has already been consumed; the Annotations.EMPTY initializer
   * sets it.
   */
  public HashMap map = new HashMap<>();
}
