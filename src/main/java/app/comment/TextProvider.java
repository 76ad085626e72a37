package app.comment;

/**
 * Strings for the comment tree rows, so the tree logic can run without a Context.
 */
public interface TextProvider {
    String getString(int resId);

    String getQuantityString(int resId, int quantity, Object... formatArgs);
}
