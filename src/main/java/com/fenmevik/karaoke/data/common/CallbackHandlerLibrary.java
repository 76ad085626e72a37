/*
 * Three callbacks share one object whose four Object slots are read differently by each method.
 * apply opens a capture session: it registers the session and builds a future whose body is a
 * CallbackHandler of kind 5, or returns a failed future when the session is disabled. o(completer)
 * swaps the session's held surfaces for new ones and stores the completer.
 * onFrameCryptionStateChanged logs the change and emits an event carrying the room, track,
 * publication, participant and converted state.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;

import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;

import app.audio3.EncodeListener;
import app.audio3.ExportTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import livekit.org.webrtc.FrameCryptor;

/**
 * The cases of CallbackHandler that drive LIBRARY internals (CameraX's capture-session opener and
 * LiveKit's frame-cryptor observers), which R8 had merged into CallbackHandler and that nothing in the
 * app creates, moved out verbatim. Not built: it stays out as a library copy (see README).
 */
final class CallbackHandlerLibrary implements FrameCryptor.Observer, z0.i_2, l0.a_2 {
  /**
   * Only onFrameCryptionStateChanged reads kind: 1 takes the sender path and any other value the
   * receiver path. Each method casts the slots to its own types, so an object built for one method
   * fails with ClassCastException in another.
   */
  public final int kind;
  public final Object value1;
  public final Object value2;
  public final Object value3;
  public final Object value4;

