/*
 * One long-click listener class serves several screens. The action code picks a branch, and the
 * target is cast to that branch's type. On the two sing screens a long press during seeking opens
 * a menu of undo, redo and reset retakes. On song detail it deletes the song's recordings and the
 * duets folder. On the volume panel it reinitializes the mixer. The returned boolean tells Android
 * whether the press was consumed.
 */
package app.sing;

import android.view.View;

import com.aghajari.emojiview.view.AXEmojiImageView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;

import androidx.appcompat.app.AlertDialog;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.chat.Helpers;
import app.databinding.PlayerControlsBinding;
import app.songdetail.SongDetailViewModel;
import app.audio3.MixerControlListener;
import audio2.AudioFormat2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class SingLongClickListener implements View.OnLongClickListener {
    public final int action;
    /**
     * Stored as Object. A target of the wrong type for its action fails with ClassCastException
     * inside onLongClick.
     */
    public final Object target;

    public SingLongClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                SingActivity activity = (SingActivity) obj;
                ArchiveStore timelineController = activity.timelineController;
                boolean z = false;
                // The retake menu is offered only while seeking with the seek timeline enabled.
                // Otherwise false is returned and the press is not consumed.
                if (activity.seeking && activity.isSeekTimelineEnabled()) {
                    ArrayList arrayList = new ArrayList();
                    // Undo is listed when the controller is enabled and has takes by id. Redo is
                    // listed when it is enabled and has takes by time. Reset retakes is always
                    // added, so the menu holds one to three items.
                    if (timelineController.isEnabled.invoke().booleanValue() && !timelineController.state.takesById.isEmpty()) {
                        arrayList.add(new kotlin.Pair(Integer.valueOf(R.string.text_undo), new SingUiActionHandler(activity, 14)));
                    }
                    if (timelineController.isEnabled.invoke().booleanValue() && !timelineController.state.takesByTime.isEmpty()) {
                        arrayList.add(new kotlin.Pair(Integer.valueOf(R.string.text_redo), new SingUiActionHandler(activity, 15)));
                    }
                    arrayList.add(new kotlin.Pair(Integer.valueOf(R.string.text_seek_reset_retakes), new SingUiActionHandler(activity, 16)));
                    if (!arrayList.isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Labels are built in the same order as the pairs, so dialog item n
                        // corresponds to pair n of the list passed to ChoiceClickListener.
                        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(activity.getString(((Number) ((kotlin.Pair) it.next()).getFirst()).intValue()));
                        }
                        String[] strArr = (String[]) arrayList2.toArray(new String[0]);
                        builder.setItems(strArr, new ChoiceClickListener(arrayList, 0));
                        builder.create().show();
                        z = true;
                    }
                }
                return z;
            case 1:
                SingVideoActivity activity2 = (SingVideoActivity) obj;
                ArchiveStore seekToolsStore = activity2.seekToolsStore;
                boolean z2 = false;
                // This mirrors the branch above for SingVideoActivity. It is gated on
                // isControlsLocked, uses SingVideoActionHandler actions 6, 7 and 8, and passes
                // mode 1 to ChoiceClickListener.
                if (activity2.isControlsLocked && activity2.isSeekTimelineEnabled()) {
                    ArrayList arrayList3 = new ArrayList();
                    if (seekToolsStore.isEnabled.invoke().booleanValue() && !seekToolsStore.state.takesById.isEmpty()) {
                        arrayList3.add(new kotlin.Pair(Integer.valueOf(R.string.text_undo), new SingVideoActionHandler(activity2, 6)));
                    }
                    if (seekToolsStore.isEnabled.invoke().booleanValue() && !seekToolsStore.state.takesByTime.isEmpty()) {
                        arrayList3.add(new kotlin.Pair(Integer.valueOf(R.string.text_redo), new SingVideoActionHandler(activity2, 7)));
                    }
                    arrayList3.add(new kotlin.Pair(Integer.valueOf(R.string.text_seek_reset_retakes), new SingVideoActionHandler(activity2, 8)));
                    if (!arrayList3.isEmpty()) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity2);
                        ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                        Iterator it2 = arrayList3.iterator();
                        while (it2.hasNext()) {
                            arrayList4.add(activity2.getString(((Number) ((kotlin.Pair) it2.next()).getFirst()).intValue()));
                        }
                        String[] strArr2 = (String[]) arrayList4.toArray(new String[0]);
                        builder2.setItems(strArr2, new ChoiceClickListener(arrayList3, 1));
                        builder2.create().show();
                        z2 = true;
                    }
                }
                return z2;
            case 2:
                SongDetailActivity activity3 = (SongDetailActivity) obj;
                SongDetailActivity.Companion companion = SongDetailActivity.Companion;
                Song song = (Song) activity3.getViewModel().songLiveData.getValue();
                // With no song loaded nothing is deleted, yet the press is still reported as
                // consumed.
                if (song != null) {
                    // Each file name is the song hash plus a format extension: the recorded m4a
                    // and mp4 in the record dir, and the mixed mp4 in the mix dir. File.delete
                    // returns false for an absent file and does not throw, and the results are
                    // ignored.
                    String songHash = AppUtilsKt.songHash(song);
                    new File(DirectoryUtils.getRecordDir(activity3), Helpers.newBuilderWith(songHash).append(AudioFormat2.M4A.getExtension()).toString()).delete();
                    new File(DirectoryUtils.getRecordDir(activity3), Helpers.newBuilderWith(songHash).append(AudioFormat2.MP4.getExtension()).toString()).delete();
                    new File(DirectoryUtils.getMixDir(activity3), Helpers.newBuilderWith(songHash).append(AudioFormat2.MP4.getExtension()).toString()).delete();
                    String duetsPath = DirectoryUtils.getBaseDir(activity3) + "/duets";
                    // The duets folder is created if needed and then deleted with all its
                    // contents, not only files named after this song's hash.
                    DirectoryUtils.ensureDir(duetsPath);
                    kotlin.io.FilesKt.deleteRecursively(new File(duetsPath));
                }
                return true;
            case 3:
                // The long click is not consumed for the emoji image view target.
                return false;
            default:
                VolumeFragment volumeFragment = (VolumeFragment) obj;
                MixerControlListener mixerControlListener = volumeFragment.getListener();
                if (mixerControlListener != null) {
                    // Reinitializes the mixer with the current noise-switch state. Without a
                    // listener nothing happens, but the press is still consumed.
                    mixerControlListener.reinitialize(((PlayerControlsBinding) volumeFragment.getViewBinding()).switchNoise.isChecked());
                }
                return true;
        }
    }
}
