package stacktrace;

/**
 * Apply a list of filters to stack traces with the additional guarantee that the final step is a {@link
 * HeadTailStackTraceFilter} to ensure that the traces are no longer than {@code limit}.
 */
public class CompositeStackTraceFilter implements StackTraceFilter {

  public final int limit;
  public final StackTraceFilter[] filters;
  public final HeadTailStackTraceFilter limitFilter;

  public CompositeStackTraceFilter(int limit, StackTraceFilter... filters) {
    this.limit = limit;
    this.filters = filters;
    limitFilter = new HeadTailStackTraceFilter(limit);
  }

  @Override
  public final StackTraceElement[] filter(StackTraceElement[] elements) {
    // A trace already within the limit comes back as the same array, unfiltered.
    if (elements.length <= limit) {
      return elements;
    }
    StackTraceFilter[] filters = this.filters;
    int length = filters.length;
    StackTraceElement[] filtered = elements;
    int idx = 0;
    // Each filter is applied to the original trace until one result is short enough.
    while (idx < length && filtered.length > limit) {
      filtered = filters[idx].filter(elements);

      ++idx;
    }
    // If no filter got under the limit, the last result is cut to head and tail. With no filters,
    // the original is cut.
    if (filtered.length > limit) {
      return limitFilter.filter(filtered);
    }
    return filtered;
  }
}
