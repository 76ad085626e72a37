/*
 * Mutable holder whose one public Cursor field starts null and can be set or replaced by any code
 * holding the instance.
 */
package app.support;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
