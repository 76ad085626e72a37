/*
 * Queues PCM bytes pushed through write and hands them to LiveKit's WebRTC audio device module
 * when it calls onBuffer for a buffer to fill. Producers and the onBuffer reader share the chunk
 * deque, the bufferedBytes count and the dataAvailable condition, all guarded by one
 * ReentrantLock. Writes and lifecycle calls signal the condition so that a waiting read re-checks
 * the queue. write has no effect until start sets accepting, and stop or clearBuffer empties the
 * queue; whatever the queue cannot supply within the wait is delivered as zeroed bytes.
 */
package audio;

import android.os.SystemClock;

import com.google.android.gms.internal.cast.h0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Bounded queue of PCM chunks that feeds the native PCM bridge audio buffer callback.
 *
 * Written chunks are queued while accepting. A read waits up to [maxWaitMillis]
 * for a full buffer and leaves the rest of it silent. When the queue would
 * exceed its capacity, the oldest chunks are dropped and counted in [droppedBytes].
 *
 * Properties:
 *
 * - [capacityBytes] Maximum number of bytes kept in the queue.
 * - [maxWaitMillis] Longest time a read waits for data.
 */
public final class NativePcmBuffer implements livekit.org.webrtc.audio.JavaAudioDeviceModule.AudioBufferCallback {
	public final int capacityBytes;
	public final long maxWaitMillis;
	public final Function1 logger;
	public final ReentrantLock lock;
	public final Condition dataAvailable;
	public final ArrayDeque chunks;
	/**
	 * Sum of unread bytes over all queued chunks, that is data.length minus offset for each chunk.
	 * It is changed only while the lock is held.
	 */
	public int bufferedBytes;
	/**
	 * Volatile so that write can reject input without taking the lock.
	 */
	public volatile boolean accepting;
	/**
	 * Running total of bytes discarded by write when the queue overflows. start, stop and
	 * clearBuffer report this total but never reset it.
	 */
	public long droppedBytes;
	/**
	 * Reused between onBuffer calls and grown to the largest buffer capacity seen, so each
	 * callback avoids a new allocation.
	 */
	public byte[] scratch;

	static {
		new Companion(null);
	}

	public /*synthetic*/ NativePcmBuffer(Function1 logger, int capacityBytes, long maxWaitMillis, int mask, DefaultConstructorMarker markerVar) {
		// Mask bit 2 selects the default capacity of 384000 bytes and bit 4 the default wait of 20
		// ms; mask 6 applies both defaults.
		this(logger, (mask & 2) != 0 ? 384000 : capacityBytes, (mask & 4) != 0 ? 20L : maxWaitMillis);
	}

	@Override
	public final long onBuffer(ByteBuffer byteBuffer, int audioFormat, int channels, int sampleRate, int bytesRead, long captureTimeNs) {
        Intrinsics.checkNotNullParameter(byteBuffer, "buffer");
        int capacity = byteBuffer.capacity();
        if (scratch.length < capacity) {
        	scratch = new byte[capacity];
        }
        // The whole span is zeroed first, so any part the queue cannot fill goes out as silence.
        Arrays.fill(scratch, 0, capacity, (byte) 0);

        // For any format other than 1 and 2, the call sleeps maxWaitMillis, restores the interrupt
        // flag if interrupted, logs the parameters and returns an all-zero buffer.
        if (audioFormat != 1 && audioFormat != 2) {
        	try {
        		Thread.sleep(maxWaitMillis);
        	} catch (InterruptedException interrupted) {
        		Thread.currentThread().interrupt();
        	}                StringBuilder sb = new StringBuilder("native_pcm_bridge unsupported_format audioFormat=");
                StringBuilder sb2 = sb.append(audioFormat).append(" channels=").append(channels).append(" sampleRate=").append(sampleRate).append(" bytesRead=").append(bytesRead);
                String reason = sb2.toString();
                logger.invoke(reason);
        } else {
                            ReentrantLock reentrantLock = this.lock;
                            reentrantLock.lock();
                            try {
                                long now = SystemClock.elapsedRealtime();
                                // The deadline is fixed once, so a wakeup that finds too little
                                // data waits only for the time left rather than a fresh
                                // maxWaitMillis.
                                long deadline = now + maxWaitMillis;
                                while (true) {
                                    // Waiting ends when a full buffer is queued, the deadline
                                    // passes or the thread is interrupted. For example, with
                                    // capacity 960, 600 bytes queued and no writes for 20 ms, 600
                                    // bytes are drained and bytes 600 to 959 stay zero.
                                    if (bufferedBytes < capacity) {
                                         long remaining = deadline - SystemClock.elapsedRealtime();
                                         if (remaining <= 0) {
                                                       break;
                                         }
                                         try {
                                             dataAvailable.await(remaining, TimeUnit.MILLISECONDS);
                                         } catch (InterruptedException ignored) {
                                             // On interrupt, the flag is restored and whatever is
                                             // already queued is drained without further waiting.
                                             Thread.currentThread().interrupt();
                                             break;
                                         }
                                    } else {
                                         break;
                                    }
                                }
                                drain(capacity, this.scratch);
                            } finally {
                                reentrantLock.unlock();
                            }
        }

        ((Buffer) byteBuffer).clear();
        // The buffer is cleared, then filled with exactly capacity bytes from scratch. Its
        // position is reset to 0 so the caller reads from the start.
        byteBuffer.put(scratch, 0, capacity);
        ((Buffer) byteBuffer).position(0);
        // A zero capture time is replaced with the current System.nanoTime value, which becomes
        // the returned timestamp.
        if (captureTimeNs == 0) {
        	     captureTimeNs = System.nanoTime();
        }
        return captureTimeNs;
	}

