/*
 * Holds a mutable double that is written to and read from exactly eight bytes.
 */
package values;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DoubleValue extends Value {

	public double value;

	public DoubleValue(double d) {
		this.value = d;
	}

	public DoubleValue() {
		this(0.0d, 1, null);
	}

	public DoubleValue(double d, int i, DefaultConstructorMarker defaultConstructorMarker) {
		this((i & 1) != 0 ? 0.0d : d);
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.DOUBLE;
	}

	@Override
	public int encodedLength() {
		return Double.BYTES;
	}

	@Override
	public void writeTo(ByteArrayOutputStream stream) throws IOException {
		// ByteBuffer writes big-endian, and the raw bits keep NaN payloads; 1.0 is written as 3F
		// F0 followed by six zero bytes.
		stream.write(
				ByteBuffer.allocate(Double.BYTES).putLong(Double.doubleToRawLongBits(value)).array()
		);
	}

	@Override
	public void readFrom(InputStream input) {
		Intrinsics.checkNotNullParameter(input, "input");
		byte[] bArr = new byte[Double.BYTES];
		ByteUtils.readFully(input, bArr);
		// Decodes the same big-endian layout that writeTo produces and overwrites value.
		this.value = Double.longBitsToDouble(ByteBuffer.wrap(bArr).getLong());
	}
}
