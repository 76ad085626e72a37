package com.fenmevik.karaoke.addon.firebase.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 56: a data push "NewMessage" puts a notification in the tray on the app's channel; tapping it opens SplashActivity with the payload. */
@RunWith(HostRunner.class)
public class PushNotificationTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void dataMessageShowsATrayNotificationWhoseTapOpensSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostRunner.startHostServices(context);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("local@fcm").setMessageId("m1")
                .addData("action", "NewMessage").addData("notificationId", "41").addData("title", "Lan")
                .addData("body", "sent you a message").addData("type", "message_generic").addData("content_id", "9")
                .addData("sub_content_id", "3").build());
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> tray = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, tray.size());
        Notification shown = Shadows.shadowOf(manager).getNotification(41);
        assertNotNull(shown);
        assertEquals("fenmevik_channel", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("fenmevik_channel"));
        assertEquals("Lan", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("sent you a message", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown.contentIntent.send();
        Intent tap = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        com.fenmevik.karaoke.data.model.Notification payload = tap.getParcelableExtra("app_notification");
        assertEquals("message_generic", payload.getType());
        assertEquals(9, payload.getContentId());
    }
}
