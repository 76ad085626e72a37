/*
 * Binds one task card from a single Task variable: name, coin, exp and diamond rewards, progress,
 * the daily check-in line, an icon chosen by task id, and an action button whose text, color and
 * background follow task.checkLogStatus(). setVariable with id 22, or invalidateAll, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and,
 * when either bit is set, rewrites every view. Extra bits set during that pass record comparison
 * outcomes, so each button string and color is looked up only for the branch that is used.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.text.TextBindingAdapters;
import app.util.AppUtils;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Task;
import com.fenmevik.karaoke.data.model.TaskLog;

public class TaskItemBinding extends TaskBinding {

    /**
     * Maps two view ids to array slots for mapBindings; recyclerViewCheckIn lands in slot 13,
     * which the private constructor hands to the superclass as its RecyclerView.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.recyclerViewCheckIn, 13);
        viewIdIndex.put(R.id.layoutAction, 14);
    }

    public final TextView coinText;
    public final TextView diamondText;
    public final ImageView diamondIcon;
    public final ImageView expIcon;
    public final LinearLayout detailLayout;
    public final TextView expText;
    public final TextView progressText;
    public final TextView checkInText;
    public final TextView titleText;
    /**
     * Pending-change bits: 0x1 task, 0x2 everything. The -1 start value is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * Icon background as inflated, before any binding runs. It is put back for task ids that have
     * no icon of their own, so a reused row does not keep the previous task's icon.
     */
    private final Drawable defaultIconBackground;

    public TaskItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 15 views of the inflated layout into the array that the private
        // constructor splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIdIndex));
    }

    private TaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[11], (AppCompatImageView) bindings[4],
                (RecyclerView) bindings[13], (RelativeLayout) bindings[3]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        // Must be read before invalidateAll leads to executeBindings, which overwrites the icon
        // background.
        defaultIconBackground = this.iconView.getBackground();
        ((CardView) bindings[0]).setTag(null);
        this.detailLayout = (LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        diamondText = (TextView) bindings[10];
        diamondText.setTag(null);
        progressText = (TextView) bindings[12];
        progressText.setTag(null);
        checkInText = (TextView) bindings[2];
        checkInText.setTag(null);
        titleText = (TextView) bindings[5];
        titleText.setTag(null);
        coinText = (TextView) bindings[6];
        coinText.setTag(null);
        expIcon = (ImageView) bindings[7];
        expIcon.setTag(null);
        expText = (TextView) bindings[8];
        expText.setTag(null);
        diamondIcon = (ImageView) bindings[9];
        diamondIcon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the whole card.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The pending bits are read and zeroed in one locked step, so a task set during this pass
        // triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Task task = this.task;

        int taskType = 0;
        String stringValueOfTaskExp = null;
        boolean checkLogStatusEq1 = false;
        String stringValueOfTaskDiamond = null;
        int taskTypeEq1ViewGONE = 0;
        String progress = null;
        int taskDiamondGt0ViewGONE = 0;
        int taskTypeNotEq1ViewGONE = 0;
        String checkInTextViewResourcesGetStringTxtDailyCheckInNumberFormat = null;
        String stringValueOfTaskCoin = null;
        String taskName = null;
        int taskExpGt0ViewGONE = 0;
        int taskGoalGt1ViewGONE = 0;
        int checkLogStatus = 0;
        int taskId = 0;
        // With a null task, every number stays 0, the name stays null and the status is 0.
        // Example: finishedCount 2 and goal 5 give progress "2/5", which is shown because goal is
        // above 1.
        if ((dirtyFlags & 0x3L) != 0) {
                int taskExp = 0;
                TaskLog taskLog = null;
                int taskCoin = 0;
                int goal = 0;
                int finishedCount = 0;
                int taskDiamond = 0;
                if (task != null) {
                    // read task.exp
                    taskExp = task.getExp();
                    // read task.log
                    taskLog = task.getLog();
                    // read task.goal
                    goal = task.getGoal();
                    // read task.checkLogStatus()
                    checkLogStatus = task.checkLogStatus();
                    // read task.finishedCount
                    finishedCount = task.getFinishedCount();
                    // read task.diamond
                    taskDiamond = task.getDiamond();
                    // read task.coin
                    taskCoin = task.getCoin();
                    // read task.name
                    taskName = task.getName();
                    // read task.type
                    taskType = task.getType();
                    // read task.id
                    taskId = task.getId();
                }

                boolean taskExpGt0 = taskExp > 0;
                stringValueOfTaskExp = Integer.toString(taskExp);
                boolean taskGoalGt1 = goal > 1;
                checkLogStatusEq1 = checkLogStatus == 1;
                String per2 = finishedCount + "/";
                boolean taskDiamondGt0 = taskDiamond > 0;
                stringValueOfTaskDiamond = Integer.toString(taskDiamond);
                stringValueOfTaskCoin = Integer.toString(taskCoin);
                boolean taskTypeNotEq1 = taskType != 1;
                boolean taskTypeEq1 = taskType == 1;

            if((dirtyFlags & 0x3L) != 0) {
                if(taskExpGt0) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(taskGoalGt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Status 1 sets 0x8000, 0x200000 and 0x8000000. Any other status sets 0x4000, 0x100000
            // and 0x4000000, which gate the status-2, status-3 and text-color steps below.
            if((dirtyFlags & 0x3L) != 0) {
                if(checkLogStatusEq1) {
                        dirtyFlags |= 0x8208000L;
                }
                else {
                        dirtyFlags |= 0x4104000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(taskDiamondGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(taskTypeNotEq1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(taskTypeEq1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read task.log?.day
                Integer taskLogDay = (taskLog != null) ? taskLog.getDay() : null;
                // Type 1 shows detailLayout and every other type shows container, so exactly one
                // of the two is visible.
                taskTypeEq1ViewGONE = taskTypeEq1 ? View.VISIBLE : View.GONE;
                taskExpGt0ViewGONE = taskExpGt0 ? View.VISIBLE : View.GONE;
                taskGoalGt1ViewGONE = taskGoalGt1 ? View.VISIBLE : View.GONE;
                progress = per2 + goal;
                taskDiamondGt0ViewGONE = taskDiamondGt0 ? View.VISIBLE : View.GONE;
                taskTypeNotEq1ViewGONE = taskTypeNotEq1 ? View.VISIBLE : View.GONE;
                // read String.format(checkInText.getResources().getString(R.string.txt_daily_check_in), task.log?.day)
                checkInTextViewResourcesGetStringTxtDailyCheckInNumberFormat = String.format(checkInText.getResources().getString(R.string.txt_daily_check_in), taskLogDay);
        }
        String typeButtonText = null;
        // Only for status 1: type 11 uses R.string.txt_view and any other type
        // R.string.txt_unfinished.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read task.type == 11
                boolean taskTypeEq11 = taskType == 11;
            if((dirtyFlags & 0x8000L) != 0) {
                if(taskTypeEq11) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read task.type == 11 ? R.string.txt_view : R.string.txt_unfinished
                typeButtonText = (taskTypeEq11) ? (this.titleView.getResources().getString(R.string.txt_view)) : (this.titleView.getResources().getString(R.string.txt_unfinished));
        }
        boolean checkLogStatusEq2 = false;
        boolean useGrayButton = false;
        int buttonTextColor = 0;
        if ((dirtyFlags & 0x4104000L) != 0) {
                // Reads the status again for the non-1 case. A null task leaves the 0 from the
                // first read.
                if (task != null) {
                    // read task.checkLogStatus()
                    checkLogStatus = task.checkLogStatus();
                }
                if((dirtyFlags & 0x4000L) != 0) {
                        // read task.checkLogStatus() == 2
                        checkLogStatusEq2 = checkLogStatus == 2;
                    if((dirtyFlags & 0x4000L) != 0) {
                        if(checkLogStatusEq2) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
                // Status 3 gets the gray button with sub_title_color text; statuses 2, 4 and
                // others get the basic button with white_light text.
                if((dirtyFlags & 0x4100000L) != 0) {
                    // read task.checkLogStatus() == 3
                    useGrayButton = checkLogStatus == 3;
                    if((dirtyFlags & 0x4000000L) != 0) {
                        if(useGrayButton) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if((dirtyFlags & 0x4000000L) != 0) {
                        // read task.checkLogStatus() == 3 ? @color/sub_title_color : @color/white_light
                        buttonTextColor = (useGrayButton) ? getColorFromResource(this.titleView, R.color.sub_title_color) : getColorFromResource(this.titleView, R.color.white_light);
                    }
                }
        }
        Drawable buttonBackground = null;
        // Status 1 also gets the gray button, but with header_color text. Result per status: 1
        // gray/header_color, 2 basic/white_light, 3 gray/sub_title_color, 4 basic/white_light, any
        // other value basic/white_light.
        if ((dirtyFlags & 0x3L) != 0) {
                // status 1 also uses the gray button with the header color
                if (checkLogStatusEq1) {
                    useGrayButton = true;
                }
                if (checkLogStatusEq1) {
                    buttonTextColor = getColorFromResource(this.titleView, R.color.header_color);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(useGrayButton) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                buttonBackground = (useGrayButton)
                        ? AppUtils.loadDrawable(this.titleView.getContext(), R.drawable.bg_button_gray_basic_corners)
                        : AppUtils.loadDrawable(this.titleView.getContext(), R.drawable.bg_button_basic_corners);
        }
        else {
                // Only reached when nothing is dirty, and then no view is updated, so this value
                // is never applied.
                buttonTextColor = 0;
        }
        String statusButtonText = null;
        // Status neither 1 nor 2: status 4 uses R.string.text_continue and any other status, such
        // as 3 or 0, R.string.txt_collected.
        if ((dirtyFlags & 0x1000000L) != 0) {
                // read task.checkLogStatus() == 4
                boolean checkLogStatusEq4 = checkLogStatus == 4;
            if((dirtyFlags & 0x1000000L) != 0) {
                if(checkLogStatusEq4) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read task.checkLogStatus() == 4 ? R.string.text_continue : R.string.txt_collected
                statusButtonText = this.titleView.getResources().getString((checkLogStatusEq4) ? R.string.text_continue : R.string.txt_collected);
        }
        // Status 2 replaces that text with R.string.txt_collect.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read task.checkLogStatus() == 2 ? R.string.txt_collect : (...)
                if (checkLogStatusEq2) {
                    statusButtonText = this.titleView.getResources().getString(R.string.txt_collect);
                }
        }
        else {
                statusButtonText = null;
        }
        // Status 1 shows the type-based text and every other status the status-based text.
        String buttonText = ((dirtyFlags & 0x3L) != 0) ? ((checkLogStatusEq1) ? typeButtonText : statusButtonText) : null;
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setBackground(buttonBackground);
            TextBindingAdapters.setText(this.titleView, buttonText);
            this.titleView.setTextColor(buttonTextColor);
            // task icon by task id
            switch (taskId) {
                case 2:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_reward));
                    break;
                case 3:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_post));
                    break;
                case 4:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_like));
                    break;
                case 5:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_share));
                    break;
                case 6:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_comment));
                    break;
                case 7:
                    this.iconView.setBackground(this.iconView.getResources().getDrawable(R.drawable.ic_task_gift));
                    break;
                default:
                    this.iconView.setBackground(defaultIconBackground);
                    break;
            }
            this.detailLayout.setVisibility(taskTypeEq1ViewGONE);
            TextBindingAdapters.setText(this.diamondText, stringValueOfTaskDiamond);
            this.diamondText.setVisibility(taskDiamondGt0ViewGONE);
            this.progressText.setVisibility(taskGoalGt1ViewGONE);
            TextBindingAdapters.setText(this.progressText, progress);
            TextBindingAdapters.setText(this.checkInText, checkInTextViewResourcesGetStringTxtDailyCheckInNumberFormat);
            TextBindingAdapters.setText(this.titleText, taskName);
            TextBindingAdapters.setText(this.coinText, stringValueOfTaskCoin);
            this.expIcon.setVisibility(taskExpGt0ViewGONE);
            TextBindingAdapters.setText(this.expText, stringValueOfTaskExp);
            this.expText.setVisibility(taskExpGt0ViewGONE);
            this.diamondIcon.setVisibility(taskDiamondGt0ViewGONE);
            this.container.setVisibility(taskTypeNotEq1ViewGONE);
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
            dirtyFlags = 0x2L;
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
            this.task = (Task) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
