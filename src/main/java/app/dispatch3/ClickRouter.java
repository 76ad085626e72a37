/*
 * Routes a view click to one of many screen-specific handlers, chosen by the integer mode fixed at
 * construction. Each branch casts the stored target to the type that mode expects and then reads
 * or changes that object's fields and views. Several modes clear an open search field or else
 * leave the screen, and some just dismiss or cancel. Mode 7 parses three number inputs into a map
 * for submission. Mode 8 runs a gated claim flow whose flags and countdown state live on the
 * target fragment and are updated between taps.
 */
package app.dispatch3;

import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aghajari.emojiview.view.AXEmojiImageView;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingFragment;
import com.fenmevik.karaoke.ui.screen.process.VolumeFragment;
import com.fenmevik.karaoke.ui.screen.room.activity.MelviTiaSelectActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.screen.user.UserInviteFragment;
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView;
import com.fenmevik.karaoke.utils.ReadMoreTextView;

import java.util.HashMap;
import java.util.UUID;

import app.audio3.ReverbFragment;

import app.databinding.AbstractSearchBarBinding;
import app.databinding.EditFormBinding;
import app.databinding.LixiBinding;
import app.databinding.PlayerBinding2;
import app.databinding.SearchBinding4;
import app.databinding.SearchListBindingBase;
import app.databinding.ToolbarRecyclerBinding2;

import errors.ProgressDialog;

import app.dispatch7.LambdaDispatch;
import app.dispatch7.TypedDelegate;

import app.gartalin.ClientCommand;
import app.gartalin.StageListener;
import app.gartalin.StageViewModel;

import app.envelope.LixiBottomSheetFragment;
import app.envelope.LixiDiamondCustomFragment;
import app.envelope.LixiOpenDialogFragment;

import app.binding.view.AppUtilsKt;
import app.binding.view.CountdownSync;
import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.binding.view.PollRunnable;
import app.binding.view.TickScheduler;


import app.profile.actions.EditNameFragment;

import app.room.ui.InviteFriendsFragment;
import app.room.ui.MusicSelectHost;
import app.room.ui.RoomListFragment;
import app.room.ui.SongSelectFragment;

import app.dispatch.DispatchTask;

import app.emoji.EditTextHelper;


import app.firebase.ml.SharedUtilsKt;

import app.user.list.FriendSelectionListener;

