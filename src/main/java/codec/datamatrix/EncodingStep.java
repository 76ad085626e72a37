/*
 * Contract for one encoding mode that reads from and writes to a shared EncoderContext.
 */
package codec.datamatrix;

public interface EncodingStep {
    void encode(EncoderContext encoderContext);
}
