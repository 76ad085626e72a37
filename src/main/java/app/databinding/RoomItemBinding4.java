/*
 * Binds a ranked room row from a Room and four values: seat count, seat mode, auto-next and
 * approval. Each setter stores its value, sets its own dirty bit (room 0x1, seat count 0x2, seat
 * mode 0x4, auto-next 0x8, approval 0x20, invalidateAll 0x40) and requests a rebind.
 * executeBindings snapshots and clears the bits, then runs comparison chains that add bits to its
 * local copy. The Room supplies the owner name, room name and image. Seat mode picks the medal and
 * count text, auto-next swaps their visibility, approval picks the status color, and seat count
 * picks the score shown in the rank text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

public class RoomItemBinding4 extends RoomItemBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Rank text at slot 6, held here because the parent constructor does not take it.
     */
    public final TextView rankText;

    public long dirtyFlags = -1L;

    static {
        // Only these two layouts are found by id. Slots 0 to 6 are filled without map entries, and
        // the array size of 9 covers index 8.
        viewIdMap.put(R.id.room_content, 7);
        viewIdMap.put(R.id.point, 8);
    }

    /**
     * Constructor
     **/
    public RoomItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private RoomItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[2],
                (RelativeLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[1],
                (AppCompatImageView) bindings[3],
                bindingComponent);
        // Cast only to check their types; neither is stored.
        LinearLayout point = (LinearLayout) bindings[8];
        LinearLayout roomContent = (LinearLayout) bindings[7];

        this.textName.setTag(null);
        this.iconView.setTag(null);
        this.rankText = (TextView) bindings[6];
        this.rankText.setTag(null);
        this.container.setTag(null);
        this.textStatus.setTag(null);
        this.textCount.setTag(null);
        this.iconSetting.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is part of every mask in executeBindings (0x41, 0x43, 0x44, 0x48, 0x60), so
            // an invalidate refreshes every view group.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Unlike the other cases, the room is assigned directly rather than through a setter.
            case 22:
                this.mRoom = (Room) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(22);
                requestRebind();
                return true;
            case 28:
                // Casting to Integer or Boolean and then unboxing means a null value throws
                // NullPointerException before the setter runs.
                setSeatCount((Integer) variable);
                return true;
            case 8:
                setSeatMode((Integer) variable);
                return true;
            case 18:
                setAutoNext((Boolean) variable);
                return true;
            case 24:
                // the value is not bound; only its presence is checked
                ((Integer) variable).getClass();
                return true;
            case 15:
                setApproved((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setSeatMode(int mSeatMode) {
        this.mSeatMode = mSeatMode;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setApproved(boolean mApproved) {
        this.mApproved = mApproved;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public final void setAutoNext(boolean mAutoNext) {
        this.mAutoNext = mAutoNext;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setSeatCount(int mSeatCount) {
        this.mSeatCount = mSeatCount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and zeroes the flags under one lock, so a setter called while this pass runs
            // sets new bits and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Room mRoom = this.mRoom;
        int mSeatCount = this.mSeatCount;
        int mSeatMode = this.mSeatMode;
        boolean mAutoNext = this.mAutoNext;
        boolean mApproved = this.mApproved;
        String roomOwnerFullName;
        String roomImage;
        String roomName;

        // Mask 0x41 means the Room or an invalidate changed. A null Room blanks the owner name,
        // room name and image.
        if ((dirtyFlags & 0x41L) != 0) {
            User roomOwner;
            if (mRoom != null) {
                // read room.owner
                roomOwner = mRoom.getOwner();
                // read room.image
                roomImage = mRoom.getImage();
                // read room.name
                roomName = mRoom.getName();
            } else {
                roomOwner = null;
                roomImage = null;
                roomName = null;
            }
            // A null owner also gives a null full name.
            roomOwnerFullName = roomOwner != null ? roomOwner.getFullName() : null;
        } else {
            roomOwnerFullName = null;
            roomName = null;
            roomImage = null;
        }

        boolean seatCountB;
        // Rank chain, step 1: seat count 1 marks 0x1000 (daily score). Any other count marks 0x800
        // to try the next count.
        if ((dirtyFlags & 0x43L) != 0) {
            // read seatCount == 1
            seatCountB = mSeatCount == 1;
            if ((dirtyFlags & 0x43L) != 0) {
                if (seatCountB) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            seatCountB = false;
        }

        String seatModeText;
        boolean seatModeOne;
        if ((dirtyFlags & 0x44L) != 0) {
            // read Integer.toString(seatMode)
            seatModeText = Integer.toString(mSeatMode);
            // read seatMode == 1
            seatModeOne = mSeatMode == 1;
            if ((dirtyFlags & 0x44L) != 0) {
                if (seatModeOne) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            seatModeText = null;
            seatModeOne = false;
        }

        int textCountVisibility;
        int iconVisibility;
        // With auto-next on, the count text is hidden and the medal icon shown; off does the
        // reverse. Both use INVISIBLE, so the hidden view keeps its space.
        if ((dirtyFlags & 0x48L) != 0) {
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= mAutoNext ? 4210688L : 2105344L;
            }
            // read autoNext ? View.INVISIBLE : View.VISIBLE
            textCountVisibility = mAutoNext ? View.INVISIBLE : View.VISIBLE;
            // read autoNext ? View.VISIBLE : View.INVISIBLE
            iconVisibility = mAutoNext ? View.VISIBLE : View.INVISIBLE;
        } else {
            textCountVisibility = 0;
            iconVisibility = 0;
        }

        int textStatusViewColorTextSt;
        // Approved uses black_70 and otherwise black_dark_70, resolved through the status text
        // view.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                dirtyFlags |= mApproved ? 67108864L : 33554432L;
            }
            // read approved ? @color/black_70 : @color/black_dark_70
            textStatusViewColorTextSt = getColorFromResource(this.textStatus, mApproved ? R.color.black_70 : R.color.black_dark_70);
        } else {
            textStatusViewColorTextSt = 0;
        }

        // read room.scoresDay
        int roomScoresDayRankText = (dirtyFlags & 0x1000L) != 0 && mRoom != null ? mRoom.getScoresDay() : 0;

        boolean seatCountTwo;
        // Step 2: count 2 marks 0x1000000 (weekly score); any other count marks 0x800000 to
        // continue to count 3.
        if ((dirtyFlags & 0x800L) != 0) {
            // read seatCount == 2
            seatCountTwo = mSeatCount == 2;
            if ((dirtyFlags & 0x800L) != 0) {
                if (seatCountTwo) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            seatCountTwo = false;
        }

        boolean seatModeTwo;
        // Medal chain, reached only when the mode is not 1. Mode 2 marks 0x10000; anything else
        // marks 0x8000, which loads the third medal below.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read seatMode == 2
            seatModeTwo = mSeatMode == 2;
            if ((dirtyFlags & 0x20000L) != 0) {
                if (seatModeTwo) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            seatModeTwo = false;
        }

        // read room.scoresWeek
        int roomScoresWeekRankText = (dirtyFlags & 0x1000000L) != 0 && mRoom != null ? mRoom.getScoresWeek() : 0;

        boolean seatCountThree;
        // Step 3: count 3 marks 0x100 (monthly score); any other count marks 0x80 to continue to
        // count 4.
        if ((dirtyFlags & 0x800000L) != 0) {
            // read seatCount == 3
            seatCountThree = mSeatCount == 3;
            if ((dirtyFlags & 0x800000L) != 0) {
                if (seatCountThree) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            seatCountThree = false;
        }

        Drawable medalDrawable;
        // Any seat mode other than 1 or 2, including 0 and negatives, shows ic_medal_three.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read seatMode == 3
            boolean seatModeThree = mSeatMode == 3;
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= seatModeThree ? 1024L : 512L;
            }
            // read @drawable/ic_medal_three
            medalDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_three);
        } else {
            medalDrawable = null;
        }
        // Mode 2 overwrites the third medal with the second. When this branch was not reached,
        // which is the mode-1 case handled next, the drawable is cleared.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (seatModeTwo) {
                // read @drawable/ic_medal_two
                medalDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_two);
            }
        } else {
            medalDrawable = null;
        }
        // read seatMode == 1 ? @drawable/ic_medal_one : medal of seatMode
        Drawable iconViewSeatModeOne = (dirtyFlags & 0x44L) != 0
                ? (seatModeOne ? AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_one) : medalDrawable)
                : null;

        // read room.scoresMonth
        int roomScoresMonthRankText = (dirtyFlags & 0x100L) != 0 && mRoom != null ? mRoom.getScoresMonth() : 0;

        boolean seatCountFour;
        // Step 4: count 4 marks 0x100000 so the current score is read. Any count outside 1 to 4
        // leaves the rank at 0.
        if ((dirtyFlags & 0x80L) != 0) {
            // read seatCount == 4
            seatCountFour = mSeatCount == 4;
            if ((dirtyFlags & 0x80L) != 0) {
                if (seatCountFour) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            seatCountFour = false;
        }

        // read room.scores
        int roomScoresNowRankText = (dirtyFlags & 0x100000L) != 0 && mRoom != null ? mRoom.getScores() : 0;
        // Zeroes the current score unless count 4 was confirmed.
        if ((dirtyFlags & 0x80L) == 0 || !seatCountFour) {
            roomScoresNowRankText = 0;
        }
        // read seatCount == 3 ? room.scoresMonth : (seatCount == 4 ? room.scores : 0)
        if ((dirtyFlags & 0x800000L) != 0) {
            if (!seatCountThree) {
                roomScoresMonthRankText = roomScoresNowRankText;
            }
        } else {
            roomScoresMonthRankText = 0;
        }
        // read seatCount == 2 ? room.scoresWeek : (the score chosen for seatCount 3 or 4)
        if ((dirtyFlags & 0x800L) != 0) {
            if (!seatCountTwo) {
                roomScoresWeekRankText = roomScoresMonthRankText;
            }
        } else {
            roomScoresWeekRankText = 0;
        }
        // The rank is refreshed when the Room, the seat count or an invalidate changed, since the
        // score depends on both the Room and the count.
        long rankDirtyFlags = dirtyFlags & 0x43L;
        // read seatCount == 1 ? room.scoresDay : (the score chosen for seatCount 2, 3 or 4)
        int rankScore = rankDirtyFlags != 0 ? (seatCountB ? roomScoresDayRankText : roomScoresWeekRankText) : 0;

        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            TextBindingAdapters.setText(this.textName, roomOwnerFullName);
            TextBindingAdapters.setText(this.textStatus, roomName);
            // The room image is loaded into iconSetting with fixed options passed to
            // ViewBindings.loadImage.
            ViewBindings.loadImage(this.iconSetting, roomImage, null, null, true, false, false, 10, false, null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // iconView gets its drawable here and its visibility under 0x48, so seat-mode and
            // auto-next changes update it separately.
            this.iconView.setImageDrawable(iconViewSeatModeOne);
            TextBindingAdapters.setText(this.textCount, seatModeText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.textCount.setVisibility(textCountVisibility);
        }
        if (rankDirtyFlags != 0) {
            ViewBindings.setCountText(this.rankText, rankScore);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.textStatus.setTextColor(textStatusViewColorTextSt);
        }
    }
}
