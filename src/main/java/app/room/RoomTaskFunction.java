/*
 * Bundles many single-argument callbacks behind one class and picks the behaviour from the id
 * passed to the constructor. Ids 0 and 2 refresh a song-queue fragment, and id 1 logs a duet
 * message. Id 4 turns one byte into two hex digits. Id 7 builds signed request-header metadata
 * from the device and the clock, using an id-4 instance for its hex step. The remaining ids only
 * null-check their argument; ids 4 and 7 return a value and every other id returns Unit.
 */
package app.room;

import android.content.Context;
import android.os.Build;

import com.fenmevik.karaoke.data.model.Background;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.utils.NativeUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.dispatch7.SongQueueAdapter;
import app.enums.PlaybackStatus;
import app.network.RequestHeaderMetadata;
import app.room.ui.QueueHost;
import app.room.ui.RoomSongQueueFragment;
import app.binding.view.AppUtilsKt;
import app.binding.view.DeviceInfo;

/**
 * One-argument function whose behaviour is selected by the id given at construction.
 */
public final class RoomTaskFunction implements kotlin.jvm.functions.Function1 {
    /**
     * The id never changes after construction and selects the switch branch on every invoke. Ids
     * with no case of their own, such as 3, 5 and 6, fall to the default branch.
     */
    public final int id;

