package app.billing;

import checks.NullCheck;

import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.GiftReceiver;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.StarPackage;
import com.fenmevik.karaoke.data.model.Task;
import com.fenmevik.karaoke.data.model.User;

import common.Done;

import db.StatementUtil;

import app.entity.SkuEntity;

import function.Invokable;

import java.util.ArrayList;

import storage.Cursor2;
import storage.Database;

/**
 * The kind picks the task. 0 clears the keywords table, 1 loads in-app SKUs, and every other kind
 * only checks its argument.
 */
public final class DatabaseQuery implements Invokable {
    public final int kind;

    public DatabaseQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object execute(Object connection) {
        try {
            switch (this.kind) {
                case 0:
                    // Deletes every keyword row. The statement is closed even if step throws.
                    Cursor2 statement = ((Database) connection).compileStatement("DELETE FROM keywords");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Done.instance;
                case 1:
                    // Only rows of type 'inapp' are read, sorted ascending by sku.
                    Cursor2 statement2 = ((Database) connection).compileStatement("SELECT * FROM sku WHERE type = 'inapp' order by sku ASC");
                    try {
                        // Column indexes are looked up by name once, before the loop, and reused
                        // for every row.
                        int columnIndex = StatementUtil.getColumnIndex(statement2, "sku");
                        int columnIndex2 = StatementUtil.getColumnIndex(statement2, "type");
                        int columnIndex3 = StatementUtil.getColumnIndex(statement2, "price");
                        int columnIndex4 = StatementUtil.getColumnIndex(statement2, "title");
                        int columnIndex5 = StatementUtil.getColumnIndex(statement2, "description");
                        int columnIndex6 = StatementUtil.getColumnIndex(statement2, "originalJson");
                        int columnIndex7 = StatementUtil.getColumnIndex(statement2, "canPurchase");
                        // An empty table yields an empty list, never null.
                        ArrayList arrayList = new ArrayList();
                        while (statement2.step()) {
                            // A NULL text column maps to a null field. canPurchase is true for any
                            // nonzero value after the int cast. For example, 1 gives true, while
                            // 4294967296 truncates to 0 and gives false.
                            arrayList.add(new SkuEntity(statement2.isNull(columnIndex) ? null : statement2.getText(columnIndex), statement2.isNull(columnIndex2) ? null : statement2.getText(columnIndex2), statement2.isNull(columnIndex3) ? null : statement2.getText(columnIndex3), statement2.isNull(columnIndex4) ? null : statement2.getText(columnIndex4), statement2.isNull(columnIndex5) ? null : statement2.getText(columnIndex5), statement2.isNull(columnIndex6) ? null : statement2.getText(columnIndex6), ((int) statement2.getLong(columnIndex7)) != 0));
                        }
                        return arrayList;
                    } finally {
                        statement2.close();
                    }
                // Kinds 2 to 28 and the default only reject a null argument. The cast throws
                // ClassCastException when the argument has another type.
                case 2:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 3:
                    Task quest = (Task) connection;
                    NullCheck.checkParameter(quest, "it");
                    return Done.instance;
                case 4:
                    Task quest2 = (Task) connection;
                    NullCheck.checkParameter(quest2, "it");
                    return Done.instance;
                case 5:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 6:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 7:
                    ArrayList user = (ArrayList) connection;
                    NullCheck.checkParameter(user, "it");
                    return Done.instance;
                case 8:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 9:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 10:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 11:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 12:
                    NullCheck.checkParameter((Explore) connection, "it");
                    return Done.instance;
                case 13:
                    NullCheck.checkParameter((User) connection, "it");
                    return Done.instance;
                case 14:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 15:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 16:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 17:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 18:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 19:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 20:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 21:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 22:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 23:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 24:
                    NullCheck.checkParameter((SkuEntity) connection, "it");
                    return Done.instance;
                case 25:
                    NullCheck.checkParameter((StarPackage) connection, "it");
                    return Done.instance;
                case 26:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 27:
                    NullCheck.checkParameter((Recording) connection, "it");
                    return Done.instance;
                case 28:
                    NullCheck.checkParameter((Gift) connection, "it");
                    return Done.instance;
                // Covers every kind above 28 and any negative kind.
                default:
                    NullCheck.checkParameter((GiftReceiver) connection, "it");
                    return Done.instance;
            }
        } catch (Throwable undeclared) {
            // close() declares a checked exception; pass it on unchanged
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception passes through
     * without being declared. The return type lets callers write `throw`, which ends the path for
     * the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
