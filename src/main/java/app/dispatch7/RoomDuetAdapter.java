/*
 * Lists Recording items, each with a select button whose click is routed through LambdaDispatch
 * with the binding and this adapter. On each bind the button is styled by whether a file for the
 * recording's song id exists in the directory DirectoryUtils returns for the context. An existing
 * file gives the basic style with white text; a missing one gives the gray style with header_color
 * text. There is no no-argument constructor, so a Context is always required.
 */
package app.dispatch7;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.view.DirectoryUtils;
import app.binding.view.ViewBindings;
import app.databinding.RecordingItemBinding2;
import app.gift.GiftDiffCallback;
import app.room.RoomTaskFunction;
import app.viewmodel.BindingListAdapter;
import app.viewmodel.BindingViewHolder;

import audio2.AudioFormat2;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;

import java.io.File;

public final class RoomDuetAdapter extends BindingListAdapter {

    /**
     * Used both to locate the directory and to resolve header_color.
     */
    public final Context context;
    public final kotlin.jvm.functions.Function1 selectClickListener;

    @Override
    public final int getItemLayoutId() {
        return R.layout.item_room_duet;
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void onBinding(ViewDataBinding viewDataBinding) {
        final var binding = (RecordingItemBinding2) viewDataBinding;
        TextView button = binding.btnSelect;
        ViewBindings.setOnClickAction(button, new LambdaDispatch(binding, 1, this));
    }

    public RoomDuetAdapter(Context context, kotlin.jvm.functions.Function1 selectClickListener, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 1 (value 2) of i is read; when set, RoomTaskFunction(12) replaces
        // selectClickListener, while the context is always taken as passed.
        this(context, (i & 2) != 0 ? new RoomTaskFunction(12) : selectClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        bindItem((BindingViewHolder) viewHolder, i);
    }

    @Override // app.viewmodel.BindingListAdapter
    public final void bindItem(BindingViewHolder bindingViewHolder, int i) {
        ViewDataBinding binding = bindingViewHolder.binding;
        super.bindItem(bindingViewHolder, i);

        Recording recording = (Recording) getItem(i);
        // A null item sets no style, so a recycled row keeps the button look from its previous
        // binding.
        if (recording != null) {
            Context localContext = this.context;
            String path = DirectoryUtils.getDirectory(localContext);
            StringBuilder builder = new StringBuilder()
                .append(path)
                .append('/')
                .append(recording.getSongId());

            // The path is the directory, a slash, the song id and AudioFormat2.MP4; with directory
            // /d and song id 42 it begins /d/42.
            File e = new File(builder.append(AudioFormat2.MP4).toString());

            if (e.exists()) {
                final var recordingItemBinding = (RecordingItemBinding2) binding;
                recordingItemBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_basic_corners);
                // -1 is the ARGB int for opaque white.
                recordingItemBinding.btnSelect.setTextColor(-1);
            } else {
                final var recordingItemBinding = (RecordingItemBinding2) binding;
                recordingItemBinding.btnSelect.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                recordingItemBinding.btnSelect.setTextColor(androidx.core.content.ContextCompat.getColor(localContext, R.color.header_color));
            }
        }
    }

    public RoomDuetAdapter(Context context, kotlin.jvm.functions.Function1 selectClickListener) {
        super(new GiftDiffCallback(5));
        this.context = context;
        this.selectClickListener = selectClickListener;
    }
}
