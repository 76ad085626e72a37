/*
 * Runnable whose action is picked by an integer type; types 22 and 23 both treat the target as a
 * SocketStateTask and act on its EngineSocket. Type 22 is a heartbeat step: it queues a
 * SocketStateTask of type 2 on the event thread, then calls scheduleHeartbeat with the socket's
 * ping timeout. Type 23 emits a "ping" event on the socket. Any other type does nothing.
 */
package app.dispatch2;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.widget.AutoScrollHelper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.RequestManager;

import io.socket.client.SocketIOException;
import socket.engine.EngineSocket;
import socket.engine.SocketStateTask;
import io.socket.parser.Packet;
import io.socket.thread.EventThread;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TypedRunnable implements Runnable {

  public final int type;
  public final Object target;

  public TypedRunnable(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {


    switch (type) {
      case 22: {
        final EngineSocket socket = ((SocketStateTask)target).socket;
        Logger logger = EngineSocket.LOGGER;
        // The level check avoids building the message string unless FINE logging is enabled.
        if(logger.isLoggable(Level.FINE)) {
          logger.fine("writing ping packet - expecting pong within " + socket.pingTimeout + "ms");
        }
        // Queued through EventThread.exec rather than run inline, so it executes on the event
        // thread, and it is queued before the heartbeat is rescheduled.
        EventThread.exec(new SocketStateTask(socket, 2));
        // pingTimeout is passed as the delay, the same value the log message reports in
        // milliseconds.
        EngineSocket.scheduleHeartbeat(socket, socket.pingTimeout);
      }
      break;
      case 23:
        ((SocketStateTask)target).socket.emit("ping");
        break;
    }
  }
}
