/*
 * Feeds pushes straight into MyFirebaseMessagingService.onMessageReceived and reads the tray
 * through the shadow NotificationManager, idling the main looper first so that posted work has
 * run. The first test builds a data-only message and follows each tap's PendingIntent into
 * SplashActivity, and for a room push on to RoomActivity. The other two tests resume
 * PlayingActivity or RoomActivity, send pushes built by push(), and compare tray counts before and
 * after that screen is paused and stopped. Accounts, rooms and recordings are made through
 * AccountBench calls on the local backend.
 */
package com.fenmevik.karaoke.addon.firebase.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import android.app.Activity;
import android.os.Bundle;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 56: a data push "NewMessage" puts a notification in the tray on the app's channel; tapping it opens SplashActivity with the payload (a room's push, the room). The push rules: what is held back while a room or the same recording is in front, and where a like's tap leads. */
@RunWith(HostRunner.class)
public class PushNotificationTest extends HostTest {
    @Test
    public void dataMessageShowsATrayNotificationWhoseTapOpensSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starts the local Facebook and default Firebase app before the messaging service is
        // created.
        HostRunner.startHostServices(context);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A data-only message: title, body and the notification id 41 all travel in the data map,
        // and the service must build the notification from them.
        service.onMessageReceived(new RemoteMessage.Builder("local@fcm").setMessageId("m1")
                .addData("action", "NewMessage").addData("notificationId", "41").addData("title", "Lan")
                .addData("body", "sent you a message").addData("type", "message_generic").addData("content_id", "9")
                .addData("sub_content_id", "3").build());
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = Shadows.shadowOf(manager).getAllNotifications();
        // Exactly one notification, and it is posted under the id 41 given in notificationId.
        assertEquals(1, tray.size());
        Notification shown = Shadows.shadowOf(manager).getNotification(41);
        assertNotNull(shown);
        // The channel must be named on the notification and must also exist in the manager.
        assertEquals("fenmevik_channel", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("fenmevik_channel"));
        assertEquals("Lan", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("sent you a message", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent starts an activity from the application, which its shadow
        // records as the next started activity.
        shown.contentIntent.send();
        Intent tap = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The payload arrives as a parcelable under app_notification, with the data string
        // content_id "9" turned into the int 9.
        com.fenmevik.karaoke.data.model.Notification payload = tap.getParcelableExtra("app_notification");
        assertEquals("message_generic", payload.getType());
        assertEquals(9, payload.getContentId());

        // a room's push tapped while the app is open: the splash opens that room
        int roomId = AccountBench.call("POST", "v1/rooms/create", AccountBench.person("push-host", "Lan").get("access_token").getAsString(), "name", "Evening room").getAsJsonObject("results").get("id").getAsInt();
        service.onMessageReceived(new RemoteMessage.Builder("local@fcm").setMessageId("m2").addData("action", "NewMessage").addData("notificationId", "42")
                .addData("title", "Lan").addData("body", "is singing live").addData("type", "room_generic").addData("content_id", String.valueOf(roomId)).build());
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(manager).getNotification(42).contentIntent.send();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Set before setup runs onCreate, so the splash starts as it does when the app is already
        // open rather than as the task's root.
        Shadows.shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        Intent[] room = new Intent[1];
        // await polls until the splash starts its next activity and keeps that intent in room[0].
        assertTrue("the room opens", AccountBench.await(() -> (room[0] = Shadows.shadowOf(splash.get()).getNextStartedActivity()) != null));
        assertEquals(RoomActivity.class.getName(), room[0].getComponent().getClassName());
        // The room id from the push's content_id must reach RoomActivity as its extra.
        assertEquals(roomId, room[0].getIntExtra(RoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void aPushAboutTheRecordingOnScreenWaitsAndALikeOpensItsRecording() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("push-me", "Minh");
        String lanToken = AccountBench.person("push-lan", "Lan Anh").get("access_token").getAsString();
        // Two recordings by the same singer: the first will be on screen, the second is the target
        // of the like.
        int playingId = recording(lanToken, "Morning song"), otherId = recording(lanToken, "Night song");
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // resumed without a window, as CommentsTest opens it
        ActivityController<PlayingActivity> playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context, playingId, null, 0, 0, new ArrayList<>(), false, false, null))
                .create().start().postCreate(null).resume();
        // A comment push whose content_id is the recording on screen: the tray must stay empty.
        service.onMessageReceived(push("comment", playingId, "Huy commented on your song"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, Shadows.shadowOf(manager).getAllNotifications().size()); // held back: that recording is on screen

        // A like on the other recording is not held back while the playing screen is resumed.
        service.onMessageReceived(push("like", otherId, "Huy liked Night song"));
        ShadowLooper.idleMainLooper();
        List<Notification> tray = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, tray.size());
        assertEquals("Huy liked Night song", tray.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // once the playing screen is gone, the same comment push is shown
        playing.pause().stop();
        // The same comment push, sent after pause and stop, now adds a second notification.
        service.onMessageReceived(push("comment", playingId, "Huy commented on your song"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, Shadows.shadowOf(manager).getAllNotifications().size());

        // the like's tap opens the splash, which hands it on until the liked recording plays
        tray.get(0).contentIntent.send();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // At most three hops; each builds the named activity from the last intent, runs only
        // create, idles the looper and takes what it started, stopping once PlayingActivity is
        // named. If a hop starts nothing, next becomes null and the assertion below throws.
        for (int hop = 0; hop < 3 && next != null && !next.getComponent().getClassName().equals(PlayingActivity.class.getName()); hop++) {
            Activity step = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).create().get();
            ShadowLooper.idleMainLooper();
            next = Shadows.shadowOf(step).getNextStartedActivity(); // the splash hands on to MainActivity, which opens the notification's target
        }
        assertEquals(PlayingActivity.class.getName(), next.getComponent().getClassName());
        // The recording id travels as the int extra id and must be the liked recording, not the
        // one that was on screen.
        assertEquals(otherId, next.getIntExtra("id", 0));
    }

    @Test
    public void aPushWaitsWhileARoomIsInFront() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("push-room-me", "Minh");
        String lanToken = AccountBench.person("push-room-lan", "Lan Anh").get("access_token").getAsString();
        int roomId = AccountBench.call("POST", "v1/rooms/create", lanToken, "name", "Evening room").getAsJsonObject("results").get("id").getAsInt();
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // resumed without a window (laid out, its marquee title would ask a display-less context for its refresh rate)
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.Companion.newIntent(context, roomId, false))
                .create().start().postCreate(null).resume();
        // With the room resumed, a follow push adds nothing to the tray.
        service.onMessageReceived(push("user_following", 7, "Lan started following you"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, Shadows.shadowOf(manager).getAllNotifications().size());

        room.pause().stop(); // the room leaves the front (minimised or another screen over it)
        service.onMessageReceived(push("user_following", 7, "Lan started following you"));
        ShadowLooper.idleMainLooper();
        // Once the room is stopped, the same push reaches the tray.
        assertEquals(1, Shadows.shadowOf(manager).getAllNotifications().size());
    }

    /** A push with a notification payload, as FCM hands it over: title and body under gcm.notification, the rest data. */
    private static RemoteMessage push(String type, int contentId, String body) {
        // The gcm.n.e flag set to 1 makes RemoteMessage treat the gcm.notification keys as a
        // notification payload, while type and content_id stay plain data.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Karaoke");
        bundle.putString("gcm.notification.body", body);
        bundle.putString("type", type);
        bundle.putString("content_id", String.valueOf(contentId));
        return new RemoteMessage(bundle);
    }

    private static int recording(String token, String name) throws Exception {
        // Posts a recording of song 1, using that song's link from the test backend's store and a
        // duration of 4, and returns the new id found under results.
        return AccountBench.call("POST", "v1/recordings", token, "song_id", "1", "name", name,
                "url", CoreTestSettings.BACKEND.store.get("songs", 1).s("link"), "duration", "4").getAsJsonObject("results").get("id").getAsInt();
    }
}
