/*
 * Completion callback for FFmpegKit sessions that carries up to four values and, when a session
 * finishes, posts a follow-up task with the finished session to the UI thread. The kind set by the
 * constructor decides how apply casts the four slots: kind 0 wraps a recording download, kind 3 an
 * export request with an encode listener, and any other kind two plain actions. The slot layout
 * must match the constructor used, or apply fails with a ClassCastException.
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
 * Shared callback; {@code kind} selects how the stored values are interpreted.
 */
public final class CallbackHandler implements com.antonkarpenko.ffmpegkit.FFmpegSessionCompleteCallback {
  public final int kind;
  public final Object value1;
  public final Object value2;
  public final Object value3;
  public final Object value4;

  /**
   * Kind 0 puts the lambda in value4 and the output file in value3, which is the order case 0 of
   * apply reads them back in.
   */
  public CallbackHandler(RecordingDownloader downloader, File file, RecordingDownloadLambda lambda, File outputFile) {
    this.kind = 0;
    this.value1 = downloader;
    this.value2 = file;
    this.value4 = lambda;
    this.value3 = outputFile;
  }

  @Override
  public void apply(final com.antonkarpenko.ffmpegkit.FFmpegSession session) {
    int kind = this.kind;
    Object value4 = this.value4;
    Object value3 = this.value3;
    Object value2 = this.value2;
    Object value1 = this.value1;
    switch (kind) {
      case 0: {
        RecordingDownloader downloader = (RecordingDownloader) value1;
        File file = (File) value2;
        RecordingDownloadLambda lambda = (RecordingDownloadLambda) value4;
        File outputFile = (File) value3;
        Context context = downloader.context;
        // The downloader's context is a lateinit-style property; if it was never set, this throws
        // instead of posting the continuation.
        if (context == null) {
          Intrinsics.throwUninitializedPropertyAccessException("context");
          throw null;
        }
        org.jetbrains.anko.AsyncKt.runOnUiThread(context, new RecordingVideoContinuation(session, file, lambda, outputFile, downloader));
        return;
      }
      case 3: {
        Activity activity = (ProcessActivity) value1;
        ProcessActivity.ExportPipelineRequest request = (ProcessActivity.ExportPipelineRequest) value3;
        File file = (File) value2;
        EncodeListener listener = (EncodeListener) value4;
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        activity.runOnUiThread(new ExportTask(activity, request, session, file, listener, 0));
        return;
      }
      // Every kind other than 0 and 3 lands here, with value3 and value4 read as two Function0
      // actions.
      default: {
        ProcessActivity activity = (ProcessActivity) value1;
        File file = (File) value2;
        Function0 firstAction = (Function0) value3;
        Function0 secondAction = (Function0) value4;
        ProcessActivity.Companion companion = ProcessActivity.Companion;
        activity.runOnUiThread(new ExportTask(session, activity, file, firstAction, secondAction));
        return;
      }
    }
  }

  public CallbackHandler(final ProcessActivity activity, final ProcessActivity.ExportPipelineRequest request, final File file, final EncodeListener listener) {
    this.kind = 3;
    this.value1 = activity;
    this.value3 = request;
    this.value2 = file;
    this.value4 = listener;
  }

  /**
   * General form used by the two-action path: unless kind is 0 or 3, value1 must be a
   * ProcessActivity, value2 a File, and value3 and value4 Function0 instances.
   */
  public CallbackHandler(final Object value1, final Object value2, final Object value3, final Object value4, final int kind) {
    this.kind = kind;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }
}
