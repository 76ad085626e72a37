/*
 * Binds one day cell of a check-in grid to a CheckInMode object, showing a day label, a status
 * icon, a reward icon and a coin count. setVariable stores the object and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings treats either bit as a request to rebuild the
 * whole cell. Inside executeBindings the higher bits of the local flag copy act as branch markers:
 * a step ORs in bits for the case it chose, and later steps test those bits instead of re-checking
 * the condition. The cases are today (status 1), disabled (status 2) and open, and for open days
 * whether the day is 7, 14, 21 or 28.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.CheckInMode;

public class CheckInDayBinding extends ObjectBindingBase {
    /**
     * Places layoutCongrats in slot 6 by its id; mapBindings fills the other slots from the layout
     * itself.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layoutCongrats, 6);
    }

    public final LinearLayout container;
    public final TextView dayText;
    public final ImageView statusIcon;
    public final ImageView coinIcon;
    public final TextView coinsText;
    /**
     * Starts with every bit set so work is pending from construction; invalidateAll in the
     * constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;

    public CheckInDayBinding(DataBindingComponent bindingComponent, final View root) {
        // Seven slots: the root at 0, the five bound views at 1 to 5 and layoutCongrats at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    
    private CheckInDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        RelativeLayout layoutCongrats = (RelativeLayout) bindings[6];
        ((LinearLayout) bindings[0]).setTag(null);
        // Each bound view is kept as a field and its tag cleared once mapBindings has located it.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.dayText = (TextView) bindings[2];
        this.dayText.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.coinIcon = (ImageView) bindings[4];
        this.coinIcon.setTag(null);
        this.coinsText = (TextView) bindings[5];
        this.coinsText.setTag(null);
        setRootTag(root);
        // Marks the cell dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a variable change or invalidation that executeBindings has not applied
            // yet.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        // Declare local flag
        long dirtyFlags;
        // Flags are copied and cleared under the same lock the setters use, so a change arriving
        // during the bind sets a fresh bit and is picked up by the next pass.
        synchronized (this) {
            // Get dirty flag
            dirtyFlags = this.dirtyFlags;
            // Reset dirty flag
            this.dirtyFlags = 0L;
        }

        // Set current state of bound object to local variable
        final CheckInMode item = (CheckInMode) this.boundData;

        // Bits 0x1 and 0x2 both mean the whole cell must be rebuilt; every view write at the end
        // is gated on them.
        long dirty3 = dirtyFlags & 0x3L;
        Drawable coinDrawable = null;
        // Stays true unless the diamond count is zero or less.
        boolean hasDiamonds = true;
        String coinLabel;
        boolean isToday;
        boolean isDisable;
        int coinsColor;
        if (dirty3 != 0L) {
            int coins;
            int statusId;
            // Handle on object references
            if (item != null) {
                coins = item.getCoins();
                statusId = item.getStatus();
            } else {
                // A null item reads as status 0 and 0 coins, so the cell shows "0" and is treated
                // as an open, non-today day.
                statusId = 0;
                coins = 0;
            }
            // Handle on coins label
            coinLabel = Integer.toString(coins);
            // Handle on status type
            isToday = statusId == 1;
            isDisable = statusId == 2;

            if (dirty3 != 0L) {
                // The not-today mask contains 0x4000000, 0x4000 and 0x4, which gate the day color,
                // the border drawable and the day label below; the today mask contains none of
                // them, so those values stay empty until the today overrides fill them.
                dirtyFlags |= isToday ? 142639112L : 71319556L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= isDisable ? 32L : 16L;
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                dirtyFlags |= isDisable ? 128L : 64L;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= isDisable ? 8192L : 4096L;
            }
            // Handle set textColor
            coinsColor = isDisable ? ViewDataBinding.getColorFromResource(this.coinsText, R.color.checkIn_disable)
                    : ViewDataBinding.getColorFromResource(this.coinsText, R.color.silver);
        } else {
            coinLabel = null;
            isDisable = false;
            coinsColor = 0;
            isToday = false;
        }

        int day;
        String dayLabel;
        // Bit 0x4 comes only from the not-today mask, so this label is built only for non-today
        // cells; day 3 gives "3 " followed by the txt_day string.
        if ((dirtyFlags & 0x4L) != 0L) {
            // Handle on object references
            if (item != null) {
                day = item.getDay();
            } else {
                day = 0;
            }
            // Handle on day label
            StringBuilder dayBuilder = new StringBuilder(
                    Integer.toString(day) + " ");
            dayLabel = dayBuilder.append(this.dayText.getResources().getString(R.string.txt_day)).toString();
        } else {
            dayLabel = null;
            day = 0;
        }

        // Non-today cells only: disabled days get checkIn_disable, open days header_color; today
        // gets 0 here and is colored further down.
        int dayColor = (dirtyFlags & 0x4000000L) != 0L
                ? isDisable ? ViewDataBinding.getColorFromResource(this.dayText, R.color.checkIn_disable)
                : ViewDataBinding.getColorFromResource(this.dayText, R.color.header_color) : 0;
        // Non-today cells get the disabled or the normal border; today gets null here and the
        // active border below.
        Drawable containerDrawable = (dirtyFlags & 0x4000L) != 0L
                ? AppUtils.getDrawable(this.container.getContext(),
                isDisable ? R.drawable.bg_border_checkin_day_disable : R.drawable.bg_border_checkin_day) : null;

        long dirtyState = dirtyFlags & 0x3L;
        if (dirtyState != 0L) {
            // From here on the flag also holds for today
            if (isToday) {
                // From here isDisable means today or disabled, the two cases that get the active
                // status icon and the checked coin icon; 0x40040000 is set only for open days and
                // drives the gift-day chain.
                isDisable = true;
            }
            if (dirtyState != 0L) {
                if (isDisable) {
                    dirtyFlags |= 0x80080000L;
                } else {
                    dirtyFlags |= 0x40040000L;
                }
            }
        } else {
            isDisable = false;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            if (isToday) {
                // Today replaces the label, border and color built above with the txt_today text,
                // the active border and checkIn_active.
                dayLabel = this.dayText.getResources().getString(R.string.txt_today);
            }
            if (isToday) {
                containerDrawable = AppUtils.getDrawable(this.container.getContext(), R.drawable.bg_border_checkin_day_active);
            }
            if (isToday) {
                dayColor = ViewDataBinding.getColorFromResource(this.dayText, R.color.checkIn_active);
            }
        } else {
            // These are cleared when neither rebuild bit is set, but then no view is written
            // either.
            dayLabel = null;
            containerDrawable = null;
            dayColor = 0;
        }

        // Days 7, 14, 21 and 28 are gift days; each flag below also holds for the earlier ones
        long dayFlags7 = dirtyFlags & 0x40040000L;
        boolean giftDay7;
        if (dayFlags7 != 0L) {
            if (item != null) {
                // Re-reads the day for the gift checks; with a null item day keeps 0, so no gift
                // day matches.
                day = item.getDay();
            }
            giftDay7 = day == 7;
            if (dayFlags7 != 0L) {
                if (giftDay7) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        } else {
            giftDay7 = false;
        }

        // Worked example: day 14 fails the day-7 test, which sets 0x10000000, then matches 14 here
        // and stays true through the 21 and 28 steps.
        boolean giftDay14 = (dirtyFlags & 0x10000000L) != 0L && day == 14;
        long dayFlags14 = dirtyFlags & 0x40040000L;
        if (dayFlags14 != 0L) {
            if (giftDay7) {
                giftDay14 = true;
            }
            if (dayFlags14 != 0L) {
                if (giftDay14) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            giftDay14 = false;
        }

        boolean giftDay21 = (dirtyFlags & 0x100000L) != 0L && day == 21;
        long dayFlags21 = dirtyFlags & 0x40040000L;
        if (dayFlags21 != 0L) {
            if (giftDay14) {
                giftDay21 = true;
            }
            if (dayFlags21 != 0L) {
                if (giftDay21) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            giftDay21 = false;
        }

        boolean isGiftDay = (dirtyFlags & 0x400L) != 0L && day == 28;
        Drawable statusDrawable;
        if ((dirtyFlags & 0x40040000L) != 0L) {
            if (giftDay21) {
                isGiftDay = true;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= isGiftDay ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x40000000L) != 0L) {
                if (isGiftDay) {
                    // The not-gift bit 0x1000000 is what enables the diamond check further down.
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // Open days show ic_congrat_gift on a gift day and ic_congrat otherwise.
            statusDrawable = (dirtyFlags & 0x40000L) != 0L
                    ? AppUtils.getDrawable(this.statusIcon.getContext(),
                    isGiftDay ? R.drawable.ic_congrat_gift : R.drawable.ic_congrat) : null;
        } else {
            statusDrawable = null;
            // Today and disabled cells land here and receive ic_congrat_active in the next step.
            isGiftDay = false;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            if (isDisable) {
                // Replaces any open-day icon for today or disabled cells.
                statusDrawable = AppUtils.getDrawable(this.statusIcon.getContext(), R.drawable.ic_congrat_active);
            }
        } else {
            statusDrawable = null;
        }

        long diamondFlags = dirtyFlags & 0x1000000L;
        Drawable rewardDrawable;
        if (diamondFlags != 0L) {
            // A null item counts as zero diamonds, giving the plain silver coin icon.
            if ((item != null ? item.getDiamonds() : 0) <= 0) {
                hasDiamonds = false;
            }
            if (diamondFlags != 0L) {
                dirtyFlags |= hasDiamonds ? 512L : 256L;
            }
            // if status viewing diamond so set to coin icon with diamond
            rewardDrawable = AppUtils.getDrawable(this.coinIcon.getContext(),
                    hasDiamonds ? R.drawable.ic_checkin_coins_diamonds : R.drawable.ic_coin_silver);
        } else {
            rewardDrawable = null;
        }
        // Check if dirty not ready to set rewardIcon
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (isGiftDay) {
                // Open gift days override the reward icon with a drawable referenced by its raw
                // resource id.
                rewardDrawable = AppUtils.getDrawable(this.coinIcon.getContext(), 2131231550);
            }
        } else {
            // Today and disabled cells get null here; coinDrawable below gives them the checked
            // icon instead.
            rewardDrawable = null;
        }

        long viewFlags = dirtyFlags & 0x3L;
        if (viewFlags != 0L) {
            // Example: a disabled day 7 has isDisable true, so it shows the checked icon even
            // though day 7 is a gift day.
            coinDrawable = isDisable
                    ? AppUtils.getDrawable(this.coinIcon.getContext(), R.drawable.ic_privacy_option_checked)
                    : rewardDrawable;
        }

        /*
         * Set the Viewing new data
         */
        if (viewFlags != 0L) {
            // One gate covers all five views so they always change together.
            this.container.setBackground(containerDrawable);
            // dayColor sets the day text's text color.
            this.dayText.setTextColor(dayColor);
            TextBindingAdapters.setText(this.dayText, dayLabel);
            this.statusIcon.setImageDrawable(statusDrawable);
            this.coinIcon.setImageDrawable(coinDrawable);
            TextBindingAdapters.setText(this.coinsText, coinLabel);
            this.coinsText.setTextColor(coinsColor);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is needed, since every other bit is derived inside executeBindings; it also
            // replaces a pending 0x1, which would trigger the same rebuild.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int field, final Object object, final int value) {
        // No observable fields are registered, so updates reach the cell only through setVariable.
        return false;
    }

    /**
     * Variable remote has been set, assign Data model
     */
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet;
        // Variable remote has been set
        if (22 == variableId) {
            // Update Data model
            this.boundData = (CheckInMode) value;
            synchronized (this) {
                // Id 22 is the only accepted variable; bit 0x1 makes the next executeBindings
                // rebuild the whole cell.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
            variableSet = true;
        } else {
            // Any other id is reported as not handled and leaves the cell unchanged.
            variableSet = false;
        }
        return variableSet;
    }

}
