/*
 * A segment that writes a fixed field, the low bitCount bits of value, into the bit stream and
 * ignores the byte array.
 */
package codec.segment;

import util.bits.BitVector;

public final class BitsSegment extends Segment{
  public final short value;
  public final short bitCount;
  
  public BitsSegment(Segment previous, int value, int bitCount){
    super(previous);
    
    this.value = (short)value;
    this.bitCount = (short)bitCount;
  }

  @Override
  public final void write(BitVector bits, byte[] bytes){
    bits.appendBits(value, bitCount);
  }

  @Override
  public String toString(){
    // The extra top bit keeps leading zeros, which substring(1) then drops: value 5, bitCount 4
    // gives 21, "10101", then "<0101>".
    int koo = (1 << bitCount) - 1;
    int value = (this.value & koo) | (1 << bitCount);
    return "<"+Integer.toBinaryString(value).substring(1)+">";
  }
}