    public RoomTaskFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.id) {
            case 0:
                RoomSongQueueFragment queueFragment = (RoomSongQueueFragment) object;
                RoomActivity.Companion companion = RoomActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueFragment, "queueFragment");
                // Refreshes the queue view with the "onUpSong" reason and does nothing else.
                queueFragment.updateView("onUpSong");
                break;
            case 1:
                String message = (String) object;
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
                // The fixed prefix tags every line logged through this branch with the activity
                // and duet labels.
                AppUtilsKt.logMessage("[RoomActivity][duetV2] " + message);
                break;
            case 2:
                RoomSongQueueFragment queueFragment2 = (RoomSongQueueFragment) object;
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueFragment2, "queueFragment");
                // Until the fragment reports ready nothing happens here, not even the view
                // refresh.
                if (queueFragment2.isReady()) {
                    Room room = queueFragment2.createViewModel().room.getValue();
                    // The flag comes from the room's auto-next setting and defaults to true while
                    // the room value is still null. It is stored on the adapter next to the
                    // fragment's canControl, which becomes the adapter's reorderable switch.
                    boolean isHost = room != null ? room.getAutoNextSong() : true;
                    SongQueueAdapter songQueueAdapter = queueFragment2.songAdapter;
                    songQueueAdapter.reorderable = queueFragment2.canControl;
                    songQueueAdapter.isHost = isHost;
                    QueueHost queueHost = queueFragment2.listener;
                    // The cast requires the listener to be a RoomActivity. With no listener the
                    // auto-start step is skipped, but the view is still refreshed below.
                    if (queueHost != null) {
                        RoomActivity hostActivity = (RoomActivity)queueHost;
                        if (isHost) {
                            ArrayList<RoomSong> list = hostActivity.getViewModel().queueSongs.getValue();
                            // Auto-start: when the flag is set, the queue is non-empty and no song
                            // has the PLAYING status, the first queued song is sung. With two
                            // songs, neither of them PLAYING, index 0 starts; if either is
                            // PLAYING, nothing starts.
                            if (list != null && !list.isEmpty()) {
                                boolean isPlaying = false;
                                if (!list.isEmpty()) {
                                    for (RoomSong roomSong : list) {
                                        if (roomSong.getStatus() == PlaybackStatus.PLAYING.getStatus()) {
                                            isPlaying = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isPlaying) {
                                    RoomSong firstSong = list.get(0);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstSong, "get(...)");
                                    hostActivity.singNow(firstSong);
                                }
                            }
                        }
                    }
                    queueFragment2.updateView("onChange");
                }
                break;
            case 4:
                Byte b = (Byte)object;
                // %02x pads to two lowercase digits and treats the Byte as unsigned, so 10 gives
                // "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(new Object[] { b }, 1));
            case 7:
                Context context = (Context)object;
                // A null context is rejected up front because both the device id and the app
                // version lookups need it.
                if (context == null) {
                    throw new IllegalArgumentException("Context is required to build request headers");
                }
                try {
                    DeviceInfo.Companion.getClass();
                    // Whole seconds since the epoch, truncated; for example, 12,345,678 ms gives
                    // "12345".
                    String currentTime = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000);
                    // Language and country joined by a hyphen, such as "en-US". The country part
                    // is empty when the default locale has none, which leaves a trailing hyphen.
                    String acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
                    String uniqueId = DeviceInfo.Companion.getUniqueId(context);
                    String data = DeviceInfo.Companion.getAppVersion(context);
                    String oSDeviceType = Build.VERSION.RELEASE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(oSDeviceType, "RELEASE");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentTime, "currentTime");
                    StringBuilder sb = new StringBuilder();
                    // The signed payload has a fixed field order (App-Version, Current-Time, Os,
                    // Unique-Id) joined with "&"; any change to that order or to the separators
                    // changes the signature. Accept-Language is not part of the signed text.
                    sb.append("App-Version=").append(DeviceInfo.Companion.getAppVersion(context)).append("&Current-Time=").append(currentTime).append("&Os=").append(oSDeviceType).append("&Unique-Id=").append(DeviceInfo.Companion.getUniqueId(context));
                    String data2 = sb.toString();
                    String appKey = NativeUtils.getAppKey();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appKey);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data2, "data");
                    Charset charset = kotlin.text.Charsets.UTF_8;
                    byte[] bytes = appKey.getBytes(charset);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    // The HMAC-SHA256 key is the UTF-8 encoding of the app key returned by
                    // NativeUtils.
                    SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA256");
                    Mac sha256HMAC = Mac.getInstance("HmacSHA256");
                    sha256HMAC.init(secretKeySpec);
                    byte[] bytes2 = data2.getBytes(charset);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                    // HMAC-SHA256 always yields 32 bytes. The join below, which has no separator,
                    // prefix or postfix and a limit of -1 so nothing is truncated, turns them into
                    // 64 lowercase hex characters.
                    byte[] encryptedBytes = sha256HMAC.doFinal(bytes2);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(encryptedBytes);
                    String encryptedBytesToHex = kotlin.collections.ArraysKt.joinToString(encryptedBytes, "", "", "", -1, "...", new RoomTaskFunction(4));
                    // The metadata carries the same currentTime string that went into the signed
                    // text, so the time and the signature describe the same moment.
                    return new RequestHeaderMetadata(acceptLanguage, uniqueId, data, oSDeviceType, currentTime, encryptedBytesToHex);
                } catch (GeneralSecurityException e) {
                    // A GeneralSecurityException from Mac.getInstance or init is rethrown
                    // unchanged. The outer throw ends the case, since sneakyThrow never returns
                    // normally.
                    throw sneakyThrow(e);
                }
            case 8:
                // Ids 8 through 28 only cast the argument to the named model type and check that
                // it is non-null, then return Unit. An argument of another type fails the cast.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Present) object, "it");
                break;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Room) object, "it");
                break;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Room) object, "it");
                break;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Background) object, "it");
                break;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Recording) object, "it");
                break;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Room) object, "it");
                break;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((User) object, "it");
                break;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomMember) object, "it");
                break;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Room) object, "it");
                break;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((User) object, "it");
                break;
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSeat) object, "it");
                break;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSeat) object, "it");
                break;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSeat) object, "it");
                break;
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSeat) object, "it");
                break;
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Song) object, "it");
                break;
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Song) object, "it");
                break;
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Song) object, "it");
                break;
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSong) object, "it");
                break;
            case 26:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSong) object, "it");
                break;
            case 27:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSong) object, "it");
                break;
            case 28:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSong) object, "it");
                break;
            default:
                // The default branch also casts to RoomSong, so any id without its own case throws
                // ClassCastException when given another type.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((RoomSong) object, "it");
                break;
        }
        return unit;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception object is thrown as it is. At the
        // call site T is inferred as RuntimeException, which lets invoke throw a checked exception
        // without declaring it.
        throw (T) thrown;
    }
}
