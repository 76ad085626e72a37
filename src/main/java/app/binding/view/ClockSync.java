/*
 * Keeps an estimate of server time that does not depend on the device's wall clock. addSample
 * turns each server timestamp, with its request's send and receive times, into a sample and keeps
 * the newest five. It then picks one through selectBestSample and re-anchors baseServerMs to the
 * monotonic elapsedRealtime clock, and currentTimeMs and currentSnapshot extrapolate from that
 * anchor. Until the first accepted sample, both readers fall back to System.currentTimeMillis. The
 * instance methods synchronize on the single INSTANCE; selectBestSample is static, so only its
 * call from inside addSample runs under that lock.
 */
package app.binding.view;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class ClockSync {

    /**
     * Set once the first sample is accepted and never cleared in this class; it gates both
     * readers.
     */
    public static boolean synced;
    /**
     * The elapsedRealtime reading at which baseServerMs was valid.
     */
    public static long anchorElapsedMs;
    public static long baseServerMs;

    /**
     * Sliding window of at most five ServerClockSample entries, oldest first; addSample trims it
     * after each add.
     */
    public static final ArrayList samples = new ArrayList(5);

    public static final ClockSync INSTANCE = new ClockSync();

    public final synchronized long currentTimeMs() {
        if (!synced) {
            return System.currentTimeMillis();
        }
        // Server time moves forward by the monotonic time passed since the anchor, so wall-clock
        // changes on the device do not shift it.
        long offset = SystemClock.elapsedRealtime() - anchorElapsedMs;
        return baseServerMs + offset;
    }

    public final synchronized ServerClockSnapshot currentSnapshot() {
        if (!synced) {
            // The elapsed reading is taken once and shared with the returned time, so the pair
            // describes one moment.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long wall = System.currentTimeMillis();
            return new ServerClockSnapshot(wall, elapsedRealtime);
        } else {
            // Same single elapsed reading as above, here feeding both the extrapolated server time
            // and the snapshot's elapsed field.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long offset = elapsedRealtime - anchorElapsedMs;
            return new ServerClockSnapshot(baseServerMs + offset, elapsedRealtime);
        }
    }

    public final synchronized void addSample( long serverNowMs,
                                             long sentElapsedRealtimeMs,
                                             String source,
                                             long receivedElapsedRealtimeMs) {
        // Non-positive server timestamps are dropped and change neither the state nor the samples.
        if (serverNowMs <= 0L) return;

        // Taking the max means a receive time earlier than the send time counts as the send time,
        // which gives an RTT of 0 rather than a negative value.
        long networkTimeMs = Math.max(sentElapsedRealtimeMs, receivedElapsedRealtimeMs);
        long rttMs = networkTimeMs - sentElapsedRealtimeMs;
        if (rttMs < 0L) rttMs = 0L;

        // Assumes the server stamped its time halfway through the round trip. Example: sent
        // 10,000, received 10,200 and serverNowMs 500,000 give rttMs 200, an estimate of 500,100
        // and offsetMs 500,100 − 10,200 = 489,900.
        long estimatedServerNowAtReceiveMs = serverNowMs + rttMs / 2;
        long offsetMs = estimatedServerNowAtReceiveMs - networkTimeMs;

        samples.add(new ServerClockSample(estimatedServerNowAtReceiveMs, networkTimeMs, rttMs, offsetMs));
        // Drops the oldest entries so the window holds at most five samples.
        while (samples.size() > 5) {
            samples.remove(0);
        }

        ServerClockSelection selected = selectBestSample();
        long nowElapsedMs = SystemClock.elapsedRealtime();

        // Re-anchors at the present moment. With base = now + offset and anchor = now,
        // currentTimeMs becomes elapsedRealtime plus the selected offset, e.g. the elapsed reading
        // plus 489,900.
        baseServerMs = nowElapsedMs + selected.selectedOffsetMs;
        anchorElapsedMs = nowElapsedMs;
        synced = true;

        // Builds one log line with this sample's figures, the chosen offset and RTT, the spread
        // and the candidates that were considered.
        String details = "sync_rtt source=" + source
                + " serverNowMs=" + serverNowMs
                + " rttMs=" + rttMs
                + " estimatedServerNowAtReceiveMs=" + estimatedServerNowAtReceiveMs
                + " offsetMs=" + offsetMs
                + " selectedOffsetMs=" + selected.selectedOffsetMs
                + " selectedRttMs=" + selected.selectedRttMs
                + " uncertaintyMs=" + selected.uncertaintyMs
                + " candidateRttMs=" + kotlin.collections.CollectionsKt.joinToString((Iterable) selected.candidateRttMs, ", ", "[", "]", -1, "...", null)
                + " candidateOffsetMs=" + kotlin.collections.CollectionsKt.joinToString((Iterable) selected.candidateOffsetsMs, ", ", "[", "]", -1, "...", null)
                + " sampleCount=" + samples.size();

        kotlin.Lazy logConfig = ClockLogConfig.config;
        ClockSyncReservedAgentWrapper.logMessage("[LixiClock] " + details);
    }

    /**
     * Chooses the offset to anchor on from the samples with the lowest RTT. It also reports their
     * spread as uncertaintyMs and lists their offsets and RTTs for logging.
     */
    public static ServerClockSelection selectBestSample() {
        // Sorting by RTT and keeping the first three leaves out the slowest round trips, whose
        // half-RTT estimate has the most room for error.
        List bestSamples = kotlin.collections.CollectionsKt.take((Iterable) kotlin.collections.CollectionsKt.sortedWith(samples, new RttComparator()), 3);
        // An empty window gives offset 0, a null RTT, zero spread and empty lists.
        if (bestSamples.isEmpty()) {
            return new ServerClockSelection(0L, (Long) null, 0L, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());
        }

        Iterable sampleIterable = (Iterable) bestSamples;
        ArrayList<Long> offsets = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sampleIterable, 10));
        for (ServerClockSample item : (Iterable<ServerClockSample>) sampleIterable) {
            offsets.add(item.offsetMs);
        }

        ArrayList<Long> rtts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sampleIterable, 10));
        for (ServerClockSample item : (Iterable<ServerClockSample>) sampleIterable) {
            rtts.add(item.rttMs);
        }

        // Maximum offset among the candidates; together with minOrNull below it gives
        // uncertaintyMs as the spread of the candidate offsets.
        Iterator<Long> offsetIterator = offsets.iterator();
        Comparable maxOffset;
        if (!offsetIterator.hasNext()) {
            maxOffset = null;
        } else {
            maxOffset = offsetIterator.next();
            while (offsetIterator.hasNext()) {
                Comparable candidate = offsetIterator.next();
                if (maxOffset.compareTo(candidate) < 0) {
                    maxOffset = candidate;
                }
            }
        }

        Long maxOffsetValue = (Long) maxOffset;
        long maxOffsetMs = maxOffsetValue != null ? maxOffsetValue : 0L;
        Long minOffset = kotlin.collections.CollectionsKt.minOrNull(offsets);
        // Example: offsets 40, 55 and 70 give an uncertainty of 30.
        long uncertaintyMs = maxOffsetMs - (minOffset != null ? minOffset : 0L);

        if (bestSamples.size() < 3) {
            // Too few samples: use the one with the lowest round trip.
            Iterator sampleIterator = sampleIterable.iterator();
            Object lowestRttSample = null;
            if (sampleIterator.hasNext()) {
                lowestRttSample = sampleIterator.next();
                if (sampleIterator.hasNext()) {
                    long lowestRtt = ((ServerClockSample) lowestRttSample).rttMs;
                    do {
                        Object candidate = sampleIterator.next();
                        long candidateRtt = ((ServerClockSample) candidate).rttMs;
                        // The strict comparison keeps the earlier sample when RTTs are equal;
                        // since the list is already sorted by RTT, this lands on its first
                        // element.
                        if (lowestRtt > candidateRtt) {
                            lowestRttSample = candidate;
                            lowestRtt = candidateRtt;
                        }
                    } while (sampleIterator.hasNext());
                }
            }

            ServerClockSample bestSample = (ServerClockSample) lowestRttSample;
            if (bestSample == null) {
                bestSample = (ServerClockSample) kotlin.collections.CollectionsKt.first(bestSamples);
            }

            return new ServerClockSelection(bestSample.offsetMs, bestSample.rttMs, uncertaintyMs, offsets, rtts);
        }

        // Pick the sample whose offset is closest to the median offset, ties broken by round trip.
        ArrayList offsetsToSort = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sampleIterable, 10));
        for (ServerClockSample item : (Iterable<ServerClockSample>) sampleIterable) {
            offsetsToSort.add(Long.valueOf(item.offsetMs));
        }

        List sortedOffsets = kotlin.collections.CollectionsKt.sorted(offsetsToSort);
        // This branch always has exactly three candidates, so index 1 is the middle value.
        // Example: offsets 70, 40 and 55 sort to 40, 55, 70, and the median is 55.
        long medianOffset = ((Number) sortedOffsets.get(sortedOffsets.size() / 2)).longValue();
        Comparator distanceComparator = new TargetDistanceComparator(medianOffset);
        Comparator chainedComparator = new ChainedComparator(distanceComparator);
        Iterator sampleIterator = sampleIterable.iterator();
        Object closestSample = null;
        if (sampleIterator.hasNext()) {
            closestSample = sampleIterator.next();
            while (sampleIterator.hasNext()) {
                Object candidate = sampleIterator.next();
                // Replaces the current pick only when the candidate is strictly closer to the
                // median, or equally close with a lower RTT, so full ties keep the earlier sample.
                if (chainedComparator.compare(closestSample, candidate) > 0) {
                    closestSample = candidate;
                }
            }
        }

        ServerClockSample bestSample = (ServerClockSample) closestSample;
        if (bestSample == null) {
            bestSample = (ServerClockSample) kotlin.collections.CollectionsKt.first(bestSamples);
        }

        return new ServerClockSelection(bestSample.offsetMs, bestSample.rttMs, uncertaintyMs, offsets, rtts);
    }
}
