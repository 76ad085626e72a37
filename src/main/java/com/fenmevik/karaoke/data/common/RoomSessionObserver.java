/*
 * A weakly held owner paired with a handler function; equality and hashing use both fields.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import java.lang.ref.WeakReference;

public final class RoomSessionObserver {
  public final WeakReference owner;
  public final Function1 handler;

  public RoomSessionObserver(WeakReference<Object> owner, Function1 handler) {
    super();
    Intrinsics.checkNotNullParameter(owner, "owner");
    Intrinsics.checkNotNullParameter(handler, "handler");
    this.owner = owner;
    this.handler = handler;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof RoomSessionObserver)) {
      return false;
    } else {
      RoomSessionObserver other = (RoomSessionObserver)o;
      // WeakReference does not override equals, so this compares the reference objects by
      // identity: two observers for the same owner are equal only if they share one WeakReference
      // instance.
      if (!Intrinsics.areEqual(this.owner, other.owner)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.handler, other.handler);
      }
    }
  }

  @Override
  public int hashCode() {
    return this.handler.hashCode() + this.owner.hashCode() * 31;
  }

  @Override
  public String toString() {
    return "RoomSessionLifecycleObserver(owner=" + this.owner + ", handler=" + this.handler + ')';
  }
}
