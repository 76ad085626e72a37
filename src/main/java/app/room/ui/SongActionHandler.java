/*
 * Runs an action on one queued song for the room queue screen, chosen by mode. Mode 0 asks the
 * host for a delete dialog, 1 confirms removal, 2 starts the song now, 3 opens the
 * move-to-position dialog, and any other mode handles a duet join. It is called with the RoomSong
 * as its only argument and returns Unit from every branch. Each branch skips its dialog or host
 * call when the fragment has no activity or no listener.
 */
package app.room.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.chat.MessageActionTask;
import app.databinding.TextInputBinding;
import app.dispatch7.LambdaDispatch;
import app.gartalin.CommandType;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.RequestListState;
import app.gartalin.RoomSnapshot;
import app.enums.PlaybackStatus;
import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.session.SessionManager;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class SongActionHandler implements Function1 {
    public final RoomSongQueueFragment owner;
    public final int mode;

    public SongActionHandler(RoomSongQueueFragment roomSongQueueFragment, int i) {
        this.mode = i;
        this.owner = roomSongQueueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays null when the queue LiveData holds no value, and mode 2 then treats the queue as
        // having no song playing.
        Boolean bool = null;
        RoomSongQueueFragment roomSongQueueFragment = this.owner;
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        boolean z = false;
        switch (i) {
            case 0:
                RoomSong song = (RoomSong) obj;
                RoomSongQueueFragment.Companion companion = RoomSongQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(song, "it");
                QueueHost host = roomSongQueueFragment.listener;
                // The listener must be a RoomActivity; showDeleteSongDialog is called with 1 as
                // its second argument.
                if (host != null) {
                    ((RoomActivity) host).showDeleteSongDialog(song, 1);
                }
                return unit;
            case 1:
                RoomSong song2 = (RoomSong) obj;
                RoomSongQueueFragment.Companion companion2 = RoomSongQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(song2, "it");
                // A song in PLAYING status gets the playing-song warning text; the remove button
                // is given a LambdaDispatch built for this song.
                int initText = song2.getStatus() == PlaybackStatus.PLAYING.getStatus() ? R.string.txt_room_remove_song_queue_playing : R.string.txt_room_remove_song_queue;
                FragmentActivity activity2 = roomSongQueueFragment.getActivity();
                if (activity2 != null) {
                    DialogUtils.showDialogWithViewCommon(activity2, null, initText, R.string.txt_room_remove, new LambdaDispatch(roomSongQueueFragment, 20, song2), R.string.text_skip, null, false, 480);
                }
                return unit;
            case 2:
                RoomSong song3 = (RoomSong) obj;
                RoomSongQueueFragment.Companion companion3 = RoomSongQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(song3, "it");
                ArrayList arrayList = (ArrayList) roomSongQueueFragment.createViewModel().songQueue.getValue();
                if (arrayList != null) {
                    // Looks for any song already in PLAYING status; an empty queue leaves z false.
                    if (!arrayList.isEmpty()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            if (((RoomSong) it.next()).getStatus() == PlaybackStatus.PLAYING.getStatus()) {
                                z = true;
                                break;
                            }
                        }
                    }
                    bool = z;
                }
                // Only a playing song in the queue blocks the request with a warning; a null or
                // empty queue lets singNow go ahead.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    FragmentActivity activity3 = roomSongQueueFragment.getActivity();
                    if (activity3 != null) {
                        DialogUtils.showDialogWithViewCommon(activity3, null, R.string.mgs_room_warning_sing_now, R.string.text_i_see, null, null, null, false, 504);
                    }
                } else {
                    QueueHost host2 = roomSongQueueFragment.listener;
                    if (host2 != null) {
                        ((RoomActivity) host2).singNow(song3);
                    }
                }
                return unit;
            case 3:
                RoomSong song4 = (RoomSong) obj;
                RoomSongQueueFragment.Companion companion4 = RoomSongQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(song4, "it");
                ArrayList arrayList2 = (ArrayList) roomSongQueueFragment.createViewModel().songQueue.getValue();
                int size = arrayList2 != null ? arrayList2.size() : 0;
                // Moving a song needs more than two songs in the queue; with two or fewer, nothing
                // is shown.
                if (size > 2) {
                    TextInputBinding inflate2 = (TextInputBinding) DataBindingUtil.inflate(LayoutInflater.from(roomSongQueueFragment.requireContext()), R.layout.dialog_room_up_song_position, null, false);
                    AppUtilsKt.truncateWords(25, song4.getSongName());
                    inflate2.hintText.setText(roomSongQueueFragment.getString(R.string.text_you_are_queuing_song, "\"" + AppUtilsKt.truncateWords(25, song4.getSongName()) + '\"'));
                    // The watcher gets the size captured here, so input is checked against the
                    // queue as it was when the dialog opened.
                    inflate2.inputField.addTextChangedListener(new QueuePositionWatcher(inflate2, size, roomSongQueueFragment));
                    FragmentActivity activity4 = roomSongQueueFragment.getActivity();
                    if (activity4 != null) {
                        View root = inflate2.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        // A MessageActionTask holding the dialog binding, the size and the song is
                        // passed as the confirm action.
                        DialogUtils.showDialogWithView(activity4, root, R.string.txt_confirm, new MessageActionTask(inflate2, size, roomSongQueueFragment, song4, 3), 192);
                    }
                }
                return unit;
            default:
                RoomSong song5 = (RoomSong) obj;
                RoomSongQueueFragment.Companion companion5 = RoomSongQueueFragment.Companion;
                Intrinsics.checkNotNullParameter(song5, "song");
                QueueHost host3 = roomSongQueueFragment.listener;
                if (host3 != null) {
                    RoomActivity roomActivity2 = (RoomActivity) host3;
                    GartaLinStagePresenter gartaLinStagePresenter = roomActivity2.duetSession;
                    if (gartaLinStagePresenter != null) {
                        String gartaLinV2QueueSongId = song5.getGartaLinV2QueueSongId();
                        if (gartaLinV2QueueSongId != null) {
                            // An empty duet queue id is treated like a missing one, so such songs
                            // trigger no duet action.
                            if (gartaLinV2QueueSongId.length() <= 0) {
                                gartaLinV2QueueSongId = null;
                            }
                            if (gartaLinV2QueueSongId != null) {
                                // The song must also be found in the duet session, otherwise
                                // nothing is shown or sent.
                                RoomSnapshot findSong = gartaLinStagePresenter.findSong(gartaLinV2QueueSongId);
                                if (findSong != null) {
                                    User currentUser = SessionManager.getCurrentUser();
                                    // The song's own singer sees the duet requests; anyone else asks to join.
                                    if (currentUser != null && song5.getUserId() == currentUser.getId()) {
                                        RequestListState.Companion.getClass();
                                        roomActivity2.showDuetRequests(RequestListState.Companion.fromSongs(findSong), true);
                                    } else {
                                        GartaLinV2Controller gartaLinV2Controller = gartaLinStagePresenter.queueService;
                                        gartaLinV2Controller.getClass();
                                        // Any user other than the song's owner sends a
                                        // JOIN_REQUEST command carrying the song's duet queue id.
                                        GartaLinV2Controller.sendCommand(gartaLinV2Controller, CommandType.JOIN_REQUEST, gartaLinV2QueueSongId, null, null, null, null, 124);
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is refreshed after every duet click, even when no host, session or song
                // was found.
                roomSongQueueFragment.refreshList();
                return unit;
        }
    }
}
