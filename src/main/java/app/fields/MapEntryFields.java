package app.fields;

import app.util4.FieldDescriptor;

/** The two fields a map entry is written with. */
public final class MapEntryFields {
  public static final FieldDescriptor KEY = FieldDescriptor.of("key");
  public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

  private MapEntryFields() {
  }
}
