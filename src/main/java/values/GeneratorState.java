package values;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The type of an encoded value and the one-byte marker written before its payload (the AMF3
 * type markers).
 */
public enum GeneratorState {
	UNDEFINED(0x00),
	NULL(0x01),
	FALSE(0x02),
	TRUE(0x03),
	INTEGER(0x04),
	DOUBLE(0x05),
	STRING(0x06),
	ARRAY(0x09),
	OBJECT(0x0A),
	DICTIONARY(0x11);

	private static final List<GeneratorState> ENTRIES =
			Collections.unmodifiableList(Arrays.asList(values()));

	private final int mark;

	GeneratorState(int mark) {
		this.mark = mark;
	}

	public int getMark() {
		return this.mark;
	}

	/** All types in declaration order. */
	public static List<GeneratorState> getEntries() {
		return ENTRIES;
	}
}
