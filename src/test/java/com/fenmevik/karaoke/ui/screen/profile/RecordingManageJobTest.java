package com.fenmevik.karaoke.ui.screen.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.profile.actions.ProfileRecordingFragment;
import com.fenmevik.karaoke.HostRunner;
import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.core.AccountBench;
import com.fenmevik.karaoke.core.HostTest;
import com.fenmevik.karaoke.stub.backend.Store;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 26 (manage my recordings): the recording menu of my profile's recordings list, against the backend stand-in. */
@RunWith(HostRunner.class)
public class RecordingManageJobTest extends HostTest {
    /** The first shown view with this id under root, or null. */
    static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                View v = find(g.getChildAt(k), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A recordings list (of any depth of fragments) whose rows are laid out with their more button. */
    static ProfileRecordingFragment listWithRows(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ProfileRecordingFragment && f.getView() != null
                    && find(((ProfileRecordingFragment) f).getRecyclerView(), R.id.btnMore) != null) {
                return (ProfileRecordingFragment) f;
            }
            if (f.isAdded()) {
                ProfileRecordingFragment inner = listWithRows(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    static void pastDebounce() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(2)); // a device has been up longer than the click debounce
    }

    // Job 26: a caption from the recording menu of my profile's list reaches the backend; delete, confirmed, removes the
    // recording there and its row here.
    @Test
    public void deleteFromMyRecordingMenuReachesBackend() throws Exception {
        Store.Rec me = ProfileJobsTest.user("Owner Singer", true);
        Store.Rec rec = ProfileJobsTest.recording(me.i("id"), "Song To Delete", 0);
        Context ctx = RuntimeEnvironment.getApplication();
        MainActivity main = ProfileJobsTest.start(MainActivity.class, MainActivity.Companion.newIntent(ctx));
        main.navigateToTab(4);
        ProfileRecordingFragment[] list = new ProfileRecordingFragment[1];
        assertTrue("no recording row with a menu button: " + AccountBench.texts(ProfileJobsTest.root(main)),
                AccountBench.await(() -> (list[0] = listWithRows(main.getSupportFragmentManager())) != null));
        pastDebounce();
        AccountBench.userTap(find(list[0].getRecyclerView(), R.id.btnMore));
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuEditCaption);
        androidx.appcompat.app.AlertDialog caption = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        AccountBench.find(caption.getWindow().getDecorView(), android.widget.EditText.class).setText("Sung at midnight");
        AccountBench.userTap(caption.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(AccountBench.await(() -> "Sung at midnight".equals(store().get("recordings", rec.i("id")).s("message"))));
        pastDebounce();
        AccountBench.userTap(find(list[0].getRecyclerView(), R.id.btnMore));
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuDelete);
        Dialog[] confirm = new Dialog[1];
        assertTrue(AccountBench.await(() -> (confirm[0] = ShadowDialog.getLatestDialog()) != null && confirm[0].isShowing()
                && confirm[0].findViewById(R.id.btnPositive) != null));
        assertNotNull(store().get("recordings", rec.i("id"))); // nothing is deleted before the user confirms
        pastDebounce();
        AccountBench.userTap(confirm[0].findViewById(R.id.btnPositive));
        assertTrue("the recording is still stored", AccountBench.await(() -> store().get("recordings", rec.i("id")) == null));
        assertTrue("the row stayed", AccountBench.await(() -> list[0].getAdapter().getCurrentList().isEmpty()));
    }

