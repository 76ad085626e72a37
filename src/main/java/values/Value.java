/*
 * Base of the value types: each one reports a GeneratorState tag and its encoded length, and
 * writes itself to or reads itself from a byte stream. FACTORY maps a numeric mark back to a
 * GeneratorState.
 */
package values;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public abstract class Value {

	public static final ValueFactory FACTORY = new ValueFactory();

	public abstract GeneratorState getType();

	public abstract int encodedLength();

	public abstract void writeTo(ByteArrayOutputStream stream) throws IOException;

	public abstract void readFrom(InputStream input);

	public static final class ValueFactory {

		// Marks that match no type fall back to STRING.
		public static GeneratorState fromMark(int mark) {
			GeneratorState generatorState;
			// Walks the constants in declaration order and takes the first whose mark equals mark,
			// so a mark shared by two constants resolves to the earlier one.
			Iterator<GeneratorState> iterator = GeneratorState.getEntries().iterator();
			while (true) {
				if (!iterator.hasNext()) {
					generatorState = null;
					break;
				}
				GeneratorState next = iterator.next();
				if (next.getMark() == mark) {
					generatorState = next;
					break;
				}
			}
			GeneratorState generatorState2 = generatorState;
			return generatorState2 == null ? GeneratorState.STRING : generatorState2;
		}
	}
}
