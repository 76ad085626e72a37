// DispatchAdapterLibrary: the cases of DispatchAdapter that nothing in the app creates, moved out verbatim. Most
// drive LIBRARY internals that R8 had merged into DispatchAdapter: CameraX (image readers, ProcessCameraProvider,
// surface requests, CallbackToFutureAdapter completers), the datatransport event store (h), Gson's object
// constructors (m), androidx core's InputConnectionCompat (r), kotlinx-coroutines-guava's asListenableFuture,
// decoder buffers (p) and other minified library types that exist nowhere in the tree. The rest are app callbacks
// over such minified interfaces that no screen creates (a: RoomSearchActivity, e: Sing/SingVideoActivity FFmpeg
// sessions, j: NewConversationActivity results, l: CameraXController surfaces). Not built (see README).
package app.dispatch3;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SearchView;
import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.m1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.binding.view.AppUtilsKt;
import app.camera.CallbackConsumer;
import app.camera.CameraXController;
import app.camera.FrameAvailableListener;
import app.camera.YuvFrameAnalyzer;
import app.camerarender.DispatchRunnable;
import app.camerarender.RenderHandler;
import app.camerarender.RenderQueue;
import app.chat.ActionDispatcher;
import app.databinding.ToolbarLayoutBinding;
import app.filter.FilterController;
import app.filter.FilterRenderer;
import app.filter.FilterSetupTask;
import app.filter.Filters;
import presenter.CameraPreviewPresenter;
import app.viewmodel.BaseActivity;
import com.fenmevik.karaoke.ui.screen.conversation.NewConversationActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import app.di.o1_2;
import g0.c2_2;
import g0.k1_2;
import g0.n1_2;
import g0.u1_2;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import s.b3_2;
import x1.b1_2;

/**
 * One object serves many callback interfaces, with kind choosing the branch inside the methods
 * that switch on it; the methods with no switch act on target whatever kind is. Note the
 * constructor takes (target, kind), the reverse of ClickRouterLibrary.
 */
