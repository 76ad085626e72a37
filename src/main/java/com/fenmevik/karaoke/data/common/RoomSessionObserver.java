package com.fenmevik.karaoke.data.common;

import java.lang.ref.WeakReference;

/**
 * WeakReference keeps Object's identity equals and hashCode. Two observers wrapping the same owner
 * in separate references are therefore unequal.
 */
public final class RoomSessionObserver {
  public final WeakReference owner;
  public final gv.b_2 handler;

  public RoomSessionObserver(WeakReference<Object> owner, gv.b_2 handler) {
    hv.m.g(owner, "owner");
    hv.m.g(handler, "handler");
    super();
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
      if (!hv.m.b(this.owner, other.owner)) {
        return false;
      } else {
        return hv.m.b(this.handler, other.handler);
      }
    }
  }

  @Override
  public int hashCode() {
    // owner.hashCode() is the reference's identity hash, not the owner's.
    return this.handler.hashCode() + this.owner.hashCode() * 31;
  }

  @Override
  public String toString() {
    return "RoomSessionLifecycleObserver(owner=" + this.owner + ", handler=" + this.handler + ')';
  }
}
