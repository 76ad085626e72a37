/*
 * The cases of TaskRunner that drive LIBRARY internals (CameraX's camera2 sessions, surface
 * processors and video pipeline, Firebase datatransport, ExoPlayer, fragment StrictMode, libpag,
 * RootEncoder's OpenGlView, PRDownloader), which R8 had merged into TaskRunner and that nothing in
 * the app creates, moved out verbatim, together with the imports only they use. Kind 9 (a dialog
 * shown through a Dialogs class that exists nowhere) is not created either. Not built; see README.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.EditText;
import androidx.camera.core.impl.a3_2;
import androidx.camera.core.impl.m2_2;
import androidx.camera.core.impl.o2_2;
import androidx.camera.core.impl.r2_2;
import app.databinding.AbstractSearchBarBinding;
import app.dialogs.Dialogs;
import app.dispatch3.ActionHandler;
import app.download.Downloader;
import app.emoji.EmojiTask;
import app.profile.actions.EditNameFragment;
import app.render.egl.FrameQueue;
import bc.v_2;
import bc.x_2;
import com.fenmevik.karaoke.data.model.ChangeName;
import com.pedro.library.view.OpenGlView;
import g0.c2_2;
import g0.i_2;
import g0.k_2;
import g0.y1_2;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import oe.i0_2;
import org.libpag.PAGFile;
import pe.r_2;
import pe.s_2;
import q0.q_2;
import qd.l0_2;
import qd.m0_2;
import qd.p0_2;
import s0.j_2;
import uc.b0_2;
import uc.c0_2;
import z.a2_2;
import z.q1_2;
import z.t1_2;
import z.y_2;
import z.z1_2;

/**
 * Runs one step, chosen by taskType, on receiver with argument. Each case casts both to the types
 * that step needs, so a receiver or argument of another type fails with ClassCastException.
 */
final class TaskRunnerLibrary implements Runnable
{
	public final Object argument;
	public final Object receiver;
	public final int taskType;
	
	TaskRunnerLibrary(final Object receiver, final int taskType, final Object argument) {
		this.receiver = receiver;
		this.taskType = taskType;
		this.argument = argument;
	}
	
