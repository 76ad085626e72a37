/*
 * Collapses repeating blocks of frames, such as recursion, keeping at most maxRepeats copies of
 * each block. A map records the last index each frame was seen at. When a frame recurs, the block
 * from its previous index is compared with the frames that follow, and a matching copy is kept
 * only while the running count is below maxRepeats. The input array is returned when nothing was
 * removed.
 */
package stacktrace;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds repeated patterns in the stack frame and removes them.
 */
public class RepeatedFrameStackTraceFilter implements StackTraceFilter {

  public final int maxRepeats;

  public RepeatedFrameStackTraceFilter() {
    this(1);
  }

  public RepeatedFrameStackTraceFilter(int maxRepeats) {
    this.maxRepeats = maxRepeats;
  }

  @Override
  public final StackTraceElement[] filter(StackTraceElement[] elements) {
    StackTraceElement[] newElements = new StackTraceElement[elements.length];
    Map<StackTraceElement, Integer> frameMap = new HashMap<>();
    int idx = 0;
    int newIdx = 0;
    int newCount = 1;
    while (idx < elements.length) {
      StackTraceElement element = elements[idx];
      Integer duplicateIdx = frameMap.get(element);
      // The block after idx must fit before the end, so the comparison never reads past the array.
      if (duplicateIdx != null && idx + (idx - duplicateIdx) <= elements.length) {
        boolean equals = true;
        for (int i = 0; i < idx - duplicateIdx; ++i) {
          if (!elements[duplicateIdx + i].equals(elements[idx + i])) {
            equals = false;
            break;
          }
        }
        // Worked example: A B A B A B with maxRepeats 1 becomes A B, as both later blocks match
        // and are dropped.
        if (equals) {
          int batchLen = idx - duplicateIdx;
          if (newCount < maxRepeats) {
            System.arraycopy(elements, idx, newElements, newIdx, batchLen);
            newIdx = newIdx + batchLen;
            ++newCount;
          }
          frameMap.put(element, idx);
          // Skips the matched block; the loop's ++idx supplies the last step.
          idx = idx + (batchLen - 1);
        } else {
          frameMap.put(element, idx);
          newElements[newIdx++] = elements[idx];
          newCount = 1;
        }
      } else {
        frameMap.put(element, idx);
        newElements[newIdx++] = elements[idx];
        newCount = 1;
      }
      ++idx;
    }

    StackTraceElement[] trimmedElements = new StackTraceElement[newIdx];
    System.arraycopy(newElements, 0, trimmedElements, 0, newIdx);
    return trimmedElements.length < elements.length ? trimmedElements : elements;
  }
}
