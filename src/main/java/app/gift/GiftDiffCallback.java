/*
 * Tells a RecyclerView list differ when two entries are the same item and when that item's shown
 * data has changed. Both methods switch on the same kind value and cast both arguments to that
 * kind's model. areItemsTheSame then compares an identity field or key, while areContentsTheSame
 * compares the whole models with equals. DiffUtil asks areContentsTheSame only for pairs that
 * areItemsTheSame accepted. So the identity rule decides moves, inserts and removals, and equals
 * decides rebinds.
 */
package app.gift;

import com.fenmevik.karaoke.data.model.Background;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.GiftReceiver;
import com.fenmevik.karaoke.data.model.Image;
import com.fenmevik.karaoke.data.model.LixiGiftItem;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;
import com.fenmevik.karaoke.data.model.LixiGiftPackageItem;
import com.fenmevik.karaoke.data.model.LixiHistory;
import com.fenmevik.karaoke.data.model.LixiReward;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;

import kotlin.jvm.internal.Intrinsics;

import app.member.MemberKeys;

// One callback class for many lists; kind selects the model type and the identity rule.
public final class GiftDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    /**
     * Fixed at construction. Values 0 to 28 pick a model type, and every other value, negative
     * ones included, is treated as Comment. Items of the wrong type for the kind fail with
     * ClassCastException at the cast.
     */
    public final int kind;

    public GiftDiffCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Relies on each model's equals, so any field that equals covers, not only the visible ones,
     * makes DiffUtil rebind the row. Both arguments must be the kind's model type.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((GiftReceiver) obj).equals((GiftReceiver) obj2);
            case 1:
                // Kinds 1 and 2 share this Present content check but differ in identity.
                return ((Present) obj).equals((Present) obj2);
            case 2:
                return ((Present) obj).equals((Present) obj2);
            case 3:
                // Kinds 3, 6 and 9 all hold Room and behave identically in both methods, as do
                // kinds 7, 10 and 25 with User.
                return ((Room) obj).equals((Room) obj2);
            case 4:
                return ((Background) obj).equals((Background) obj2);
            case 5:
                return ((Recording) obj).equals((Recording) obj2);
            case 6:
                return ((Room) obj).equals((Room) obj2);
            case 7:
                return ((User) obj).equals((User) obj2);
            case 8:
                return ((RoomMember) obj).equals((RoomMember) obj2);
            case 9:
                return ((Room) obj).equals((Room) obj2);
            case 10:
                return ((User) obj).equals((User) obj2);
            case 11:
                // Kinds 11, 12 and 13 share this seat content check; only 13 differs in identity.
                return ((RoomSeat) obj).equals((RoomSeat) obj2);
            case 12:
                return ((RoomSeat) obj).equals((RoomSeat) obj2);
            case 13:
                return ((RoomSeat) obj).equals((RoomSeat) obj2);
            case 14:
                return ((Song) obj).equals((Song) obj2);
            case 15:
                return ((Song) obj).equals((Song) obj2);
            case 16:
                return ((RoomSong) obj).equals((RoomSong) obj2);
            case 17:
                return ((RoomMember) obj).equals((RoomMember) obj2);
            case 18:
                return ((RoomMember) obj).equals((RoomMember) obj2);
            case 19:
                return ((Image) obj).equals((Image) obj2);
            case 20:
                return ((LixiGiftPackageItem) obj).equals((LixiGiftPackageItem) obj2);
            case 21:
                return ((LixiGiftPackage) obj).equals((LixiGiftPackage) obj2);
            case 22:
                return ((LixiHistory) obj).equals((LixiHistory) obj2);
            case 23:
                return ((LixiGiftItem) obj).equals((LixiGiftItem) obj2);
            case 24:
                return ((LixiReward) obj).equals((LixiReward) obj2);
            case 25:
                return ((User) obj).equals((User) obj2);
            case 26:
                return ((Notification) obj).equals((Notification) obj2);
            case 27:
                return ((Background) obj).equals((Background) obj2);
            case 28:
                return ((Privacy) obj).equals((Privacy) obj2);
            default:
                // Any kind not listed above, such as 29, lands here and expects Comment objects.
                return ((Comment) obj).equals((Comment) obj2);
        }
    }

    /**
     * Returns true when both entries denote the same record even if their data differs. A changed
     * key makes DiffUtil remove the old row and insert a new one rather than update it in place.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                GiftReceiver giftReceiver = (GiftReceiver) obj;
                GiftReceiver giftReceiver2 = (GiftReceiver) obj2;
                // Receivers are matched by id; GiftSeatAdapter uses this rule through kind 0.
                return giftReceiver.getId() == giftReceiver2.getId();
            case 1:
                Present present = (Present) obj;
                Present present2 = (Present) obj2;
                // Here a Present is keyed by its user id, so two presents from one user count as
                // one item. Kind 2 keys by the present's own id instead.
                return present.getUserId() == present2.getUserId();
            case 2:
                Present present3 = (Present) obj;
                Present present4 = (Present) obj2;
                return present3.getId() == present4.getId();
            case 3:
                Room room = (Room) obj;
                Room room2 = (Room) obj2;
                return room.getId() == room2.getId();
            case 4:
                Background background = (Background) obj;
                Background background2 = (Background) obj2;
                // Backgrounds are keyed by selectionKey here and by getKey in kind 27. areEqual
                // treats two null keys as equal.
                return Intrinsics.areEqual(background.selectionKey(), background2.selectionKey());
            case 5:
                Recording recording = (Recording) obj;
                Recording recording2 = (Recording) obj2;
                return recording.getId() == recording2.getId();
            case 6:
                Room room3 = (Room) obj;
                Room room4 = (Room) obj2;
                return room3.getId() == room4.getId();
            case 7:
                User user = (User) obj;
                User user2 = (User) obj2;
                return user.getId() == user2.getId();
            case 8:
                RoomMember roomMember = (RoomMember) obj;
                RoomMember roomMember2 = (RoomMember) obj2;
                return roomMember.getId() == roomMember2.getId();
            case 9:
                Room room5 = (Room) obj;
                Room room6 = (Room) obj2;
                return room5.getId() == room6.getId();
            case 10:
                User user3 = (User) obj;
                User user4 = (User) obj2;
                return user3.getId() == user4.getId();
            case 11:
                RoomSeat roomSeat = (RoomSeat) obj;
                RoomSeat roomSeat2 = (RoomSeat) obj2;
                // Seats are keyed by seat number, so a different user in seat 3 is the same item
                // with changed contents.
                return roomSeat.getNumber() == roomSeat2.getNumber();
            case 12:
                RoomSeat roomSeat3 = (RoomSeat) obj;
                RoomSeat roomSeat4 = (RoomSeat) obj2;
                return roomSeat3.getNumber() == roomSeat4.getNumber();
            case 13:
                RoomSeat roomSeat5 = (RoomSeat) obj;
                RoomSeat roomSeat6 = (RoomSeat) obj2;
                // Keyed by occupant user id, so a user moving from seat 2 to seat 5 is reported as
                // a move rather than as a removal plus an insert.
                return roomSeat5.getUserId() == roomSeat6.getUserId();
            case 14:
                Song song = (Song) obj;
                Song song2 = (Song) obj2;
                return song.getId() == song2.getId();
            case 15:
                Song song3 = (Song) obj;
                Song song4 = (Song) obj2;
                return song3.getId() == song4.getId();
            case 16:
                RoomSong roomSong = (RoomSong) obj;
                RoomSong roomSong2 = (RoomSong) obj2;
                // Queue entries are keyed by songId, so the same song queued twice counts as one
                // item.
                return roomSong.getSongId() == roomSong2.getSongId();
            case 17:
                RoomMember roomMember3 = (RoomMember) obj;
                RoomMember roomMember4 = (RoomMember) obj2;
                // This is a composite key: members are the same item only when both room id and
                // user id match. For example, user 7 in room 1 and user 7 in room 2 are different
                // items.
                return roomMember3.getRoomId() == roomMember4.getRoomId() && roomMember3.getUserId() == roomMember4.getUserId();
            case 18:
                RoomMember roomMember5 = (RoomMember) obj;
                RoomMember roomMember6 = (RoomMember) obj2;
                // Identity comes from MemberKeys.identityKey. Equal keys, or two null keys, make
                // the members the same item.
                return Intrinsics.areEqual(MemberKeys.identityKey(roomMember5), MemberKeys.identityKey(roomMember6));
            case 19:
                Image image = (Image) obj;
                Image image2 = (Image) obj2;
                return image.getId() == image2.getId();
            case 20:
                LixiGiftPackageItem lixiGiftPackageItem = (LixiGiftPackageItem) obj;
                LixiGiftPackageItem lixiGiftPackageItem2 = (LixiGiftPackageItem) obj2;
                // Package items, like gift items in kind 23, are keyed by gift id.
                return lixiGiftPackageItem.getGiftId() == lixiGiftPackageItem2.getGiftId();
            case 21:
                LixiGiftPackage lixiGiftPackage = (LixiGiftPackage) obj;
                LixiGiftPackage lixiGiftPackage2 = (LixiGiftPackage) obj2;
                return lixiGiftPackage.getId() == lixiGiftPackage2.getId();
            case 22:
                LixiHistory lixiHistory = (LixiHistory) obj;
                LixiHistory lixiHistory2 = (LixiHistory) obj2;
                // History entries are keyed by lixi id.
                return lixiHistory.getLixiId() == lixiHistory2.getLixiId();
            case 23:
                LixiGiftItem lixiGiftItem = (LixiGiftItem) obj;
                LixiGiftItem lixiGiftItem2 = (LixiGiftItem) obj2;
                return lixiGiftItem.getGiftId() == lixiGiftItem2.getGiftId();
            case 24:
                LixiReward lixiReward = (LixiReward) obj;
                LixiReward lixiReward2 = (LixiReward) obj2;
                // All four fields must match. A reward with the same lixi and user but another
                // gift or type is a separate item.
                return lixiReward.getLixiId() == lixiReward2.getLixiId() && lixiReward.getUserId() == lixiReward2.getUserId() && lixiReward.getGiftId() == lixiReward2.getGiftId() && Intrinsics.areEqual(lixiReward.getType(), lixiReward2.getType());
            case 25:
                User user5 = (User) obj;
                User user6 = (User) obj2;
                return user5.getId() == user6.getId();
            case 26:
                Notification notification = (Notification) obj;
                Notification notification2 = (Notification) obj2;
                return notification.getId() == notification2.getId();
            case 27:
                Background background3 = (Background) obj;
                Background background4 = (Background) obj2;
                return Intrinsics.areEqual(background3.getKey(), background4.getKey());
            case 28:
                Privacy privacy = (Privacy) obj;
                Privacy privacy2 = (Privacy) obj2;
                // Privacy rows are keyed by title text, so a renamed title shows up as a new item.
                return Intrinsics.areEqual(privacy.getTitle(), privacy2.getTitle());
            default:
                Comment comment = (Comment) obj;
                Comment comment2 = (Comment) obj2;
                // Comments are keyed by id; this branch also takes every unlisted kind.
                return comment.getId() == comment2.getId();
        }
    }
}
