/*
 * Provides one callback class for four observers on the task screen, selected by the index given
 * at construction. Index 0 handles a tapped task, 1 redraws after a user change, and 2 shows a
 * reward popup and credits the user after a collect response. Any other index takes the loaded
 * task list, removes the check-in task, submits the rest and builds the check-in day grid once.
 * Each branch casts its argument to its own type, so an instance must only observe values of that
 * type. All branches work through the held TaskActivity's view model, binding, adapters and lists,
 * and return Unit.
 */
package app.task;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.CheckInMode;
import com.fenmevik.karaoke.data.model.Task;
import com.fenmevik.karaoke.data.model.TaskLog;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserMeta;
import com.fenmevik.karaoke.data.remote.response.GetCollectedRewardResponse;
import com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.MessageItemBinding2;
import app.databinding.ToolbarListBinding4;
import app.dialog.LightAlertDialog;
import app.enums.TaskType;
import app.profile.actions.RecordingViewModel;
import app.profile.actions.TaskLogUpdateContinuation;
import app.tasks.TaskContinuation;

import prefs.AppPrefs;

import app.di.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;


import kotlin.collections.CollectionsKt;

public final class TaskActionListener implements Function1 {

    /**
     * Selects the switch branch in invoke and so fixes the argument type the instance accepts.
     */
    public final int classId;

    public final TaskActivity activity;

