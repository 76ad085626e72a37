/*
 * Holds the encoder registrations for the JSON writer: per-class object encoders, per-class value
 * encoders, a fallback that throws for unknown types, and a null-handling flag. The constructor
 * pre-registers value encoders for String, Boolean and Date. registerEncoder adds object encoders.
 * Each registration removes the class from the other map, so a class sits in at most one of the
 * two.
 */
package app.json.encoder;

import app.encoding.JsonConfigurator;
import app.util4.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class JsonEncoderConfig implements JsonConfigurator
{

  /**
   * Kind 0 throws EncodingException naming the type, which makes it the fallback for unsupported
   * values.
   */
  public static final MapEntryEncoder unsupportedEncoder = new MapEntryEncoder(0x000000);

  @NotNull
  public final HashMap objectEncoders;

  @NotNull
  public final HashMap valueEncoders;

  @NotNull
  public final MapEntryEncoder fallbackEncoder;

  public boolean ignoreNullValues;

  public static final StringOrBooleanEncoder stringEncoder = new StringOrBooleanEncoder(0x000000);
  public static final StringOrBooleanEncoder booleanEncoder = new StringOrBooleanEncoder(0x000001);
  public static final DateEncoder dateEncoder = new DateEncoder();

  public JsonEncoderConfig() {
    this.objectEncoders = new HashMap();
    this.valueEncoders = new HashMap();
    this.fallbackEncoder = unsupportedEncoder;
    this.ignoreNullValues = false;

    Class clazz = String.class;
    this.valueEncoders.put(clazz, stringEncoder);
    this.objectEncoders.remove(clazz);

    clazz = Boolean.class;
    this.valueEncoders.put(clazz, booleanEncoder);
    this.objectEncoders.remove(clazz);

    clazz = Date.class;
    this.valueEncoders.put(clazz, dateEncoder);
    this.objectEncoders.remove(clazz);
  }

  @NotNull
  public final JsonConfigurator registerEncoder(@NotNull final Class clazz, @NotNull final ObjectEncoder encoder) {
    // Registering the same class again replaces the earlier encoder. The method returns this so
    // calls can be chained.
    this.objectEncoders.put(clazz, encoder);
    this.valueEncoders.remove(clazz);
    return (JsonConfigurator) this;
  }

}
