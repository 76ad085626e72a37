/*
 * Maps the numbers 0 to 2 to AUDIO, VIDEO and DATA and back. UNRECOGNIZED stores -1 but has no
 * usable number, and forNumber returns null for any number outside 0 to 2.
 */
package app.messages;

import com.google.protobuf.Internal;

public enum MediaType
    implements Internal.EnumLite {
  AUDIO(0),
  VIDEO(1),
  DATA(2),
  UNRECOGNIZED(-1),
  ;

  public static final int AUDIO_VALUE = 0;
  public static final int VIDEO_VALUE = 1;
  public static final int DATA_VALUE = 2;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED throws here instead of returning its stored -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static MediaType valueOf(int value) {
    // Gives the same result as forNumber; for example, valueOf(1) gives VIDEO.
    return forNumber(value);
  }

  public static MediaType forNumber(int value) {
    switch (value) {
      case 0: return AUDIO;
      case 1: return VIDEO;
      case 2: return DATA;
      // Any other number, including -1, gives null, not UNRECOGNIZED.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap
      internalValueMap = new IntEnumValueMap(4);
  public static Internal.EnumVerifier internalGetVerifier() {
    return ProtocolValidators.verifier;
  }
  private final int value;

  private MediaType(int value) {
    this.value = value;
  }
}
