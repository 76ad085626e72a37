/*
 * Robolectric tests that walk the singing screens as a user would. Each test seeds people and
 * recordings into CoreTestSettings.BACKEND.store through SingJobs, signs someone in, builds an
 * activity, taps its views with AccountBench.userTap, and takes the intent it started from its
 * shadow. That intent then builds the next activity in the chain, and the test asserts on extras,
 * on store rows or on files the take wrote. AccountBench.await polls each condition that depends
 * on asynchronous loading. The static helpers listed, list and songbook find fragments and their
 * recycler lists so later assertions can read rows.
 */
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
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.duet.DuetActivity;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.duet.owner.DuetOwnerActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.stub.backend.Store;
import app.databinding.PlayingActivityBinding;
import app.databinding.TabsToolbarBinding;
import app.databinding.AbstractProfileBinding;
import app.databinding.SearchListBindingBase;
import app.databinding.UserItemBindingBase;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.ui.screen.user.UserInviteActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;
import app.enums.FeedSource;
import app.viewmodel.BaseListFragment2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity;
import java.util.stream.Collectors;
import com.fenmevik.karaoke.ui.screen.event.EventSongActivity;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;
import com.google.gson.Gson;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.databinding.MainTabsBinding;
import app.databinding.MainTabsBinding2;
import app.databinding.PlayerBinding2;
import app.databinding.SingActivityBinding;
import app.databinding.SongItemBinding2;
import app.karaoke.songlist.SingModeSheet;
import com.fenmevik.karaoke.ui.screen.process.DeviceAudioOutput;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.utils.SingNativeUtils;
import com.fenmevik.karaoke.ui.screen.song.SongbookFragment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Jobs 32, 33, 34, 35 and 57: join a duet, sing a song (from the song list to a finished take for processing), sing with video, create a duet invite, enter an event. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone screen
public class SingJobTest extends HostTest {
    /**
     * Runs before every test, so each MediaPlayer in each test reports the same media.
     */
    @Before
    public void mediaOfTheHost() {
        // MediaInfo takes a duration and a preparation delay: every source reports 4000 ms and
        // prepares after 0 ms, so players become ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0)); // the host decodes no media: 4 s each
    }

