/*
 * One immutable state of a search over encodings: the last segment of its chain, the current mode,
 * the length of a byte run still open, and the total bits so far. nextState adds a byte to the
 * open run, withRun closes the run into a ByteSegment, and switchMode and withShortPrefix append
 * BitsSegments for a mode change or a prefixed 5-bit value. fitsWithin compares two states by bit
 * cost. Entries of TRANSITION_COSTS pack the bits to write in the low 16 bits and their count
 * above.
 */
package codec.segment;

public final class SegmentState {
  public final Segment segment;
  public final int mode;
  public final int count;
  public final int bits;

  public static final SegmentState INITIAL = new SegmentState(Segment.EMPTY_SEGMENT, 0, 0, 0);
  
  public SegmentState(Segment segment, int mode, int count, int bits){
    this.segment = segment;
    this.mode = mode;
    this.count = count;
    this.bits = bits;
  }

  public final SegmentState nextState(int index){
    Segment segment = this.segment;
    int mode = this.mode;
    int bits = this.bits;
    
    // States in mode 2 or 4 return to mode 0 before a byte is added, writing the mode-to-0
    // transition.
    if(mode == 2 || mode == 4){
      mode = 0;
      int[] transitionCost = EngineFactory.TRANSITION_COSTS[this.mode];
      int transitionCount = transitionCost[0] >> 16;
      segment = new BitsSegment(segment, transitionCost[0] & 65535, transitionCount);
      bits += transitionCount;
    }
    
    int count = this.count;
    int bias;
    // Each byte costs 8 bits, plus 10 where a new 5-bit marker and 5-bit length start (count 0 or
    // 31), and 1 at 62, where two 10-bit headers turn into one 21-bit header.
    if (count == 0 || count == 31) {
      bias = 18;
    } else if (count == 62) {
      bias = 9;
    } else {
      bias = 8;
    }
    int newCount = count + 1;
    SegmentState newState = new SegmentState(segment, mode, newCount, bits + bias);
    
    // At 2078 bytes the run is closed at once, with index + 1 as the position after it.
    if (newCount == 2078) {
      return newState.withRun(index + 1);
    } else {
      return newState;
    }
  }

  public final SegmentState withRun(int index){
    int count = this.count;
    if (count == 0) {
      return this;
    } else {
      // index is the position just after the run, so it covers index - count to index - 1.
      Segment segment = new ByteSegment(this.segment, index - count, count);
      return new SegmentState(segment, mode, 0, bits);
    }
  }

  /**
   * True when this state, after switching to next's mode and, if next has an open run, paying 10
   * bits to start one, costs no more bits than next. The 10 bits are waived when this state
   * already has an open run no longer than next's.
   */
  public final boolean fitsWithin(SegmentState next){
    int mode = this.mode;
    int nextMode = next.mode;
    
    int cost = EngineFactory.TRANSITION_COSTS[mode][nextMode] >> 16;
    int myBits = bits + cost;
    
    int nextCount = next.count;
    if (nextCount > 0) {
      int count = this.count;
      if (count != 0 && count <= nextCount){
        cost = 0;
      } else {
        cost = 10;
      }
      myBits += cost;
    }
    
    return myBits <= next.bits;
  }

  /**
   * Writes the transition only when the mode changes, then leb128Value in 4 bits for mode 2 or 5
   * bits otherwise; the new state has count 0.
   */
  public final SegmentState switchMode(int newMode, int leb128Value){
    int modeBits, bits = this.bits;
    Segment segment = this.segment;
    if (newMode != mode) {
      int[] transitionCost = EngineFactory.TRANSITION_COSTS[mode];
      int cost = transitionCost[newMode];
      int costBits = cost >> 16;
      
      segment = new BitsSegment(segment, cost & 65535, costBits);
      bits += costBits;
    }
    
    if (newMode == 2) {
      modeBits = 4;
    } else {
      modeBits = 5;
    }
    
    segment = new BitsSegment(segment, leb128Value, modeBits);
    
    return new SegmentState(segment, newMode, 0, bits + modeBits);
  }

  /**
   * The mode stays the same: the PREFIX_BITS entry for nibble is written in 4 or 5 bits, then
   * nibbleBits in 5.
   */
  public final SegmentState withShortPrefix(int nibble, int nibbleBits){
    int currentBits = bits;
    int currentMode = mode;
    int nibblePrefixBits;
    if (currentMode == 2) {
      nibblePrefixBits = 4;
    } else {
      nibblePrefixBits = 5;
    }
    int finalBits = currentBits + nibblePrefixBits + 5;
    int prefixValue = EngineFactory.PREFIX_BITS[currentMode][nibble];
    BitsSegment segment = new BitsSegment(this.segment, prefixValue, nibblePrefixBits);
    segment = new BitsSegment(segment, nibbleBits, 5);
    return new SegmentState(segment, currentMode, 0, finalBits);
  }

  @Override
  public String toString(){
    return String.format("%s bits=%d bytes=%d", EngineFactory.MODE_NAMES[mode], bits, count);
  }
}
