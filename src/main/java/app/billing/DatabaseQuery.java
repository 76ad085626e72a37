/*
 * Implements one Function1 whose behaviour is picked by the kind given at construction. Kind 0
 * takes an SQLiteConnection and empties the keywords table. Kind 1 takes an SQLiteConnection and
 * reads each inapp row of the sku table into a list of SkuEntity sorted by sku. Kinds 2 through
 * 28, and any other value, only cast the argument to an expected model type, check that it is not
 * null and return Unit. Any Throwable from a statement leaves invoke unwrapped through
 * sneakyThrow.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.GiftReceiver;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.StarPackage;
import com.fenmevik.karaoke.data.model.Task;
import com.fenmevik.karaoke.data.model.User;

import kotlin.Unit;

import androidx.room.util.SQLiteStatementUtil;

import app.entity.SkuEntity;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

public final class DatabaseQuery implements Function1 {
    /**
     * Selects the branch of invoke and is fixed for the life of the object; any value outside 0 to
     * 28, negatives included, falls to the GiftReceiver branch.
     */
    public final int kind;

    public DatabaseQuery(int kind) {
        this.kind = kind;
    }

    /**
     * The argument's runtime type must match the kind, because each branch casts it directly and a
     * mismatch ends in ClassCastException.
     */
    @Override
    public final Object invoke(Object connection) {
        try {
            switch (this.kind) {
                case 0:
                    // Deletes every keywords row since there is no WHERE clause; one step runs it
                    // because DELETE yields no rows, and finally closes the statement even if step
                    // throws.
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare("DELETE FROM keywords");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                case 1:
                    // Reads only rows whose type is exactly 'inapp', in ascending sku order, and
                    // the returned list keeps that order.
                    SQLiteStatement statement2 = ((SQLiteConnection) connection).prepare("SELECT * FROM sku WHERE type = 'inapp' order by sku ASC");
                    try {
                        // Column positions are looked up once by name before the loop, so the
                        // mapping holds even if the table's column order differs from the
                        // SkuEntity constructor's.
                        int columnIndex = SQLiteStatementUtil.getColumnIndex(statement2, "sku");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement2, "type");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement2, "price");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement2, "title");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndex(statement2, "description");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement2, "originalJson");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndex(statement2, "canPurchase");
                        ArrayList arrayList = new ArrayList();
                        // Each step moves to the next row until it returns false; a table with no
                        // matching rows gives an empty list, not null.
                        while (statement2.step()) {
                            // Each text column becomes null when the stored value is NULL;
                            // canPurchase is stored as an integer and becomes true for a nonzero
                            // value, e.g. 1 gives true and 0 gives false.
                            arrayList.add(new SkuEntity(statement2.isNull(columnIndex) ? null : statement2.getText(columnIndex), statement2.isNull(columnIndex2) ? null : statement2.getText(columnIndex2), statement2.isNull(columnIndex3) ? null : statement2.getText(columnIndex3), statement2.isNull(columnIndex4) ? null : statement2.getText(columnIndex4), statement2.isNull(columnIndex5) ? null : statement2.getText(columnIndex5), statement2.isNull(columnIndex6) ? null : statement2.getText(columnIndex6), ((int) statement2.getLong(columnIndex7)) != 0));
                        }
                        return arrayList;
                    } finally {
                        // The finally block runs after the list is built, so the list is still
                        // returned and the statement is released.
                        statement2.close();
                    }
                case 2:
                    // This and the following branches do no work beyond the cast and the null
                    // check: a null argument throws from checkNotNullParameter, a wrong type
                    // throws ClassCastException, otherwise Unit is returned.
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 3:
                    Task quest = (Task) connection;
                    Intrinsics.checkNotNullParameter(quest, "it");
                    return Unit.INSTANCE;
                case 4:
                    Task quest2 = (Task) connection;
                    Intrinsics.checkNotNullParameter(quest2, "it");
                    return Unit.INSTANCE;
                case 5:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 6:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 7:
                    ArrayList user = (ArrayList) connection;
                    Intrinsics.checkNotNullParameter(user, "it");
                    return Unit.INSTANCE;
                case 8:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 9:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 10:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 11:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 12:
                    Intrinsics.checkNotNullParameter((Explore) connection, "it");
                    return Unit.INSTANCE;
                case 13:
                    Intrinsics.checkNotNullParameter((User) connection, "it");
                    return Unit.INSTANCE;
                case 14:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 15:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 16:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 17:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 18:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 19:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 20:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 21:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 22:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 23:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 24:
                    Intrinsics.checkNotNullParameter((SkuEntity) connection, "it");
                    return Unit.INSTANCE;
                case 25:
                    Intrinsics.checkNotNullParameter((StarPackage) connection, "it");
                    return Unit.INSTANCE;
                case 26:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 27:
                    Intrinsics.checkNotNullParameter((Recording) connection, "it");
                    return Unit.INSTANCE;
                case 28:
                    Intrinsics.checkNotNullParameter((Gift) connection, "it");
                    return Unit.INSTANCE;
                default:
                    // Every kind not matched above, not only 29, lands here and expects a
                    // GiftReceiver.
                    Intrinsics.checkNotNullParameter((GiftReceiver) connection, "it");
                    return Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // close() declares a checked exception; pass it on unchanged
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the type variable T is erased, so the compiler treats the throw as unchecked;
     * the RuntimeException return type lets callers write throw sneakyThrow(...) so the branch is
     * seen to end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
