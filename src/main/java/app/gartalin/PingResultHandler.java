/*
 * Function object whose mode picks one of three handlers for incoming room messages on a
 * GartaLinV2Controller. Mode 0 takes a RoomSnapshot and, when the ClockSynchronizer has no
 * measured sample, seeds its offset from the snapshot's server time. It then delivers a
 * ReceivedSnapshot event through deliverOn. Mode 1 wraps a CommandResult2 as a
 * ReceivedCommandResult event and delivers it the same way. Any other mode treats the argument as
 * a CommandAck for a time-sync ping: it removes the ping's send time from pendingSends and turns
 * the ack into a measured offset sample. In this handler, clock state is only touched under
 * clock.lock.
 */
package app.gartalin;

import android.os.SystemClock;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dispatch7.LambdaDispatch;

public final /* synthetic */ class PingResultHandler implements Function1 {
    public final /* synthetic */ int mode;
    public final /* synthetic */ GartaLinV2Controller controller;

    public /* synthetic */ PingResultHandler(GartaLinV2Controller controller, int i) {
        this.mode = i;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                GartaLinV2Controller gartaLinV2Controller = this.controller;
                RoomSnapshot roomSnapshot = (RoomSnapshot) obj;
                int i = GartaLinV2Controller.DEFAULT_VALUE;
                ClockSynchronizer clock = gartaLinV2Controller.clock;
                long serverTime = roomSnapshot.serverTimeMilliseconds;
                // The local time base for this offset is the device's elapsed-realtime clock, not
                // monotonicNow.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                synchronized (clock.lock) {
                    // Without a measured sample, derive the offset from the snapshot, never letting it move backwards.
                    if (clock.selectBestSample() == null) {
                        long offset = serverTime - elapsedRealtime;
                        Long fallbackOffset = clock.offsetMilliseconds;
                        if (fallbackOffset != null) {
                            // Example: a stored offset of 5000 with elapsedRealtime 1000 gives
                            // previousServerTime 6000. A snapshot server time of 5800 is older, so
                            // the offset stays 5000 instead of dropping to 4800.
                            long previousServerTime = fallbackOffset.longValue() + elapsedRealtime;
                            if (serverTime < previousServerTime) {
                                offset = previousServerTime - elapsedRealtime;
                            }
                        }
                        clock.offsetMilliseconds = offset;
                        long estimatedServerTime = elapsedRealtime + offset;
                        Long latest = clock.lastEstimatedTime;
                        // lastEstimatedTime never decreases here, because it becomes the larger of
                        // its old value and the new estimate.
                        clock.lastEstimatedTime = latest != null ? Long.valueOf(Math.max(latest.longValue(), estimatedServerTime)) : Long.valueOf(estimatedServerTime);
                    }
                }
                ServerEvent.ReceivedSnapshot event = new ServerEvent.ReceivedSnapshot(roomSnapshot);
                // Events are handed to deliverOn rather than handled inline on this thread.
                gartaLinV2Controller.deliverOn.invoke(new LambdaDispatch(gartaLinV2Controller, 14, event));
                break;
            }
            case 1: {
                GartaLinV2Controller gartaLinV2Controller2 = this.controller;
                CommandResult2 commandResult2 = (CommandResult2) obj;
                int i2 = GartaLinV2Controller.DEFAULT_VALUE;
                ServerEvent.ReceivedCommandResult event = new ServerEvent.ReceivedCommandResult(commandResult2);
                gartaLinV2Controller2.deliverOn.invoke(new LambdaDispatch(gartaLinV2Controller2, 14, event));
                break;
            }
            default: {
                GartaLinV2Controller gartaLinV2Controller3 = this.controller;
                CommandAck commandAck = (CommandAck) obj;
                int i3 = GartaLinV2Controller.DEFAULT_VALUE;
                Long l;
                synchronized (gartaLinV2Controller3.pendingSends) {
                    // Removing the entry means each ack is used at most once. An ack whose id is
                    // unknown or already used changes nothing.
                    l = (Long) gartaLinV2Controller3.pendingSends.remove(commandAck.commandId);
                }
                if (l != null) {
                    long sentAt = l;
                    ClockSynchronizer clock = gartaLinV2Controller3.clock;
                    long serverTime = commandAck.serverTimeMilliseconds;
                    long receivedAt = ((Number) gartaLinV2Controller3.monotonicNow.invoke()).longValue();
                    PingSample sample = new PingSample(serverTime, sentAt, receivedAt);
                    // The round trip is measured in monotonicNow milliseconds. A negative value is
                    // rejected by the check below, just like one over 2000.
                    long roundTrip = sample.receivedAtMilliseconds - sample.sentAtMilliseconds;
                    // Only round trips of up to two seconds are kept as samples.
                    if (roundTrip >= 0L && roundTrip <= 2000L) {
                        synchronized (clock.lock) {
                            clock.selectBestSample();
                            ArrayList samples = clock.samples;
                            long sampleSentAt = sample.sentAtMilliseconds;
                            long span = sample.receivedAtMilliseconds - sampleSentAt;
                            long two = 2;
                            // Assumes the server stamped its time halfway through the round trip.
                            // Example: sent 1000 and received 1300 give midpoint 1150, so a server
                            // time of 51150 yields offset 50000.
                            long midpoint = span / two + sampleSentAt;
                            long offset = sample.serverTimeMilliseconds - midpoint;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Each sample records its offset, its round trip and the
                            // elapsed-realtime moment it was taken.
                            samples.add(new ClockSynchronizer.MeasuredSample(offset, roundTrip, elapsedRealtime));
                            // Keep only the 16 most recent samples.
                            if (clock.samples.size() > 16) {
                                int excess = clock.samples.size() - 16;
                                for (int index = 0; index < excess; index++) {
                                    // Samples are appended at the end, so removing index 0 drops
                                    // the oldest.
                                    clock.samples.remove(0);
                                }
                            }
                            // Clearing lastEstimatedTime removes the floor that mode 0 applies
                            // through Math.max.
                            clock.lastEstimatedTime = null;
                            ClockSynchronizer.MeasuredSample best = clock.selectBestSample();
                            if (best != null && best.roundTripMilliseconds == roundTrip) {
                                long bestOffset = best.offsetMilliseconds;
                                long bestSentAt = sample.sentAtMilliseconds;
                                long bestMidpoint = (sample.receivedAtMilliseconds - bestSentAt) / two + bestSentAt;
                                long sampleOffset = sample.serverTimeMilliseconds - bestMidpoint;
                                int comparison = bestOffset < sampleOffset ? -1 : bestOffset == sampleOffset ? 0 : 1;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
