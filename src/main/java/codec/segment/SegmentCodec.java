/*
 * Helpers for building a bit-matrix code: they draw a square finder pattern, add Reed-Solomon
 * check words to a bit vector, and bit-stuff data into words of a chosen size.
 */
package codec.segment;

import codec.reedsolomon.GaloisField;
import codec.reedsolomon.ReedSolomonEncoder;

import util.bits.BitMatrix;
import util.bits.BitVector;

public abstract class SegmentCodec{
  public static final int[] EMPTY = {};
  
  /**
   * Draws square rings centred on (size, size) at radii 0, 2, 4 and so on below thickness, then
   * sets six extra cells at corners of the square of radius thickness.
   */
  public static void drawFinderPattern(BitMatrix matrix, int size, int thickness){
    for(int i = 0; i < thickness; i += 2){
      for(int j = size - i, k = size + i; j <= k; j++){
        matrix.set(j, size - i);
        matrix.set(j, size + i);
        matrix.set(size - i, j);
        matrix.set(size + i, j);
      }
    }
    
    matrix.set(size - thickness, size - thickness);
    matrix.set(size - thickness + 1, size - thickness);
    matrix.set(size - thickness, size - thickness + 1);
    matrix.set(size + thickness, size - thickness);
    matrix.set(size + thickness, size - thickness + 1);
    matrix.set(size + thickness, size + thickness - 1);
  }
  
  public static BitVector encodeWithEcc(BitVector data, int totalBits, int eccBits){
    // Only whole words count; leftover bits beyond a multiple of eccBits are dropped.
    int dataWords = data.bitCount / eccBits;
    
    GaloisField field;
    // The word size picks a field with 2^eccBits elements; only 4, 6, 8, 10 and 12 bits are
    // supported.
    switch(eccBits){
      case 4: field = GaloisField.GF16; break;
      case 6: field = GaloisField.GF64; break;
      case 8: field = GaloisField.GF256; break;
      case 10: field = GaloisField.GF1024; break;
      case 12: field = GaloisField.GF4096; break;
      default: throw new IllegalArgumentException("Unsupported word size "+eccBits);
    }
    
    ReedSolomonEncoder encoder = new ReedSolomonEncoder(field);
    
    int totalWords = totalBits / eccBits;
    // Data words fill the front of the array; the encoder is given the remaining totalWords -
    // dataWords slots for check words.
    int[] dataWordsArray = new int[totalWords];

    for(int i = 0; i < data.bitCount / eccBits; i++){
      int value = 0;
      for(int j = 0; j < eccBits; j++){
        // Bits are read most significant first, so data bits 1,0,1,1 with eccBits 4 give 11.
        value |= data.getBit(i * eccBits + j) ? 1 << (eccBits - j - 1) : 0;
      }
      dataWordsArray[i] = value;
    }
    
    encoder.encode(dataWordsArray, totalWords - dataWords);

    // Zero bits at the front make the result exactly totalBits long: totalBits 30 with eccBits 8
    // gives 6 zeros and 3 words.
    int rightShift = totalBits % eccBits;
    BitVector result = new BitVector();
    result.appendBits(0, rightShift);
    
    for(int i = 0; i < totalWords; i++){
      result.appendBits(dataWordsArray[i], eccBits);
    }
    return result;
  }

  public static BitVector stuffBits(BitVector data, int eccBits){
    BitVector result = new BitVector();

    int bitCount = data.bitCount;
    // All ones except the lowest bit: eccBits 6 gives 62, binary 111110.
    int baseValue = (1 << eccBits) - 2;
    
    for(int i = 0; i < bitCount; i += eccBits){
      int codeword = 0;
      for(int j = 0; j < eccBits; j++){
        // Positions past the end count as ones, so a short last word is padded with ones.
        if(i + j >= bitCount || data.getBit(i + j)){
          codeword |= 1 << (eccBits - 1 - j);
        }
      }
      
      // A word whose upper bits are all equal gets the opposite last bit, and one input bit is read again
      if((codeword & baseValue) == baseValue){
        // With eccBits 4 and input 1111, this writes 1110, and the fourth 1 starts the next word.
        result.appendBits(codeword & baseValue, eccBits);
        i--;
      }else if((codeword & baseValue) != 0){
        result.appendBits(codeword, eccBits);
      }else{
        result.appendBits((codeword & baseValue) | 1, eccBits);
        i--;
      }
    }
    
    return result;
  }
}