  CallbackHandlerLibrary(Object value1, Object value2, Object value3, Object value4, int kind) {
    this.kind = kind;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  public ni.b_2 apply(Object o) {
    z.a2_2 session = (z.a2_2) this.value1;
    CameraDevice cameraDevice = (CameraDevice) this.value2;
    b0.s_2 sessionConfig = (b0.s_2) this.value3;
    List deferrableSurfaces = (List) this.value4;
    List surfaces = (List) o;
    // When session.v.a is set, n() runs on every session that session.b.f() lists before this one
    // is opened.
    if (session.v.a) {
      for (z.y1_2 other : (ArrayList<z.y1_2>) session.b.f()) {
        ((z.a2_2) other).n();
      }
    }
    session.o("start openCaptureSession");
    l0.m failedFuture;
    synchronized (session.a) {
      // session.m set means the opener is disabled, and the caller gets a future failed with a
      // CancellationException instead.
      if (!session.m) {
        z.t1_2 repository = session.b;
        synchronized (repository.b) {
          ((LinkedHashSet) repository.e).add(session);
        }
        Handler handler = session.c;
        u9.a_2 stateCallbackWrapper = new u9.a_2(cameraDevice, handler);
        // The slots are passed as session, surfaces, wrapper, config, the same order o reads
        // value1 to value4.
        z0.k_2 future = sf.f_2.o(new CallbackHandler(session, deferrableSurfaces, stateCallbackWrapper, sessionConfig, 5));
        // The future is stored before its callback is attached, and the returned value is read
        // back from session.h.
        session.h = future;
        lo.k_2 callback = new lo.k_2(session, 15);
        k0.a_2 executor = g0.d_2.o();
        future.a(new l0.j_2(future, 0, callback), executor);
        return l0.k_2.d(session.h);
      }
      CancellationException cancellation = new CancellationException("Opener is disabled");
      failedFuture = new l0.m(cancellation, 1);
    }
    return failedFuture;
  }

  @Override
  public Object o(final z0.h_2 completer) throws a0.c_2, androidx.camera.core.impl.b1_2.a_2 {
    z.z1_2 session = (z.z1_2) this.value1;
    List surfaces = (List) this.value2;
    u9.a_2 stateCallbackWrapper = (u9.a_2) this.value3;
    b0.s_2 sessionConfig = (b0.s_2) this.value4;
    synchronized (session.a) {
      boolean fallback;
      synchronized (session.a) {
        synchronized (session.a) {
          // Surfaces from an earlier call are released and cleared before new ones are taken.
          List surfacesToClose = session.k;
          if (surfacesToClose != null) {
            for (androidx.camera.core.impl.b1_2 surface : (List<androidx.camera.core.impl.b1_2>) surfacesToClose) {
              surface.b();
            }
            session.k = null;
          }
        }
        boolean empty = surfaces.isEmpty();
        fallback = false;
        if (!empty) {
          int i = 0;
          try {
            // A do-while is enough here because the list is known to be non-empty.
            do {
              ((androidx.camera.core.impl.b1_2) surfaces.get(i)).d();
              i++;
            } while (i < surfaces.size());
          } catch (androidx.camera.core.impl.b1_2.a_2 closed) {
            // release the surfaces that were already taken before the failure
            for (int i2 = i - 1; i2 >= 0; i2--) {
              ((androidx.camera.core.impl.b1_2) surfaces.get(i2)).b();
            }
            throw closed;
          }
        }
        // Storing the taken list lets the next call release it.
        session.k = surfaces;
      }
      // fallback stays false, so the check passes only while session.i is null, and a second
      // completer is refused.
      k0.f_2.l("The openCaptureSessionCompleter can only set once!", session.i == null ? true : fallback);
      session.i = completer;
      ((a0.t_2) stateCallbackWrapper.b).j(sessionConfig);
      return "openCaptureSession[session=" + session + "]";
    }
  }

  @Override
  public void onFrameCryptionStateChanged(String trackId, FrameCryptor.FrameCryptionState state) {
    switch (this.kind) {
      case 1: {
        ft.g_2 manager = (ft.g_2) this.value1;
        io.livekit.android.room.f_2 room = (io.livekit.android.room.f_2) this.value2;
        rt.z0_2 publication = (rt.z0_2) this.value3;
        pt.f0_2 participant = (pt.f0_2) this.value4;
        Intrinsics.checkNotNullParameter(room, "$room");
        Intrinsics.checkNotNullParameter(participant, "$participant");
        yt.f_2.a_2 log = yt.f_2.a;
        yt.i_2 level = yt.i_2.INFO;
        log.getClass();
        // The line is logged only when INFO reaches the threshold in yt.f_2.d and yt.f_2.c is set.
        if (level.compareTo(yt.f_2.d) >= 0 && yt.f_2.c != null) {
          rw.c0_2.f(level, null, "Sender::onFrameCryptionStateChanged: " + trackId + ", state:  " + state);
        }
        androidx.camera.lifecycle.f_2 emitEvent = manager.f;
        if (emitEvent == null) {
          hv.m.o("emitEvent");
          throw null;
        }
        rt.n0_2 track = publication.b();
        hv.m.d(track);
        // The state is converted by ft.g_2.c before it goes into the event.
        ft.k_2 encryptionState = ft.g_2.c(state);
        emitEvent.a(new gt.e_2.s_2(room, track, publication, participant, encryptionState));
        return;
      }
      // This path runs the same steps as kind 1, but its participant is a pt.c2_2 and only room is
      // checked for null.
      default: {
        ft.g_2 manager = (ft.g_2) this.value1;
        io.livekit.android.room.f_2 room = (io.livekit.android.room.f_2) this.value2;
        rt.z0_2 publication = (rt.z0_2) this.value3;
        pt.c2_2 participant = (pt.c2_2) this.value4;
        Intrinsics.checkNotNullParameter(room, "$room");
        yt.f_2.a_2 log = yt.f_2.a;
        yt.i_2 level = yt.i_2.INFO;
        log.getClass();
        if (level.compareTo(yt.f_2.d) >= 0 && yt.f_2.c != null) {
          rw.c0_2.f(level, null, "Receiver::onFrameCryptionStateChanged: " + trackId + ", state:  " + state);
        }
        androidx.camera.lifecycle.f_2 emitEvent = manager.f;
        if (emitEvent == null) {
          hv.m.o("emitEvent");
          throw null;
        }
        rt.n0_2 track = publication.b();
        hv.m.d(track);
        ft.k_2 encryptionState = ft.g_2.c(state);
        emitEvent.a(new gt.e_2.s_2(room, track, publication, participant, encryptionState));
        return;
      }
    }
  }
}
