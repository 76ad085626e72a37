/*
 * Immutable wrapper around a read-only view of a map. The shared EMPTY instance is built once in
 * the static initializer through a builder whose map is nulled after use.
 */
package crypto.keyset;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Annotations is an immutable map. Instances can be created via {@link AnnotationsBuilder}.
 */
public final class Annotations {
  public static final Annotations EMPTY;
  public final Map map;

  static {
    AnnotationsBuilder builder = new AnnotationsBuilder();
    HashMap map = builder.map;
    if (map == null) {
      throw new IllegalStateException("cannot call build() twice");
    }
    Annotations annotations = new Annotations(Collections.unmodifiableMap(map));
    // the builder can only be used once
    builder.map = null;
    EMPTY = annotations;
  }

  public Annotations(Map map) {
    this.map = map;
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hashing defer to the map's contents, so two instances with equal entries are
    // equal whatever the map class is.
    if (!(o instanceof Annotations)) return false;
    Annotations oa = (Annotations) o;
    return this.map.equals(oa.map);
  }

  @Override
  public int hashCode() {
    return map.hashCode();
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
