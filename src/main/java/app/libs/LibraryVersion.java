/*
 * Immutable value pairing a library name with a version string. equals, hashCode and toString are
 * all built from both fields, so instances can serve as map keys and set members.
 */
package app.libs;

/**
 * Name and version of a library.
 */
public final class LibraryVersion {

  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName,
                           String version) {
    this.libraryName = libraryName;
    // Only the version is checked, so a null version throws NullPointerException before the object
    // is built.
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.libraryName)
          && this.version.equals(that.version);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Start at 1, multiply by 1000003, XOR the name hash, then multiply again (int overflow wraps)
    // and XOR the version hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
  
}
