/*
 * Receives the outcome of a Facebook share and reports it through the delegate share fragment's
 * activity. A success with kind 9 records the share in the fragment's view model and shows a
 * success toast, and any other kind ignores success. A cancel shows a cancel toast, and an error
 * shows the exception message, whatever the kind. Because of this, the delegate must be a
 * ShareFragment whenever cancel or error can arrive.
 */
package app.concurrent;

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

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.view.AppUtilsKt;
import app.coroutine.ShareFragment;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import app.enums.ShareChannel;

import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.R;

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

import app.session.SessionManager;

/**
 * Shared holder whose behaviour depends on {@code kind}: protobuf writers for several
 * streams, UI callbacks and SDK callbacks all wrap the same {@code delegate}.
 */
public final class ProtoWriterHolder implements FacebookCallback {

  public final int kind;
  public final Object delegate;

  /**
   * The kind is read only by onSuccess.
   */
  public ProtoWriterHolder(Object delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public void onSuccess(Object it) {
    switch (kind) {
      case 9: {
        final var fragment = (ShareFragment) delegate;
        // The share is logged against the fragment's content id and content type, with the
        // Facebook channel type as its source.
        fragment.getViewModel().recordShare(
            fragment.contentId,
            fragment.contentType,
            ShareChannel.FACEBOOK.getType());
        AppUtilsKt.showToastRes(
            fragment.getActivity(),
            R.string.msg_share_success,
            1);
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onCancel() {
    // The delegate is cast without checking kind, so a delegate of any other type throws a
    // ClassCastException here.
    AppUtilsKt.showToastRes(
        ((ShareFragment) delegate).getActivity(),
        R.string.msg_share_canceled,
        1);
  }

  @Override
  public void onError(FacebookException it) {
    AppUtilsKt.showToast(
        ((ShareFragment) delegate).getActivity(),
        String.valueOf(it.getMessage()));
  }
}
