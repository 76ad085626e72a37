package app.dispatch3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves several Parcelable types chosen by kind. Any kind other than 0 to 5 yields
 * Fallback.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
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
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new app.binding.view.InAppUrlSpan(parcel);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new Fallback(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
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
            case 19:
                return new app.binding.view.InAppUrlSpan[size];
            default:
                return new Fallback[size];
        }
    }
}
