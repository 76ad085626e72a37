/*
 * Represents false with no payload: the encoding is empty, so writing emits nothing and reading
 * consumes no bytes and only rejects a null stream.
 */
package values;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class FalseValue extends Value {

	public FalseValue() {
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.FALSE;
	}

	@Override
	public int encodedLength() {
		return 0;
	}

	@Override
	public void writeTo(ByteArrayOutputStream stream) {
	}

	@Override
	public void readFrom(InputStream input) {
		Intrinsics.checkNotNullParameter(input, "input");
	}
}
