/*
 * A Function1 with two uses, picked by which constructor built it. With branch 0 it receives a
 * bitmap and, if masking is on, center-crops it to a square sized by the duet mask and cuts it to
 * the mask's shape. It then writes the result as PNG to the given file and passes that file to the
 * event handler. With branch 1 it handles the error from a follow request: it sets the user's
 * follow status back to the stored flag, refreshes the matching recording row in the fragment's
 * adapter and shows the error.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;
import na.ErrorReporter;
import kotlin.jvm.functions.Function1;
import app.binding.view.FloatPoint;
import kotlin.jvm.internal.Intrinsics;
import app.recording.RecordingFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

public final class DuetImageSaver implements Function1 {
    public final int branch;
    public final Object callback;
    public final boolean flag;
    public final Object subject;
    public final Object target;

    /**
     * Branch 0: flag turns masking on, and eventHandler is called with file once the PNG is
     * written.
     */
    public DuetImageSaver(boolean flag, RecordingDownloader duetContext, File file, Function1 eventHandler) {
        this.branch = 0;
        this.flag = flag;
        this.subject = duetContext;
        this.target = file;
        this.callback = eventHandler;
    }

    /**
     * Branch 1: followStatus is the value the user is reset to when invoke receives an error; the
     * recording is kept in the callback field.
     */
    public DuetImageSaver(User user, boolean followStatus, RecordingFragment recordingFragment, Recording recording) {
        this.branch = 1;
        this.subject = user;
        this.flag = followStatus;
        this.target = recordingFragment;
        this.callback = recording;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            Object callback = this.callback;
            Object target = this.target;
            boolean flag = this.flag;
            Object subject = this.subject;
            switch (this.branch) {
                case 0:
                    RecordingDownloader duetContext = (RecordingDownloader) subject;
                    File file = (File) target;
                    Function1 eventHandler = (Function1) callback;
                    Bitmap bitmap = (Bitmap) obj;
                    Intrinsics.checkNotNullParameter(bitmap, "bitmapImg");
                    if (flag) {
                        Context context = duetContext.context;
                        // The downloader's context must be set before a masked save; otherwise an
                        // uninitialized property exception is thrown.
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        Bitmap mask = BitmapFactory.decodeResource(context.getResources(), R.drawable.mask_duet_2);
                        float height = mask.getHeight();
                        // Both sides of the target equal the mask's height, so the requested crop
                        // is square.
                        FloatPoint floatPoint = new FloatPoint(height, height);
                        try {
                            int width = bitmap.getWidth();
                            int height2 = bitmap.getHeight();
                            // Both sides scale by the factor that brings the shorter side to the
                            // target. For example, a 600 x 400 input with a 300 target gives scale
                            // 0.75 and a 450 x 300 scaled bitmap.
                            float scale = floatPoint.x / Math.min(width, height2);
                            float targetHeight = floatPoint.y;
                            int scaledWidth = Math.round(width * scale);
                            int scaledHeight = Math.round(height2 * scale);
                            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                            // Wide or square input is trimmed evenly left and right, tall input
                            // top and bottom; in the 600 x 400 example the x offset is (450 - 300)
                            // / 2 = 75, leaving a 300 x 300 crop.
                            if (width >= height2) {
                                bitmap = Bitmap.createBitmap(scaledBitmap, (scaledWidth - (int) floatPoint.x) / 2, 0, (int) floatPoint.x, (int) targetHeight);
                            } else {
                                bitmap = Bitmap.createBitmap(scaledBitmap, 0, (scaledHeight - (int) targetHeight) / 2, (int) floatPoint.x, (int) targetHeight);
                            }
                        } catch (Exception ignored) {
                        }
                        Bitmap maskedBitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(maskedBitmap);
                        Paint paint = new Paint(1);
                        // The canvas has the mask's size; CLAMP repeats the image's edge pixels
                        // wherever the canvas reaches past the image.
                        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                        canvas.drawRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), paint);
                        // DST_IN keeps the drawn image only where the mask is opaque, scaling its
                        // alpha by the mask's alpha.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        maskedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.close();
                        maskedBitmap.recycle();
                    } else {
                        // Unmasked, the input bitmap is saved unchanged at full quality and then
                        // recycled, so callers must not use it after invoke.
                        FileOutputStream fileOutputStream2 = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream2);
                        bitmap.recycle();
                        fileOutputStream2.close();
                    }
                    // The handler runs only after the file is written and closed; an IOException
                    // leaves through sneakyThrow and the handler is skipped.
                    eventHandler.invoke(file);
                    return unit;
                default:
                    User user = (User) subject;
                    RecordingFragment recordingFragment = (RecordingFragment) target;
                    Recording recording = (Recording) callback;
                    Throwable error = (Throwable) obj;
                    RecordingFragment.Companion companion = RecordingFragment.Companion;
                    Intrinsics.checkNotNullParameter(error, "it");
                    // The user object is reset even when the recording is not in the adapter's
                    // current list.
                    user.setFollowStatus(flag);
                    List list = recordingFragment.getAdapter().getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
                    // Linear search by recording id; i ends as the first match's position, or -1
                    // when none matches.
                    Iterator it = list.iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (((Recording) it.next()).getId() == recording.getId()) {
                            break;
                        }
                        i++;
                    }
                    if (i >= 0) {
                        recordingFragment.getAdapter().notifyItemChanged(i);
                    }
                    // The error is shown after the row refresh, whether or not a row was found.
                    ErrorReporter.showError(recordingFragment.getContext(), error);

                    return unit;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
