package stacktrace;

/**
 * Remove the middle section of a stack trace if it's too long, retaining the head and tail of the trace.
 */
public class HeadTailStackTraceFilter implements StackTraceFilter {

  public final int maxLength;

  public HeadTailStackTraceFilter(int maxLength) {
    this.maxLength = maxLength;
  }

  @Override
  public final StackTraceElement[] filter(StackTraceElement[] elements) {
    // A short trace comes back as the same array, not a copy.
    if (elements.length <= maxLength) {
      return elements;
    }
    // The head takes the larger half when maxLength is odd.
    int tailLength = maxLength / 2;
    // For maxLength 5, the head is 3 and the tail is 2. A 10-frame trace keeps frames 0-2 and 8-9.
    int headLength = maxLength - tailLength;
    StackTraceElement[] newElements = new StackTraceElement[maxLength];
    System.arraycopy(elements, 0, newElements, 0, headLength);
    System.arraycopy(elements, elements.length - tailLength, newElements, headLength, tailLength);
    return newElements;
  }
}
