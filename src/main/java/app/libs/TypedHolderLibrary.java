// The cases of TypedHolder that drive LIBRARY internals (Play services measurement and billing protobuf, appcompat,
// CoordinatorLayout, NestedScrollView, ExtendedFloatingActionButton, AXEmojiView, CameraX dynamic ranges, an analytics
// SDK, ...), which R8 had merged into TypedHolder and that nothing in the app creates (the app creates only kinds
// 4, the sticker listener, and 14, the image slider touch listener), moved out verbatim; not built, see README.
package app.libs;

import app.dispatch.CameraInfo;
import android.view.View;
import app.session.SessionManager;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import callback.ResultCallback;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.x_2;
import com.aghajari.emojiview.view.AXEmojiImageView;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.t0_2;
import com.google.android.gms.internal.play_billing.u1_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import app.dispatch5.ParamCollector;
import coroutines.CoroutineLauncher;
import resource.CloseableResource;
import emojipicker.EmojiController;
import tasks.SuccessCallback;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import analytics.NetworkCallback;
import analytics.ReferrerLogger;
import analytics.AnalyticsService;
import analytics.AnalyticsCore;
import analytics.ServiceHook;
import futures.FutureCallback;
import futures.ResultHolder;
import app.player.parser.AccountRepository;
import app.player.parser.EndOfDataException;
import app.player.parser.MultiRoleHandler;
import notification.ResultHandler;
import notification.NotificationResult;
import menu.ActionMenu;
import menu.MenuCallback;
import compat.ViewCompat;
import compat.QueueItem;
import compat.FlingTarget;
import compat.InsetsCompat;
import compat.InsetsListener;
import emojilistener.EmojiClickListener;
import emoji.EmojiEntry;
import emojipopup.VariantPopup;
import client.ClientEvent;
import concurrent.CameraCallback;
import concurrent.FutureResolver;
import app.emoji.EmojiManager;
import api.signin.internal.StatusCallback;
import lifecycle.ViewModelScope;
import transport.PayloadHandler;
import connection.ConnectionListener;
import fab.ButtonSize;
import stream.FrameWriter;
import dynamicrange.ProfilesImpl;
import dynamicrange.DynamicRangeDefaults;

/**
 * Frames written by {@link #send(Serializable)} are laid out as: <br/>
 * <p/>
 * type, 1 byte: 0 for a String, 1 for a byte[]<br/>
 * length, one byte per decimal digit of the content length<br/>
 * terminator, 1 byte: -1 marks the end of the length digits<br/>
 * content: the String's characters as bytes, or the byte[] itself<br/>
 */
