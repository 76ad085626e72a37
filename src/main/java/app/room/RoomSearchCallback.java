/*
 * Single-argument callbacks for the room search screen, picked by kind. Kind 0 takes a list and
 * only flushes pending bindings on the toolbar binding. Kind 1 enters the clicked room through
 * JsonUtils.enterRoom and routes the outcome to the screen's openRoom and restoreRoom methods.
 * Kind 2 only null-checks the room it is given. Any other kind turns keyword entities into strings
 * and shows them as tags. RoomSearchSupplier builds kinds 1 and 2 as the two callbacks of its
 * RoomAdapter.
 */
package app.room;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.databinding.ToolbarLayoutBinding;
import app.di.JsonUtils;
import app.ui.callback.ScreenActionHandler;
import app.entity.KeywordEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import text.StringsKt2;

public final class RoomSearchCallback implements Function1 {

    public final int kind;

    public final RoomSearchActivity activity;

    public RoomSearchCallback(RoomSearchActivity roomSearchActivity, int i) {
        this.kind = i;
        this.activity = roomSearchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        RoomSearchActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                List list2 = (List) obj;
                RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
                ((ToolbarLayoutBinding) activity.getViewBinding()).executePendingBindings();
                return unit;
            case 1:
                Room room = (Room) obj;
                RoomSearchActivity.Companion companion2 = RoomSearchActivity.Companion;
                // A null room throws here, before any navigation happens.
                Intrinsics.checkNotNullParameter(room, "it");
                // The screen's current roomId value and the clicked room's id are passed in. The
                // two handlers wrap references to openRoom(RoomOpenRequest) and restoreRoom(int),
                // each named with its JVM signature.
                JsonUtils.enterRoom((String) activity.roomId.getValue(), room.getId(), new ScreenActionHandler(1, activity, RoomSearchActivity.class, "openRoom", "openRoom(Lcom/fenmevik/karaoke/ui/screen/room/navigation/RoomOpenRequest;)V", 0, 14), new ScreenActionHandler(1, activity, RoomSearchActivity.class, "restoreRoom", "restoreRoom(I)V", 0, 15), null, 36);
                return unit;
            case 2:
                Room room2 = (Room) obj;
                RoomSearchActivity.Companion companion3 = RoomSearchActivity.Companion;
                Intrinsics.checkNotNullParameter(room2, "it");
                return unit;
            default:
                List list4 = (List) obj;
                RoomSearchActivity.Companion companion4 = RoomSearchActivity.Companion;
                ArrayList arrayList = new ArrayList();
                // A null list throws here, so the tags are left as they were.
                Intrinsics.checkNotNull(list4);
                Iterator it2 = list4.iterator();
                while (it2.hasNext()) {
                    String name = ((KeywordEntity) it2.next()).name;
                    Locale locale = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                    // Each keyword name goes through convertCase, and the input order is kept;
                    // three entities give three tags in the same order.
                    arrayList.add(StringsKt2.convertCase(name));
                }
                ((ToolbarLayoutBinding) activity.getViewBinding()).tagGroup.setTags(arrayList);
                return unit;
        }
    }
}
