package runtime;

/** Gives the display name of a class (for example of a fragment in a log line). */
public interface TypeNamer {
    String nameOf(Class type);
}
