/*
 * Binds one ranked user row: a user plus position, count, visible, level and selected inputs drive
 * the title, level badge, avatar, medal icon, count text and score text. Each setter, and
 * setVariable for the user, ORs a bit into dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in one locked step and refreshes only the
 * views whose inputs changed. During that pass, bits above 0x80 record which side of each
 * comparison was taken, so only the score getter for the chosen period and direction is called.
 * invalidateAll sets 0x80, which is part of every update mask, and so forces a full pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.binding.view.ViewBindings;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.User;

public class RankItemBinding extends UserRowBinding {

    /**
     * Maps two view ids to their slots in the array built by mapBindings; rootView lands in slot
     * 7, which the private constructor hands to the superclass as its RelativeLayout.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.rootView, 7);
        viewIdIndex.put(R.id.starLayout, 8);
    }
    public final TextView rankText;
    /**
     * Pending-change bits: 0x1 user, 0x2 position, 0x4 count, 0x8 visible, 0x10 level, 0x40
     * selected, 0x80 everything. It starts at -1, with all bits set, but the constructor's
     * invalidateAll replaces that with 0x80.
     */
    public long dirtyFlags = -1;

    public RankItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 9 views of the inflated layout into one array, which the private
        // constructor then splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }

    private RankItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes fix which layout view fills which superclass field, so changing one
        // index binds values to a different widget.
        super(root, (ImageView) bindings[2], (RelativeLayout) bindings[7], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[1], (AppCompatImageView) bindings[3], bindingComponent);
        // The tags were only needed by mapBindings to find the views, so they are cleared once the
        // views are held in fields.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        rankText = (TextView) bindings[6];
        rankText.setTag(null);
        this.infoView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The pending bits are read and zeroed in one locked step, so a setter that runs during
        // this pass sets fresh bits for the next pass and loses nothing.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Inputs are copied to locals so the whole pass works on one consistent set of values.
        final User user = this.user;
        final int position = this.position;
        final int count = this.count;
        final boolean visible = this.visible;
        final int level = this.level;
        final boolean selected = this.selected;

        int user_level = 0;
        String userLevelJavaLangString = null;
        String userFullName = null;
        String userAvatar = null;
        String stringValueOfCount = null;
        boolean countEq1 = false;
        int viewVisibleViewINVISIBLE = 0;
        int viewVisibleViewINVISIBLE1 = 0;
        boolean levelEq2 = false;
        int viewSelectedColorBlackC700 = 0;
        boolean positionEq1 = false;
        boolean countEq2 = false;
        boolean positionEq2 = false;
        boolean positionEq3 = false;
        boolean positionEq4 = false;
        Drawable medalDrawable = null;
        Integer senderScoresDay = null;
        Integer receiverScoresDay = null;
        Integer senderScoresWeek = null;
        Integer receiverScoresWeek = null;
        Integer senderScoresMonth = null;
        Integer receiverScoresMonth = null;
        Integer senderScores = null;
        Integer receiverScores = null;
        Integer senderScoresTotal = null;
        Integer receiverScoresTotal = null;
        int scorePositionInts = 0;
        // Runs when the user changed or on a full rebind. With a null user, the name and avatar
        // stay null and the level text becomes "0".
        if ((dirtyFlags & 0x81L) != 0) {
                if (user != null) {
                    // read user.avatar
                    userAvatar = user.getAvatar();
                    // read user.fullName
                    userFullName = user.getFullName();
                    // read user.level
                    user_level = user.getLevel();
                }

                // read Integer.toString(user.level)
                userLevelJavaLangString = Integer.toString(user_level);
        }
        // Bit 0x200000 marks count 1 and 0x100000 any other count; the medal steps below test
        // these bits.
        if ((dirtyFlags & 0x84L) != 0) {
                // read Integer.toString(count)
                stringValueOfCount = Integer.toString(count);
                // read count == 1
                countEq1 = (count) == (1);
            if((dirtyFlags & 0x84L) != 0) {
                if(countEq1) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // Records the branch taken (0x8000 or 0x4000). visible shows iconView and hides infoView,
        // and the reverse when false; INVISIBLE keeps the hidden view's space in the layout.
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(visible) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read visible ? View.INVISIBLE : View.VISIBLE
                viewVisibleViewINVISIBLE = (visible) ? (View.INVISIBLE) : (View.VISIBLE);
                // read visible ? View.VISIBLE : View.INVISIBLE
                viewVisibleViewINVISIBLE1 = (visible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Runs when user, position or level changed, since all three feed the score text.
        // 0x2000000000 selects the sender scores (level 2) and 0x1000000000 the receiver scores
        // (any other level).
        if ((dirtyFlags & 0x93L) != 0) {
                // read level == 2
                levelEq2 = (level) == (2);
            if((dirtyFlags & 0x93L) != 0) {
                if(levelEq2) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }
        // Records the branch taken and picks the title color from resources: black_70 when
        // selected, black_dark_70 otherwise.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read selected ? @color/black_70 : @color/black_dark_70
                viewSelectedColorBlackC700 = selected ? getColorFromResource(this.titleView, R.color.black_70) : getColorFromResource(this.titleView, R.color.black_dark_70);
        }
        // Position 1 selects day scores. It sets 0x80000000 or 0x200000000 for receiver or sender
        // day; otherwise it sets 0x40000000 or 0x100000000 so position 2 is tested next.
        if ((dirtyFlags & 0x3000000000L) != 0) {
                // read position == 1
                positionEq1 = (position) == (1);
            if((dirtyFlags & 0x1000000000L) != 0) {
                if(positionEq1) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x2000000000L) != 0) {
                if(positionEq1) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
        }
        // Only reached when count is not 1; it sets 0x80000 for count 2 and 0x40000 for any other
        // count.
        if ((dirtyFlags & 0x100000L) != 0) {
                // read count == 2
                countEq2 = (count) == (2);
            if((dirtyFlags & 0x100000L) != 0) {
                if(countEq2) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Reads the day score for the selected direction only. With a null user the value stays
        // null, and safeUnbox later turns it into 0.
        if ((dirtyFlags & 0x280000000L) != 0) {
                if(((dirtyFlags & 0x80000000L) != 0) && (user!= null)) {
                    // read user.receiverScoresDay
                    receiverScoresDay = user.getReceiverScoresDay();
                }

                if(((dirtyFlags & 0x200000000L) != 0) && (user!= null)) {
                    // read user.senderScoresDay
                    senderScoresDay = user.getSenderScoresDay();
                }
        }
        // Position 2 selects week scores. It sets 0x800000 or 0x20000000 on a match, and otherwise
        // 0x400000 or 0x10000000 so position 3 is tested.
        if ((dirtyFlags & 0x140000000L) != 0) {
                // read position == 2
                positionEq2 = (position) == (2);
            if((dirtyFlags & 0x40000000L) != 0) {
                if(positionEq2) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x100000000L) != 0) {
                if(positionEq2) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        // Any count other than 1 and 2, including 0 or a negative count, gets medal three. Both
        // outcomes of the count == 3 test only set bits.
        if ((dirtyFlags & 0x40000L) != 0) {
            if((dirtyFlags & 0x40000L) != 0) {
                if((count) == (3)) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // both outcomes of count == 3 use @drawable/ic_medal_three
                medalDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_three);
        }
        // Count 2 swaps in medal two. The null branch applies when count is 1 or count did not
        // change, and the next step replaces it in the first case.
        if ((dirtyFlags & 0x100000L) != 0) {
                // read count == 2 ? @drawable/ic_medal_two : @drawable/ic_medal_three
                if (countEq2) {
                    medalDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_two);
                }
        }
        else {
                medalDrawable = null;
        }
        // Final medal: count 1 gives ic_medal_one, 2 gives ic_medal_two, anything else
        // ic_medal_three. For example, count 5 sets 0x100000 and then 0x40000 and ends on medal
        // three. The null branch never reaches the view, because iconView is only updated under
        // 0x84.
        if ((dirtyFlags & 0x84L) != 0) {
                // read count == 1 ? @drawable/ic_medal_one : (count == 2 ? @drawable/ic_medal_two : @drawable/ic_medal_three)
                if (countEq1) {
                    medalDrawable = AppUtils.loadDrawable(this.iconView.getContext(), R.drawable.ic_medal_one);
                }
        }
        else {
                medalDrawable = null;
        }
        if ((dirtyFlags & 0x20800000L) != 0) {
                if(((dirtyFlags & 0x20000000L) != 0) && (user!= null)) {
                    // read user.senderScoresWeek
                    senderScoresWeek = user.getSenderScoresWeek();
                }

                if(((dirtyFlags & 0x800000L) != 0) && (user!= null)) {
                    // read user.receiverScoresWeek
                    receiverScoresWeek = user.getReceiverScoresWeek();
                }
        }
        // Position 3 selects month scores. It sets 0x20000 or 0x2000000 on a match, and otherwise
        // 0x10000 or 0x1000000 so position 4 is tested.
        if ((dirtyFlags & 0x10400000L) != 0) {
                // read position == 3
                positionEq3 = (position) == (3);
            if((dirtyFlags & 0x10000000L) != 0) {
                if(positionEq3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x400000L) != 0) {
                if(positionEq3) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        if ((dirtyFlags & 0x2020000L) != 0) {
                if(((dirtyFlags & 0x2000000L) != 0) && (user!= null)) {
                    // read user.receiverScoresMonth
                    receiverScoresMonth = user.getReceiverScoresMonth();
                }

                if(((dirtyFlags & 0x20000L) != 0) && (user!= null)) {
                    // read user.senderScoresMonth
                    senderScoresMonth = user.getSenderScoresMonth();
                }
        }
        // Position 4 selects the overall getSenderScores or getReceiverScores value. It sets 0x800
        // or 0x800000000 on a match and 0x400 or 0x400000000 otherwise.
        if ((dirtyFlags & 0x1010000L) != 0) {
                // read position == 4
                positionEq4 = (position) == (4);
            if((dirtyFlags & 0x10000L) != 0) {
                if(positionEq4) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x1000000L) != 0) {
                if(positionEq4) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        if ((dirtyFlags & 0x800000800L) != 0) {
                if(((dirtyFlags & 0x800L) != 0) && (user!= null)) {
                    // read user.senderScores
                    senderScores = user.getSenderScores();
                }

                if(((dirtyFlags & 0x800000000L) != 0) && (user!= null)) {
                    // read user.receiverScores
                    receiverScores = user.getReceiverScores();
                }
        }
        // Position 4 gives the overall score. Any position that failed all four tests, such as 0,
        // 5 or a negative number, gives 0.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read position == 4 ? user.senderScores : 0
                senderScoresTotal = Integer.valueOf(positionEq4 ? safeUnbox(senderScores) : 0);
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
                // read position == 4 ? user.receiverScores : 0
                receiverScoresTotal = Integer.valueOf(positionEq4 ? safeUnbox(receiverScores) : 0);
        }
        // From here the chosen value is folded back up the chain: each step whose position did not
        // match takes the result from the step below it, so the one period that matched is what
        // reaches the top.
        if ((dirtyFlags & 0x10000000L) != 0) {
                // read position == 3 ? user.senderScoresMonth : (position == 4 ? user.senderScores : 0)
                if (!positionEq3) {
                    senderScoresMonth = senderScoresTotal;
                }
        }
        else {
                senderScoresMonth = null;
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                // read position == 3 ? user.receiverScoresMonth : (position == 4 ? user.receiverScores : 0)
                if (!positionEq3) {
                    receiverScoresMonth = receiverScoresTotal;
                }
        }
        else {
                receiverScoresMonth = null;
        }
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read position == 2 ? user.receiverScoresWeek : (position == 3 ? ... )
                if (!positionEq2) {
                    receiverScoresWeek = receiverScoresMonth;
                }
        }
        else {
                receiverScoresWeek = null;
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
                // read position == 2 ? user.senderScoresWeek : (position == 3 ? ... )
                if (!positionEq2) {
                    senderScoresWeek = senderScoresMonth;
                }
        }
        else {
                senderScoresWeek = null;
        }
        // The receiver chain ends here. Example: level 1, position 3 sets 0x1000000000,
        // 0x40000000, 0x400000 and 0x2000000, so receiverScoresMonth is read and then passed up
        // through week to day.
        if ((dirtyFlags & 0x1000000000L) != 0) {
                // read position == 1 ? user.receiverScoresDay : (position == 2 ? ... )
                if (!positionEq1) {
                    receiverScoresDay = receiverScoresWeek;
                }
        }
        else {
                receiverScoresDay = null;
        }
        // The sender side has no fold into senderScoresDay, so the position 1 choice is made
        // directly in this expression. safeUnbox maps a null score to 0.
        if ((dirtyFlags & 0x93L) != 0) {
                // level 2 shows the sent scores, any other level the received ones, for the period picked by position
                scorePositionInts = safeUnbox((levelEq2)
                        ? (((dirtyFlags & 0x2000000000L) != 0) ? ((positionEq1) ? senderScoresDay : senderScoresWeek) : null)
                        : receiverScoresDay);
        }
        // Each group of views is only touched when its bits are set, so an unchanged input leaves
        // its views as they were.
        if ((dirtyFlags & 0x81L) != 0) {
            TextBindingAdapters.setText(this.titleView, userFullName);
            ViewBindings.setLevelBadge(this.subtitleView, user_level);
            TextBindingAdapters.setText(this.subtitleView, userLevelJavaLangString);
            ViewBindings.loadImage(this.actionView, userAvatar, null, null, true, false, true, 0, false, null);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.titleView.setTextColor(viewSelectedColorBlackC700);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.iconView.setImageDrawable(medalDrawable);
            TextBindingAdapters.setText(this.infoView, stringValueOfCount);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.iconView.setVisibility(viewVisibleViewINVISIBLE1);
            this.infoView.setVisibility(viewVisibleViewINVISIBLE);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            // Same 0x93 mask as the score computation, so rankText changes whenever user, position
            // or level changes.
            ViewBindings.setCountText(this.rankText, scorePositionInts);
        }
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
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            this.user = (User) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setCount((Integer) variable);
        }
        else if (18 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (29 == variableId) {
            setLevel((Integer) variable);
        }
        else if (24 == variableId) {
            // accepted, but this layout binds nothing to it
        }
        else if (15 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCount(int Count) {
        this.count = Count;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public final void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public final void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
    @Override
    public final void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
    @Override
    public final void setLevel(int Level) {
        this.level = Level;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }
}
