/*
 * Builds a table that maps the ordinal of each GeneratedMessageLite.MethodToInvoke constant to a
 * case number from 1 to 7. A switch can then branch on these fixed numbers.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Maps each {@code GeneratedMessageLite.b_2} constant to the case index used when
 * switching over it.
 */
public abstract class BuilderTypeSwitchMap {
  /**
   * The table is sized by the enum's length when the class loads. Any constant not assigned below
   * keeps the default 0, which matches no case number.
   */
  public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2 =
      new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each assignment has its own try. If one constant is missing from the loaded library, the
    // NoSuchFieldError leaves only that entry at 0, and the later entries are still filled.
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$google$protobuf$GeneratedMessageLite$b_2[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
