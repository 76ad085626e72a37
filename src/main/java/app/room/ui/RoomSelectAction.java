/*
 * Single-argument callback receiving a Room from the room list, with behaviour chosen by kind.
 * Kind 0 passes the room to a shared click handler together with references back to this
 * fragment's open and restore methods. Any other kind acts only in favorite-list mode, where it
 * updates the empty text and shows a bottom-sheet menu whose delete entry is wired to the selected
 * room.
 */
package app.room.ui;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.view.ViewBindings;
import app.databinding.ListScreenBinding5;
import app.databinding.TwoContainerBinding;
import app.di.JsonUtils;
import app.enums.RoomListTab;
import app.sing.ActionDispatchTask;
import app.ui.callback.ScreenActionHandler;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RoomSelectAction implements Function1 {
    public final int kind;
    public final RoomListFragment owner;

    public RoomSelectAction(RoomListFragment roomListFragment, int kind) {
        this.kind = kind;
        this.owner = roomListFragment;
    }

    @Override // gv.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // The cast throws ClassCastException for a non-Room argument; a null argument passes the
        // cast and is rejected by the null check that follows.
        Room room = (Room) obj;
        switch (this.kind) {
            case 0:
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                Intrinsics.checkNotNullParameter(room, "it");
                RoomListFragment roomListFragment = this.owner;
                // handleRoomClick receives the fragment's result key, the room id and two bound
                // references to the fragment's openRoom and restoreRoom methods, so the handler
                // can call back into this fragment.
                JsonUtils.handleRoomClick(roomListFragment.getResultKey(), room.getId(), new ScreenActionHandler(1, roomListFragment, RoomListFragment.class, "openRoom", "openRoom(Lcom/fenmevik/karaoke/ui/screen/room/navigation/RoomOpenRequest;)V", 0, 21), new ScreenActionHandler(1, roomListFragment, RoomListFragment.class, "restoreRoom", "restoreRoom(I)V", 0, 22), null, 36);
                return unit;
            default:
                RoomListFragment.Companion companion2 = RoomListFragment.Companion;
                Intrinsics.checkNotNullParameter(room, "it");
                RoomListFragment roomListFragment2 = this.owner;
                // Outside favorite mode nothing happens. In favorite mode the empty-list text
                // switches to the favorite message, then a new bottom sheet is inflated and shown,
                // and its delete entry gets an ActionDispatchTask carrying the room and the
                // dialog.
                if (roomListFragment2.mode == RoomListTab.FAVORITE_LIST.getMode()) {
                    ((ListScreenBinding5) roomListFragment2.getBinding()).emptyText.setText(roomListFragment2.getString(R.string.txt_room_favorite));
                    TwoContainerBinding twoContainerBinding = (TwoContainerBinding) DataBindingUtil.inflate(LayoutInflater.from(roomListFragment2.requireContext()), R.layout.bottom_sheet_room_favorite_menu, null, false);
                    BottomSheetDialog dialog = new BottomSheetDialog(roomListFragment2.requireContext());
                    // The content view is set before show so the sheet opens with the menu already
                    // in place.
                    dialog.setContentView(twoContainerBinding.getRoot());
                    dialog.show();
                    LinearLayout linearLayout = twoContainerBinding.menuDelete;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "menuDelete");
                    ViewBindings.setOnClickAction(linearLayout, new ActionDispatchTask(roomListFragment2, room, dialog, 10));
                }
                return unit;
        }
    }
}
