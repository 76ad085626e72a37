/*
 * The room session states, each a final nested class holding a room id, a snapshot and one or two
 * descriptive fields. Ready carries a source; Stale, Failed and Subscribing carry a reason;
 * Recovering adds an attempt count to its reason. Every variant defines equality over all of its
 * fields, a hashCode built from those same fields, and a toString with a Room-prefixed label. Two
 * states built from equal values therefore compare equal.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util2.AppUtils;

public abstract class RoomState {
  /**
   * The marker argument is ignored; subclasses pass null.
   */
  public RoomState(DefaultConstructorMarker marker) {
  }

  public static final class Ready extends RoomState
 {
    public final int roomId;
    public final String source;
    public final RoomSessionSnapshot snapshot;

    /**
     * source and snapshot must be non-null; Intrinsics throws on null before any field is set.
     */
    public Ready(int roomId, String source, RoomSessionSnapshot snapshot) {
      super(null);
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.roomId = roomId;
      this.source = source;
      this.snapshot = snapshot;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Ready)) {
        return false;
      } else {
        RoomState.Ready other = (RoomState.Ready)o;
        if (this.roomId != other.roomId) {
          return false;
        } else if (!Intrinsics.areEqual(this.source, other.source)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.snapshot, other.snapshot);
        }
      }
    }

    @Override
    public int hashCode() {
      // Starts from roomId times 31, folds in source through AppUtils.hashString and adds the
      // snapshot hash, using exactly the fields equals compares.
      return this.snapshot.hashCode() + AppUtils.hashString(Integer.hashCode(this.roomId) * 31, 31, this.source);
    }

    @Override
    public String toString() {
      // toString labels this variant RoomReady, not Ready, which matters when matching log output.
      return "RoomReady(roomId=" + this.roomId + ", source=" + this.source + ", snapshot=" + this.snapshot + ')';
    }
  }

  public static final class Stale extends RoomState {
    public final int roomId;
    public final String reason;
    public final RoomSessionSnapshot snapshot;

    /**
     * reason and snapshot must be non-null; roomId is not range-checked.
     */
    public Stale(int roomId, String reason, RoomSessionSnapshot snapshot) {
      super(null);
      Intrinsics.checkNotNullParameter(reason, "reason");
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.roomId = roomId;
      this.reason = reason;
      this.snapshot = snapshot;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Stale)) {
        return false;
      } else {
        RoomState.Stale other = (RoomState.Stale)o;
        if (this.roomId != other.roomId) {
          return false;
        } else if (!Intrinsics.areEqual(this.reason, other.reason)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.snapshot, other.snapshot);
        }
      }
    }

    @Override
    public int hashCode() {
      // Same shape as Ready.hashCode with reason in place of source, so a Stale and a Failed with
      // equal fields can share a hash while still being unequal.
      return this.snapshot.hashCode() + AppUtils.hashString(Integer.hashCode(this.roomId) * 31, 31, this.reason);
    }

    @Override
    public String toString() {
      return "RoomStale(roomId=" + this.roomId + ", reason=" + this.reason + ", snapshot=" + this.snapshot + ')';
    }
  }

  public static final class Failed extends RoomState {
    public final int roomId;
    public final String reason;
    public final RoomSessionSnapshot snapshot;

    /**
     * Same checks as Stale: a null reason or snapshot throws at construction.
     */
    public Failed(int roomId, String reason, RoomSessionSnapshot snapshot) {
      super(null);
      Intrinsics.checkNotNullParameter(reason, "reason");
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.roomId = roomId;
      this.reason = reason;
      this.snapshot = snapshot;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Failed)) {
        return false;
      } else {
        RoomState.Failed other = (RoomState.Failed)o;
        if (this.roomId != other.roomId) {
          return false;
        } else if (!Intrinsics.areEqual(this.reason, other.reason)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.snapshot, other.snapshot);
        }
      }
    }

    @Override
    public int hashCode() {
      return this.snapshot.hashCode() + AppUtils.hashString(Integer.hashCode(this.roomId) * 31, 31, this.reason);
    }

    @Override
    public String toString() {
      return "RoomFailed(roomId=" + this.roomId + ", reason=" + this.reason + ", snapshot=" + this.snapshot + ')';
    }
  }

  public static final class Recovering extends RoomState {
    public final int roomId;
    public final int attempt;
    public final String reason;
    public final RoomSessionSnapshot snapshot;

    /**
     * attempt is stored as given, with no bound or sign check.
     */
    public Recovering(int roomId, int attempt, String reason, RoomSessionSnapshot snapshot) {
      super(null);
      Intrinsics.checkNotNullParameter(reason, "reason");
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.roomId = roomId;
      this.attempt = attempt;
      this.reason = reason;
      this.snapshot = snapshot;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Recovering)) {
        return false;
      } else {
        RoomState.Recovering other = (RoomState.Recovering)o;
        if (this.roomId != other.roomId) {
          // attempt is compared right after roomId, so the same room at a different retry count is
          // a different state.
          return false;
        } else if (this.attempt != other.attempt) {
          return false;
        } else if (!Intrinsics.areEqual(this.reason, other.reason)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.snapshot, other.snapshot);
        }
      }
    }

    @Override
    public int hashCode() {
      // attempt is folded in between roomId and reason through AppUtils.hashInt, before the reason
      // hash and the snapshot hash are added.
      return this.snapshot.hashCode() + AppUtils.hashString(AppUtils.hashInt(this.attempt, Integer.hashCode(this.roomId) * 31, 31), 31, this.reason);
    }

    @Override
    public String toString() {
      // All four fields appear, attempt before reason, mirroring the order equals uses.
      return "RoomRecovering(roomId=" + this.roomId + ", attempt=" + this.attempt + ", reason=" + this.reason + ", snapshot=" + this.snapshot + ')';
    }
  }

  public static final class Subscribing extends RoomState {
    public final int roomId;
    public final String reason;
    public final RoomSessionSnapshot snapshot;

    /**
     * Construction rules match the other reason-carrying variants.
     */
    public Subscribing(int roomId, String reason, RoomSessionSnapshot snapshot) {
      super(null);
      Intrinsics.checkNotNullParameter(reason, "reason");
      Intrinsics.checkNotNullParameter(snapshot, "snapshot");
      this.roomId = roomId;
      this.reason = reason;
      this.snapshot = snapshot;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof Subscribing)) {
        return false;
      } else {
        RoomState.Subscribing other = (RoomState.Subscribing)o;
        if (this.roomId != other.roomId) {
          return false;
        } else if (!Intrinsics.areEqual(this.reason, other.reason)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.snapshot, other.snapshot);
        }
      }
    }

    @Override
    public int hashCode() {
      // Same hash shape as Stale and Failed.
      return this.snapshot.hashCode() + AppUtils.hashString(Integer.hashCode(this.roomId) * 31, 31, this.reason);
    }

    @Override
    public String toString() {
      return "RoomSubscribing(roomId=" + this.roomId + ", reason=" + this.reason + ", snapshot=" + this.snapshot + ')';
    }
  }
}
