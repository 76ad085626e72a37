/*
 * Read-only bidirectional list iterator that fetches each element by index from the backing list.
 * The cursor sits between elements: next returns the element at the cursor and then advances,
 * while previous steps back first and then returns. Calling next and then previous therefore
 * yields the same element twice.
 */
package app.firebase.ml;

import app.firebase.ml.e_2;
import app.firebase.ml.m;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class IndexedListIterator extends m implements ListIterator {
    public final e_2 list;
    public int cursor;
    /**
     * Captured once, so later growth or shrinkage of the list is not seen by hasNext.
     */
    public final int size;

    public IndexedListIterator(e_2 list, int start) {
        super(0);
        this.list = list;
        int size = list.size();
        // A start equal to size is allowed and leaves the cursor after the last element, so
        // hasNext is false at once.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(ea.n_2.T(start, size, "index"));
        }
        this.size = size;
        this.cursor = start;
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return (this.cursor < this.size);
    }

    @Override
    public final boolean hasPrevious() {
        return (this.cursor > 0);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return getElement(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return getElement(--this.cursor);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
