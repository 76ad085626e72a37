/*
 * Each instance pairs a kind code with a delegate object, and each method casts that delegate to
 * the one type it works on. A method is therefore meaningful only on an instance whose constructor
 * stored a matching delegate: the constructors set kind 12 for a cast output stream, 7 for a
 * datastore protobuf stream, 13 for a Tink protobuf stream, 1 for a camera device wrapper and 0
 * for TaskExecutors. The protobuf write methods branch on kind, and the stream constructors store
 * this instance in the stream's a field, so schemas that receive output.a write nested fields back
 * through the same holder. The remaining methods forward menu, navigation, pager, analytics,
 * billing, permission, cipher and cover events to the delegate's own state.
 */
package app.concurrent;

import analytics.AnalyticsCore;
import analytics.AnalyticsService;
import analytics.AnalyticsTracker;
import analytics.ConsentParser;
import analytics.ConsentState;
import analytics.ReferrerLogger;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.v_2;
import androidx.datastore.preferences.protobuf.d1_2;
import androidx.datastore.preferences.protobuf.k0_2;
import androidx.datastore.preferences.protobuf.s1;
import androidx.datastore.preferences.protobuf.s_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.m0_2;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.l_2;
import androidx.navigation.n_2;
import androidx.navigation.q_2;
import androidx.navigation.r_2;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.view.AppUtilsKt;
import app.coroutine.ShareFragment;
import app.share.ShareViewModel;
import app.di.BillingConnection;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import app.enums.ShareChannel;

import billing.ConsumeCallback;

import callback.CameraCallback;
import callback.StatusListener;

import cameracompat.CameraDeviceApi28;
import cameracompat.CameraDeviceBase;
import cameracompat.CameraHandlerWrapper;

import client.AccountRepository;
import client.DeferredCall;

import com.google.android.gms.internal.cast.a6_2;
import com.google.android.gms.internal.cast.c4_2;
import com.google.android.gms.internal.cast.d4_2;
import com.google.android.gms.internal.cast.e4_2;
import com.google.android.gms.internal.cast.h0_2;
import com.google.android.gms.internal.cast.n5_2;
import com.google.android.gms.internal.cast.q4_2;
import com.google.android.gms.internal.cast.v3_2;
import com.google.crypto.tink.shaded.protobuf.a1_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;
import com.google.crypto.tink.shaded.protobuf.k_2;
import com.google.crypto.tink.shaded.protobuf.o1_2;
import com.google.crypto.tink.shaded.protobuf.o_2;
import com.fenmevik.karaoke.R;

import cover.CoverCallback;
import cover.CoverLoader;

import crypto.CipherEngine;
import crypto.GeneratorState;
import crypto.IdleState;

import duet.DuetState;

import emitter.DataListener;

import encoding.ObjectEncoder;

import eventloop.EventLoop;

import future.CallRunnable;
import future.FutureCallbackRunner;
import future.FutureListener;

import inject.ValueSupplier;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.NoSuchPaddingException;

import app.json.encoder.JsonEncoderConfig;
import app.json.encoder.JsonValueWriter;

import log.StatusLogger;

import member.RemoveMemberCoroutine;

import menu.MenuCallback;
import menu.MenuModel;

import packet.OutgoingPacket;

import page.PageSpec;

import pager.PageAccessibilityHelper;

import pool.SharedPool;

import result.ResultListener;

import selection.ItemSelectedListener;

import app.session.SessionManager;

import sticker.StickerAdapter;
import sticker.StickerCallback;

import transport.PayloadRunnable;

/**
 * The cases of ProtoWriterHolder that drive LIBRARY internals (the protobuf writers of datastore, Tink
 * and Play services cast, appcompat menu panels, navigation-ui, fragment permission results, ViewPager2
 * accessibility, Firebase analytics and JSON encoders, camera2 compat, Play Billing, socket packets,
 * PRDownloader's executors), which R8 had merged into ProtoWriterHolder and that nothing in the app
 * creates, moved out verbatim. Not built: it stays out as a library copy (see README).
 */