    public TaskActionListener(TaskActivity activity, int index) {
        this.classId = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Task task = (Task) obj;
                TaskActivity.Companion companion = TaskActivity.Companion;
                Intrinsics.checkNotNullParameter(task, "it");
                TaskLog log = task.getLog();
                // Only a log with status 0 starts an update; a missing log or any other status
                // skips it.
                if (log != null && log.getStatus() == 0) {
                    TaskLog log2 = task.getLog();
                    if (log2 != null) {
                        // The status is set to 1 locally before the update is launched. A repeat
                        // tap before the list refreshes then fails the status check and sends no
                        // second update.
                        log2.setStatus(1);
                    }
                    RecordingViewModel taskViewModel = this.activity.getViewModel();
                    int taskId = task.getId();
                    // Runs the log update for this task id in the view model's scope, so it is
                    // cancelled with the view model.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(taskViewModel), null, null, new TaskLogUpdateContinuation(taskId, this.activity, taskViewModel, null), 3);
                } else if (task.getType() == TaskType.REWARD_VIDEO.getType()) {
                    task.getFinishedCount();
                    task.getGoal();
                }
                return Unit.INSTANCE;
            case 1:
                User user = (User) obj;
                TaskActivity.Companion companion2 = TaskActivity.Companion;
                // Rebinds every binding expression so views showing user data pick up the new
                // user.
                this.activity.getViewBinding().invalidateAll();
                return Unit.INSTANCE;
            case 2:
                GetCollectedRewardResponse response = (GetCollectedRewardResponse) obj;
                TaskActivity.Companion companion3 = TaskActivity.Companion;
                // Only status 201 is treated as a collected reward. Any other status does nothing,
                // with no popup and no credit.
                if (response.getStatus() == 201) {
                    RecordingViewModel viewModel = this.activity.getViewModel();
                    viewModel.getClass();
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new TaskContinuation(viewModel, null, 28), 3);
                    String string = this.activity.getString(R.string.text_great);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = this.activity.getString(R.string.message_collected_reward);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    int coins = response.getCoins();
                    int exps = response.getExps();
                    int diamonds = response.getDiamonds();
                    LayoutInflater.from(this.activity);
                    // Inflated without a parent because the dialog adopts the view through
                    // setCustomView below.
                    MessageItemBinding2 popupBinding = (MessageItemBinding2) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.layout_popup_diamond_coin_exp, null, false);
                    TextView message = popupBinding.bodyView;
                    TextView diamond = popupBinding.diamonds;
                    TextView exp = popupBinding.exp;
                    TextView coin = popupBinding.coins;
                    message.setText(string2);
                    // Each reward line is only made visible when its amount is positive. For coins
                    // 50, txt_plus_item is formatted with "50". A zero amount leaves its icon and
                    // text untouched.
                    if (coins > 0) {
                        ImageView iconCoin = popupBinding.iconCoin;
                        Intrinsics.checkNotNullExpressionValue(iconCoin, "iconCoin");
                        AppUtilsKt.makeVisible(iconCoin);
                        Intrinsics.checkNotNullExpressionValue(coin, "coins");
                        AppUtilsKt.makeVisible(coin);
                        String string3 = this.activity.getString(R.string.txt_plus_item);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        coin.setText(String.format(string3, Arrays.copyOf(new Object[]{String.valueOf(coins)}, 1)));
                    }
                    if (exps > 0) {
                        ImageView iconExp = popupBinding.iconExp;
                        Intrinsics.checkNotNullExpressionValue(iconExp, "iconExp");
                        AppUtilsKt.makeVisible(iconExp);
                        Intrinsics.checkNotNullExpressionValue(exp, "exp");
                        AppUtilsKt.makeVisible(exp);
                        String string4 = this.activity.getString(R.string.txt_plus_item);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        exp.setText(String.format(string4, Arrays.copyOf(new Object[]{String.valueOf(exps)}, 1)));
                    }
                    if (diamonds > 0) {
                        ImageView iconDiamond = popupBinding.iconDiamond;
                        Intrinsics.checkNotNullExpressionValue(iconDiamond, "iconDiamond");
                        AppUtilsKt.makeVisible(iconDiamond);
                        Intrinsics.checkNotNullExpressionValue(diamond, "diamonds");
                        AppUtilsKt.makeVisible(diamond);
                        String string5 = this.activity.getString(R.string.txt_plus_item);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        diamond.setText(String.format(string5, Arrays.copyOf(new Object[]{String.valueOf(diamonds)}, 1)));
                    }
                    // The popup shows text_great as the title message, the
                    // message_collected_reward body with the amounts inside, and an ok button.
                    LightAlertDialog dialog = new LightAlertDialog(this.activity, 4);
                    dialog.setMessage(string);
                    dialog.setCustomImage((int) R.drawable.img_task_popup, this.activity);
                    dialog.setConfirmText(this.activity.getString(R.string.ok));
                    dialog.setCustomView(popupBinding.getRoot());
                    dialog.applyDefaultBackground(this.activity);
                    dialog.show();
                    // Credits are added to the cached user. For 100 coins and a response of 20,
                    // the user is saved with 120. If listState holds no user, the popup still
                    // appears but nothing is credited or saved.
                    User user2 = (User) this.activity.getViewModel().listState.getValue();
                    if (user2 != null) {
                        User currentUser = user2;
                        currentUser.setCoins(currentUser.getCoins() + response.getCoins());
                        currentUser.setExps(currentUser.getExps() + response.getExps());
                        currentUser.setDiamonds(currentUser.getDiamonds() + response.getDiamonds());
                        // The user and, if present, its meta are stored through AppPrefs under
                        // fixed keys before the screen is rebound.
                        AppPrefs.save(currentUser, "current_user");
                        UserMeta meta = currentUser.getMeta();
                        if (meta != null) {
                            AppPrefs.save(meta, "current_user_meta");
                        }
                        this.activity.getViewBinding().invalidateAll();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any index other than 0, 1 or 2 expects the full task list as an ArrayList.
                TaskAdapter adapter = this.activity.adapter;
                ArrayList list = (ArrayList) obj;
                TaskActivity.Companion companion4 = TaskActivity.Companion;
                Intrinsics.checkNotNull(list);
                // The loop only serves to find the check-in task; each element adds a Unit to
                // mapped.
                int capacity = CollectionsKt.collectionSizeOrDefault(list, 10);
                ArrayList mapped = new ArrayList<>(capacity);
                Iterator iterator = list.iterator();
                // Position of the task with id 2, which is taken out of the main list
                int checkInIndex = 0;
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int next = index + 1;
                    // index turns negative only after int overflow, which is reported instead of
                    // continuing with a wrong position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // If several tasks have id 2, the last one wins. If none has, checkInIndex
                    // stays 0 and the first task is removed.
                    if (((Task) item).getId() == 2) {
                        checkInIndex = index;
                    }
                    mapped.add(Unit.INSTANCE);
                    index = next;
                }
                // Removes by position, changing the received list in place before it is submitted.
                list.remove(checkInIndex);
                adapter.submitList(list);
                ProgressBar progressBar = ((ToolbarListBinding4) this.activity.getViewBinding()).progressLoading;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressLoading");
                AppUtilsKt.makeGone(progressBar);
                // Reads the first remaining task. An empty list after removal throws
                // IndexOutOfBoundsException here.
                Object obj2 = list.get(0);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                Task sub = (Task) obj2;
                // The grid is built only while items is empty, so later list deliveries do not
                // append the days again.
                if (this.activity.items.size() <= 0) {
                    TaskLog log3 = sub.getLog();
                    Integer day = log3 != null ? log3.getDay() : null;
                    // A missing log or day counts as 0, which skips the grid entirely.
                    int checkInDay = day != null ? day : 0;
                    if (checkInDay > 0) {
                        List rowIds = this.activity.firstIds;
                        // Picks the row of day ids for the current day: 8–14 uses secondIds, 15–21
                        // thirdIds and 22–28 fourthIds. Days 1–7 and any day from 29 keep
                        // firstIds. For example, day 10 gives secondIds.
                        if (8 <= checkInDay ? checkInDay < 15 : false) {
                            rowIds = this.activity.secondIds;
                        } else {
                            if (15 <= checkInDay ? checkInDay < 22 : false) {
                                rowIds = this.activity.thirdIds;
                            } else {
                                if (22 <= checkInDay ? checkInDay < 29 : false) {
                                    rowIds = this.activity.fourthIds;
                                }
                            }
                        }
                        Iterable<Number> days = rowIds;
                        for (Number element : days) {
                            int it = element.intValue();

                            // 2: past day, 1: current day, 0: upcoming day
                            int state = 0;
                            // With checkInDay 10, day ids 9, 10 and 11 get states 2, 1 and 0.
                            if (it < checkInDay) {
                                state = 2;
                            } else if (it == checkInDay) {
                                state = 1;
                            }
                            ArrayList<Integer> coins2 = sub.getCoins();
                            // Reward lists are indexed by day id minus one, so id 10 reads element
                            // 9. A missing list yields 0, while a list shorter than the id throws.
                            Integer coinValue = coins2 != null ? coins2.get(it - 1) : null;
                            int coin2 = coinValue != null ? coinValue : 0;
                            ArrayList<Integer> exps2 = sub.getExps();
                            Integer expValue = exps2 != null ? exps2.get(it - 1) : null;
                            int exps3 = expValue != null ? expValue : 0;
                            ArrayList<Integer> diamonds2 = sub.getDiamonds();
                            Integer diamondValue = diamonds2 != null ? diamonds2.get(it - 1) : null;
                            this.activity.items.add(new CheckInMode(it, coin2, exps3, diamondValue != null ? diamondValue : 0, state));
                        }
                        AppUtilsKt.screenWidth(this.activity);
                        // Submits the activity's own items list, so the nested adapter sees the
                        // same list instance the activity keeps.
                        adapter.checkInAdapter.submitList(this.activity.items);
                        TaskLog log4 = sub.getLog();
                        // A first task whose log status is 0 gets the same log update as a tapped
                        // task in branch 0.
                        if (log4 != null && log4.getStatus() == 0) {
                            RecordingViewModel checkInViewModel = this.activity.getViewModel();
                            int checkInTaskId = sub.getId();
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(checkInViewModel), null, null, new TaskLogUpdateContinuation(checkInTaskId, this.activity, checkInViewModel, null), 3);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
