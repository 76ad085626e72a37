/*
 * Parcelable saved state that carries a map of named Bundles besides the superclass state.
 * writeToParcel writes the superclass data, the entry count, then all keys and all bundles as two
 * parallel arrays. The parcel constructor reads them back in that same order and rebuilds the map
 * pair by pair, so the two must stay in step.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.u_2;

import g2.b_2;

import x0.k_2;

public class ExtendableSavedState extends b_2 {

    // Saved bundles keyed by name.
    public final k_2 states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new k_2();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        k_2 map = this.states;
        int size = map.c;
        parcel.writeInt(size);

        // Keys and bundles are written as two parallel arrays.
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        int flags = 0;

        for (int index = 0; index < size; index++) {
            keys[index] = (String) map.g(index);
            bundles[index] = (Bundle) map.k(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, flags);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);

        // The count must come first because it sizes both arrays, and the array reads expect
        // arrays of the written length.
        int size = parcel.readInt();
        String[] strArray = new String[size];
        parcel.readStringArray(strArray);

        Bundle[] personBundleArray = new Bundle[size];
        parcel.readTypedArray(personBundleArray, Bundle.CREATOR);

        this.states = new k_2(size);

        for (int i = 0; i < size; i++) {
            // Keys and bundles are paired by index, matching the order writeToParcel used.
            this.states.put(strArray[i], personBundleArray[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new u_2(5);
}