    // Job 26: pin, from the recording menu of one of my recordings: the backend stores it and my list is reloaded with it pinned.
    @Test
    public void pinFromMyRecordingMenuReloadsMyList() throws Exception {
        Store.Rec me = ProfileJobsTest.user("Pin Singer", true);
        Store.Rec rec = ProfileJobsTest.recording(me.i("id"), "Song To Pin", 0);
        MainActivity main = ProfileJobsTest.start(MainActivity.class, MainActivity.Companion.newIntent(RuntimeEnvironment.getApplication()));
        main.navigateToTab(4);
        ProfileRecordingFragment[] list = new ProfileRecordingFragment[1];
        assertTrue(AccountBench.await(() -> (list[0] = listWithRows(main.getSupportFragmentManager())) != null));
        Object shown = list[0].getAdapter().getCurrentList().get(0);
        pastDebounce();
        AccountBench.userTap(find(list[0].getRecyclerView(), R.id.btnMore)); // the row's more button opens the recording menu
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuPin);
        assertTrue(AccountBench.await(() -> store().get("recordings", rec.i("id")).i("pin") == 1));
        assertTrue(AccountBench.await(() -> list[0].getAdapter().getCurrentList().stream().anyMatch(r -> r != shown
                && ((com.fenmevik.karaoke.data.model.Recording) r).getId() == rec.i("id") && ((com.fenmevik.karaoke.data.model.Recording) r).getPin() == 1)));
    }

    // Job 27: download (audio) from the recording menu fetches the recording, tags it with ffmpeg and saves it to the
    // phone's music collection, ending without the error toast; a video recording's download, and the video download of an
    // audio recording, save an mp4 to the phone's downloads; my profile stays in front meanwhile.
    @Test
    public void downloadAudioFromMyRecordingMenuSavesToPhone() throws Exception {
        Store.Rec me = ProfileJobsTest.user("Saver Singer", true);
        ProfileJobsTest.recording(me.i("id"), "Video To Save", 0).put("format", 1);
        ProfileJobsTest.recording(me.i("id"), "Song To Save", 0);
        Context ctx = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowToast.reset();
        MainActivity main = ProfileJobsTest.start(MainActivity.class, MainActivity.Companion.newIntent(ctx));
        main.navigateToTab(4);
        ProfileRecordingFragment[] list = new ProfileRecordingFragment[1];
        assertTrue(AccountBench.await(() -> (list[0] = listWithRows(main.getSupportFragmentManager())) != null));
        pastDebounce();
        AccountBench.userTap(find(list[0].getRecyclerView(), R.id.btnMore));
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuDownload);
        Dialog[] options = new Dialog[1];
        assertTrue(AccountBench.await(() -> (options[0] = ShadowDialog.getLatestDialog()) != null && options[0].isShowing()
                && options[0].findViewById(R.id.menuAudio) != null));
        pastDebounce();
        com.fenmevik.karaoke.data.common.RecordingDownloader downloader =
                ((com.fenmevik.karaoke.MainApplication) ctx).getDataRepository();
        android.content.ContentResolver resolver = main.getContentResolver(); // the downloader saves through the screen's context
        // The saved bytes land in a stream of the test (rows 1..20 of the stand-in media store; the map is shared).
        org.robolectric.shadows.ShadowContentResolver media = org.robolectric.Shadows.shadowOf(resolver);
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        for (int k = 1; k <= 20; k++) {
            media.registerOutputStreamSupplier(android.net.Uri.parse(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + k), () -> saved);
        }
        AccountBench.userTap(options[0].findViewById(R.id.menuAudio));
        assertTrue("no saved mp3 in the music collection", AccountBench.await(() -> {
            for (org.robolectric.shadows.ShadowContentResolver.InsertStatement st : media.getInsertStatements()) {
                Object name = st.getContentValues().get("_display_name");
                if (name != null && name.toString().endsWith(".mp3") && !downloader.busy) {
                    return saved.size() > 1000; // the tagged mp3
                }
            }
            return false;
        }));
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        assertTrue("download ended with: " + toast, toast == null || !toast.equals(ctx.getString(R.string.message_error)));
        java.io.ByteArrayOutputStream video = new java.io.ByteArrayOutputStream();
        for (int k = 1; k <= 20; k++) {
            media.registerOutputStreamSupplier(android.net.Uri.parse(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/" + k), () -> video);
        }
        pastDebounce();
        AccountBench.userTap(AccountBench.rowWith(list[0].getRecyclerView(), "Video To Save").findViewById(R.id.btnMore));
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuDownload);
        assertTrue("no mp4 saved to downloads", AccountBench.await(() -> !downloader.busy && video.size() > 1000 && media.getInsertStatements().stream()
                .anyMatch(st -> String.valueOf(st.getContentValues().get("_display_name")).endsWith(".mp4"))));
        assertTrue(((app.databinding.DownloadNavigationBinding) main.getViewBinding()).navigation.getSelectedItemId() == R.id.profileFragment);
        // the audio recording's video: made with ffmpeg over the storage settings' background video, my avatar and name
        long saved4 = video.size();
        pastDebounce();
        AccountBench.userTap(AccountBench.rowWith(list[0].getRecyclerView(), "Song To Save").findViewById(R.id.btnMore));
        assertTrue(AccountBench.await(() -> list[0].bottomSheet != null && list[0].bottomSheet.isShowing()));
        pastDebounce();
        AccountBench.userTap(list[0].menuBinding.menuDownload);
        assertTrue(AccountBench.await(() -> (options[0] = ShadowDialog.getLatestDialog()).isShowing() && options[0].findViewById(R.id.menuVideo) != null));
        pastDebounce();
        AccountBench.userTap(options[0].findViewById(R.id.menuVideo));
        assertTrue("no video of the audio recording", AccountBench.await(() -> !downloader.busy && video.size() > saved4 + 1000));
    }

    static Store store() {
        return ProfileJobsTest.store();
    }
}
