package stacktrace;

/**
 * Shortens a stack trace; an implementation may return the same array when it leaves it as it is.
 */
public interface StackTraceFilter {
  StackTraceElement[] filter(StackTraceElement[] elements);
}