final class DispatchAdapterLibrary implements j.b_2, qc.h_2,
    zr.a_2, l0.a_2,
    v.a_2, com.antonkarpenko.ffmpegkit.b0_2, n1_2, com.google.gson.internal.o_2,
    ng.f_2, CallbackToFutureAdapter.Resolver,
    g0.g0_2, m1_2, gd.n_2, jc.b_2, z3.j_2,
    ij.d_2, az.d_2 {
  /**
   * Cast to a different type in each method or kind, so it must match the callback it is
   * registered for.
   */
  public final Object target;

  /**
   * Read only by e, h, j, m, attachCompleter and apply_2.
   */
  public final int kind;

  DispatchAdapterLibrary(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void a(String str) {
    RoomSearchActivity activity = (RoomSearchActivity)this.target;
    RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
    SearchView searchView = activity.searchView;
    if (searchView != null) {
      searchView.setQuery(str, true);
    }
    LinearLayout layoutSearchPage = ((ToolbarLayoutBinding)activity.getViewBinding()).layoutSearchPage;
    AppUtilsKt.gone(layoutSearchPage);
    activity.runSearch(str);
    ConstraintLayout container = ((ToolbarLayoutBinding)activity.getViewBinding()).container;
    AppUtilsKt.visible(container);
  }

  @Override
  public ni.b_2 apply(Object input) {
    // Casts target and returns what its a(input) yields as ni.b_2.
    return (ni.b_2)((androidx.camera.lifecycle.f_2)target).a(input);
  }

  @Override
  public void b(u1_2 image) {
    ((YuvFrameAnalyzer)this.target).analyze(image);
  }

  @Override
  public int c(Object o) {
    mc.i0_2 pack = (mc.i0_2)this.target;
    gd.f_2 repo = (gd.f_2)o;
    try {
      return repo.c(pack) ? 1 : 0;
    } catch (gd.k_2 artifactDescriptorException) {
      return -1;
    }
  }

  @Override
  public void d(androidx.camera.core.impl.n1_2 image) {
    k1_2 reader = (k1_2)this.target;
    synchronized (reader.a) {
      final int i = reader.c;
      reader.c = i + 1;
    }
    reader.f(image);
  }

  @Override
  public void e(com.antonkarpenko.ffmpegkit.a0_2 session) {
    switch (this.kind) {
      case 8: {
        SingActivity activity = (SingActivity)this.target;
        SingActivity.Companion companion = SingActivity.Companion;
        yz.c_2.b(activity, new ActionDispatcher(session, 2, activity));
        return;
      }
      default: {
        SingVideoActivity activity = (SingVideoActivity)this.target;
        SingVideoActivity.Companion companion = SingVideoActivity.Companion;
        yz.c_2.b(activity, new ActionDispatcher(session, 3, activity));
      }
    }
  }

  @Override
  public void f(ng.k_2 task) {
    kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0)this.target;
    callback.invoke();

  }

  @Override
  public Object g(b3_2 value) {
    return target;
  }

  @Override
  public Object h() {
    switch (this.kind) {
      case 22: {
        ic.p_2 store = (ic.p_2)((ic.c_2)this.target);
        final int metricsDefault = ec.a_2.e;
        o4.g_2 builder = new o4.g_2();
        builder.a = null;
        builder.b = new ArrayList<>();
        builder.c = null;
        builder.d = "";
        Map map = new HashMap();
        SQLiteDatabase db = store.b();
        db.beginTransaction();
        try {
          // The rows of dropped-event counts are handed to ic.p_2.N with a c1_2 that holds the
          // store, the map and the builder; the result is returned only after the commit is
          // marked.
          Object obj = ic.p_2.N(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new c1_2(store, map, builder, 5));
          db.setTransactionSuccessful();
          return obj;
        } finally {
          db.endTransaction();
        }
      }

      case 23: {
        ic.p_2 store = (ic.p_2)((ic.d_2)this.target);
        // A cutoff timestamp, not an age: the current time from store.b.a() minus store.d.d. For
        // example 1,000,000 minus 200,000 gives 800,000, so events stamped before 800,000 are
        // counted and deleted.
        final long maxAgeMs = store.b.a() - store.d.d;
        SQLiteDatabase soutareDb = store.b();
        soutareDb.beginTransaction();
        int deletedCount;
        try {
          String[] selectionArgs = new String[]{String.valueOf(maxAgeMs)};
          Cursor cursor = soutareDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", selectionArgs);
          try {
            // Each transport's count of old events goes to store.E with MESSAGE_TOO_OLD before any
            // row is deleted, so the counts recorded are those of the rows removed in the same
            // transaction.
            while (cursor.moveToNext()) {
              int eventCount = cursor.getInt(0);
              String transportName = cursor.getString(1);
              store.E(eventCount, ec.c_2.MESSAGE_TOO_OLD, transportName);
            }
          } finally {
            // Closed in finally so the cursor is released even if store.E throws.
            cursor.close();
          }
          // Reuses selectionArgs so the delete uses the same cutoff as the count above.
          deletedCount = soutareDb.delete("events", "timestamp_ms < ?", selectionArgs);
          soutareDb.setTransactionSuccessful();
        } finally {
          soutareDb.endTransaction();
        }
        // Returns the number of deleted rows as a boxed Integer.
        return deletedCount;
      }

      case 24: {
        ic.p_2 store = (ic.p_2)((hc.j_2)this.target).i;
        SQLiteDatabase soutareDb = store.b();
        soutareDb.beginTransaction();
        try {
          // Kind 24 clears the drop table and stamps last_metrics_upload_ms with the current time,
          // concatenated into the SQL as a number; both statements commit or roll back together,
          // and the result is null.
          soutareDb.compileStatement("DELETE FROM log_event_dropped").execute();
          soutareDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute();
          soutareDb.setTransactionSuccessful();
        } finally {
          soutareDb.endTransaction();
        }
        return null;
      }

      default: {
        hc.l_2 initializer = (hc.l_2)this.target;
        ic.p_2 soutareStore = (ic.p_2)initializer.b;
        SQLiteDatabase soutareDb = soutareStore.b();
        soutareDb.beginTransaction();
        List contexts;
        try {
          // The join keeps only transport contexts that have at least one event, and distinct
          // removes repeats.
          contexts = (List)ic.p_2.N(soutareDb.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new app.dispatch5.DispatchAdapter(20));
          soutareDb.setTransactionSuccessful();
        } finally {
          soutareDb.endTransaction();
        }
        // The loop runs after the transaction has ended, passing each context to initializer.c.b
        // with 1.
        Iterator iterator = ((Iterable)contexts).iterator();
        while (iterator.hasNext()) {
          bc.v_2 context = (bc.v_2)iterator.next();
          initializer.c.b(context, 1);
        }
        return null;
      }
    }
  }

  @Override
  public void j(Object o) {
    switch (this.kind) {
      case 1: {
        ((MessageItemBinding)this.target).a((j.a_2)o);
        return;
      }

      default: {
        BaseActivity activity = (NewConversationActivity)this.target;
        j.a_2 result = (j.a_2)o;
        NewConversationActivity.IntentFactory intentFactory = NewConversationActivity.IntentFactory;
        if (result.a == -1) {
          activity.finish();
        }

      }
    }
  }

  @Override
  public void l(c2_2 request) {
    CameraXController controller = (CameraXController)this.target;
    Size resolution = request.b;

    if (controller.surfaceTexture == null) {
      controller.surfaceTexture = new SurfaceTexture(0);
      controller.surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());

      // Detaching leaves the texture free to be attached to another GL context.
      controller.surfaceTexture.detachFromGLContext();

      controller.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(controller, 0));
    }

    // A new Surface wraps the shared texture on every request and is also handed to the
    // CallbackConsumer given with the request.
    Surface surface = new Surface(controller.surfaceTexture);
    request.a(surface, controller.executor, new CallbackConsumer(surface, 0));

    if (controller.frameListener != null) {
      SurfaceTexture texture = controller.surfaceTexture;
      CameraPreviewPresenter presenter = (CameraPreviewPresenter)controller.frameListener;
      // Width is taken from getDisplayHeight() and height from getDisplayWidth(), both here and in
      // the filter setup below.
      String msg = "onCameraOpened: orientation - " + presenter.mediaTrack.sensorOrientation + "width - " + presenter.mediaTrack.getDisplayHeight() + ", height - " + presenter.mediaTrack.getDisplayWidth();
      Log.d("CameraPreviewPresenter", msg);

      if (presenter.isReady()) {
        FilterController instance = Filters.controller;
        boolean isBackCamera = presenter.mediaTrack.useBackCamera;
        androidx.fragment.app.x_2 activity = presenter.activity;
        int sensorOrientation = presenter.mediaTrack.sensorOrientation;
        int width = presenter.mediaTrack.getDisplayHeight();
        int height = presenter.mediaTrack.getDisplayWidth();

        // Under the filter controller's lock the renderer is reset and its setup is posted to the
        // renderer's handler; with no renderer nothing is posted. The whole step runs only when
        // the presenter reports ready.
        synchronized (instance.lock) {
          FilterRenderer renderer = instance.renderer;
          if (renderer != null) {
            renderer.reset();
            renderer.handler.post(new FilterSetupTask(renderer, activity, sensorOrientation, width, height));
          }
        }
      }

      RenderHandler helper = presenter.handlerHelper;
      DispatchRunnable task = new DispatchRunnable(helper, 0, texture);
      RenderQueue queue = helper.getQueue();
      // Adding under the queue's monitor and calling notifyAll() wakes any thread waiting on the
      // queue. This happens whether or not the presenter was ready.
      synchronized (queue) {
        queue.tasks.add(task);
        queue.notifyAll();
      }
    }
  }

  @Override
  public Object m() {
    switch (this.kind) {
      case 12: {
        Constructor constructor = (Constructor)this.target;
        try {
          Object instance = constructor.newInstance((Object[])null);
          return instance;
        } catch (InstantiationException e) {
          throw new RuntimeException("Failed to invoke constructor '" + xk.c_2.b(constructor) + "' with no args", e);
        } catch (InvocationTargetException e) {
          throw new RuntimeException("Failed to invoke constructor '" + xk.c_2.b(constructor) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
          fy.h0_2 reflectionAccessor = xk.c_2.a;
          throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
      }

      default: {
        Class type = (Class)this.target;
        try {
          return com.google.gson.internal.w_2.a.a(type);
        } catch (Exception e) {
          throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
      }
    }
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (this.kind) {
      case 16: {
        a0.i_2 listener = (a0.i_2)this.target;
        listener.c = completer;


        return "RequestCompleteListener[" + listener + "]";
      }

      default: {
        o1_2 deferred = (fy.l0_2)target;
        deferred.x(new MessageItemBinding(completer, 2, deferred));


        return "Deferred.asListenableFuture";
      }
    }
  }

  @Override
  public void p(qc.i_2 entry) {
    ae.e_2 decoder = (ae.e_2)this.target;
    ae.e_2.a_2 buffer = (ae.e_2.a_2)entry;
    buffer.a = 0;
    buffer.c = null;
    decoder.b.add(buffer);
  }

  /**
   * On API 25 and above, when flag bit 1 is set, contentInfo.a.k() runs first; if it throws, the
   * warning is logged and false is returned. Its x() value is then put into a copy of opts (a new
   * Bundle when opts is null), so the caller's bundle is never changed. Below API 25 opts is
   * passed through as given, possibly null.
   */
  public boolean r(c2.h_2 contentInfo, int flags, Bundle opts) {
    s.p_2 view = (s.p_2)target;
    if (Build.VERSION.SDK_INT >= 25) {
      if ((flags & 1) != 0) {
        try {
          contentInfo.a.k();
        } catch (Exception e) {
          Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
          return false;
        }

        Parcelable inputContentInfo = (Parcelable)contentInfo.a.x();
        if (opts == null) {
          opts = new Bundle();
        } else {
          opts = new Bundle(opts);
        }

        opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
      }
    }
    c2.g_2 compat = contentInfo.a;
    // The ClipData is built from compat.d() with a single item from compat.i(), and compat.c() is
    // set as the link; the result is true only when b1_2.k returns null.
    ClipData clip = new ClipData(compat.d(), new ClipData.Item(compat.i()));
    x1.d_2 builder = new x1.d_2(clip, 2);
    Uri link = compat.c();
    x1.e_2 builderCompat = builder.a;
    builderCompat.a(link);
    builderCompat.setExtras(opts);
    return b1_2.k(view, builderCompat.build()) == null;
  }

  @Override
  public Object apply_2(Object input) {
    switch (this.kind) {
      case 6: {
        return (androidx.camera.lifecycle.g_2)((androidx.camera.lifecycle.d_2)this.target).a(input);
      }
      default: {
        return (bd.o_2)input;
      }
    }
  }

}
