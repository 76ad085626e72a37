// ParcelCreatorLibrary: the cases of ParcelCreator that create LIBRARY Parcelables (kinds 0 to 5 and the default's
// Fallback, types that stand nowhere in the tree), which R8 had merged into ParcelCreator and that nothing in the app
// creates (the app creates only kind 19, InAppUrlSpan.CREATOR), moved out verbatim. Not built, see README.
package app.dispatch3;


final class ParcelCreatorLibrary {
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new ActiveSessionController(parcel);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new CommandType(parcel);
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new PendingRequest2(parcel);
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new Ticket(parcel);
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new SocketDispatcher(parcel);
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new IdleState(parcel);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new Fallback(parcel);
        }
    }
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ActiveSessionController[size];
            case 1:
                return new CommandType[size];
            case 2:
                return new PendingRequest2[size];
            case 3:
                return new Ticket[size];
            case 4:
                return new SocketDispatcher[size];
            case 5:
                return new IdleState[size];
            default:
                return new Fallback[size];
        }
    }
}
