/*
 * Names the two job kinds, with an entries list built once from values().
 */
package app.sing;

import kotlin.enums.EnumEntries;

public enum JobKind {
  DOWNLOAD,
  FINALIZE;

  private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
