/*
 * Holds an ordered list of Value items and reports the ARRAY type.
 */
package values;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

public final class ArrayValue extends Value {

	public final List<Value> items;

	public ArrayValue(List<Value> items) {
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
	}

	public ArrayValue() {
		// Mask 1 asks the three-argument constructor for its default, an empty ArrayList, so the
		// null passed here is never checked.
		this(null, 1, null);
	}

	public ArrayValue(List<Value> list, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// When bit 0 of i is set, the default list is used; when it is clear, list is used as
		// given and a null one is rejected by the non-null check.
		this((i & 1) != 0 ? new ArrayList() : list);
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.ARRAY;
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
