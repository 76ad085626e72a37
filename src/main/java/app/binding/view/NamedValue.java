/*
 * Holds only a number. The name is checked for null but not kept.
 */
package app.binding.view;

public class NamedValue {
    public final double value;

    public NamedValue(String name, double value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        this.value = value;
    }
}
