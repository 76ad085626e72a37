/*
 * The base of a chain of output pieces, each linked back to the one written before it.
 */
package codec.segment;

import util.bits.BitVector;

public abstract class Segment{
  public final Segment previous;

  public Segment(Segment previous){
    this.previous = previous;
  }

  abstract public void write(BitVector bits, byte[] bytes);

  public static final BitsSegment EMPTY_SEGMENT = new BitsSegment(null, 0, 0);
}
