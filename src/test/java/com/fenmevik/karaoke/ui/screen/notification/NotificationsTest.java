package com.fenmevik.karaoke.ui.screen.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.NotificationItemBaseBinding;
import androidx.databinding.DataBindingUtil;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 14: the notifications tab lists my activity, filters it by kind, and a tap marks the item read and opens its screen. */
@RunWith(HostRunner.class)
public class NotificationsTest extends HostTest {
    @Test
    public void readFilterAndOpenAFollowNotification() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JsonObject me = AccountBench.person("notif-me", "Minh");
        JsonObject lan = AccountBench.person("notif-lan", "Lan Anh");
        JsonObject huy = AccountBench.person("notif-huy", "Huy");
        String myId = me.get("id").getAsString();
        // The partner following me is what leaves a user_following notification for me.
        AccountBench.call("POST", "v1/follows", lan.get("access_token").getAsString(), "user_id", myId);
        String huyToken = huy.get("access_token").getAsString();
        // The third person records song 1 and invites me to a duet on it, leaving the second
        // notification; the 200 check confirms the invite went out.
        JsonObject recording = AccountBench.call("POST", "v1/recordings", huyToken, "song_id", "1", "name", "Huy's duet part").getAsJsonObject("results");
        assertEquals(200, AccountBench.call("POST", "v1/recordings/sendInviteDuet", huyToken,
                "recording_id", recording.get("id").getAsString(), "user_ids", myId).get("http_code").getAsInt());
        AccountBench.signIn(context, me);
        HostRunner.startHostServices(context);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context)).setup().get();
        main.navigateToTab(3); // the bell of the bottom bar
        NotificationFragment[] tab = new NotificationFragment[1];
        // The fragment sits in the nav host's child fragment manager under a tag made from the
        // notificationFragment id; a one-slot array lets the lambda keep it, and the wait also
        // needs its view.
        assertTrue(AccountBench.await(() -> (tab[0] = (NotificationFragment) main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().findFragmentByTag(String.valueOf(R.id.notificationFragment))) != null && tab[0].getView() != null));
        RecyclerView list = tab[0].getRecyclerView();
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "started following you") != null
                && AccountBench.rowWith(list, "invited you to sing a duet") != null));

        // the Invite duet filter keeps only duet invitations
        AccountBench.userTap(tab[0].getBinding().statusText);
        // After the tap on statusText the follow row must disappear while the invite stays, and
        // the selected filter is then disabled.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "started following you") == null
                && AccountBench.rowWith(list, "invited you to sing a duet") != null));
        assertFalse(tab[0].getBinding().statusText.isEnabled());
        // back to All
        AccountBench.userTap(tab[0].getBinding().countText);
        // countText brings back all kinds, so the follow row returns.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.rowWith(list, "started following you") != null));

        // The follow notification is read from the store before the tap and must start unread.
        Store.Rec follow = CoreTestSettings.BACKEND.store.first("notifications", n -> "user_following".equals(n.s("type")));
        assertEquals(0, follow.i("is_read"));
        NotificationItemBaseBinding row = DataBindingUtil.getBinding(AccountBench.rowWith(list, "started following you"));
        AccountBench.userTap(row.cardView);
        // The record is fetched again by id on each poll until is_read becomes 1.
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.get("notifications", follow.i("id")).i("is_read") == 1));
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The opened profile belongs to the person who followed me, whose id is passed in
        // user_view_id.
        assertEquals(lan.get("id").getAsInt(), opened.getIntExtra("user_view_id", 0));
    }
}