final class TypedHolderLibrary implements ResultCallback, MenuCallback, v7_2, ButtonSize, FlingTarget,
        ParamCollector, FutureCallback, EmojiClickListener, PayloadHandler, SuccessCallback, ConnectionListener,
        NetworkCallback, ServiceHook, InsetsListener, FutureResolver, AccountRepository, ResultHandler {
    /**
     * Set once by each constructor, 13 for the protobuf output holder and 24 for the analytics
     * service holder; of the methods here only onResult reads it, where 17 is ignored and every
     * other value refreshes a controller.
     */
    public final int kind;
    /**
     * The single wrapped object. Each method casts it to the type it expects, such as an output, a
     * factory array, a layout, a ByteBuffer, a list or a controller, so calling a method on a
     * holder built around a different type fails with ClassCastException.
     */
    public Object target;

    public TypedHolderLibrary(com.google.android.gms.internal.play_billing.y_2 output) {
        this.kind = 13;
        Charset charset = t0_2.a;
        // The output also gets a reference back to this holder, so the two point at each other
        // from construction on.
        this.target = output;
        output.a = this;
    }

    public TypedHolderLibrary(AnalyticsService service, String name) {
        this.kind = 24;
        // Only the service is kept; onFailure later forwards network results to it.
        this.target = service;
    }

    /**
     * On API 33 and above the camera's dynamic range profiles are wrapped with kind 10. When the
     * API is older or the characteristic is absent, the shared DynamicRangeDefaults.DEFAULT is
     * returned instead, so the result is never null.
     */
    public static TypedHolder fromCameraCharacteristics(CameraInfo cameraInfo) {
        TypedHolder ranges = null;
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraInfo.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                SessionManager.checkState("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= 33);
                ranges = new TypedHolder(new ProfilesImpl(dynamicRangeProfiles), 10);
            }
        }
        if (ranges == null) {
            return DynamicRangeDefaults.DEFAULT;
        }
        return ranges;
    }

    public void writeGroupField(int fieldNumber, Object obj, u1_2 schema) throws p6_2 {
        k1_2 message = (k1_2) obj;
        com.google.android.gms.internal.play_billing.y_2 output = (com.google.android.gms.internal.play_billing.y_2) this.target;
        // The field number goes out with 3 before the schema writes the message and with 4 after
        // it. In the protobuf wire format these are the start-group and end-group wire types, so
        // the group has no length prefix.
        output.k(fieldNumber, 3);
        schema.h(message, output.a);
        output.k(fieldNumber, 4);
    }

    public void writeMessageField(int fieldNumber, Object obj, u1_2 schema) throws p6_2 {
        k1_2 message = (k1_2) obj;
        com.google.android.gms.internal.play_billing.y_2 output = (com.google.android.gms.internal.play_billing.y_2) this.target;
        // The tag is the field number shifted left three bits with wire type 2. For example, field
        // 5 gives (5 << 3) | 2 = 42. The value from c(schema) is written next, ahead of the
        // message body, as its length-delimited prefix.
        output.m((fieldNumber << 3) | 2);
        output.m(((com.google.android.gms.internal.play_billing.q_2) message).c(schema));
        schema.h(message, output.a);
    }

    @Override
    public boolean isSupported(Class cls) {
        // The entries are asked in array order and the first one that answers true for cls settles
        // the result; an empty array gives false.
        for (v7_2 factory : (v7_2[]) this.target) {
            if (factory.a(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            // Kind 17 accepts the result and does nothing with it; the cast means the result must
            // be null or a Void.
            case 17: {
                Void ignored = (Void) result;
                return;
            }
            default: {
                Void ignored = (Void) result;
                ((NotificationResult) ((MultiRoleHandler) this.target).owner).controller.refresh();
                return;
            }
        }
    }

    @Override
    public g8_2 getFactory(Class cls) {
        for (v7_2 factory : (v7_2[]) this.target) {
            if (factory.a(cls)) {
                return factory.c(cls);
            }
        }
        // No entry accepted the class, so the failure names it. For example, cls of com.x.Foo
        // gives "No factory is available for message type: com.x.Foo".
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(String.valueOf(cls.getName())));
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        QueueItem impl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        // Work is done only when the insets differ from the stored ones, so repeated dispatches of
        // equal insets cause no relayout.
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets;
            boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
            layout.o = hasTopInset;
            // The layout skips drawing only when there is neither a top system inset nor a
            // background, since then nothing of its own would be drawn.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    WeakHashMap animatorMap = ViewCompat.animatorMap;
                    if (child.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).a != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            // The relayout is requested whenever the stored insets changed, whether or not they
            // were consumed.
            layout.requestLayout();
        }
        // The insets are returned as received, so children still see them.
        return insets;
    }

    @Override
    public void addEncodedParam(String name, String value) throws UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(value, "value");
        ((ArrayList)this.target).add(String.format(Locale.US, "%s=%s", Arrays.copyOf(new Object[]{name, URLEncoder.encode(value, "UTF-8")}, 2)));
    }

    @Override
    public int read(byte[] buffer, int length) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // At most length bytes are copied, and never more than remain. For example, length 8 with
        // 3 remaining copies 3 and returns 3.
        int count = Math.min(length, byteBuffer.remaining());
        // Nothing copied is reported as -1; this also happens when length is 0, even if data
        // remains.
        if (count == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, count);
        return count;
    }

    @Override
    public int readTag() throws EndOfDataException {
        // Java evaluates the left readByte first, so the first byte is the high one. For example,
        // bytes 0x12 then 0x34 give 0x1234. If only one byte remains, that byte is consumed before
        // EndOfDataException is thrown.
        return (readByte() << 8) | readByte();
    }

    @Override
    public short readByte() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        // Masking with 255 turns the signed byte into 0..255. For example, byte -1 reads as 255.
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The skip is clamped to what remains, and the count actually skipped is returned rather
        // than the count asked for.
        int skipped = (int) Math.min(byteBuffer.remaining(), count);
        byteBuffer.position(byteBuffer.position() + skipped);
        return skipped;
    }

    @Override
    public void onMenuVisibilityChanged(ActionMenu menu, boolean isVisible) {
        ((androidx.appcompat.app.w_2)this.target).q(menu);
    }

    @Override
    public boolean onMenuOpened(ActionMenu menu) {
        Window.Callback callback = ((androidx.appcompat.app.w_2)this.target).l_3.getCallback();
        if (callback != null) {
            // The callback is told about the menu when the window has one; true is returned either
            // way.
            callback.onMenuOpened(108, menu);
            return true;
        }
        return true;
    }

    @Override
    public boolean onEmojiTouch(View view, EmojiEntry emojiEntry, boolean flag) {
        EmojiController controller = (EmojiController) this.target;
        if (view != null && controller.popup != null) {
            // The popup only opens for emojis whose root entry has variants
            EmojiEntry root = emojiEntry;
            while (root.base != null) {
                root = root.base;
            }
            if (!root.variants.isEmpty()) {
                controller.popup.show((AXEmojiImageView) view, emojiEntry, flag);
            }
        }
        // The touch is always passed on to the controller's own listener after any popup handling;
        // without a listener it counts as unhandled.
        EmojiClickListener listener = controller.listener;
        if (listener != null) {
            return listener.onEmojiTouch(view, emojiEntry, flag);
        }
        return false;
    }

    @Override
    public void abortScroll() {
        ((NestedScrollView) this.target).d.abortAnimation();
    }

    public void notifyUpdate() {
        ((x_2.a_2) this.target).d.S();
    }

    @Override
    public float getVerticalScrollFactor() {
        // The compat scroll factor is returned negated.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).z;
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // The measured width loses both collapsed paddings and gains the start and end paddings.
        // For example, measured 200, collapsed padding 16, start 24 and end 24 give 200 - 32 + 48
        // = 216.
        return button.getMeasuredWidth() - (button.getCollapsedPadding() * 2) + button.z + button.A;
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).A;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Both dimensions are -2, the LayoutParams WRAP_CONTENT value.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public boolean fling(float velocity) {
        // A zero velocity starts nothing and reports false, leaving any running scroll alone.
        if (velocity == 0.0f) {
            return false;
        }
        // A running scroll animation is stopped before the new fling starts with the velocity
        // truncated to int.
        abortScroll();
        ((NestedScrollView) this.target).j((int) velocity);
        return true;
    }

    @Override
    public void setListener(ClientEvent event) {
        ((StatusCallback) this.target).onStatus(event);
    }

    @Override
    public void onFocusChange(View view, EmojiEntry emojiEntry, boolean flag, boolean fromRecent) {
        EmojiController controller = (EmojiController) this.target;
        // While the variant popup is open, a pick that is not from the recent list is ignored, so
        // the popup's own choice decides.
        if (!fromRecent) {
            VariantPopup popup = controller.popup;
            if (popup != null && popup.isShowing) {
                return;
            }
        }
        // Picks from the recent list are not added again, which keeps the list from filling with
        // repeats.
        if (!fromRecent) {
            controller.recentEmojis.add(emojiEntry);
        }
        EditText editText = controller.editText;
        if (editText != null) {
            EmojiManager.insertEmoji(editText, emojiEntry);
        }
        // After insertion every pick is recorded as a variant choice and the popup is closed
        // before the outer listener is told.
        controller.variantEmojis.add(emojiEntry);
        VariantPopup popup = controller.popup;
        if (popup != null) {
            popup.dismiss();
        }
        EmojiClickListener listener = controller.listener;
        if (listener != null) {
            listener.onFocusChange(view, emojiEntry, flag, fromRecent);
        }
    }

    @Override
    public void onFailure(String source, int status, Throwable error, byte[] body, Map headers) {
        ((AnalyticsService) this.target).onNetworkResult(true, status, error, body);
    }

    @Override
    public void closeQuietly(Throwable error) {
        try {
            ((CloseableResource) this.target).close();
        } catch (Throwable thrown) {
            // Whatever close() throws leaves unchanged, checked exceptions included, because
            // sneakyThrow rethrows the throwable itself.
            throw sneakyThrow(thrown);
        }
    }

    public boolean shouldShowEmpty() {
        AnalyticsCore core = (AnalyticsCore) this.target;
        // True only when the app id is null or empty and the logger accepts level 3. An app id
        // that is present always gives false.
        if (TextUtils.isEmpty(core.appId)) {
            ReferrerLogger logger = core.logger;
            AnalyticsCore.checkInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object setFuture(CameraCallback completer) {
        ResultHolder resultHolder = (ResultHolder) this.target;
        // A second call fails the state check, so the completer can be attached only once.
        SessionManager.checkState("The result can only set once!", resultHolder.completer == null);
        resultHolder.completer = completer;
        // The returned string describes this holder and is what the caller receives from the
        // attach step.
        return "ListFuture[" + this + "]";
    }

    @Override
    public void send(Serializable payload) {
        FrameWriter writer = (FrameWriter) this.target;
        int i = 0;
        if (payload instanceof String) {
            String text = (String) payload;
            // The length is written one decimal digit per byte. For example, "hello" gives the
            // header [0, 5, -1], and a 12-character string gives [0, 1, 2, -1].
            String lengthDigits = String.valueOf(text.length());
            int digitCount = lengthDigits.length();
            byte[] header = new byte[digitCount + 2];
            header[0] = 0;
            int next;
            for (int digit = 0; digit < lengthDigits.length(); digit = next) {
                next = digit + 1;
                header[next] = (byte) Character.getNumericValue(lengthDigits.charAt(digit));
            }
            header[digitCount + 1] = -1;
            int textLength = text.length();
            byte[] content = new byte[textLength];
            for (; i < textLength; i++) {
                // Each character becomes one byte, the low 8 bits of its code point, so the
                // content length equals text.length().
                content[i] = (byte) Character.codePointAt(text, i);
            }
            // Header and content go to the writer as one concatenated array, which keeps each
            // frame in a single write.
            writer.write(CoroutineLauncher.concat(new byte[][]{header, content}));
            return;
        }
        byte[] content = (byte[]) payload;
        String lengthDigits = String.valueOf(content.length);
        int digitCount = lengthDigits.length();
        byte[] header = new byte[digitCount + 2];
        // Byte arrays use type 1 and are written as they are. For example, 300 bytes give the
        // header [1, 3, 0, 0, -1] followed by the 300 bytes.
        header[0] = 1;
        int next;
        for (; i < lengthDigits.length(); i = next) {
            next = i + 1;
            header[next] = (byte) Character.getNumericValue(lengthDigits.charAt(i));
        }
        header[digitCount + 1] = -1;
        writer.write(CoroutineLauncher.concat(new byte[][]{header, content}));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so the original throwable is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
