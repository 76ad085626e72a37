/*
 * Handles a tap on a row of the add-recordings list by switching that recording in or out of the
 * playlist. It looks the recording up by id in the adapter's selectedRecordings, then swaps the
 * add button's icon, updates that list, and asks the adapter's PlaylistViewModel to launch the add
 * or remove task, in that order. The icon and list change at once, before any request is launched.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.view.ViewBindings;
import app.databinding.AbstractRecordingCardBinding;
import app.viewmodel.BindingViewHolder;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Recording;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * A new listener is made for the overlay and for the add button on every bind; both action codes
 * run the same steps.
 */
public final class RecordingAddToggleListener implements View.OnClickListener {
    public final int action;
    public final RecordingAddAdapter adapter;
    public final BindingViewHolder holder;
    public final Recording recording;

    public RecordingAddToggleListener(RecordingAddAdapter adapter, BindingViewHolder holder, Recording recording, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
        this.recording = recording;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BindingViewHolder bindingViewHolder = this.holder;
        ViewDataBinding binding = bindingViewHolder.binding;
        RecordingAddAdapter recordingAddAdapter = this.adapter;

        Recording recording = this.recording;

        // Toggles the recording's membership in the playlist
        switch (action) {
            // Overlay taps use code 0 and add-button taps code 1; the branches do the same work,
            // so a change to one must be mirrored in the other.
            case 0: {
                // Matches by id: with selected ids 3, 8 and 11 and this recording's id 8, index
                // stops at 1; an id not in the list gives -1.
                Iterator it = recordingAddAdapter.selectedRecordings.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    } else if (((Recording) it.next()).getId() == recording.getId()) {
                        break;
                    } else {
                        index++;
                    }
                }

                // Stays 0 if the view model's playlist LiveData holds no value, so the request
                // then carries playlist id 0.
                int playlistId = 0;
                if (index >= 0) {
                    ImageView imageView = ((AbstractRecordingCardBinding) binding).btnAdd;
                    Intrinsics.checkNotNullExpressionValue(imageView, "btnAdd");
                    // A member row goes back to the add icon and a non-member gets the checked
                    // icon, the same pair bindItem chooses between.
                    ViewBindings.loadDrawableId(imageView, R.drawable.ic_menu_add);

                    // The int overload removes by position, the index found above, not by
                    // equality; when bindItem found a playlist, this is the same list object
                    // getRecordings returned.
                    recordingAddAdapter.selectedRecordings.remove(index);
                    PlaylistViewModel playlistViewModel = recordingAddAdapter.playlistViewModel;
                    // Without a view model the icon and list still change but no remove request is
                    // launched.
                    if (playlistViewModel != null) {
                        LiveData liveData = playlistViewModel.playlist;
                        if (liveData != null) {
                            Playlist playlist = (Playlist) liveData.getValue();
                            if (playlist != null) {
                                playlistId = playlist.getId();
                            }
                        }

                        playlistViewModel.removeRecordingFromPlaylist(playlistId, recording.getId());
                    }
                } else {
                    ImageView imageView2 = ((AbstractRecordingCardBinding) binding).btnAdd;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "btnAdd");
                    ViewBindings.loadDrawableId(imageView2, R.drawable.ic_privacy_option_checked);

                    // A non-member is appended to the list, so the next tap on this row finds it
                    // and takes the remove path.
                    recordingAddAdapter.selectedRecordings.add(recording);
                    PlaylistViewModel playlistViewModel2 = recordingAddAdapter.playlistViewModel;
                    if (playlistViewModel2 != null) {
                        LiveData liveData2 = playlistViewModel2.playlist;
                        if (liveData2 != null) {
                            Playlist playlist2 = (Playlist) liveData2.getValue();
                            if (playlist2 != null) {
                                playlistId = playlist2.getId();
                            }
                        }

                        // The playlist id is read from the LiveData, not from the list, so both
                        // paths depend on that value being loaded.
                        playlistViewModel2.addRecordingToPlaylist(playlistId, recording.getId());
                    }
                }
                break;
            }
            // Reached by code 1 and any other non-zero code.
            default: {
                Iterator it2 = recordingAddAdapter.selectedRecordings.iterator();
                int index = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        index = -1;
                        break;
                    } else if (((Recording) it2.next()).getId() == recording.getId()) {
                        break;
                    } else {
                        index++;
                    }
                }

                int playlistId = 0;
                if (index >= 0) {
                    ImageView imageView3 = ((AbstractRecordingCardBinding) binding).btnAdd;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "btnAdd");
                    ViewBindings.loadDrawableId(imageView3, R.drawable.ic_menu_add);

                    recordingAddAdapter.selectedRecordings.remove(index);
                    PlaylistViewModel playlistViewModel3 = recordingAddAdapter.playlistViewModel;
                    if (playlistViewModel3 != null) {
                        LiveData liveData3 = playlistViewModel3.playlist;
                        if (liveData3 != null) {
                            Playlist playlist3 = (Playlist) liveData3.getValue();
                            if (playlist3 != null) {
                                playlistId = playlist3.getId();
                            }
                        }

                        playlistViewModel3.removeRecordingFromPlaylist(playlistId, recording.getId());
                    }
                } else {
                    ImageView imageView4 = ((AbstractRecordingCardBinding) binding).btnAdd;
                    Intrinsics.checkNotNullExpressionValue(imageView4, "btnAdd");
                    ViewBindings.loadDrawableId(imageView4, R.drawable.ic_privacy_option_checked);

                    recordingAddAdapter.selectedRecordings.add(recording);
                    PlaylistViewModel playlistViewModel4 = recordingAddAdapter.playlistViewModel;
                    if (playlistViewModel4 != null) {
                        LiveData liveData4 = playlistViewModel4.playlist;
                        if (liveData4 != null) {
                            Playlist playlist4 = (Playlist) liveData4.getValue();
                            if (playlist4 != null) {
                                playlistId = playlist4.getId();
                            }
                        }

                        playlistViewModel4.addRecordingToPlaylist(playlistId, recording.getId());
                    }
                }
                break;
            }
        }
    }
}
