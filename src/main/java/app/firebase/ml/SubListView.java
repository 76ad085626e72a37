/*
 * Window of length elements that starts at offset in a parent list and returns the parent's array
 * from l instead of a copy. Reads and further sublists shift indices by offset and go straight to
 * the parent, so views nested inside this one stay one level deep.
 */
package app.firebase.ml;

import app.firebase.ml.e_2;

public final class SubListView extends e_2 {
    public final e_2 parent;
    public final transient int length;
    public final transient int offset;

    public SubListView(e_2 list, int i, int i2) {
        this.parent = list;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        ea.n_2.R(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override
    public final int h() {
        // Adds the window to the parent's own start. For example, a parent start of 2 with offset
        // 3 and length 4 gives a start of 5 and an end of 9.
        return this.parent.i() + this.offset + this.length;
    }

    @Override
    public final int i() {
        return this.parent.i() + this.offset;
    }

    @Override
    public final Object[] l() {
        return this.parent.l();
    }

    @Override
    public final e_2 subList(int i, int i2) {
        // Bounds are checked against this window's length before being shifted into the parent's
        // indices.
        ea.n_2.S(i, i2, this.length);
        int offset = this.offset;
        return this.parent.subList(i + offset, i2 + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
