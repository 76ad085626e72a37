/*
 * Carries out one gift-dialog action on a GiftFragment, chosen by action: values 0 to 8 open the
 * wallet or another screen, close the dialog, or apply or hide the custom quantity, while any
 * other value sends the selected gift. Sending reads the cached user from the fragment's view
 * model, checks and deducts the cost in diamonds or coins, then launches the request on the view
 * model's coroutine scope. Recordings and single-receiver rooms send to one receiver; a room with
 * a receiver list sends one request to every selected receiver. The insufficient-diamond dialogs
 * create new instances of this class to open the wallet.
 */
package app.gift;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import app.binding.view.AppUtilsKt;
import app.binding.view.DeviceInfo;
import app.binding.view.DialogUtils;
import app.enums.ContentKind;
import app.enums.CurrencyType;
import app.room.ui.RoomUserDetailFragment;
import app.session.SessionManager;
import app.sing.RemoteCallCoroutine;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.GiftReceiver;
import com.fenmevik.karaoke.data.model.RoomSendGiftMultiRequest;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.profile.level.LevelActivity;



import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class GiftSendAction implements Function0 {
    /**
     * Picks the branch of invoke; 2, 4, 5 and 7 all open the wallet, and the recharge dialogs
     * below create their own instances with 2, 4 or 5.
     */
    public final int action;
    public final GiftFragment fragment;

    public GiftSendAction(GiftFragment giftFragment, int i) {
        this.action = i;
        this.fragment = giftFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        GiftFragment giftFragment = this.fragment;
        switch (i) {
            // Actions 0 and 1 apply or hide the custom quantity input without sending anything.
            case 0: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.applyCustomQuantity();
                return unit;
            }
            case 1: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.hideCustomInput();
                return unit;
            }
            case 2: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.openWallet();
                return unit;
            }
            case 3: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                // The dialog is dismissed before the listener hears that the send has finished;
                // with no listener set, only the dismiss happens.
                giftFragment.dismiss();
                GiftCallback listener = giftFragment.listener;
                if (listener != null) {
                    listener.onGiftSendFinished();
                }
                return unit;
            }
            case 4: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.openWallet();
                return unit;
            }
            case 5: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.openWallet();
                return unit;
            }
            case 6: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                Context context = giftFragment.requireContext();
                giftFragment.openScreen(new Intent(context, LevelActivity.class));
                return unit;
            }
            case 7: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                giftFragment.openWallet();
                return unit;
            }
            case 8: {
                GiftFragment.Factory factory = GiftFragment.FACTORY;
                // The user detail dialog is built from the room id, receiver id and receiver role
                // held on the fragment.
                androidx.fragment.app.DialogFragment userDetailDialog = RoomUserDetailFragment.Companion.newInstance(giftFragment.contentId, giftFragment.receiverId, giftFragment.receiverRole);
                FragmentActivity activity = giftFragment.getActivity();
                // getActivity is null once the fragment is detached, and then no dialog is shown.
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        userDetailDialog.show(fragmentManager, "ROOM_USER_DETAIL");
                    }
                }
                return unit;
            }
            default: {
                // The cost is deducted from the cached user before the send request is launched.
                if (giftFragment.contentType == ContentKind.RECORDING.getType()) {
                    // If userData has no value yet, the send is skipped without any message.
                    User user = giftFragment.getViewModel().userData.getValue();
                    if (user != null) {
                        Gift gift = giftFragment.gift;
                        if (gift != null && giftFragment.contentId > 0) {
                            // Casting before multiplying keeps the product in long, so gift amount
                            // times quantity is compared with the balance without int overflow.
                            long amount = (long) gift.getAmount() * giftFragment.quantityMultiplier;
                            if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                                User currentUser = SessionManager.getCurrentUser();
                                if (currentUser != null && currentUser.getId() == giftFragment.receiverId && giftFragment.disableGiftSelf) {
                                    AppUtilsKt.showToast(giftFragment.getActivity(), giftFragment.getString(R.string.msg_room_disable_gift_self));
                                    return unit;
                                }
                            }
                            // Only diamond and coin gifts can be sent; any other currency type
                            // returns without deducting, sending or telling the user.
                            int type = gift.getType();
                            if (type == CurrencyType.DIAMOND.getType()) {
                                if (user.getDiamonds() < amount) {
                                    // Short diamonds get a recharge dialog whose confirm action is
                                    // a new GiftSendAction with 4, which opens the wallet; short
                                    // coins only get a toast.
                                    DialogUtils.showDialog(giftFragment.getContext(), null, giftFragment.getString(R.string.msg_not_enough_diamonds), giftFragment.getString(R.string.msg_recharge), new GiftSendAction(giftFragment, 4), giftFragment.getString(R.string.msg_cancel), null, false, 225);
                                    return unit;
                                }
                                // The balance is lowered on the cached User itself; for example
                                // 1000 diamonds and a cost of 300 leave 700 before the request is
                                // launched.
                                user.setDiamonds(user.getDiamonds() - ((int) amount));
                            } else if (type == CurrencyType.COIN.getType()) {
                                if (user.getCoins() < amount) {
                                    AppUtilsKt.showToast(giftFragment.getActivity(), giftFragment.getString(R.string.msg_not_enough_coins));
                                    return unit;
                                }
                                user.setCoins(user.getCoins() - ((int) amount));
                            } else {
                                return unit;
                            }
                            // Launches the request for the content type checked above; a recording
                            // gift carries no receiver id.
                            if (giftFragment.contentType == ContentKind.RECORDING.getType()) {
                                RoomViewModel viewModel = giftFragment.getViewModel();
                                int contentId = giftFragment.contentId;
                                int giftId = gift.getId();
                                int quantity = giftFragment.quantityMultiplier;
                                String deviceInfo = DeviceInfo.Helper.getDeviceId(giftFragment.requireContext());
                                // The request holds the content id, gift id, quantity and device
                                // id, and runs on the view model's scope.
                                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SendRecordingGiftTask(viewModel, contentId, giftId, quantity, deviceInfo, null), 3);
                            } else if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                                RoomViewModel viewModel = giftFragment.getViewModel();
                                int contentId = giftFragment.contentId;
                                int receiverId = giftFragment.receiverId;
                                int giftId = gift.getId();
                                int quantity = giftFragment.quantityMultiplier;
                                String deviceInfo = DeviceInfo.Helper.getDeviceId(giftFragment.requireContext());
                                app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SendRoomGiftTask(viewModel, contentId, receiverId, giftId, quantity, deviceInfo, null), 3);
                            }
                        }
                    }
                } else if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                    // Room path: a non-empty giftReceivers list means several receivers can be
                    // chosen, and only entries marked selected receive the gift.
                    if (!giftFragment.giftReceivers.isEmpty()) {
                        Iterable receivers = giftFragment.giftReceivers;
                        // Only entries whose selected flag is set are kept, in list order.
                        ArrayList selectedReceivers = new ArrayList();
                        for (Object receiver : receivers) {
                            if (((GiftReceiver) receiver).getSelected()) {
                                selectedReceivers.add(receiver);
                            }
                        }
                        AppUtilsKt.logMessage(selectedReceivers.toString());
                        if (!selectedReceivers.isEmpty()) {
                            User user = giftFragment.getViewModel().userData.getValue();
                            if (user != null) {
                                Gift gift = giftFragment.gift;
                                if (gift != null) {
                                    // size multiplies the cost, since every selected receiver gets
                                    // the full quantity.
                                    int size = selectedReceivers.size();
                                    // The ids are collected in the same order as the selected
                                    // receivers.
                                    ArrayList receiverIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedReceivers, 10));
                                    for (Object receiver : selectedReceivers) {
                                        receiverIds.add(Integer.valueOf(((GiftReceiver) receiver).getId()));
                                    }
                                    ArrayList receiverIdsCopy = new ArrayList(receiverIds);
                                    // Example: a 20-diamond gift, quantity 10 and three selected
                                    // receivers cost 600 diamonds, checked against the balance as
                                    // one total.
                                    long amount = (long) gift.getAmount() * giftFragment.quantityMultiplier * size;
                                    int type = gift.getType();
                                    if (type == CurrencyType.DIAMOND.getType()) {
                                        if (user.getDiamonds() < amount) {
                                            // The recharge confirm here uses action 5, which also
                                            // opens the wallet.
                                            DialogUtils.showDialog(giftFragment.getContext(), null, giftFragment.getString(R.string.msg_not_enough_diamonds), giftFragment.getString(R.string.msg_recharge), new GiftSendAction(giftFragment, 5), giftFragment.getString(R.string.msg_cancel), null, false, 225);
                                            return unit;
                                        }
                                        user.setDiamonds(user.getDiamonds() - ((int) amount));
                                    } else if (type == CurrencyType.COIN.getType()) {
                                        if (user.getCoins() < amount) {
                                            AppUtilsKt.showToast(giftFragment.getActivity(), giftFragment.getString(R.string.msg_not_enough_coins));
                                            return unit;
                                        }
                                        user.setCoins(user.getCoins() - ((int) amount));
                                    } else {
                                        return unit;
                                    }
                                    if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                                        RoomViewModel viewModel = giftFragment.getViewModel();
                                        int contentId = giftFragment.contentId;
                                        int giftId = gift.getId();
                                        int quantity = giftFragment.quantityMultiplier;
                                        String deviceInfo = DeviceInfo.Helper.getDeviceId(giftFragment.requireContext());
                                        GiftActionHandler giftActionHandler = new GiftActionHandler(giftFragment, 3);
                                        // A GiftActionHandler built with action 3 is handed to the
                                        // remote call along with a RoomSendGiftMultiRequest of
                                        // receiver ids, gift id, quantity and device id.
                                        app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new RemoteCallCoroutine(viewModel, contentId, new RoomSendGiftMultiRequest(receiverIdsCopy, giftId, quantity, deviceInfo), giftActionHandler, null, 4), 3);
                                    }
                                }
                            }
                        } else {
                            // Receivers exist but none is selected: nothing is charged and the
                            // user is asked to pick one.
                            FragmentActivity activity = giftFragment.getActivity();
                            if (activity != null) {
                                AppUtilsKt.showToast(activity, giftFragment.getString(R.string.msg_select_receiver));
                            }
                        }
                    } else if (giftFragment.receiverId > 0) {
                        // Single-receiver room path, taken only when no receiver list was given
                        // and receiverId is positive.
                        User user = giftFragment.getViewModel().userData.getValue();
                        if (user != null) {
                            Gift gift = giftFragment.gift;
                            // contentId must also be positive; otherwise the action ends without
                            // charging or sending.
                            if (gift != null && giftFragment.contentId > 0) {
                                long amount = (long) gift.getAmount() * giftFragment.quantityMultiplier;
                                // When disableGiftSelf is set, a gift to the signed-in user's own
                                // id is refused with a toast before any cost is deducted.
                                if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                                    User currentUser = SessionManager.getCurrentUser();
                                    if (currentUser != null && currentUser.getId() == giftFragment.receiverId && giftFragment.disableGiftSelf) {
                                        AppUtilsKt.showToast(giftFragment.getActivity(), giftFragment.getString(R.string.msg_room_disable_gift_self));
                                        return unit;
                                    }
                                }
                                int type = gift.getType();
                                if (type == CurrencyType.DIAMOND.getType()) {
                                    if (user.getDiamonds() < amount) {
                                        // This dialog uses showTextDialog with action 2, which
                                        // opens the wallet as well.
                                        DialogUtils.showTextDialog(giftFragment.getContext(), null, giftFragment.getString(R.string.msg_not_enough_diamonds), giftFragment.getString(R.string.msg_recharge), new GiftSendAction(giftFragment, 2), giftFragment.getString(R.string.msg_cancel), false, 481);
                                        return unit;
                                    }
                                    user.setDiamonds(user.getDiamonds() - ((int) amount));
                                } else if (type == CurrencyType.COIN.getType()) {
                                    if (user.getCoins() < amount) {
                                        AppUtilsKt.showToast(giftFragment.getActivity(), giftFragment.getString(R.string.msg_not_enough_coins));
                                        return unit;
                                    }
                                    user.setCoins(user.getCoins() - ((int) amount));
                                } else {
                                    return unit;
                                }
                                if (giftFragment.contentType == ContentKind.RECORDING.getType()) {
                                    RoomViewModel viewModel = giftFragment.getViewModel();
                                    int contentId = giftFragment.contentId;
                                    int giftId = gift.getId();
                                    int quantity = giftFragment.quantityMultiplier;
                                    String deviceInfo = DeviceInfo.Helper.getDeviceId(giftFragment.requireContext());
                                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SendRecordingGiftTask(viewModel, contentId, giftId, quantity, deviceInfo, null), 3);
                                } else if (giftFragment.contentType == ContentKind.ROOM.getType()) {
                                    // Sends a single room gift to receiverId with the same gift
                                    // id, quantity and device id.
                                    RoomViewModel viewModel = giftFragment.getViewModel();
                                    int contentId = giftFragment.contentId;
                                    int receiverId = giftFragment.receiverId;
                                    int giftId = gift.getId();
                                    int quantity = giftFragment.quantityMultiplier;
                                    String deviceInfo = DeviceInfo.Helper.getDeviceId(giftFragment.requireContext());
                                    app.di.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new SendRoomGiftTask(viewModel, contentId, receiverId, giftId, quantity, deviceInfo, null), 3);
                                }
                            }
                        }
                    } else {
                        // Neither a receiver list nor a positive receiverId: the user is asked to
                        // select a receiver.
                        FragmentActivity activity = giftFragment.getActivity();
                        if (activity != null) {
                            AppUtilsKt.showToast(activity, giftFragment.getString(R.string.msg_select_receiver));
                        }
                    }
                }
                // Every send path ends here or in an earlier return with Unit, whether or not a
                // request was launched.
                return unit;
            }
        }
    }
}
