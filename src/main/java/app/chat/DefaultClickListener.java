package app.chat;

/**
 * Default item listener of the chat lists, used when a screen passes none (kind 3: the add-group
 * member rows of AddGroupItem): a tap on the row's user is not handled.
 */
public final class DefaultClickListener implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public DefaultClickListener(int kind) {
        if (kind != 3) {
            throw new IllegalArgumentException("No default click listener kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object user) {
        return kotlin.Unit.INSTANCE;
    }
}
