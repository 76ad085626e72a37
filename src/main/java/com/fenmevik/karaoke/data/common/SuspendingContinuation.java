/*
 * Continuation for DeviceRegistrationStep.initOnlineDevice: each resume saves the result and calls
 * initOnlineDevice again with this object, so its state and result carry across suspension.
 */
package com.fenmevik.karaoke.data.common;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int state;
  public final DeviceRegistrationStep owner;

  public SuspendingContinuation(final DeviceRegistrationStep step, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = step;
  }

  @Override
  public Object invokeSuspend(final Object result) {
    this.result = result;
    // sign bit marks this call as a resumption
    this.state |= Integer.MIN_VALUE;
    return owner.initOnlineDevice(this);
  }
}
