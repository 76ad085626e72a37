/*
 * MutableLiveData that wraps each observer registered through observe in a SingleEventObserver,
 * and raises a shared pending flag on each setValue.
 */
package app.binding.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

// Each value that is set is delivered to observers only once.
public final class SingleLiveEvent extends MutableLiveData {
   /**
    * Shared by all wrappers of this event; it is true from a setValue until one wrapper consumes
    * the value.
    */
   public final AtomicBoolean pending = new AtomicBoolean(false);

   public void observe(LifecycleOwner owner, Observer observer) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      super.observe(owner, new SingleEventObserver(this, observer));
   }

   public void setValue(Object value) {
      // The flag must be raised before super.setValue, because that call dispatches to active
      // observers and each wrapper checks the flag at that moment.
      this.pending.set(true);
      super.setValue(value);
   }
}
