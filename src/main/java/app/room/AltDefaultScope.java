package app.room;

public final class AltDefaultScope extends ResultBase {
    public static final AltDefaultScope EMPTY = new AltDefaultScope(null);

    public AltDefaultScope(hv.f_2 defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
