/*
 * Observer wrapper that passes a value on only when it can atomically switch the owning
 * SingleLiveEvent's pending flag from true to false.
 */
package app.binding.view;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
   public final SingleLiveEvent liveEvent;
   public final Observer observer;

   public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
      this.liveEvent = liveEvent;
      this.observer = observer;
   }

   public void onChanged(Object value) {
      // compareAndSet lets only one wrapper succeed per setValue, so when several observers are
      // registered only the first to run receives the value.
      if (this.liveEvent.pending.compareAndSet(true, false)) {
         this.observer.onChanged(value);
      }
   }
}
