/*
 * Parcelable.Creator whose kind field picks the type to build. Only kind 19 is handled, by reading
 * an InAppUrlSpan from a Parcel or allocating its array, and every other kind throws
 * IllegalArgumentException.
 */
package app.dispatch3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 19:
                // A null parcel fails this check before the span constructor reads anything from
                // it.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                return new app.binding.view.InAppUrlSpan(parcel);
        }
        // The other kinds create library Parcelables that the app never asks for (ParcelCreatorLibrary).
        throw new IllegalArgumentException("ParcelCreator kind " + kind);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 19:
                return new app.binding.view.InAppUrlSpan[size];
        }
        throw new IllegalArgumentException("ParcelCreator kind " + kind);
    }
}
