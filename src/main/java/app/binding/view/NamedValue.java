package app.binding.view;

public class NamedValue {
    public final double value;

    /**
     * The name is only null-checked. Only the value is kept.
     */
    public NamedValue(String name, double value) {
        hv.m.g(name, "name");
        this.value = value;
    }
}
