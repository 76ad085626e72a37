/*
 * Streams Java values to JSON through an Android JsonWriter. It serves as the context handed to
 * object encoders, which add named fields, and to value encoders, which add single bare values.
 * encodeValue picks the JSON shape by checking, in order: null, Number, arrays, Collection, Map,
 * registered object encoders, registered value encoders, enums, and finally the fallback encoder.
 * encodeField writes a name before a value and applies ignoreNullValues. Nested values recurse
 * into encodeValue on the same writer.
 */
package app.json.encoder;

import android.util.Base64;
import android.util.JsonWriter;

import app.util4.EncodingException;
import app.util4.FieldDescriptor;
import app.util4.ObjectEncoder;
import app.util4.ObjectEncoderContext;
import app.util4.ValueEncoder;
import app.util4.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext
{

  @NotNull
  public final JsonWriter writer;

  /**
   * Looked up by exact runtime class, so a subclass does not match its parent's encoder.
   */
  @NotNull
  public final Map objectEncoders;

  @NotNull
  public final Map valueEncoders;

  /**
   * Used for non-enum objects that neither map covers. The default from JsonEncoderConfig throws.
   */
  @NotNull
  public final ObjectEncoder fallbackEncoder;

  /**
   * When true, null fields are left out entirely, name included. When false, they are written as a
   * name followed by null.
   */
  public final boolean ignoreNullValues;

  /**
   * Final and set true in the constructor, so checkOpen cannot throw for an instance of this
   * class.
   */
  public final boolean open;

  @NotNull
  @Override
  public final ObjectEncoderContext add(@NotNull FieldDescriptor field, double value) throws IOException
  {
    String name = field.name;
    this.checkOpen();

    JsonWriter writer = this.writer;
    writer.name(name);
    this.checkOpen();
    writer.value(value);

    return (ObjectEncoderContext) this;
  }

  @NotNull
  @Override
  public final ObjectEncoderContext add(@NotNull FieldDescriptor field, long value) throws IOException
  {
    String name = field.name;
    this.checkOpen();

    JsonWriter writer = this.writer;
    writer.name(name);
    this.checkOpen();
    writer.value(value);

    return (ObjectEncoderContext) this;
  }

  @NotNull
  @Override
  public final ObjectEncoderContext add(@NotNull FieldDescriptor field, @Nullable Object value) throws IOException
  {
    // Object values go through encodeField, so null handling and type dispatch both apply.
    this.encodeField(value, field.name);
    return (ObjectEncoderContext) this;
  }

  @NotNull
  @Override
  public final ObjectEncoderContext add(@NotNull FieldDescriptor field, int value) throws IOException
  {
    String name = field.name;
    this.checkOpen();

    JsonWriter writer = this.writer;
    writer.name(name);
    this.checkOpen();
    writer.value(value);

    return (ObjectEncoderContext) this;
  }

  @NotNull
  @Override
  public final ObjectEncoderContext add(@NotNull FieldDescriptor field, boolean value) throws IOException
  {
    String name = field.name;
    this.checkOpen();

    JsonWriter writer = this.writer;
    writer.name(name);
    this.checkOpen();
    writer.value(value);

    return (ObjectEncoderContext) this;
  }

  @NotNull
  @Override
  public final ValueEncoderContext add(@Nullable String value) throws IOException
  {
    this.checkOpen();
    writer.value(value);
    return (ValueEncoderContext) this;
  }

  @NotNull
  @Override
  public final ValueEncoderContext add(boolean value) throws IOException
  {
    this.checkOpen();
    writer.value(value);
    return (ValueEncoderContext) this;
  }

  @NotNull
  public final JsonValueWriter encodeValue(@Nullable Object obj) throws IOException
  {
    JsonWriter writer = this.writer;
    if (obj == null)
    {
      writer.nullValue();
      return (JsonValueWriter) this;
    }

    // Any Number is written directly, so a Number subclass never reaches a registered encoder.
    if (obj instanceof Number)
    {
      writer.value((Number) obj);
      return (JsonValueWriter) this;
    }

    if (obj.getClass().isArray())
    {
      // A byte array becomes one Base64 string, not a JSON array. Flag 2 is Base64.NO_WRAP, so no
      // line breaks are added; for example, {1, 2, 3} becomes "AQID".
      if (obj instanceof byte[])
      {
        byte[] in = (byte[]) obj;
        this.checkOpen();

        String s = Base64.encodeToString(in, 2);
        writer.value(s);
        return (JsonValueWriter) this;
      }

      // Other arrays become JSON arrays. Primitive elements are written directly, while object
      // elements recurse, so nested arrays and objects work.
      writer.beginArray();
      int length;
      int i;
      if (obj instanceof int[])
      {
        int[] ints = (int[]) obj;
        length = ints.length;

        for (i = 0; i < length; ++i)
        {
          writer.value(ints[i]);
        }
      }
      else if (obj instanceof long[])
      {
        long[] longs = (long[]) obj;
        length = longs.length;

        for (i = 0; i < length; ++i)
        {
          long item = longs[i];
          this.checkOpen();
          writer.value(item);
        }
      }
      else if (obj instanceof double[])
      {
        double[] doubles = (double[]) obj;
        length = doubles.length;

        for (i = 0; i < length; ++i)
        {
          writer.value(doubles[i]);
        }

      }
      else if (obj instanceof boolean[])
      {
        boolean[] booleans = (boolean[]) obj;
        length = booleans.length;

        for (i = 0; i < length; ++i)
        {
          writer.value(booleans[i]);
        }
      }
      else if (obj instanceof Number[])
      {
        Number[] numbers = (Number[]) obj;
        length = numbers.length;

        for (i = 0; i < length; ++i)
        {
          this.encodeValue(numbers[i]);
        }
      }
      else
      {
        Object[] objects = (Object[]) obj;
        length = objects.length;

        for (i = 0; i < length; ++i)
        {
          this.encodeValue(objects[i]);
        }
      }

      writer.endArray();
      return (JsonValueWriter) this;
    }

    // Collections are written as arrays in iteration order.
    if (obj instanceof Collection)
    {
      Collection collection = (Collection) obj;
      writer.beginArray();
      Iterator iterator = collection.iterator();

      while (iterator.hasNext())
      {
        Object item = iterator.next();
        this.encodeValue(item);
      }

      writer.endArray();
      return (JsonValueWriter) this;
    }

    // Maps become JSON objects, and encodeField applies ignoreNullValues to each entry's value.
    if (obj instanceof Map)
    {
      Map map = (Map) obj;
      writer.beginObject();
      Iterator entries = map.entrySet().iterator();

      while (entries.hasNext())
      {
        Map.Entry entry = (Map.Entry) entries.next();

        Object key = entry.getKey();

        // A non-String key makes the cast fail, and the failure is rethrown as EncodingException
        // naming the key and its class. Entries written before it are already in the output.
        try
        {
          this.encodeField(entry.getValue(), (String) key);
        }
        catch (ClassCastException e)
        {
          Object[] args = new Object[]{key, key.getClass()};
          String message = String.format("Only String keys are currently supported in maps, got %s of type %s instead.", Arrays.copyOf(args, args.length));
          throw new EncodingException(message, e);
        }
      }

      writer.endObject();
      return (JsonValueWriter) this;
    }

    // An object encoder's output is wrapped in a JSON object, and the encoder adds fields through
    // this context.
    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
    if (objectEncoder != null)
    {
      writer.beginObject();
      objectEncoder.encode(obj, (Object) this);
      writer.endObject();

      return (JsonValueWriter) this;
    }

    // A value encoder writes a single bare value with no wrapping object.
    ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
    if (valueEncoder != null)
    {
      valueEncoder.encode(obj, (Object) this);
      return (JsonValueWriter) this;
    }

    if (obj instanceof Enum)
    {
      // ProtoEnum constants are written as their number and other enums as their constant name, so
      // a constant RED is written as "RED".
      if (obj instanceof ProtoEnum)
      {
        int number = ((ProtoEnum) obj).getNumber();
        this.checkOpen();
        writer.value((long) number);
      }
      else
      {
        String string = ((Enum) obj).name();
        this.checkOpen();
        writer.value(string);
      }

      return (JsonValueWriter) this;
    }
    else
    {
      // The fallback runs inside an object. The default fallback from JsonEncoderConfig throws
      // EncodingException naming the type.
      writer.beginObject();
      this.fallbackEncoder.encode(obj, (Object) this);
      writer.endObject();
      return (JsonValueWriter) this;
    }
  }

  /**
   * Writes the name and then the value, and returns this. With ignoreNullValues, a null value is
   * skipped, name included; otherwise it is written as null after its name.
   */
  @NotNull
  public final JsonValueWriter encodeField(@Nullable Object obj, @NotNull String name) throws IOException
  {
    boolean ignoreNullValues = this.ignoreNullValues;
    JsonWriter writer = this.writer;

    if (ignoreNullValues)
    {
      if (obj == null)
        return (JsonValueWriter) this;

      this.checkOpen();
      writer.name(name);
      this.encodeValue(obj);

      return (JsonValueWriter) this;
    }

    this.checkOpen();
    writer.name(name);

    if (obj == null)
    {
      writer.nullValue();
      return (JsonValueWriter) this;
    }

    this.encodeValue(obj);
    return (JsonValueWriter) this;
  }

  /**
   * Raises IllegalStateException when this context is no longer open; every write path calls it
   * first.
   */
  public final void checkOpen()
  {
    if (!this.open)
    {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  public JsonValueWriter(@NotNull Writer writer, @NotNull Map objectEncoders, @NotNull Map valueEncoders, @NotNull ObjectEncoder fallbackEncoder, boolean ignoreNullValues)
  {
    this.open = true;
    // The JsonWriter wraps the caller's Writer, and nothing in this class flushes or closes it.
    this.writer = new JsonWriter(writer);
    // The maps are stored by reference, so later changes made through them affect encoding.
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.ignoreNullValues = ignoreNullValues;
  }

}
