package chat

import androidx.lifecycle.Observer

/** Hands each LiveData value to the wrapped function; kind tells the wrapped function's type apart. */
class ObserverAdapter(val kind: Int, val delegate: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        delegate.invoke(value)
    }

    override fun equals(other: Any?): Boolean = other is ObserverAdapter && other.delegate == delegate

    override fun hashCode(): Int = delegate.hashCode()
}
