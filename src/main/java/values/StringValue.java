/*
 * Wraps a non-null Java String as a value of the STRING type, which is also the type fromMark
 * falls back to.
 */
package values;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.NotImplementedError;

public final class StringValue extends Value {

	public final String value;

	public StringValue(String string) {
		Intrinsics.checkNotNullParameter(string, "value");
		this.value = string;
	}

	public StringValue() {
		this(null, 1, null);
	}

	public StringValue(String string, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Bit 0 of i substitutes the empty string, so StringValue() holds "";
		// ObjectValue.getProperty compares keys by this text.
		this((i & 1) != 0 ? "" : string);
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.STRING;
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
		Intrinsics.checkNotNullParameter(input, "input");
		throw new NotImplementedError("An operation is not implemented: Not yet implemented");
	}
}
