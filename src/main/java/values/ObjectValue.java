/*
 * Maps StringValue keys to Value entries and reports the OBJECT type; DictionaryValue reuses this
 * storage. StringValue defines no equals or hashCode, so the map tells keys apart by instance, and
 * getProperty finds names by scanning entries and comparing key text.
 */
package values;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

public class ObjectValue extends Value {

	/**
	 * Declared as a HashMap but filled with a LinkedHashMap by default; two keys with the same
	 * text can coexist, and getProperty then returns whichever iterates first.
	 */
	public final HashMap<StringValue, Value> properties;

	public ObjectValue(HashMap<StringValue, Value> hashMap) {
		Intrinsics.checkNotNullParameter(hashMap, "properties");
		this.properties = hashMap;
	}

	public ObjectValue() {
		this(null, 1, null);
	}

	public ObjectValue(HashMap hashMap, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Bit 0 of i selects an empty LinkedHashMap in place of hashMap; with the bit clear, a
		// null hashMap is rejected by the non-null check.
		this((i & 1) != 0 ? new LinkedHashMap() : hashMap);
	}

	@Override
	public GeneratorState getType() {
		return GeneratorState.OBJECT;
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

	/**
	 * Scans every entry in iteration order, testing each key's text against key with Intrinsics.areEqual. Returns
	 * the first matching value, or null when none matches.
	 */
	public final Value getProperty(String key) {
		for (Map.Entry<StringValue, Value> entry : properties.entrySet()) {
			// StringValue text is checked non-null on construction, so a null key never matches
			// and the lookup returns null.
			if (Intrinsics.areEqual(entry.getKey().value, key)) {
				return entry.getValue();
			}
		}
		return null;
	}
}