	public static final class Companion {
		public /*synthetic*/ Companion(DefaultConstructorMarker markerVar) {
		}
	}

	public NativePcmBuffer(Function1 logger, int capacityBytes, long maxWaitMillis) {
		Intrinsics.checkNotNullParameter(logger, "logger");
		this.logger = logger;
		this.capacityBytes = capacityBytes;
		this.maxWaitMillis = maxWaitMillis;
		this.lock = new ReentrantLock();
		this.dataAvailable = lock.newCondition();
		this.chunks = new ArrayDeque();
		this.scratch = new byte[0];
	}

	public final void clearBuffer(String reason) {
		boolean currentlyAccepting;
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		try {
			currentlyAccepting = this.accepting;
			this.chunks.clear();
			this.bufferedBytes = 0;
			this.dataAvailable.signalAll();
		} finally {
			reentrantLock.unlock();
		}
		// Unlike start and stop, clearing leaves accepting unchanged, so writes made afterwards
		// are still queued.
		logger.invoke("native_pcm_bridge clear reason=" + reason + " accepting=" + currentlyAccepting + " dropped_bytes=" + this.droppedBytes);
	}

	/**
	 * Copies up to capacity queued bytes into scratch, consuming them from the queue.
	 */
	public final void drain(int capacity, byte[] scratch) {
		// onBuffer calls this while holding the lock. For example, a head chunk of 1000 bytes at
		// offset 0 with capacity 960 copies 960 bytes and advances the offset to 960. The chunk
		// stays queued, and its last 40 bytes begin the next read.
		int copied = 0;
                    while (copied < capacity) {
                    	ArrayDeque<PcmChunk> queue = this.chunks;
                    	if (queue.isEmpty()) break;
                    	PcmChunk head = queue.peekFirst();
                    	if (head == null) break;

                    	int remainingInChunk = head.data.length - head.offset;

                    	int toCopy = Math.min(capacity - copied, remainingInChunk);

                    	System.arraycopy(head.data, head.offset, scratch, copied, toCopy);

                    	head.offset += toCopy;
                    	copied += toCopy;
                        this.bufferedBytes -= toCopy;

                        // A chunk leaves the queue only when it is fully read, so a partial read
                        // resumes from its offset.
                        if (head.data.length - head.offset == 0) {
                              queue.removeFirst();
                        }
                    }
	}

	public final void write(byte[] bytes) {
		// This check runs without the lock so that writes are skipped cheaply when stopped or when
		// the input is empty.
		if (!this.accepting || bytes.length == 0) {
			return;
		}
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		try {
			// The check is repeated under the lock because stop may have run between the two
			// checks.
			if (!this.accepting) {
				return;
			}
			// The copy keeps the queued data independent of later changes to the caller's array.
			byte[] copied = Arrays.copyOf(bytes, bytes.length);
			Intrinsics.checkNotNullExpressionValue(copied, "copyOf(...)");
			// Whole oldest chunks, including their unread remainder, are dropped until the new
			// chunk fits. For example, with capacity 384000, 383000 bytes buffered and a 2000-byte
			// write, at least 1000 bytes must go. If the queue empties first, the chunk is queued
			// anyway, so a single write larger than capacityBytes leaves bufferedBytes above the
			// limit.
			while (this.bufferedBytes + copied.length > this.capacityBytes && !this.chunks.isEmpty()) {
				PcmChunk removed = (PcmChunk) this.chunks.removeFirst();
				int dropLen = removed.data.length - removed.offset;
				this.bufferedBytes -= dropLen;
				this.droppedBytes += dropLen;
			}
			// Mask 2 makes the new chunk start at offset 0.
			this.chunks.addLast(new PcmChunk(copied, 0, 2, null));
			this.bufferedBytes += copied.length;
			this.dataAvailable.signalAll();
		} finally {
			reentrantLock.unlock();
		}
	}

	public final void start(String reason) {
		Intrinsics.checkNotNullParameter(reason, "reason");
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		try {
			this.accepting = true;
			this.chunks.clear();
			this.bufferedBytes = 0;
			this.dataAvailable.signalAll();
		} finally {
			reentrantLock.unlock();
		}
		logger.invoke("native_pcm_bridge start reason=" + reason);
	}

	public final void stop(String reason) {
		Intrinsics.checkNotNullParameter(reason, "reason");
		ReentrantLock reentrantLock = this.lock;
		reentrantLock.lock();
		try {
			// Closing writes and emptying the queue wakes a waiting read. That read re-checks,
			// finds nothing, keeps waiting until its deadline and then returns silence.
			this.accepting = false;
			this.chunks.clear();
			this.bufferedBytes = 0;
			this.dataAvailable.signalAll();
		} finally {
			reentrantLock.unlock();
		}
		logger.invoke(h0_2.l("native_pcm_bridge stop reason=", reason, " dropped_bytes=").append(this.droppedBytes).toString());
	}

		public static final class PcmChunk {
			public final byte[] data;
			public int offset;

			public PcmChunk(byte[] data, int offset) {
				Intrinsics.checkNotNullParameter(data, "data");
				this.data = data;
				this.offset = offset;
			}

            public /*synthetic*/ PcmChunk(byte[] data, int offset, int mask, DefaultConstructorMarker markerVar) {
            	// Bit 2 of the mask means the offset was omitted, so it defaults to 0.
            	this(data, (mask & 2) != 0 ? 0 : offset);
            }
		}
}
