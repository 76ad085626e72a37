package app.firebase.ml;


/**
 * ML Kit common's own static logger map (the LazyInstanceMap that zzss keeps; ComponentFactory is its merged
 * class), merged by R8 into SharedUtilsKt. Only ML Kit's own logger setup (app/config/CommonConfigInitializer)
 * reads it.
 */
public final class MlKitCommonStatics {
    public static ComponentFactory componentFactory;
}
