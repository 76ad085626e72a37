package com.fenmevik.karaoke.data.common;

public final class SuspendingContinuation extends xu.c_2 {
  public Object result;
  public int state;
  public final DeviceRegistrationStep owner;

  public SuspendingContinuation(final DeviceRegistrationStep step, xu.c_2 completion) {
    super(completion);
    this.owner = step;
  }

  @Override
  public Object s(final Object result) {
    this.result = result;
    // sign bit marks this call as a resumption
    this.state |= Integer.MIN_VALUE;
    // The marked state is set before re-entering, so initOnlineDevice sees this call as a
    // resumption together with the stored result.
    return owner.initOnlineDevice(this);
  }
}
