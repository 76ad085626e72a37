/*
 * Lists recordings that can be added to a playlist, marking each row by whether the playlist
 * already holds it and letting a tap add or remove it. On each bind, when the view model holds a
 * playlist with recordings, the adapter takes that list as selectedRecordings and picks the
 * checked or add icon by matching ids. RecordingAddToggleListener then flips the icon and that
 * list and asks playlistViewModel to start the add or remove task. Root and add-button clicks also
 * reach itemClickListener and addClickListener through RecordingAddClickAction.
 */
package app.playlist.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.ViewBindings;
import app.chat.ChatDiffCallback;
import app.listener.DefaultListener;
import app.databinding.AbstractRecordingCardBinding;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import com.bumptech.glide.Glide;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Recording;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingAddAdapter extends BindingListAdapter {
    public final Function1 addClickListener;
    /**
     * Until assigned, bindItem leaves the icon as it is and toggles launch no request.
     */
    public PlaylistViewModel playlistViewModel;
    public final Function1 itemClickListener;
    /**
     * Starts empty, then on each bind is replaced by the list returned from the playlist's
     * getRecordings, so toggles edit that same list object.
     */
    public ArrayList selectedRecordings;

    public RecordingAddAdapter() {
        this(null, null, 3, null);
    }

    public RecordingAddAdapter(Function1 itemClickListener, Function1 addClickListener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 of mask swap a missing item or add listener for DefaultListener(25) or
        // DefaultListener(26); the no-argument constructor passes 3, setting both.
        this((mask & 1) != 0 ? new DefaultListener(25) : itemClickListener, (mask & 2) != 0 ? new DefaultListener(26) : addClickListener);
    }

    public RecordingAddAdapter(Function1 itemClickListener, Function1 addClickListener) {
        super(new ChatDiffCallback(14));
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        Intrinsics.checkNotNullParameter(addClickListener, "addClickListener");
        this.itemClickListener = itemClickListener;
        this.addClickListener = addClickListener;
        this.selectedRecordings = new ArrayList();
    }

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_playlist_recording_add;
    }

    @Override
    public final void onBinding(ViewDataBinding binding) {
        AbstractRecordingCardBinding abstractRecordingCardBinding = (AbstractRecordingCardBinding) binding;

        View root = abstractRecordingCardBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        RecordingAddClickAction recordingAddClickAction = new RecordingAddClickAction(abstractRecordingCardBinding, this, 0);
        ViewBindings.setOnClickAction(root, recordingAddClickAction);

        ImageView imageView = abstractRecordingCardBinding.btnAdd;
        Intrinsics.checkNotNullExpressionValue(imageView, "btnAdd");
        RecordingAddClickAction recordingAddClickAction2 = new RecordingAddClickAction(abstractRecordingCardBinding, this, 1);
        ViewBindings.setOnClickAction(imageView, recordingAddClickAction2);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public final void bindItem(BindingViewHolder bindingViewHolder, int position) {
        // Read before the superclass bind; the casts below assume it is an
        // AbstractRecordingCardBinding.
        ViewDataBinding binding = bindingViewHolder.binding;
        super.bindItem(bindingViewHolder, position);

        // The recording at this position drives the membership check, and the two
        // RecordingAddToggleListener objects set at the end of this method capture it with this
        // holder; they are rebuilt on every bind, so a recycled row never keeps an earlier
        // recording.
        Recording recording = (Recording) getItem(position);

        PlaylistViewModel playlistViewModel = this.playlistViewModel;
        // A missing view model, playlist value or recordings list skips the icon choice, so the
        // button keeps whatever image it already shows.
        if (playlistViewModel != null) {
            LiveData liveData = playlistViewModel.playlist;
            if (liveData != null) {
                Object value = liveData.getValue();
                if (value != null) {
                    ArrayList recordings = ((Playlist) value).getRecordings();
                    if (recordings != null) {
                        // The playlist's current recordings become the selection
                        this.selectedRecordings = recordings;
                        // Linear search by id, not by object identity: with recordings of ids 4, 9
                        // and 15 and a row for id 9, index stops at 1; for id 20 the loop runs out
                        // and index becomes -1.
                        Iterator it = recordings.iterator();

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

                        // Checked icon for a member and add icon otherwise; the toggle listener
                        // swaps between the same two drawables.
                        // The icon shows while Glide loads it (a load clears the view first, which
                        // left the add button blank).
                        if (index >= 0) {
                            ImageView imageView = ((AbstractRecordingCardBinding) binding).btnAdd;
                            Intrinsics.checkNotNullExpressionValue(imageView, "btnAdd");
                            Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.ic_privacy_option_checked)).placeholder(R.drawable.ic_privacy_option_checked).into(imageView);
                        } else {
                            ImageView imageView2 = ((AbstractRecordingCardBinding) binding).btnAdd;
                            Intrinsics.checkNotNullExpressionValue(imageView2, "btnAdd");
                            Glide.with(imageView2.getContext()).load(Integer.valueOf(R.drawable.ic_menu_add)).placeholder(R.drawable.ic_menu_add).into(imageView2);
                        }
                    }
                }
            }
        }

        ((AbstractRecordingCardBinding) binding).overlayLayout.setOnClickListener(new RecordingAddToggleListener(this, bindingViewHolder, recording, 0));
        ((AbstractRecordingCardBinding) binding).btnAdd.setOnClickListener(new RecordingAddToggleListener(this, bindingViewHolder, recording, 1));
    }
}
