/*
 * A segment that copies length bytes, starting at offset, into the bit stream, each one preceded
 * where needed by a 5-bit marker of 31 and a length field.
 */
package codec.segment;

import util.bits.BitVector;

public final class ByteSegment extends Segment{
  public final short offset;
  public final short length;

  public ByteSegment(Segment previous, int offset, int length){
    super(previous);
    this.offset = (short)offset;
    this.length = (short)length;
  }

  @Override
  public final void write(BitVector bits, byte[] bytes){
    for(int i = 0; i < length; i++){
      // Length header before the first byte, and again at byte 31 when there are at most 62 bytes
      if(i == 0 || i == 31 && length <= 62){
        bits.appendBits(31, 5);
        
        // Above 62 bytes there is one header with a 16-bit field of length minus 31: 100 bytes
        // writes 69. At 62 or fewer, two 5-bit headers split the length as 31 plus the rest.
        if(length > 62){
          int herp = length - 31;
          bits.appendBits(herp, 16);
        }else if(i == 0){
          int herp = Math.min(length, 31);
          bits.appendBits(herp, 5);
        }else{
          bits.appendBits(length - 31, 5);
        }
      }
      
      byte derp = bytes[offset + i];
      bits.appendBits(derp, 8);
    }
  }
  
  @Override
  public String toString(){
    // The range is inclusive, so offset 4 and length 3 prints <4::6>.
    return "<"+offset+"::"+(offset+length-1)+">";
  }
}