	@Override
	public final void run() {
		final int taskType = this.taskType;
		final Object receiver = this.receiver;
		final Object argument = this.argument;
		// Cases 15 and 18, and any number outside 0 to 24, reach the default, which treats the
		// pair as a session and its result; for example, taskType 15 runs the default.
		switch (taskType) {
			case 24: {
				final z1_2 downloadCompleteTask = (a2_2)receiver;
				final z.y1_2 sessionResult = (z.y1_2)argument;
				final t1_2 syncState = downloadCompleteTask.b;
				// Both sets are cleared under the lock on syncState.b, so code that guards those
				// sets with the same lock sees them change together.
				synchronized (syncState.b) {
					((LinkedHashSet)syncState.c).remove(downloadCompleteTask);
					((LinkedHashSet)syncState.d).remove(downloadCompleteTask);
				}
				downloadCompleteTask.g(sessionResult);
				// The result is passed on to f only when g is set; otherwise the step logs and
				// returns without touching f.
				if (downloadCompleteTask.g != null) {
					Objects.requireNonNull(downloadCompleteTask.f);
					downloadCompleteTask.f.c(sessionResult);
				}
				else {
					ea.g_2.Q("SyncCaptureSessionBase", "[" + downloadCompleteTask + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
				}
				return;
			}
			default: {
				final z1_2 downloadDuetTask = (z1_2)receiver;
				final z.y1_2 sessionResult2 = (z.y1_2)argument;
				// requireNonNull makes a missing f fail here with NullPointerException before any
				// call on it.
				Objects.requireNonNull(downloadDuetTask.f);
				downloadDuetTask.f.g(sessionResult2);
				return;
			}
			case 23: {
				((q1_2)receiver).c((z0.h_2)argument);
				return;
			}
			case 22: {
				final z.k_2 cameraManager2 = (z.k_2)receiver;
				final z.m0_2 cameraRef = (z.m0_2)argument;
				((HashSet)cameraManager2.b.b).remove(cameraRef);
				return;
			}
			case 21: {
				((m2_2)receiver).a((r2_2)argument, o2_2.SESSION_ERROR_SURFACE_NEEDS_RESET);
				return;
			}
			case 20: {
				final y_2 sessionController = (y_2)receiver;
				final String s = (String)argument;
				// The named entry is dropped only when its e flag is also false; either way J()
				// runs afterwards, even when the name was not in the map.
				sessionController.s("Use case " + s + " INACTIVE", null);
				final LinkedHashMap useCases = sessionController.a.b;
				if (useCases.containsKey(s)) {
					final a3_2 useCase = (a3_2)useCases.get(s);
					useCase.f = false;
					if (!useCase.e) {
						useCases.remove(s);
					}
				}
				sessionController.J();
				return;
			}
			case 19: {
				final y_2 sessionController2 = (y_2)receiver;
				final z0.h_2 cameraCallback = (z0.h_2)argument;
				final t1_2 state = sessionController2.x;
				// With no state, the callback receives false without sessionController2.a.d being
				// called.
				if (state == null) {
					cameraCallback.a(Boolean.FALSE);
				}
				else {
					cameraCallback.a(sessionController2.a.d(y_2.v(state)));
				}
				return;
			}
			case 17: {
				final a0.i_2 captureHolder = (a0.i_2)receiver;
				final TotalCaptureResult captureResult = (TotalCaptureResult)argument;
				// Matching listeners are gathered first and removed after the loop, because
				// removing from a HashSet while iterating it throws
				// ConcurrentModificationException; a listener that returns false stays for the
				// next result.
				final HashSet completed = new HashSet();
				final HashSet listeners = (HashSet)captureHolder.b;
				for (final z.j_2 listener : (HashSet<z.j_2>)listeners) {
					if (listener.a(captureResult)) {
						completed.add(listener);
					}
				}
				if (!completed.isEmpty()) {
					listeners.removeAll(completed);
				}
				return;
			}
			case 16: {
				final z.k_2 cameraManager3 = (z.k_2)receiver;
				final z0.h_2 cameraCallback2 = (z0.h_2)argument;
				// The timestamp is read before the task is built, so the task carries the value
				// from this moment.
				final long timestamp = cameraManager3.t();
				l0.k_2.e(true, sf.f_2.o(new ic.m(cameraManager3, timestamp)), cameraCallback2, g0.d_2.o());
				return;
			}
			case 14: {
				final Downloader.Task task = (Downloader.Task)receiver;
				final Uri uri = (Uri)argument;
				// active is cleared before the URI is handled, so it is already false while
				// handleUri runs.
				task.active = false;
				task.handleUri(uri);
				return;
			}
			case 13: {
				final uj.c_2 latchTask = (uj.c_2)receiver;
				final CountDownLatch countDownLatch = (CountDownLatch)argument;
				// Any exception from the transport call is swallowed, so the latch below is always
				// counted down and a thread waiting on it is released.
				try {
					final androidx.camera.core.impl.h_2 holder = latchTask.h;
					final yb.f_2 priority = yb.f_2.HIGHEST;
					final v_2 transportContext = ((v_2)holder.a).e(priority);
					x_2.a().d.a(transportContext, 1);
				}
				catch (final Exception ex) {}
				countDownLatch.countDown();
				return;
			}
			case 12: {
				final r0.f_2 videoPipeline = (r0.f_2)receiver;
				final q_2 pendingRequest2 = (q_2)argument;
				// The surface obtained for the request is handed to a and stored in map h keyed by
				// that request.
				final Surface surface = pendingRequest2.k(videoPipeline.c, new m0.d_2(videoPipeline, 2, pendingRequest2));
				videoPipeline.a.g(surface);
				videoPipeline.h.put(pendingRequest2, surface);
				return;
			}
			case 11: {
				final r0.f_2 videoPipeline2 = (r0.f_2)receiver;
				final c2_2 surfaceRequest = (c2_2)argument;
				++videoPipeline2.e;
				final r0.c_2 config = videoPipeline2.a;
				final boolean primary = surfaceRequest.d;
				final Size resolution = surfaceRequest.b;
				j_2.d(config.a, true);
				j_2.c(config.c);
				// The request's d flag picks texture name n or o, and the buffer takes the
				// request's resolution: a 1280 by 720 request gives a 1280x720 buffer.
				final SurfaceTexture surfaceTexture = new SurfaceTexture(primary ? config.n : config.o);
				surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());
				final Surface surface2 = new Surface(surfaceTexture);
				surfaceRequest.a(surface2, videoPipeline2.c, new r0.e_2(videoPipeline2, surfaceTexture, surface2));
				// Only the texture of a request without the d flag gets a frame listener, on
				// handler d; the other texture is just kept in i.
				if (primary) {
					videoPipeline2.i = surfaceTexture;
				}
				else {
					videoPipeline2.j = surfaceTexture;
					surfaceTexture.setOnFrameAvailableListener(videoPipeline2, videoPipeline2.d);
				}
				return;
			}
			case 10: {
				final l0_2 roomFragmentListener = (l0_2)receiver;
				final c0_2 clockReading = (c0_2)argument;
				// When r is set, the reading is replaced by a new b0_2 built from the constant
				// -9223372036854775807; otherwise the reading itself is kept.
				roomFragmentListener.y = ((roomFragmentListener.r == null) ? clockReading : new b0_2(-9223372036854775807L));
				roomFragmentListener.z = clockReading.i();
				// The flag holds only when F is -1 and the reading's i() equals that same
				// constant; it then makes B 7, otherwise B is 1.
				final boolean endOfStream = roomFragmentListener.F == -1L && clockReading.i() == -9223372036854775807L;
				roomFragmentListener.A = endOfStream;
				roomFragmentListener.B = endOfStream ? 7 : 1;
				final m0_2 timelineSink = roomFragmentListener.g;
				((p0_2)timelineSink).q(roomFragmentListener.z, clockReading.c(), roomFragmentListener.A);
				// z() runs only while v is false, after the sink has been given the new values.
				if (!roomFragmentListener.v) {
					roomFragmentListener.z();
				}
				return;
			}
			case 9: {
				final String label = (String)receiver;
				final String buttonText = (String)argument;
				Intrinsics.g(buttonText, "$buttonText");
				final Dialogs.Companion companion = Dialogs.instance;
				final float[] array = new float[0];
				companion.getClass();
				Dialogs.Companion.show(label, buttonText, array);
				return;
			}
			case 8: {
				final String name = (String)receiver;
				final q2.k_2 violation = (q2.k_2)argument;
				Intrinsics.g(violation, "$violation");
				Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
				// The violation is logged with the name and then thrown, so this step never
				// returns normally.
				throw violation;
			}
			case 7: {
				final q_2 pendingRequest = (q_2)receiver;
				((w1.a_2)((AtomicReference)argument).get()).accept(new i_2(pendingRequest));
				return;
			}
			case 6: {
				final q0.e_2 surfaceSession = (q0.e_2)receiver;
				final c2_2 surfaceRequest2 = (c2_2)argument;
				++surfaceSession.i;
				final q0.h_2 owner = surfaceSession.a;
				j_2.d(owner.a, true);
				j_2.c(owner.c);
				final int textureName = owner.m;
				final SurfaceTexture surfaceTexture2 = new SurfaceTexture(textureName);
				surfaceTexture2.setDefaultBufferSize(surfaceRequest2.b.getWidth(), surfaceRequest2.b.getHeight());
				final Surface surface3 = new Surface(surfaceTexture2);
				final k0.c_2 executor = surfaceSession.c;
				final ActionHandler actionHandler = new ActionHandler(surfaceSession, 21, surfaceRequest2);
				k_2 pending;
				// The handler and executor are stored and k is read under one lock. A k already
				// present then runs on that executor outside the lock, so a value set before
				// registration still reaches the new handler.
				synchronized (surfaceRequest2.a) {
					surfaceRequest2.l = actionHandler;
					surfaceRequest2.m = executor;
					pending = surfaceRequest2.k;
				}
				if (pending != null) {
					executor.execute(new y1_2(actionHandler, pending, 1));
				}
				surfaceRequest2.a(surface3, surfaceSession.c, new q0.d_2(surfaceSession, surfaceRequest2, surfaceTexture2, surface3));
				surfaceTexture2.setOnFrameAvailableListener(surfaceSession, surfaceSession.d);
				return;
			}
			case 5: {
				final q0.e_2 surfaceSession2 = (q0.e_2)receiver;
				final q_2 pendingRequest3 = (q_2)argument;
				// Same steps as case 12, but with the session's fields, and 1 instead of 2 passed
				// to the m0.d_2 callback.
				final Surface surface4 = pendingRequest3.k(surfaceSession2.c, new m0.d_2(surfaceSession2, 1, pendingRequest3));
				surfaceSession2.a.g(surface4);
				surfaceSession2.h.put(pendingRequest3, surface4);
				return;
			}
			case 4: {
				((q0.e_2)receiver).k.add((q0.a_2)argument);
				return;
			}
			case 3: {
				final r_2 rendererHolder = (r_2)receiver;
				final Surface surface5 = (Surface)argument;
				// Cases 3 and 2 both hand their argument to the holder's listener b: a surface
				// through p, a string through d.
				final s_2 listener = rendererHolder.b;
				final int ignored = i0_2.a;
				listener.p(surface5);
				return;
			}
			case 2: {
				final r_2 rendererHolder2 = (r_2)receiver;
				final String source = (String)argument;
				final s_2 listener2 = rendererHolder2.b;
				final int ignored = i0_2.a;
				listener2.d(source);
				return;
			}
			case 1: {
				PAGFile.b((String)receiver, (PAGFile.LoadListener)argument);
				return;
			}
			case 0: {
				final OpenGlView openGlView = (OpenGlView)receiver;
				final Surface surface6 = (Surface)argument;
				final FrameQueue inputQueue = openGlView.d;
				final FrameQueue outputQueue = openGlView.e;
				// Nothing is drawn until the input queue reports ready; then the output queue is
				// released before drawing into the given surface with the input queue's target.
				if (inputQueue.ready.get()) {
					outputQueue.release();
					outputQueue.draw(2, 2, surface6, inputQueue.target);
				}
				return;
			}
		}
	}
}
