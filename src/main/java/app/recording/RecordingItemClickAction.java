/*
 * Runs one tap on a recording row, with kind picking which of the adapter's nine listeners to
 * call. The Recording is read from the binding when the tap happens, so a recycled row reports the
 * item it shows now. A row with no bound recording ignores the tap. The like and follow taps also
 * change the recording object and the row's views in place. The like tap calls its listener before
 * flipping the flag, while the follow tap flips first.
 */
package app.recording;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.User;

import app.databinding.ItemRecordingBinding;

import kotlin.Unit;

public final class RecordingItemClickAction implements kotlin.jvm.functions.Function0 {
    // Selects which listener of the adapter this instance triggers.
    public final int kind;
    /**
     * Read at tap time for mRecording and for the like and follow views; the adapter supplies the
     * listeners.
     */
    public final ItemRecordingBinding binding;
    public final RecordingItemAdapter adapter;

    public RecordingItemClickAction(ItemRecordingBinding recordingBinding, RecordingItemAdapter recordingItemAdapter, int i) {
        this.kind = i;
        this.binding = recordingBinding;
        this.adapter = recordingItemAdapter;
    }

    @Override
    public final Object invoke() {
        // Kind 8 and any higher value fall to the default, which calls the more listener.
        switch (this.kind) {
            case 0: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.itemClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                ImageView likeIcon = recordingBinding.imgLike;
                if (recording != null) {
                    // The listener runs before the flip, so it sees the pre-tap like state. A
                    // listener that reads getLikeStatus, as RecordingClickAction kind 1 does,
                    // decides from the old value.
                    this.adapter.likeClickListener.invoke(recording);
                    recording.setLikeStatus(!recording.getLikeStatus());
                    if (recording.getLikeStatus()) {
                        // For example, an unliked recording with 4 likes becomes liked with 5 and
                        // the active icon; a second tap returns it to 4 and the plain icon.
                        recording.setLikeCount(recording.getLikeCount() + 1);
                        likeIcon.setImageResource(R.drawable.ic_like_active);
                    } else {
                        recording.setLikeCount(recording.getLikeCount() - 1);
                        likeIcon.setImageResource(R.drawable.ic_like);
                    }
                    // Writes the new count straight into the text view, so the row updates without
                    // a rebind.
                    recordingBinding.likeCountText.setText(String.valueOf(recording.getLikeCount()));
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.commentClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.shareClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.giftClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.accountClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                TextView textView = recordingBinding.btnFollow;
                if (recording != null) {
                    User user = recording.getUser();
                    if (user != null) {
                        // The flag flips before the listener runs, so the follow listener sees the
                        // new state.
                        user.setFollowStatus(!user.getFollowStatus());
                        this.adapter.followClickListener.invoke(recording);
                        // Followed shows the gray background with the Following label; not
                        // followed shows the basic background with the Follow label. Text colors
                        // are packed ARGB ints.
                        if (user.getFollowStatus()) {
                            textView.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                            textView.setText(R.string.txt_following);
                            textView.setTextColor(-12303292);
                        } else {
                            textView.setBackgroundResource(R.drawable.bg_button_basic_corners);
                            textView.setText(R.string.txt_follow);
                            textView.setTextColor(-1);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.joinDuetOrInviteClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
            default: {
                ItemRecordingBinding recordingBinding = this.binding;
                Recording recording = recordingBinding.mRecording;
                if (recording != null) {
                    this.adapter.moreClickListener.invoke(recording);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
