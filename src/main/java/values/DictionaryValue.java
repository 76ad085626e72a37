/*
 * A keyed property map that shares ObjectValue's storage and getProperty lookup and differs only
 * in reporting the DICTIONARY type.
 */
package values;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.NotImplementedError;

public final class DictionaryValue extends ObjectValue {

	public DictionaryValue(HashMap<StringValue, Value> hashMap) {
		super(hashMap);
	}

	public DictionaryValue() {
		this(null, 1, null);
	}

	public DictionaryValue(HashMap hashMap, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// With bit 0 set, an empty LinkedHashMap is used, so properties iterate, and getProperty
		// matches, in insertion order; otherwise the given map goes to ObjectValue, which rejects
		// null.
		this((i & 1) != 0 ? new LinkedHashMap() : hashMap);
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.DICTIONARY;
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
