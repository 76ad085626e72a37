// CallbackDispatcherLibrary: the cases of CallbackDispatcher that drive LIBRARY internals, which R8 had merged into
// CallbackDispatcher and that nothing in the app creates, moved out verbatim: ExoMedia's VideoView attribute reader
// (kind 7), kotlin-reflect's type-projection renderer (11), a Ktor socket's completion hook (12), and Room's database
// holder, builder config and SQL-argument binding (16, 17, 26); also 25, a counter over a type (RoomCounter) that
// stands nowhere in the tree. The app creates kinds 1, 2, 5, 8, 9, 10, 14, 18, 19, 24, 27 and 29. Not built, see README.
package app.dispatch4;

import app.gartalin.RoomCounter;

/**
 * Holds the library-side branches of one invoke entry point. Each case casts the receiver and the
 * argument to the types that case expects, so a kind paired with the wrong receiver fails with
 * ClassCastException before any work is done.
 */
final class CallbackDispatcherLibrary {
    /**
     * Cases 7, 12, 16, 26 and 25 return unit for their side effect. Case 11 returns a rendered
     * string and case 17 returns whatever f gives. A kind with no case leaves the switch and
     * reaches the exception at the end.
     */
    public final Object invoke(Object arg) {
        switch (this.caseId) {
                case 7:
                    VideoView.a_2 attributes = (VideoView.a_2) receiver;
                    TypedArray typedArray = (TypedArray) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typedArray, "typedArray");
                    // Both getBoolean calls pass the field's current value as the default, so an
                    // attribute missing from the typed array leaves its field unchanged.
                    attributes.a = typedArray.getBoolean(1, attributes.a);
                    attributes.b = typedArray.getBoolean(2, attributes.b);
                    if (typedArray.hasValue(3)) {
                        b9.c_2.a_2 scaleTypeCompanion = b9.c_2.Companion;
                        int scaleTypeIndex = typedArray.getInt(3, -1);
                        scaleTypeCompanion.getClass();
                        b9.c_2[] values = b9.c_2.values();
                        // The stored int is turned into an enum constant by ordinal. The default
                        // of -1, or an index past the last constant, yields NONE instead of
                        // throwing.
                        attributes.e = scaleTypeIndex >= 0 && scaleTypeIndex < values.length ? values[scaleTypeIndex] : b9.c_2.NONE;
                    }
                    // Index 0 is read only when present, so an unset attribute keeps the earlier
                    // value of f instead of resetting it to false.
                    if (typedArray.hasValue(0)) {
                        attributes.f = typedArray.getBoolean(0, false);
                    }
                    // The default layout pair depends on b, which was just read from index 1, so
                    // this choice must come after that read.
                    if (attributes.b) {
                        exoLayoutId = R.layout.exomedia_default_exo_texture_video_view;
                    } else {
                        exoLayoutId = R.layout.exomedia_default_exo_surface_video_view;
                    }
                    attributes.c = exoLayoutId;
                    attributes.d = attributes.b ? R.layout.exomedia_default_native_texture_video_view : R.layout.exomedia_default_native_surface_video_view;
                    // The defaults chosen above are replaced by the resource ids at indices 4 and
                    // 5 when the typed array supplies them.
                    attributes.c = typedArray.getResourceId(4, exoLayoutId);
                    attributes.d = typedArray.getResourceId(5, attributes.d);
                    return unit;
                case 11:
                    p0_2 typeRenderer = (p0_2) receiver;
                    ov.z_2 typeProjection = (ov.z_2) arg;
                    int typeRendererFlags = p0_2.e;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeProjection, "it");
                    typeRenderer.getClass();
                    ov.b0_2 variance = typeProjection.a;
                    ov.x_2 kotlinType = typeProjection.b;
                    // A null variance is rendered as "*" without looking at the type.
                    if (variance == null) {
                        return "*";
                    }
                    if (kotlinType instanceof p0_2) {
                        kotlinTypeRenderer = (p0_2) kotlinType;
                    }
                    String rendered;
                    // Falls back to the type's string form when the type is not a p0_2 or when
                    // c(true) returns null.
                    if (kotlinTypeRenderer == null || (rendered = kotlinTypeRenderer.c(true)) == null) {
                        rendered = String.valueOf(kotlinType);
                    }
                    // INVARIANT leaves the text bare, while IN and OUT add a prefix. For example,
                    // a rendered "String" under OUT becomes "out String".
                    switch (variance) {
                        case INVARIANT:
                            break;
                        case IN:
                            rendered = "in ".concat(rendered);
                            break;
                        case OUT:
                            rendered = "out ".concat(rendered);
                            break;
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    return rendered;
                case 12:
                    io.ktor.network.sockets.p_2 socket = (io.ktor.network.sockets.p_2) receiver;
                    Throwable cause = (Throwable) arg;
                    AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = io.ktor.network.sockets.p_2.f;
                    // The cause is not read, so any completion, whether normal or failed, leads to
                    // the same K() call.
                    socket.K();
                    return unit;
                case 16:
                    l3.b0_2 databaseHolder = (l3.b0_2) receiver;
                    u3.b_2 db = (u3.b_2) arg;
                    int databaseFlag = l3.b0_2.i;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
                    // Stores the database passed in on the holder's field h.
                    databaseHolder.h = db;
                    return unit;
                case 17:
                    l3.d0_2 roomBuilder = (l3.d0_2) receiver;
                    l3.c_2 roomConfig = (l3.c_2) arg;
                    int configFlag = l3.d0_2.m_2;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomConfig, "config");
                    return roomBuilder.f(roomConfig);
                case 26:
                    Object[] objArr = (Object[]) receiver;
                    u3.b_2 db2 = (u3.b_2) arg;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db2, "db");
                    // The captured receiver array supplies the arguments, and the database comes
                    // in as the call argument.
                    db2.Q(objArr);
                    return unit;
                case 25:
                    ((RoomCounter) receiver).update((Integer) arg);
                    return unit;
        }
        // Reached by every kind that has no case above.
        throw new IllegalStateException("unknown kind " + this.caseId);
    }
}
