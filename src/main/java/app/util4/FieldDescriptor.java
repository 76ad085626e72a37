package app.util4;

import java.util.Collections;
import java.util.Map;

/** Describes a field by its name and extended properties. */
public final class FieldDescriptor {

  /**
   * Keeps the given map as is, so mutating it later changes equals and hashCode. Name and map must
   * be non-null, since both are dereferenced there.
   */
  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns new FieldDescriptor with given name and no properties. */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

  /** The name of the field. */
  public final String name;

  /** The extended properties of the field. */
  public final Map properties;

  /** Indicates whether some other object is equal to this one. */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) obj;
    return this.name.equals(that.name)
        && this.properties.equals(that.properties);
  }

  /** Returns a hash code value for this object. */
  @Override
  public final int hashCode() {
    return 31 * name.hashCode() + properties.hashCode();
  }

  /** Returns a string representation of the object. */
  @Override
  public final String toString() {
    // Prints only the property values, not their keys.
    return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + '}';
  }
}