// Shared click listener that dispatches on the mode it was created with.
public final class ClickRouter implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Only 1 and 4 through 17 have behavior; any other value makes
     * every click a no-op.
     */
    public final int mode;

    /**
     * The object the selected branch casts and acts on. Its runtime type must match what that
     * mode's case casts to, or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores the first argument as the click target and the second as the mode. For example,
     * passing a SongSelectFragment with 12 makes a click close that fragment's search or leave the
     * screen.
     */
    public ClickRouter(Object adapter, int position) {
        mode = position;
        target = adapter;
    }

    /**
     * The thumbnail picker of DuetCreateActivity; always kind 1.
     */
    public ClickRouter(DuetCreateActivity activity) {
        this(activity, 1);
    }

    @Override
    public final void onClick(View view) {
        // There is no default branch, so a mode without a case ignores the click.
        switch (mode) {
            case 1: {
                DuetCreateActivity duetCreateActivity = (DuetCreateActivity) target;
                // The old value decides the branch. If isSeeking was false, the video starts and
                // the pause icon is shown. If it was true, the video pauses and the playing icon
                // is shown. Either way the flag is inverted first, so alternate clicks alternate
                // the action.
                boolean z = duetCreateActivity.isSeeking;
                duetCreateActivity.isSeeking = !z;
                if (!z) {
                    ((PlayerBinding2) duetCreateActivity.getViewBinding()).videoView.start();
                    ((PlayerBinding2) duetCreateActivity.getViewBinding()).thumbnail.setImageResource(R.drawable.ic_pause_music);
                } else {
                    ((PlayerBinding2) duetCreateActivity.getViewBinding()).videoView.pause();
                    ((PlayerBinding2) duetCreateActivity.getViewBinding()).thumbnail.setImageResource(R.drawable.ic_playing_music);
                }
                break;
            }
            case 4: {
                UserInviteFragment userInviteFragment = (UserInviteFragment) target;
                UserInviteFragment.Companion companion2 = UserInviteFragment.Companion;
                // 0 is View.VISIBLE and 8 is View.GONE. If the search field is showing, it is
                // hidden, its text is cleared and its keyboard closed, then the content container
                // is shown again and the list is scrolled to the top. The screen is left only when
                // no search is showing.
                if (((SearchListBindingBase) userInviteFragment.getBinding()).searchInput.getVisibility() == 0) {
                    ((SearchListBindingBase) userInviteFragment.getBinding()).searchInput.setVisibility(8);
                    ((SearchListBindingBase) userInviteFragment.getBinding()).searchInput.setText((CharSequence) null);
                    EditText editText = ((SearchListBindingBase) userInviteFragment.getBinding()).searchInput;
                    AppUtilsKt.hideKeyboard(editText);
                    RelativeLayout relativeLayout = ((SearchListBindingBase) userInviteFragment.getBinding()).contentContainer;
                    AppUtilsKt.makeVisible(relativeLayout);
                    userInviteFragment.getBinding().recyclerView.scrollToPosition(0);
                } else {
                    // The listener, if one is set, gets onDismiss before the activity handles
                    // back.
                    FriendSelectionListener friendSelectionListener = userInviteFragment.listener;
                    if (friendSelectionListener != null) {
                        friendSelectionListener.onDismiss();
                    }
                    // getActivity returns null when the fragment is not attached to an activity.
                    // In that case the back press is skipped, although the listener above has
                    // already been told.
                    ComponentActivity componentActivity = (AppCompatActivity) userInviteFragment.getActivity();
                    if (componentActivity != null) {
                        componentActivity.onBackPressed();
                    }
                }
                break;
            }
            case 5: {
                // The target is a one-argument function, and the clicked view is passed to it
                // unchanged.
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) target;
                int i = BackgroundMessageView.defaultValue;
                function1.invoke(view);
                break;
            }
            case 6: {
                ReadMoreTextView.toggleState((ReadMoreTextView) target);
                break;
            }
            case 7: {
                LixiDiamondCustomFragment lixiDiamondCustomFragment = (LixiDiamondCustomFragment) target;
                EditFormBinding editFormBinding = lixiDiamondCustomFragment.binding;
                // The three inputs are read in the order third, first, second. Each is trimmed and
                // parsed with toIntOrNull. If any is empty or not an integer (for example "12a" or
                // ""), the click ends silently and nothing is submitted.
                Editable text = editFormBinding.thirdInput.getText();
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        String obj2 = kotlin.text.StringsKt.trim((CharSequence) obj).toString();
                        if (obj2 != null) {
                            // thirdInput supplies total_value.
                            Integer parseIntOrNull = kotlin.text.StringsKt.toIntOrNull(obj2);
                            if (parseIntOrNull != null) {
                                EditFormBinding editFormBinding2 = lixiDiamondCustomFragment.binding;
                                Editable text2 = editFormBinding2.firstInput.getText();
                                if (text2 != null) {
                                    String obj3 = text2.toString();
                                    if (obj3 != null) {
                                        String obj4 = kotlin.text.StringsKt.trim((CharSequence) obj3).toString();
                                        if (obj4 != null) {
                                            // firstInput supplies max_receivers.
                                            Integer parseIntOrNull2 = kotlin.text.StringsKt.toIntOrNull(obj4);
                                            if (parseIntOrNull2 != null) {
                                                EditFormBinding editFormBinding3 = lixiDiamondCustomFragment.binding;
                                                Editable text3 = editFormBinding3.secondInput.getText();
                                                if (text3 != null) {
                                                    String obj5 = text3.toString();
                                                    if (obj5 != null) {
                                                        String obj6 = kotlin.text.StringsKt.trim((CharSequence) obj5).toString();
                                                        if (obj6 != null) {
                                                            // secondInput is read as a count of minutes.
                                                            Integer parseIntOrNull3 = kotlin.text.StringsKt.toIntOrNull(obj6);
                                                            if (parseIntOrNull3 != null) {
                                                                // Minutes become seconds, with a floor of 0. For
                                                                // example, 5 gives 300 and -2 gives 0.
                                                                int max = Math.max(0, parseIntOrNull3.intValue() * 60);
                                                                // These keys are what submitLixi receives. unique_id
                                                                // carries this device's id from DeviceInfo.
                                                                HashMap hashMap = new HashMap();
                                                                hashMap.put("total_value", parseIntOrNull);
                                                                hashMap.put("max_receivers", parseIntOrNull2);
                                                                hashMap.put("countdown_seconds", Integer.valueOf(max));
                                                                DeviceInfo.Helper deviceInfo = DeviceInfo.util;
                                                                Context context = lixiDiamondCustomFragment.requireContext();
                                                                hashMap.put("unique_id", DeviceInfo.Helper.getDeviceId(context));
                                                                // With no parent sheet, the parsed values are
                                                                // discarded and nothing is sent.
                                                                LixiBottomSheetFragment lixiBottomSheetFragment = lixiDiamondCustomFragment.parentSheet;
                                                                if (lixiBottomSheetFragment != null) {
                                                                    lixiBottomSheetFragment.submitLixi(hashMap);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 8: {
                LixiOpenDialogFragment Binding = (LixiOpenDialogFragment) target;
                // A tap passes through four outcomes in order. If networkRetryPending is set, the
                // tap is ignored. If the countdown is not expired, the tap is blocked and logged.
                // If a claim is already pending, the tap is ignored. Otherwise a new claim is
                // started.
                CountdownSync countdownSync = Binding.countdown;
                // Logs the tap with the current countdown times and the open and countdown views'
                // state. The cached countdown is used when present; otherwise one is built from
                // lixi. With neither, the log is skipped. A state built in this block is not
                // stored back on the fragment.
                logReceived: {
                    if (countdownSync == null) {
                        Lixi lixiForReceived = Binding.lixi;
                        countdownSync = lixiForReceived != null ? Binding.buildCountdownState(lixiForReceived) : null;
                        if (countdownSync == null) {
                            break logReceived;
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("tap_received nowServerMs=");
                    sb.append(SharedUtilsKt.getElapsedMillis(countdownSync));
                    sb.append(" openAtMs=");
                    sb.append(countdownSync.openAtMs);
                    sb.append(" remainingSec=");
                    sb.append(SharedUtilsKt.getRemainingSeconds(countdownSync));
                    sb.append(" uiOpenVisible=");
                    LixiBinding lixiBinding2 = Binding.binding;
                    sb.append(lixiBinding2.tvOpen.getVisibility() == View.VISIBLE);
                    sb.append(" uiCountdownVisible=");
                    LixiBinding lixiBinding3 = Binding.binding;
                    sb.append(lixiBinding3.tvCountdown.getVisibility() == View.VISIBLE);
                    sb.append(" uiCountdownText=");
                    LixiBinding lixiBinding4 = Binding.binding;
                    sb.append((Object) lixiBinding4.tvCountdown.getText());
                    LixiOpenDialogFragment.logDebug(sb.toString());
                }
                // This flag is checked before the countdown gate, so once it is set, no tap
                // reaches the gate or starts a claim.
                if (Binding.networkRetryPending) {
                    LixiOpenDialogFragment.logDebug("tap_ignored reason=claim_completed");
                } else {
                    CountdownSync countdownSync2 = Binding.countdown;
                    boolean gateOpen;
                    // Unlike the logging blocks, this block caches a freshly built countdown into
                    // the fragment, so later reads in this click reuse it. With no countdown and
                    // no lixi, the gate stays closed.
                    if (countdownSync2 == null) {
                        Lixi lixiForGate = Binding.lixi;
                        countdownSync2 = lixiForGate != null ? Binding.buildCountdownState(lixiForGate) : null;
                        if (countdownSync2 == null) {
                            gateOpen = false;
                        } else {
                            Binding.countdown = countdownSync2;
                            // The gate opens exactly when isExpired returns true for the
                            // countdown.
                            gateOpen = SharedUtilsKt.isExpired(countdownSync2);
                        }
                    } else {
                        Binding.countdown = countdownSync2;
                        gateOpen = SharedUtilsKt.isExpired(countdownSync2);
                    }
                    // A closed gate logs the remaining time and does nothing else. If no countdown
                    // can be found or built, the handler returns without logging.
                    if (!gateOpen) {
                        CountdownSync countdownNow = Binding.countdown;
                        if (countdownNow == null) {
                            Lixi lixiForBlocked = Binding.lixi;
                            countdownNow = lixiForBlocked != null ? Binding.buildCountdownState(lixiForBlocked) : null;
                            if (countdownNow == null) {
                                return;
                            }
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("tap_blocked_by_local_gate nowServerMs=");
                        sb2.append(SharedUtilsKt.getElapsedMillis(countdownNow));
                        sb2.append(" openAtMs=");
                        sb2.append(countdownNow.openAtMs);
                        sb2.append(" remainingSec=");
                        sb2.append(SharedUtilsKt.getRemainingSeconds(countdownNow));
                        LixiOpenDialogFragment.logDebug(sb2.toString());
                    } else if (Binding.claimPending) {
                        LixiOpenDialogFragment.logDebug("tap_ignored reason=claim_in_progress");
                    } else {
                        CountdownSync countdownSync4 = Binding.countdown;
                        // Captures the open and countdown views' visibility and text before the
                        // claim changes them. If no countdown can be found or built, only this log
                        // is skipped.
                        logAllowed: {
                            if (countdownSync4 == null) {
                                Lixi lixiForAllowed = Binding.lixi;
                                countdownSync4 = lixiForAllowed != null ? Binding.buildCountdownState(lixiForAllowed) : null;
                                if (countdownSync4 == null) {
                                    break logAllowed;
                                }
                            }
                            LixiBinding lixiBinding5 = Binding.binding;
                            boolean bool2 = lixiBinding5.tvOpen.getVisibility() == View.VISIBLE;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append("tap_allowed_by_local_gate nowServerMs=");
                            sb3.append(SharedUtilsKt.getElapsedMillis(countdownSync4));
                            sb3.append(" openAtMs=");
                            sb3.append(countdownSync4.openAtMs);
                            sb3.append(" remainingSec=");
                            sb3.append(SharedUtilsKt.getRemainingSeconds(countdownSync4));
                            sb3.append(" uiOpenVisibleBeforeTap=");
                            sb3.append(bool2);
                            sb3.append(" uiCountdownVisibleBeforeTap=");
                            LixiBinding lixiBinding6 = Binding.binding;
                            sb3.append(lixiBinding6.tvCountdown.getVisibility() == View.VISIBLE);
                            sb3.append(" uiCountdownTextBeforeTap=");
                            LixiBinding lixiBinding7 = Binding.binding;
                            sb3.append((Object) lixiBinding7.tvCountdown.getText());
                            LixiOpenDialogFragment.logDebug(sb3.toString());
                        }
                        Lixi lixi = Binding.lixi;
                        // Without a lixi no claim is made, even though the allowed-tap log above
                        // may already have been written.
                        if (lixi != null) {
                            int id = lixi.getId();
                            // The pending auto-close callback and the countdown ticker are both
                            // cancelled before the claim, so neither is left posted while it runs.
                            DispatchTask dispatchTask = Binding.autoCloseRunnable;
                            if (dispatchTask != null) {
                                Binding.mainHandler.removeCallbacks(dispatchTask);
                            }
                            Binding.autoCloseRunnable = null;
                            TickScheduler tickScheduler = Binding.countdownTimer;
                            if (tickScheduler != null) {
                                // Stops the ticker: generation takes the next sequence value, then
                                // the queued tick is removed from its handler and cleared, and the
                                // fragment drops the ticker.
                                tickScheduler.generation = tickScheduler.sequence.incrementAndGet();
                                PollRunnable pollRunnable = tickScheduler.pendingTick;
                                if (pollRunnable != null) {
                                    tickScheduler.schedulerHandler.removeCallbacks(pollRunnable);
                                }
                                tickScheduler.pendingTick = null;
                            }
                            Binding.countdownTimer = null;
                            Binding.logUiRender("claim_start");
                            // Each claim gets a fresh random UUID as its request id. ClaimAttempt
                            // also receives two further arguments, both 0.
                            String uuid = UUID.randomUUID().toString();
                            LixiOpenDialogFragment.Companion.ClaimAttempt claimAttempt = new LixiOpenDialogFragment.Companion.ClaimAttempt(uuid, 0, 0);

                            // The attempt log tolerates a missing countdown by printing null for
                            // each time field.
                            CountdownSync countdownSync6 = Binding.countdown;
                            if (countdownSync6 == null) {
                                Lixi lixiForAttempt = Binding.lixi;
                                countdownSync6 = lixiForAttempt != null ? Binding.buildCountdownState(lixiForAttempt) : null;
                            }
                            StringBuilder sb4 = new StringBuilder();
                            sb4.append("attempt_start requestId=");
                            sb4.append(claimAttempt.requestId);
                            sb4.append(" lixiId=");
                            sb4.append(id);
                            sb4.append(" nowServerMs=");
                            sb4.append((Object) (countdownSync6 != null ? Long.valueOf(SharedUtilsKt.getElapsedMillis(countdownSync6)) : null));
                            sb4.append(" openAtMs=");
                            sb4.append((Object) (countdownSync6 != null ? Long.valueOf(countdownSync6.openAtMs) : null));
                            sb4.append(" remainingSec=");
                            sb4.append((Object) (countdownSync6 != null ? Long.valueOf(SharedUtilsKt.getRemainingSeconds(countdownSync6)) : null));
                            LixiOpenDialogFragment.logDebug(sb4.toString());

                            // The attempt is stored and claimPending is set before submitClaim
                            // runs. A tap arriving meanwhile takes the claim_in_progress branch
                            // instead of starting a second claim.
                            Binding.lastClaimAttempt = claimAttempt;
                            Binding.claimPending = true;
                            Binding.submitClaim(id, claimAttempt);
                        }
                    }
                }
                break;
            }
            case 9: {
                RoomGartaLinV2StageView roomGartaLinV2StageView = (RoomGartaLinV2StageView) target;
                // Acts only when the stage has state, that state has a primaryAction, and a
                // listener is set. The action is passed along with the state's queueSongId, and
                // the listener must be a TypedDelegate for the cast to succeed.
                StageViewModel stageViewModel = roomGartaLinV2StageView.stageState;
                if (stageViewModel != null) {
                    ClientCommand clientCommand = stageViewModel.primaryAction;
                    if (clientCommand != null) {
                        StageListener stageActionListener = roomGartaLinV2StageView.listener;
                        if (stageActionListener != null) {
                            String str = stageViewModel.queueSongId;
                            ((TypedDelegate) stageActionListener).handleRoomAction(clientCommand, str);
                        }
                    }
                }
                break;
            }
            case 10: {
                InviteFriendsFragment inviteFriendsFragment = (InviteFriendsFragment) target;
                InviteFriendsFragment.Companion companion3 = InviteFriendsFragment.Companion;
                // Uses the same search-closing steps as mode 4, applied to this fragment's
                // SearchBinding4 views. When no search is showing, the status bar is reset with
                // setTransparentStatusBarDefault(activity, true, 2) before the back press, and
                // each step is skipped if no activity is attached.
                if (((SearchBinding4) inviteFriendsFragment.getBinding()).searchInput.getVisibility() == 0) {
                    ((SearchBinding4) inviteFriendsFragment.getBinding()).searchInput.setVisibility(8);
                    ((SearchBinding4) inviteFriendsFragment.getBinding()).searchInput.setText((CharSequence) null);
                    EditText editText2 = ((SearchBinding4) inviteFriendsFragment.getBinding()).searchInput;
                    AppUtilsKt.hideKeyboard(editText2);
                    RelativeLayout relativeLayout2 = ((SearchBinding4) inviteFriendsFragment.getBinding()).layoutSearch;
                    AppUtilsKt.makeVisible(relativeLayout2);
                    inviteFriendsFragment.getBinding().listView.scrollToPosition(0);
                } else {
                    FragmentActivity activity = inviteFriendsFragment.getActivity();
                    if (activity != null) {
                        AppUtilsKt.setTransparentStatusBarDefault(activity, true, 2);
                    }
                    ComponentActivity componentActivity2 = (AppCompatActivity) inviteFriendsFragment.getActivity();
                    if (componentActivity2 != null) {
                        componentActivity2.onBackPressed();
                    }
                }
                break;
            }
            case 11: {
                Fragment roomListFragment = (RoomListFragment) target;
                RoomListFragment.Companion companion4 = RoomListFragment.Companion;
                // A back press only, and it is skipped when the fragment has no activity.
                ComponentActivity componentActivity3 = (AppCompatActivity) roomListFragment.getActivity();
                if (componentActivity3 != null) {
                    componentActivity3.onBackPressed();
                }
                break;
            }
            case 12: {
                SongSelectFragment songSelectFragment = (SongSelectFragment) target;
                SongSelectFragment.Companion companion5 = SongSelectFragment.Companion;
                View view2 = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).leftPanel;
                // Here leftPanel is the view whose visibility decides the branch. Closing it also
                // sets the view model's nameQuery to null before the list scrolls to the top.
                if (view2.getVisibility() == 0) {
                    ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).leftPanel.setVisibility(8);
                    ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).searchInput.setText((CharSequence) null);
                    EditText editText3 = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).searchInput;
                    AppUtilsKt.hideKeyboard(editText3);
                    RelativeLayout relativeLayout3 = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).rightPanel;
                    AppUtilsKt.makeVisible(relativeLayout3);
                    songSelectFragment.getViewModel().nameQuery.setValue(null);
                    songSelectFragment.getRecyclerView().scrollToPosition(0);
                } else {
                    // Back goes through the listener, which must be a MelviTiaSelectActivity. With
                    // no listener, the click does nothing.
                    MusicSelectHost musicSelectHost = songSelectFragment.getListener();
                    if (musicSelectHost != null) {
                        ((MelviTiaSelectActivity) musicSelectHost).onBackPressed();
                    }
                }
                break;
            }
            case 13: {
                ProgressDialog progressDialog = (ProgressDialog) target;
                ProgressDialog.ProgressDialogCompanion companion6 = ProgressDialog.companion;
                progressDialog.cancel();
                break;
            }
            case 14: {
                ReverbFragment reverbFragment = (ReverbFragment) target;
                ReverbFragment.Companion companion7 = ReverbFragment.Companion;
                reverbFragment.dismiss();
                break;
            }
            case 15: {
                Fragment privacySettingFragment = (PrivacySettingFragment) target;
                PrivacySettingFragment.Companion companion8 = PrivacySettingFragment.Companion;
                // As in mode 11, a detached fragment skips the back press.
                ComponentActivity componentActivity4 = (AppCompatActivity) privacySettingFragment.getActivity();
                if (componentActivity4 != null) {
                    componentActivity4.onBackPressed();
                }
                break;
            }
            case 16: {
                VolumeFragment volumeFragment = (VolumeFragment) target;
                VolumeFragment.Companion factory = VolumeFragment.Companion;
                volumeFragment.dismiss();

                break;
            }
            case 17: {
                EditNameFragment editNameFragment = (EditNameFragment) target;
                AbstractSearchBarBinding abstractSearchBarBinding = editNameFragment.binding;
                // countText's enabled state gates the whole action, and a disabled one makes the
                // click a no-op.
                if (abstractSearchBarBinding.countText.isEnabled()) {
                    AbstractSearchBarBinding abstractSearchBarBinding2 = editNameFragment.binding;
                    String obj7 = kotlin.text.StringsKt.trim((CharSequence) abstractSearchBarBinding2.searchInput.getText().toString()).toString();
                    // The trimmed name must be non-empty and differ from currentName. For example,
                    // "  Ann " trims to "Ann" and is ignored when currentName is "Ann", while a
                    // field of spaces trims to "" and is also ignored.
                    if (obj7.length() != 0 && !obj7.equals(editNameFragment.currentName)) {
                        // The keyboard is hidden only if the binding is still attached and the
                        // context yields an InputMethodManager. Otherwise this step is skipped and
                        // the dialog below is still offered.
                        AbstractSearchBarBinding abstractSearchBarBinding3 = editNameFragment.getBindingIfAttached();
                        if (abstractSearchBarBinding3 != null) {
                            Context context2 = editNameFragment.getContext();
                            Object systemService = context2 != null ? context2.getSystemService("input_method") : null;
                            InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                            if (inputMethodManager != null) {
                                inputMethodManager.hideSoftInputFromWindow(abstractSearchBarBinding3.searchInput.getWindowToken(), 0);
                            }
                        }
                        FragmentActivity activity2 = editNameFragment.getActivity();
                        if (activity2 != null) {
                            String string = editNameFragment.getString(R.string.txt_user_change_name);
                            // The message is formatted with defaultNameLength as its argument.
                            String string2 = editNameFragment.getString(R.string.mgs_user_change_name, editNameFragment.defaultNameLength);
                            String string3 = editNameFragment.getString(R.string.txt_confirm);
                            String string4 = editNameFragment.getString(R.string.text_huy);
                            // The confirm action is a LambdaDispatch carrying the fragment, the
                            // number 27 and the trimmed name. The dialog is shown only while an
                            // activity is attached.
                            LambdaDispatch lambdaDispatch = new LambdaDispatch(editNameFragment, 27, obj7);
                            DialogUtils.showTextDialog(activity2, string, string2, string3, lambdaDispatch, string4, false, 224);
                        }
                    }
                }
                break;
            }
        }
    }
}
