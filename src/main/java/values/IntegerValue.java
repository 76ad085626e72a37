/*
 * Marks a value of the INTEGER type; it has no field of its own, so an instance carries only its
 * type.
 */
package values;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class IntegerValue extends Value {

	public IntegerValue() {
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.INTEGER;
	}

	@Override
	public int encodedLength() {
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}

	@Override
	public void writeTo(ByteArrayOutputStream stream) {
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}

	@Override
	public void readFrom(InputStream input) {
		// A null input fails the non-null check before anything else runs.
		Intrinsics.checkNotNullParameter(input, "input");
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}
}