final class ProtoWriterHolderLibrary implements CoverCallback, GeneratorState, StickerCallback,
    MenuCallback, ResultListener, FacebookCallback, ItemSelectedListener, DataListener,
    FutureListener, DuetState, SharedPool, ConsumeCallback, ValueSupplier, ObjectEncoder,
    StatusListener {
  /**
   * Selects the routing in the switch-based write methods: 7 goes to the datastore stream, and
   * every other value falls to the default branch and the Tink stream cast.
   */
  public final int kind;
  /**
   * Owned reference whose type depends on the constructor used; a wrong-kind call fails with
   * ClassCastException on the first cast.
   */
  public final Object delegate;

  /**
   * Shared singleton filled lazily by getInstance.
   */
  public static ProtoWriterHolder instance;

  /**
   * A string of exactly one character is mapped by ConsentParser; an empty, null or longer string
   * gives ConsentState.UNINITIALIZED. For example, "ab" has length 2 and so yields UNINITIALIZED
   * without parsing.
   */
  public static ProtoWriterHolder ofString(String value) {
    final var prioritizer =
        !TextUtils.isEmpty(value) && value.length() <= 1
            ? ConsentParser.parse(value.charAt(0))
            : ConsentState.UNINITIALIZED;
    return new ProtoWriterHolder(prioritizer, 23);
  }

  /**
   * Double-checked lazy creation: the unsynchronized null test skips the lock once an instance
   * exists, and the second test inside the lock keeps two racing threads from both constructing
   * one.
   */
  public static ProtoWriterHolder getInstance() {
    if (instance == null) {
      synchronized (ProtoWriterHolder.class) {
        if (instance == null) {
          instance = new ProtoWriterHolder();
        }
      }
    }
    return instance;
  }

  /**
   * The pairs (fieldNumber, 3) and (fieldNumber, 4) bracket the schema's output; in the protobuf
   * wire format 3 and 4 are the start-group and end-group wire types, so the group's fields land
   * between the two markers.
   */
  public void writeGroup(int fieldNumber, Object value, o1_2 schema) {
    final var output = (o_2) delegate;
    final var messageLite = (a1_2) value;
    output.u(fieldNumber, 3);
    schema.d(messageLite, output.a);
    output.u(fieldNumber, 4);
  }

  // Kind 7 writes through the datastore stream, the other kinds through the Tink stream.
  public void writeInt32(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).w(fieldNumber, value);
        return;
      default: {
        final var output = (o_2) delegate;
        output.u(fieldNumber, 0);
        output.s(value);
        return;
      }
    }
  }

  /**
   * Plain varint-style 64-bit write with no zigzag step, so negative values are sent as large
   * unsigned numbers, unlike writeSInt64.
   */
  public void writeInt64(int fieldNumber, long value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).H(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).w(fieldNumber, value);
        return;
    }
  }

  /**
   * Datastore-only path: the delegate is cast to the datastore stream without checking kind, so it
   * needs an instance built with kind 7.
   */
  public void writeMessage(int fieldNumber, Object value, s1 schema) {
    final var output = (s_2) delegate;
    output.y(fieldNumber, (d1_2) value, schema);
  }

  public void writeBool(int fieldNumber, boolean value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).o(fieldNumber, value);
        return;
      default: {
        final var output = (o_2) delegate;
        output.u(fieldNumber, 0);
        // A boolean is written as a single byte, 1 for true and 0 for false, after a wire type 0
        // pair.
        output.l((byte) (value ? 1 : 0));
        return;
      }
    }
  }

  public void writeByteString(int fieldNumber, androidx.datastore.preferences.protobuf.j_2 value) {
    final var output = (s_2) delegate;
    output.q(fieldNumber, value);
  }

  /**
   * Wire type 2 marks a length-delimited field; the byte value follows the pair.
   */
  public void writeBytesNoTag(int fieldNumber, k_2 value) {
    final var output = (o_2) delegate;
    output.u(fieldNumber, 2);
    output.n(value);
  }

  /**
   * The message's size from b(schema) is written before the schema writes the body, because a
   * length-delimited field needs its length ahead of its contents.
   */
  public void writeLengthDelimitedMessage(int fieldNumber, Object value, o1_2 schema) {
    final var output = (o_2) delegate;
    final var messageLite = (a1_2) value;
    output.u(fieldNumber, 2);
    output.v(((com.google.crypto.tink.shaded.protobuf.a_2) messageLite).b(schema));
    schema.d(messageLite, output.a);
  }

  /**
   * Follows the protobuf MessageSet item layout: a group on field 1, the type id as field 2 with
   * wire type 0, and the payload as field 3 with wire type 2, then the closing group marker. The
   * given fieldNumber becomes the type id, not an outer tag.
   */
  public void writeMessageSetItem(int fieldNumber, Object value) {
    final var output = (o_2) delegate;
    // Both branches use the same framing; raw bytes are copied as they are, while a message has
    // its size computed with b(null) and written before the message writes itself.
    if (value instanceof k_2) {
      final var bytes = (k_2) value;
      output.u(1, 3);
      output.u(2, 0);
      output.v(fieldNumber);
      output.u(3, 2);
      output.n(bytes);
      output.u(1, 4);
    } else {
      final var messageLite = (a1_2) value;
      output.u(1, 3);
      output.u(2, 0);
      output.v(fieldNumber);
      output.u(3, 2);
      final var message = (c0_2) messageLite;
      output.v(message.b(null));
      message.v(output);
      output.u(1, 4);
    }
  }

  /**
   * The value comes before the field number here and in writeFloat, the reverse of the other write
   * methods. Raw bits keep every NaN payload and the sign of zero exactly.
   */
  public void writeDouble(double value, int fieldNumber) {
    switch (kind) {
      case 7: {
        final var output = (s_2) delegate;
        output.u(fieldNumber, Double.doubleToRawLongBits(value));
        return;
      }
      default: {
        final var output = (o_2) delegate;
        output.q(fieldNumber, Double.doubleToRawLongBits(value));
        return;
      }
    }
  }

  public void writeFixed32(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).s(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).o(fieldNumber, value);
        return;
    }
  }

  public void writeFixed64(int fieldNumber, long value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).u(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).q(fieldNumber, value);
        return;
    }
  }

  public void writeFloat(float value, int fieldNumber) {
    switch (kind) {
      case 7: {
        final var output = (s_2) delegate;
        output.s(fieldNumber, Float.floatToRawIntBits(value));
        return;
      }
      default: {
        final var output = (o_2) delegate;
        output.o(fieldNumber, Float.floatToRawIntBits(value));
        return;
      }
    }
  }

  /**
   * Uses the same routing and pair as writeInt32.
   */
  public void writeInt32NoTag(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).w(fieldNumber, value);
        return;
      default: {
        final var output = (o_2) delegate;
        output.u(fieldNumber, 0);
        output.s(value);
        return;
      }
    }
  }

  /**
   * Zigzag step: value >> 31 is 0 for non-negative and -1 for negative values, so small magnitudes
   * of either sign stay small. Traced: 1 gives 2, -1 gives 1, -2 gives 3.
   */
  public void writeSInt32(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).F(fieldNumber, value >> 31 ^ value << 1);
        return;
      default: {
        final var output = (o_2) delegate;
        output.u(fieldNumber, 0);
        output.v(value >> 31 ^ value << 1);
        return;
      }
    }
  }

  /**
   * Same zigzag step at 64 bits, shifting by 63: -3 gives 5 and 3 gives 6.
   */
  public void writeSInt64(int fieldNumber, long value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).H(fieldNumber, value >> 63 ^ value << 1);
        return;
      default:
        ((o_2) delegate).w(fieldNumber, value >> 63 ^ value << 1);
        return;
    }
  }

  /**
   * Writes the int unchanged, so a negative value is taken as its unsigned 32-bit pattern.
   */
  public void writeUInt32(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).F(fieldNumber, value);
        return;
      default: {
        final var output = (o_2) delegate;
        output.u(fieldNumber, 0);
        output.v(value);
        return;
      }
    }
  }

  public void writeUInt64(int fieldNumber, long value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).H(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).w(fieldNumber, value);
        return;
    }
  }

  /**
   * Writes the cast stream's pair with wire type 2, then the byte count, then the bytes taken from
   * the value's backing array b with l() and size() as the range arguments.
   */
  public void writeBytes(int fieldNumber, c4_2 value) throws d4_2 {
    final var output = (e4_2) delegate;
    output.l(fieldNumber, 2);
    output.c(value.size());
    output.a(value.b, value.l(), value.size());
  }

  /**
   * Group framing for the cast stream, with the 3 and 4 markers around the schema's output as in
   * writeGroup.
   */
  public void writeGroupNested(int fieldNumber, Object value, a6_2 schema) throws d4_2 {
    final var output = (e4_2) delegate;
    final var messageLite = (n5_2) value;
    output.l(fieldNumber, 3);
    schema.b(messageLite, output.a);
    output.l(fieldNumber, 4);
  }

  /**
   * The length prefix has to precede the body, so the size is worked out first and stored on the
   * message, and a later write of the same message can reuse it.
   */
  public void writeNestedMessage(int fieldNumber, Object value, a6_2 schema) throws d4_2 {
    final var output = (e4_2) delegate;
    final var messageLite = (n5_2) value;
    output.l(fieldNumber, 2);
    final var message = (v3_2) messageLite;
    // The serialized size is cached on the message; -1 means not yet computed.
    int size = message.c();
    if (size == -1) {
      size = schema.e(message);
      message.a(size);
    }
    output.c(size);
    schema.b(messageLite, output.a);
  }

  /**
   * Group framing for the datastore stream; it needs an instance of kind 7.
   */
  public void writeGroupWithMessage(int fieldNumber, Object value, s1 schema) {
    final var output = (s_2) delegate;
    final var messageLite = (d1_2) value;
    output.E(fieldNumber, 3);
    schema.f(messageLite, output.a);
    output.E(fieldNumber, 4);
  }

  public void writeUInt64NoTag(int fieldNumber, long value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).u(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).q(fieldNumber, value);
        return;
    }
  }

  public void writeFixed32NoTag(int fieldNumber, int value) {
    switch (kind) {
      case 7:
        ((s_2) delegate).s(fieldNumber, value);
        return;
      default:
        ((o_2) delegate).o(fieldNumber, value);
        return;
    }
  }

  /**
   * Passes the index just past the current item to the pager only when its r flag is set; true is
   * returned either way, so the action counts as handled even when nothing moves.
   */
  @Override
  public boolean scrollToNextPage(View view) {
    final var pager = (ViewPager2) view;
    final var helper = (PageAccessibilityHelper) delegate;
    final int nextItem = pager.getCurrentItem() + 1;
    final ViewPager2 viewPager = helper.viewPager;
    if (viewPager.r) {
      viewPager.d(nextItem, true);
    }
    return true;
  }

  /**
   * Each String is wrapped in a CallRunnable and each byte array in a PayloadRunnable, both posted
   * to EventLoop; items of any other type are dropped.
   */
  public void handleData(Object[] it) {
    final var accountRepository = (AccountRepository) delegate;
    for (final var item : it) {
      if (item instanceof String) {
        EventLoop.execute(new CallRunnable(5, accountRepository.handler, (String) item, false));
      } else if (item instanceof byte[]) {
        EventLoop.execute(new PayloadRunnable(5, accountRepository.handler, (byte[]) item, false));
      }
    }
    // Clearing busy before the queue check lets the first queued packet, if any, be removed and
    // sent.
    accountRepository.busy = false;
    final ArrayList pending = accountRepository.pending;
    if (!pending.isEmpty() && !accountRepository.busy) {
      accountRepository.send((OutgoingPacket) pending.remove(0));
    }
  }

  /**
   * Reacts only when the opened menu is its own root and the delegate's F flag is set, and
   * forwards only when a window callback exists and i0 is unset. True is returned in every case.
   */
  @Override
  public boolean onMenuOpened(MenuModel subMenu) {
    final var appCompatDelegate = (androidx.appcompat.app.w_2) delegate;
    if (subMenu == subMenu.root() && appCompatDelegate.F) {
      final Window.Callback callback = appCompatDelegate.l_3.getCallback();
      if (callback != null && !appCompatDelegate.i0) {
        callback.onMenuOpened(108, subMenu);
      }
    }
    return true;
  }

  /**
   * The check makes a second call fail while a completer is already stored, so the completer is
   * set at most once. The returned string is a label built from the runner.
   */
  @Override
  public Object setResultFuture(CameraCallback completer) {
    final var futureCallbackRunner = (FutureCallbackRunner) delegate;
    SessionManager.check(
        "The result can only set once!", futureCallbackRunner.completer == null);
    futureCallbackRunner.completer = completer;
    return "FutureChain[" + futureCallbackRunner + "]";
  }

  /**
   * The item's id picks the destination; an ActivityNavigator destination gets the anim resources,
   * and any other destination gets the animator ones.
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem it) {
    final var navController = (NavController) delegate;
    final var options = new q_2();
    options.a = true;

    final var matchingDescendant = navController.c().b.x(it.getItemId(), true);
    if (matchingDescendant instanceof ActivityNavigator.a_2) {
      options.d = R.anim.nav_default_enter_anim;
      options.e = R.anim.nav_default_exit_anim;
      options.f = R.anim.nav_default_pop_enter_anim;
      options.g = R.anim.nav_default_pop_exit_anim;
    } else {
      options.d = R.animator.nav_default_enter_anim;
      options.e = R.animator.nav_default_exit_anim;
      options.f = R.animator.nav_default_pop_enter_anim;
      options.g = R.animator.nav_default_pop_exit_anim;
    }

    // For an item whose order carries none of the CATEGORY_SECONDARY bits, the graph is walked
    // down through nested graphs by each one's j until a non-graph node is reached; that node's c
    // goes into options.b, with options.c false.
    if ((it.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
      l_2 navGraph = navController.d;
      // The graph must be set before navigation; otherwise this throws the same message the
      // navigation library uses.
      if (navGraph == null) {
        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
      }
      while (navGraph instanceof n_2) {
        final var node = (n_2) navGraph;
        navGraph = node.x(node.j, true);
      }
      options.b = navGraph.c;
      options.c = false;
    }

    final r_2 navOptions = options.a();
    // An id the controller rejects with IllegalArgumentException gives false rather than
    // propagating, so the menu item is reported as not handled.
    try {
      navController.d(it.getItemId(), navOptions);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  /**
   * Builds a JSON writer over the config's object and value encoders, fallback encoder and
   * null-skipping flag, encodes the value, then flushes so that anything the writer holds reaches
   * the StringWriter before it is read.
   */
  public String serialize(Object obj) {
    final var stringWriter = new StringWriter();
    try {
      final var config = (JsonEncoderConfig) delegate;
      final var jsonWriter = new JsonValueWriter(stringWriter,
          config.objectEncoders, config.valueEncoders, config.fallbackEncoder,
          config.ignoreNullValues);
      jsonWriter.encodeValue(obj);
      jsonWriter.checkOpen();
      jsonWriter.writer.flush();
    } catch (IOException ignored) {
      // Whatever was written so far is returned.
    }
    return stringWriter.toString();
  }

  /**
   * A submenu is resolved to its root, and the panels are searched in order for the first one
   * whose h is that menu; a null panel array counts as empty, and no match means nothing is
   * closed.
   */
  @Override
  public void onPanelClosed(MenuModel menu, boolean allMenusAreClosing) {
    final var appCompatDelegate = (androidx.appcompat.app.w_2) delegate;
    final MenuModel rootMenu = menu.root();
    final boolean isSubMenu = rootMenu != menu;
    final MenuModel closedMenu = isSubMenu ? rootMenu : menu;
    final v_2[] panels = appCompatDelegate.X;
    final int panelCount = panels != null ? panels.length : 0;
    int i = 0;
    v_2 panel;
    while (true) {
      if (i >= panelCount) {
        panel = null;
        break;
      }
      panel = panels[i];
      if (panel != null && panel.h == closedMenu) {
        break;
      }
      i++;
    }
    if (panel != null) {
      // For a submenu, o is called with the panel before r(panel, true); a root menu passes
      // allMenusAreClosing straight to r.
      if (isSubMenu) {
        appCompatDelegate.o(panel.a, panel, rootMenu);
        appCompatDelegate.r(panel, true);
      } else {
        appCompatDelegate.r(panel, allMenusAreClosing);
      }
    }
  }

  /**
   * Forwards to the adapter's listener and returns false when none is set.
   */
  @Override
  public boolean onItemClick(View itemView, PageSpec pageSpec, boolean changedByUser) {
    final SharedPool listener = ((StickerAdapter) delegate).listener;
    if (listener != null) {
      return listener.onItemClick(itemView, pageSpec, changedByUser);
    }
    return false;
  }

  /**
   * The touch time is marked on the page timer before the listener is told, and each step is
   * skipped when its target is null.
   */
  @Override
  public void onViewTouched(View view, PageSpec pageSpec, boolean changedByUser) {
    final var stickerAdapter = (StickerAdapter) delegate;
    final var pageState = stickerAdapter.pageState;
    if (pageState != null) {
      pageState.timer.mark(pageSpec, System.currentTimeMillis());
    }
    final var listener = stickerAdapter.listener;
    if (listener != null) {
      listener.onViewTouched(view, pageSpec, changedByUser);
    }
  }

  /**
   * Tries the GmsCore_OpenSSL provider and then AndroidOpenSSL, skipping any not installed, and
   * returns the first cipher that creates without an exception; the loop bound of 2 matches the
   * two names.
   */
  @Override
  public Object createCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
    final var engine = (IdleState) delegate;
    final String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
    final CipherEngine cipherEngine = CipherEngine.INSTANCE;
    final List<Provider> providers = new ArrayList<>();
    for (int i = 0; i < 2; i++) {
      final Provider provider = Security.getProvider(providerNames[i]);
      if (provider != null) {
        providers.add(provider);
      }
    }
    Exception firstError = null;
    for (Provider provider : providers) {
      try {
        return engine.create(str, provider);
      } catch (Exception e) {
        if (firstError == null) {
          firstError = e;
        }
      }
    }
    // No preferred provider worked; fall back to the default one.
    return engine.create(str, null);
  }

  /**
   * A null bitmap delivers null. Otherwise the height becomes 16:9 of the width and the source is
   * drawn with its vertical centre kept.
   */
  @Override
  public void onCoverBitmap(Bitmap bitmap) {
    final StatusLogger statusLogger = CoverLoader.logger;

    Bitmap cropped = null;
    if (bitmap != null) {
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      float width = w;
      // Target height for a 16:9 frame; the source is centred vertically.
      int destH = (int) (9.0F * width / 16.0F + 0.5F);
      // Integer division happens before the float conversion: (563 - 1000) / 2 gives -218, so the
      // source is drawn from -218 to 782 and its middle rows fill the 563-pixel frame. For 1280 by
      // 720 the height stays 720 and top is 0.
      float top = (destH - h) / 2;
      RectF dst = new RectF(0.0F, top, width, h + top);
      Bitmap.Config config = bitmap.getConfig();
      // A bitmap with no config, which getConfig can return, falls back to ARGB_8888.
      cropped = Bitmap.createBitmap(w, destH, config == null ? Bitmap.Config.ARGB_8888 : config);
      new Canvas(cropped).drawBitmap(bitmap, null, dst, null);
    }
    ((CoverLoader) delegate).deliver(cropped, 0);
  }

  /**
   * Returns the delegate unchanged, whatever its type.
   */
  @Override
  public Object get() {
    return delegate;
  }

  /**
   * The result is handed on only while the connection reports it is active; otherwise the update
   * is dropped.
   */
  public void onPurchasesUpdated(w5.d_2 billingResult, String token) {
    final var billingConnection = (BillingConnection) delegate;
    if (billingConnection.isActive()) {
      final int ignored = ru.t_2.b;
      billingConnection.handleResult(billingResult);
    }
  }

  /**
   * Each true result becomes 0 and each false becomes -1, the PackageManager granted and denied
   * codes.
   */
  @Override
  public void onPermissionsResult(Object o) {
    final Map permissionResult = (Map) o;
    final l0_2 fragmentManager = (l0_2) delegate;
    String[] permissions = (String[]) permissionResult.keySet().toArray(new String[0]);
    List<Boolean> results = new ArrayList<>(permissionResult.values());
    int[] grantResults = new int[results.size()];
    for (int i = 0; i < results.size(); i++) {
      grantResults[i] = results.get(i) ? 0 : -1;
    }

    // Results are matched to the oldest pending request; with none queued, a warning is logged and
    // nothing is delivered.
    final m0_2 request = (m0_2) fragmentManager.G.pollFirst();
    if (request == null) {
      Log.w("FragmentManager", "No permissions were requested for " + this);
      return;
    }
    String who = request.a;
    int requestCode = request.b;
    // The request's who string finds the fragment; an unknown fragment is logged, and a known one
    // gets the request code with both arrays.
    androidx.fragment.app.s_2 fragment = fragmentManager.c.d(who);
    if (fragment == null) {
      h0_2.r("Permission request result delivered for unknown Fragment ", who, "FragmentManager");
    } else {
      fragment.T(requestCode, permissions, grantResults);
    }
  }

  /**
   * Kind 24 accepts only an empty app id and throws on any other, logging an "_err" event under
   * the "auto" origin with the current time.
   */
  public void logEvent(String appId, String eventName, Bundle params) {
    switch (kind) {
      case 24: {
        final var tracker = (AnalyticsTracker) delegate;
        if (!TextUtils.isEmpty(appId)) {
          throw new IllegalStateException("Unexpected call on client side");
        }
        tracker.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
        return;
      }
      default: {
        final var service = (AnalyticsService) delegate;
        // Without an app id, the error is written to the core's log when a core exists; with one,
        // the event is posted to the service's worker as a DeferredCall tagged 6.
        if (TextUtils.isEmpty(appId)) {
          final AnalyticsCore core = service.core;
          if (core != null) {
            final ReferrerLogger logger = core.logger;
            AnalyticsCore.requireInitialized(logger);
            logger.errorLog.log(eventName, "AppId not known when logging event");
          }
        } else {
          service.worker().post(new DeferredCall(
              (Object) this, (Serializable) appId, (Object) eventName, (Object) params, 6));
        }
        return;
      }
    }
  }

  /**
   * Any failure closes the delegate.
   */
  @Override
  public void onFailure(Throwable e) {
    ((RemoveMemberCoroutine) delegate).close();
  }

  /**
   * Links the cast stream back to this writer through its a field, so nested writes come back
   * here.
   */
  public ProtoWriterHolderLibrary(e4_2 output) {
    kind = 12;
    final Charset charset = q4_2.a;
    delegate = output;
    output.a = this;
  }

  public ProtoWriterHolderLibrary() {
    kind = 0;
    delegate = new TaskExecutors();
  }

  /**
   * The datastore stream is checked by k0_2.a with the name "output" before it is stored and
   * linked back to this writer.
   */
  public ProtoWriterHolderLibrary(s_2 output) {
    kind = 7;
    k0_2.a(output, "output");
    delegate = output;
    output.a = this;
  }

  /**
   * From API 28, the device is wrapped on its own and a null device throws NullPointerException,
   * with the handler unused; below 28, the handler is wrapped together with the device.
   */
  public ProtoWriterHolderLibrary(CameraDevice device, Handler handler) {
    kind = 1;
    if (Build.VERSION.SDK_INT >= 28) {
      delegate = new CameraDeviceApi28(Objects.requireNonNull(device), null);
    } else {
      delegate = new CameraDeviceBase(device, new CameraHandlerWrapper(handler));
    }
  }

  /**
   * Same back-link for the Tink stream, after the i0_2.a check.
   */
  public ProtoWriterHolderLibrary(o_2 output) {
    kind = 13;
    i0_2.a(output, "output");
    delegate = output;
    output.a = this;
  }
}