    /**
     * The Robolectric application, used to build intents, read preferences and grant permissions
     * in every test.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void duetButtonOpensOpenDuetsOfOthers() throws Exception {
        // person returns the new user's id; the recordings below all pass 6 as their second
        // argument.
        int host = SingJobs.person("Duet Host");
        SingJobs.postRecording(host, 6, "Solo warm-up", false); // no duet: recording and duet ids differ below
        // p returns the record, so the play count can be set in the chain before i reads the id
        // the store assigned.
        int invite = SingJobs.postRecording(host, 6, "Two Voices with me", true).p("play_count", 50).i("id");
        SingJobs.postRecording(SingJobs.person("Late Host"), 6, "Later Duet Call", true); // the newest invitation; the first is hotter
        Store.Rec joined = SingJobs.postRecording(SingJobs.person("Duet Partner"), 6, "Two Voices joined", false);
        // Copies the invitation's own_duet_id onto the partner's recording, which links it to the
        // invitation so the owner screen later lists the partner.
        joined.put("duet_id", CoreTestSettings.BACKEND.store.get("recordings", invite).i("own_duet_id")); // sang the other part
        SingJobs.signIn("Joiner");
        // setup() runs the whole create, start and resume sequence before get() returns the
        // activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        main.navigateToTab(2);
        // The songbook sits inside the tab's child fragments, so the recursive songbook lookup is
        // polled until it is attached.
        assertTrue(AccountBench.await(() -> songbook(main.getSupportFragmentManager()) != null));
        AccountBench.userTap(((MainTabsBinding) songbook(main.getSupportFragmentManager()).getBinding()).header);
        // Robolectric starts nothing by itself; the intent is popped from the shadow's queue and
        // built by hand below.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DuetActivity.class.getName(), next.getComponent().getClassName());
        DuetActivity duets = Robolectric.buildActivity(DuetActivity.class, next).setup().get();
        View screen = duets.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Two Voices with me")));
        // The message argument is computed before await runs, so a failure shows the list as it
        // was before polling.
        assertTrue(listed(duets, "type", 0), AccountBench.await(() -> listed(duets, "type", 0).startsWith("[Two Voices with me, Later Duet Call"))); // top: invitations only, hottest first
        assertTrue("each invitation is a row of its own", AccountBench.await(() -> list(duets, "type", 0).getChildCount() > 1));
        // findViewById returns the first button in the hierarchy, that of the top row; the hot
        // ordering puts the invitation there, which is why its id is expected next.
        AccountBench.userTap(duets.findViewById(com.fenmevik.karaoke.R.id.btnJoinDuet)); // sing the other part
        Intent join = Shadows.shadowOf(duets).getNextStartedActivity();
        assertEquals(SingActivity.class.getName(), join.getComponent().getClassName());
        // Defaults to 0 when the extra is missing, so a missing id fails against the real
        // invitation id.
        assertEquals(invite, join.getIntExtra(SingActivity.RECODING_ID, 0));
        ((TabsToolbarBinding) duets.getViewBinding()).pager.setCurrentItem(1, false);
        // list only matches fragments whose view exists, so this page's list is found once the
        // pager has created it.
        assertTrue(listed(duets, "type", 1), AccountBench.await(() -> listed(duets, "type", 1).startsWith("[Later Duet Call, Two Voices with me"))); // new: invitations only, newest first
        // who joined the duet: the joined recording's player opens its duet's owner screen (RecordingActions)
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class,
                PlayingActivity.Companion.newIntent(context(), joined.i("id"), null, 0, 0, new java.util.ArrayList<>(), false, false, null)).setup().get();
        // The footer is tapped only after the recording LiveData has a value, because the owner
        // screen is opened for that loaded recording.
        assertTrue(AccountBench.await(() -> playing.getViewModel().getRecording().getValue() != null));
        AccountBench.userTap(((PlayingActivityBinding) playing.getViewBinding()).emptyState.footerText);
        // The popped intent is built directly; a missing intent would fail here.
        DuetOwnerActivity owner = Robolectric.buildActivity(DuetOwnerActivity.class, Shadows.shadowOf(playing).getNextStartedActivity()).setup().get();
        assertTrue(AccountBench.texts(owner.getRecyclerView()).toString(), AccountBench.await(() -> AccountBench.shows(owner.getRecyclerView(), "Duet Partner")));
        // the host's profile tab of duet invitations (CommentPagerAdapter page 1) lists the invitation, not the solo
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.Companion.createIntent(host, context())).setup().get();
        // Switching pages is done only once the content pager has an adapter.
        assertTrue(AccountBench.await(() -> ((AbstractProfileBinding) profile.getFragment().getBinding()).contentPager.getAdapter() != null));
        ((AbstractProfileBinding) profile.getFragment().getBinding()).contentPager.setCurrentItem(1, false);
        // The whole list must equal the single invitation, so the solo recording with the same
        // host is shown to be filtered out.
        assertTrue(listed(profile, "kind", 6), AccountBench.await(() -> listed(profile, "kind", FeedSource.DUET_INVITE.getType()).equals("[Two Voices with me]")));
    }

    /** The recordings a list of [activity] holds (its adapter's rows, by name in order); the list's fragment has argument [key] = [value]. */
    static String listed(FragmentActivity activity, String key, int value) {
        // A missing list gives the empty string, which the callers use in messages and in
        // startsWith checks.
        RecyclerView list = list(activity, key, value);
        // Reads the adapter's submitted list rather than the row views, so rows not laid out still
        // count. Example result: "[Two Voices with me, Later Duet Call]". The casts require a
        // ListAdapter holding Recording items.
        return list == null ? "" : ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList().stream().map(r -> ((Recording) r).getName()).collect(Collectors.toList()).toString();
    }

