package com.fenmevik.karaoke.ui.screen.sing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.CoreTestSettings;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.duet.DuetActivity;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;
import com.google.gson.Gson;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.databinding.MainTabsBinding;
import app.databinding.PlayerBinding2;
import com.fenmevik.karaoke.ui.screen.song.SongbookFragment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Jobs 32, 33, 34, 35 and 57: join a duet, sing a song, sing with video, create a duet invite, enter an event. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen
public class SingJobTest {
    @BeforeClass
    public static void settings() {
        CoreTestSettings.apply();
    }

    @Before
    public void mediaOfTheHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0)); // the host decodes no media: 4 s each
    }

    @After
    public void stopKoin() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void duetButtonOpensOpenDuetsOfOthers() throws Exception {
        int invite = SingJobs.postRecording(SingJobs.person("Duet Host"), 6, "Two Voices with me", true).i("id");
        SingJobs.signIn("Joiner");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        main.navigateToTab(2);
        assertTrue(AccountBench.await(() -> songbook(main.getSupportFragmentManager()) != null));
        AccountBench.tap(((MainTabsBinding) songbook(main.getSupportFragmentManager()).getBinding()).header);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DuetActivity.class.getName(), next.getComponent().getClassName());
        DuetActivity duets = Robolectric.buildActivity(DuetActivity.class, next).setup().get();
        View screen = duets.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Two Voices with me")));
        AccountBench.tap(duets.findViewById(com.fenmevik.karaoke.R.id.btnJoinDuet)); // sing the other part
        Intent join = Shadows.shadowOf(duets).getNextStartedActivity();
        assertEquals(SingActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(invite, join.getIntExtra(SingActivity.RECODING_ID, 0));
    }

    @Test
    public void markingSegmentsAndSavingOpensTheDuetInviteSinging() throws Exception {
        SingJobs.signIn("Inviter");
        Song song = new Gson().fromJson("{\"id\":2,\"name\":\"River Song\",\"artist\":\"Lan Example\",\"youtubeId\":\"yt-local-2\"}", Song.class);
        DuetCreateActivity create = Robolectric.buildActivity(DuetCreateActivity.class, DuetCreateActivity.Companion.newIntent(context(), song)).setup().get();
        PlayerBinding2 screen = (PlayerBinding2) create.getViewBinding();
        AccountBench.tap(screen.positionText);   // the second singer (B) from the current position
        AccountBench.tap(screen.hintText);    // save the parts and go on to singing
        Intent next = Shadows.shadowOf(create).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(SingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(SingActivity.SONG, 0));
        assertEquals(1, next.getIntExtra(SingActivity.SING_TYPE, 0));
        assertTrue(create.isFinishing());
    }

    @Test
    public void eventPageLinkOpensTheEventSongbook() throws Exception {
        SingJobs.signIn("Contestant");
        Intent page = WebViewActivity.Companion.createIntent(context(), "Weekly contest", CoreTestSettings.apply().replace("/v1/", "/events/1"), true, false);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull(view);
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "karaoke://joinEventSong?id=1");
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(EventSongActivity.class.getName(), next.getComponent().getClassName());
        EventSongActivity event = Robolectric.buildActivity(EventSongActivity.class, next).setup().get();
        View screen = event.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Morning Light")));
    }

    @Test
    public void singWithVideoRecordsOverTheSong() throws Exception {
        SingJobs.signIn("Video Singer");
        Context context = context();
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = SingActivity.Companion.createIntent(context, 1, false, 0, 0, 0);
        assertEquals(SingVideoActivity.class.getName(), intent.getComponent().getClassName());
        SingVideoActivity sing = Robolectric.buildActivity(SingVideoActivity.class, intent).setup().get();
        assertTrue("song not prepared", AccountBench.await(() -> sing.songPrepared));
    }

    @Test
    public void singingASongOpensTheSingScreenWithTheSong() throws Exception {
        SingJobs.signIn("Audio Singer");
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = SingActivity.Companion.createIntent(context(), 3, false, 0, 0, 0);
        assertEquals(SingActivity.class.getName(), intent.getComponent().getClassName());
        SingActivity sing = Robolectric.buildActivity(SingActivity.class, intent).setup().get();
        View screen = sing.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Night Drive")));
    }

    static SongbookFragment songbook(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof SongbookFragment) return (SongbookFragment) f;
            SongbookFragment inner = songbook(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                T found = find(group.getChildAt(k), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
