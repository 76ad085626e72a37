package app.encoding;

import app.util4.ObjectEncoder;

/** Collects the encoders used to write objects as JSON. */
public interface JsonConfigurator {
  /** Registers encoder for values whose runtime class is exactly clazz and returns this. */
  JsonConfigurator registerEncoder(Class clazz, ObjectEncoder encoder);
}