    /** The list of [activity] whose fragment has argument [key] = [value]; null when none is shown. */
    @SuppressWarnings("rawtypes")
    static RecyclerView list(FragmentActivity activity, String key, int value) {
        // Only the activity's top-level fragments are searched, not their children.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped, and getInt's default of -1 keeps fragments
            // lacking the key from matching a non-negative value; the first match wins.
            if (f instanceof BaseListFragment2 && f.getView() != null && f.requireArguments().getInt(key, -1) == value) return ((BaseListFragment2) f).getRecyclerView();
        }
        // Null when no shown list fragment carries the argument; listed turns this into an empty
        // string.
        return null;
    }

    @Test
    public void markingSegmentsAndSavingOpensTheDuetInviteSinging() throws Exception {
        // signIn returns the signed-in user's id, which owns the recording posted later.
        int me = SingJobs.signIn("Inviter");
        // Gson fills the Song fields from JSON, so no constructor is needed; its id 2 is what the
        // SONG extra must carry.
        Song song = new Gson().fromJson("{\"id\":2,\"name\":\"River Song\",\"artist\":\"Lan Example\",\"youtubeId\":\"yt-local-2\"}", Song.class);
        DuetCreateActivity create = Robolectric.buildActivity(DuetCreateActivity.class, DuetCreateActivity.Companion.newIntent(context(), song)).setup().get();
        PlayerBinding2 screen = (PlayerBinding2) create.getViewBinding();
        AccountBench.userTap(screen.positionText);   // the second singer (B) from the current position
        AccountBench.userTap(screen.hintText);    // save the parts and go on to singing
        // The save tap must start an activity; assertNotNull gives a clear message before
        // getComponent could fail on null.
        Intent next = Shadows.shadowOf(create).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(SingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(SingActivity.SONG, 0));
        // The SING_TYPE value that the parts-marking flow is expected to send, checked against the
        // extra's default of 0.
        assertEquals(1, next.getIntExtra(SingActivity.SING_TYPE, 0));
        // The creation screen finishes itself after starting the singing screen.
        assertTrue(create.isFinishing());
        // invite friends afterwards (my recording's menu): a followed friend picked on UserInviteActivity gets the invitation
        int friend = SingJobs.person("Duet Friend"), mine = SingJobs.postRecording(me, 2, "River Song for two", true).i("id");
        // A follow row with me as follower makes the friend one of the people the invite list can
        // show.
        CoreTestSettings.BACKEND.store.insert("follows", new Store.Rec().p("follower_id", me).p("user_id", friend));
        UserInviteActivity invite = Robolectric.buildActivity(UserInviteActivity.class, new Intent(context(), UserInviteActivity.class).putExtra("recording_id", mine)).setup().get();
        // The fragment is found by its TAG; the list is its binding's recyclerView.
        RecyclerView friends = ((SearchListBindingBase) ((UserInviteFragment) invite.getSupportFragmentManager().findFragmentByTag(UserInviteFragment.TAG)).getBinding()).recyclerView;
        assertTrue(AccountBench.texts(friends).toString(), AccountBench.await(() -> AccountBench.shows(friends, "Duet Friend")));
        // Only one user is followed, so the first child row is the friend; its binding's badge is
        // what selects the user.
        AccountBench.userTap(((UserItemBindingBase) DataBindingUtil.getBinding(friends.getChildAt(0))).layoutBadge); // pick the friend
        AccountBench.userTap(((SearchListBindingBase) ((UserInviteFragment) invite.getSupportFragmentManager().findFragmentByTag(UserInviteFragment.TAG)).getBinding()).btnCancel); // invite
        // Requires exactly one matching notification, so a duplicate invitation fails as well as a
        // missing one.
        assertTrue(AccountBench.await(() -> CoreTestSettings.BACKEND.store.count("notifications", n -> n.i("user_id") == friend && n.i("content_id") == mine && "duet_send_invite".equals(n.s("type"))) == 1));
    }

    @Test
    public void theInviteScreenSurvivesARotation() throws Exception {
        // A rotation recreates the invite screen: the restored friend list is reused, not added again (a crash).
        int me = SingJobs.signIn("Turning Inviter"), mine = SingJobs.postRecording(me, 2, "River Song turned", true).i("id");
        // setup() without get() keeps the controller, which recreate needs.
        ActivityController<UserInviteActivity> controller = Robolectric.buildActivity(UserInviteActivity.class, new Intent(context(), UserInviteActivity.class).putExtra("recording_id", mine)).setup();
        // recreate destroys the activity and builds a new one from its saved state, restoring its
        // fragments.
        controller.recreate();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Two instances would mean the new activity added a fragment on top of the restored one.
        assertEquals("one friend list", 1, fragments.getFragments().stream().filter(f -> f instanceof UserInviteFragment).count());
        // requireView throws if the restored fragment has no view; isShown also needs it visible
        // in an attached hierarchy.
        assertTrue("the friend list is shown", fragments.findFragmentByTag(UserInviteFragment.TAG).requireView().isShown());
    }

    @Test
    public void eventPageLinkOpensTheEventSongbook() throws Exception {
        SingJobs.signIn("Contestant");
        // The event page address is built from the backend base address by swapping its /v1/
        // segment for /events/1.
        Intent page = WebViewActivity.Companion.createIntent(context(), "Weekly contest", CoreTestSettings.apply().replace("/v1/", "/events/1"), true, false);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // find returns a WebView in the decor view's hierarchy, or null, which the next line
        // rejects.
        WebView view = AccountBench.find(web.getWindow().getDecorView(), WebView.class);
        assertNotNull(view);
        // Calling the installed client directly acts as the page navigating to the app link,
        // without loading anything.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "karaoke://joinEventSong?id=1");
        Intent next = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(EventSongActivity.class.getName(), next.getComponent().getClassName());
        EventSongActivity event = Robolectric.buildActivity(EventSongActivity.class, next).setup().get();
        View screen = event.getWindow().getDecorView();
        // Morning Light is a song the seeded backend serves for event 1.
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Morning Light")));
        // getLastLoadedUrl reads the web view's latest load, which must carry a token parameter.
        assertTrue(Shadows.shadowOf(view).getLastLoadedUrl().contains("token=")); // the page stays signed in once its meta has answered
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "karaoke://song?id=3&event_id=1"); // the page's song, sung for the event
        // The song link starts the detail screen, built here from the popped intent.
        SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, Shadows.shadowOf(web).getNextStartedActivity()).setup().get();
        // The title is tapped only after the screen's song field is loaded.
        assertTrue(AccountBench.await(() -> detail.song != null));
        AccountBench.userTap(((MainTabsBinding2) detail.getViewBinding()).titleView);
        // The sing-mode sheet opened by the title tap is found in the detail screen's fragments;
        // layoutStart starts singing.
        AccountBench.userTap(AccountBench.fragment(detail.getSupportFragmentManager(), SingModeSheet.class).viewBinding.layoutStart);
        // The event_id from the song link must reach the singing intent; 0 would mean it was
        // dropped.
        assertEquals(1, Shadows.shadowOf(detail).getNextStartedActivity().getIntExtra(SingActivity.EVENT_ID, 0));
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class) // a phone's audio output, which the process screen's preview opens
    public void singWithVideoRecordsOverTheSong() throws Exception {
        SingJobs.signIn("Video Singer");
        Context context = context();
        // commit writes synchronously, so createIntent below already sees the video setting.
        context.getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        // Grants both runtime permissions so the video screen's permission checks pass without a
        // dialog.
        Shadows.shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = SingActivity.Companion.createIntent(context, 1, false, 0, 0, 0);
        // With the preference set, SingActivity's factory returns an intent for the video screen
        // instead.
        assertEquals(SingVideoActivity.class.getName(), intent.getComponent().getClassName());
        SingVideoActivity sing = Robolectric.buildActivity(SingVideoActivity.class, intent).setup().get();
        app.databinding.RecordingControlsBinding controls = ((app.databinding.LiveRoomBinding) sing.getViewBinding()).state;
        String start = context.getString(com.fenmevik.karaoke.R.string.text_start);
        // contentEquals compares the CharSequence from getText with the localized Start string.
        assertTrue("song not ready", AccountBench.await(() -> sing.songPrepared && start.contentEquals(controls.txtProgress.getText()))); // the ready step shows Start
        // Both flags must still be false here, so only the tap below can start the take.
        assertTrue("the take started by itself", !sing.isPlaying && !sing.isEngineReady);
        AccountBench.userTap(controls.txtProgress); // start
        // currentMs is the native position; past 1500 ms the take has run a while over the 4000 ms
        // song.
        assertTrue("not recording", AccountBench.await(() -> sing.isPlaying && SingNativeUtils.INSTANCE.currentMs() > 1500)); // the take runs over the song
        AccountBench.userTap(((app.databinding.LiveRoomBinding) sing.getViewBinding()).state.btnRecording); // finish the take
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        assertTrue("processing not opened", AccountBench.await(() -> Shadows.shadowOf(sing).peekNextStartedActivity() != null));
        Intent process = Shadows.shadowOf(sing).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        // The take lasts about 1.5 s plus polling time and the song 4 s, so a duration from 1 to 5
        // seconds is accepted.
        assertTrue("the take's length in seconds", process.getIntExtra("duration", 0) >= 1 && process.getIntExtra("duration", 0) <= 5);
        // with the camera off, the take's video is the song's, where the process screen reads it; the screen previews the take
        assertTrue(new java.io.File(app.binding.view.DirectoryUtils.getVideoDirectory(context) + "/" + process.getStringExtra("folder_name"),
                process.getStringExtra("file_name") + ".mp4").length() > 0);
        ProcessActivity processing = Robolectric.buildActivity(ProcessActivity.class, process).setup().get();
        // The preview flag getter is polled until it turns true.
        assertTrue("the take is not previewed", AccountBench.await(processing::getAudioProcessing));
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class) // a phone's audio output, which the screen reads before recording
    public void singingASongFromTheSongListFinishesATakeForProcessing() throws Exception {
        SingJobs.signIn("Audio Singer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.Companion.newIntent(context())).setup().get();
        main.navigateToTab(2);
        View list = main.getWindow().getDecorView();
        // No microphone permission has been granted yet at this point.
        assertTrue(AccountBench.texts(list).toString(), AccountBench.await(() -> AccountBench.shows(list, "Morning Light"))); // the first song row fills the placeholder screen
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO); // the user allowed the microphone
        // findBinding resolves the binding that owns the title text view, so btnSing is the button
        // on that same row.
        AccountBench.userTap(((SongItemBinding2) DataBindingUtil.findBinding(SingJobs.textView(list, "Morning Light"))).btnSing);
        AccountBench.userTap(AccountBench.fragment(main.getSupportFragmentManager(), SingModeSheet.class).viewBinding.layoutStart); // sing solo
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SingActivity.class.getName(), intent.getComponent().getClassName());
        // Arguments are total, free and available blocks; with ShadowStatFs's 4096-byte blocks,
        // 524288 available blocks are 2 GiB of 4 GiB, registered before the screen is built.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19); // a phone with 2 GB free, which the screen checks before recording
        SingActivity sing = Robolectric.buildActivity(SingActivity.class, intent).setup().get();
        View screen = sing.getWindow().getDecorView();
        assertTrue(AccountBench.texts(screen).toString(), AccountBench.await(() -> AccountBench.shows(screen, "Morning Light")));
        // songDownloaded turns true once the screen has fetched the song's media.
        assertTrue("song media not downloaded", AccountBench.await(() -> sing.songDownloaded)); // from the stand-in's CDN
        SingActivityBinding binding = (SingActivityBinding) sing.getViewBinding();
        AccountBench.userTap(binding.controlsLayout.btnRecording);
        // Recording must have started and run past 1500 ms before the pitch form is opened.
        assertTrue("not recording", AccountBench.await(() -> sing.recordingStarted && SingNativeUtils.INSTANCE.currentMs() > 1500));
        AccountBench.userTap(binding.btnPitch); // the pitch button's form: its last bar is the key
        // The first SeekBar found in the dialog leads to its parent, so all bars are siblings
        // there.
        ViewGroup form = (ViewGroup) AccountBench.find(((androidx.fragment.app.DialogFragment) sing.getSupportFragmentManager().findFragmentByTag("EffectCustomForm")).requireDialog().getWindow().getDecorView(), android.widget.SeekBar.class).getParent();
        android.widget.SeekBar key = (android.widget.SeekBar) form.getChildAt(form.getChildCount() - 1);
        // The change listener is called directly with fromUser true, as a drag would; the screen
        // turns progress 15 into the current_tone of 3 checked below.
        Shadows.shadowOf(key).getOnSeekBarChangeListener().onProgressChanged(key, 15, true); // dragged to +3
        AccountBench.userTap(binding.controlsLayout.btnSave); // finish the take
        // Polled because saving converts the take and stores a draft before the next screen is
        // started.
        assertTrue("processing not opened", AccountBench.await(() -> Shadows.shadowOf(sing).peekNextStartedActivity() != null)); // the take converted, its draft saved
        Intent process = Shadows.shadowOf(sing).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        // A positive recording_entity_id is the stored draft's id; the default is 0.
        assertTrue(process.getLongExtra("recording_entity_id", 0) > 0); // the saved draft
        // A canonical PCM WAV header is 44 bytes, so any larger file holds samples.
        assertTrue(new java.io.File(app.binding.view.DirectoryUtils.getVoiceDirectory(context()) + "/" + process.getStringExtra("folder_name"),
                process.getStringExtra("file_name") + ".wav").length() > 44); // the sung voice, a WAV with samples, where the process screen reads it
        assertEquals(3, process.getIntExtra("current_tone", 0));
        // The singing screen finishes after handing the take to processing.
        assertTrue(sing.isFinishing());
    }

    @Test
    @Config(shadows = DeviceAudioOutput.class)
    public void joiningADuetDownloadsTheHostsVoiceAndSetsUpTheMicrophone() throws Exception {
        Store.Rec invite = SingJobs.postRecording(SingJobs.person("Voice Host"), 6, "Sing with me", true)
                .p("url", CoreTestSettings.apply().replace("/v1/", "/media/songs/beat-6.wav")); // the host's voice on the CDN
        SingJobs.signIn("Voice Joiner");
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Passes the duet-join mode and the invitation's id, with 6 as the song id and 0 last.
        Intent join = SingActivity.Companion.createIntent(context(), 6, false, app.enums.DuetMode.DUET_JOIN.getType(), invite.i("id"), 0); // as the join button starts it
        SingActivity sing = Robolectric.buildActivity(SingActivity.class, join).setup().get();
        assertTrue("duet voice not downloaded", AccountBench.await(() -> sing.songDownloaded));
        // fileBaseName must be the joined recording's uid as a decimal string.
        assertEquals(String.valueOf(invite.i("uid")), sing.fileBaseName); // the take is named after the joined recording
        // A positive frames-per-buffer value shows the audio engine was configured once
        // RECORD_AUDIO was granted.
        assertTrue(sing.getFramesPerBuffer() > 0); // audio set up after the record permission
        // The same 2 GiB of free space, registered before the record tap.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        AccountBench.userTap(((SingActivityBinding) sing.getViewBinding()).controlsLayout.btnRecording);
        // recordingStarted must turn true while the host's voice plays underneath.
        assertTrue("not recording over the host's voice", AccountBench.await(() -> sing.recordingStarted));
    }

    @Test
    public void joiningADuetOnTheVideoScreenDownloadsTheRecordingSungOver() throws Exception {
        Store.Rec invite = SingJobs.postRecording(SingJobs.person("Video Host"), 6, "Sing along", true)
                .p("url", CoreTestSettings.apply().replace("/v1/", "/media/songs/beat-6.wav")); // the host's take on the CDN
        SingJobs.signIn("Video Joiner");
        context().getSharedPreferences("mpt.media.karaoke.PREFERENCES", Context.MODE_PRIVATE).edit().putString("sing_video_local", "1").commit();
        Shadows.shadowOf((Application) context()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Here 0 is passed as the song id; the assertions below check that the host's take itself
        // ended up on disk.
        Intent join = SingActivity.Companion.createIntent(context(), 0, false, app.enums.DuetMode.DUET_JOIN.getType(), invite.i("id"), 0); // as the recording's join action starts it
        SingVideoActivity sing = Robolectric.buildActivity(SingVideoActivity.class, join).setup().get();
        // Both flags are polled together: the take started and the partner's player exists.
        assertTrue("duet recording not ready", AccountBench.await(() -> sing.isRecordingStarted && sing.duetPlayer != null)); // downloaded, ready step run, partner's player prepared
        // More than the 44-byte WAV header, so the downloaded take has audio data.
        assertTrue(new java.io.File(sing.audioPath2, sing.duetPath).length() > 44); // the host's take, sung over
        assertEquals(String.valueOf(invite.i("uid")), sing.fileBaseName);
    }

    /**
     * Depth-first search through each fragment's child manager; the first SongbookFragment in
     * fragment order is returned, or null when none is attached.
     */
    static SongbookFragment songbook(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof SongbookFragment) return (SongbookFragment) f;
            // Recursion reaches the songbook nested inside the main tabs' fragments; a null result
            // lets the loop go on to the next sibling.
            SongbookFragment inner = songbook(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
