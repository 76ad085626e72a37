/*
 * Gives RecyclerView's DiffUtil one item callback class covering 30 kinds, chosen by the integer
 * kind fixed in the constructor. areItemsTheSame decides whether two entries are the same item,
 * mostly by comparing getId(). areContentsTheSame decides whether that item's shown data changed
 * by calling the model's equals. DiffUtil only asks about contents after identity matched, so the
 * two switches must agree. Kind N must cast to the same model type in both, and a list holding any
 * other type fails with ClassCastException on its first comparison.
 */
package app.chat;

import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.CheckInMode;
import com.fenmevik.karaoke.data.model.Conversation;
import com.fenmevik.karaoke.data.model.ConversationMember;
import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.Message;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Simple;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.StarPackage;
import com.fenmevik.karaoke.data.model.Task;
import com.fenmevik.karaoke.data.model.User;

import androidx.recyclerview.widget.DiffUtil;
import app.entity.SkuEntity;

public final class ChatDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Selects the branch in both methods; values 0 to 28 have their own case and anything else
     * falls to the Present branch.
     */
    public final int kind;

    /**
     * Each adapter picks its kind when it builds its list adapter; ConversationItem passes 0 for
     * conversations.
     */
    public ChatDiffCallback(int i) {
        this.kind = i;
    }

    /**
     * Returning false makes DiffUtil treat the pair as a removal plus an insertion rather than an
     * update, so the key chosen here decides whether a row is rebound in place or replaced.
     */
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Conversation conversation = (Conversation) obj;
                Conversation conversation2 = (Conversation) obj2;
                // Two conversations with the same id count as one item even if every other field
                // differs; areContentsTheSame then decides whether the row is rebound.
                return conversation.getId() == conversation2.getId();
            case 1:
                User user = (User) obj;
                User user2 = (User) obj2;
                // Kinds 1, 3, 18, 19, 20 and 21 all compare users by id here and by equals below,
                // so they behave identically.
                return user.getId() == user2.getId();
            case 2:
                Message message = (Message) obj;
                Message message2 = (Message) obj2;
                return message.getId() == message2.getId();
            case 3:
                User user3 = (User) obj;
                User user4 = (User) obj2;
                return user3.getId() == user4.getId();
            case 4:
                ConversationMember conversationMember = (ConversationMember) obj;
                ConversationMember conversationMember2 = (ConversationMember) obj2;
                return conversationMember.getId() == conversationMember2.getId();
            case 5:
                Simple simple = (Simple) obj;
                Simple simple2 = (Simple) obj2;
                return simple.getId() == simple2.getId();
            case 6:
                Recording recording = (Recording) obj;
                Recording recording2 = (Recording) obj2;
                // Kinds 6, 9, 10, 13, 14, 15, 23, 24 and 27 all key recordings by id in the same
                // way.
                return recording.getId() == recording2.getId();
            case 7:
                Bag bag = (Bag) obj;
                Bag bag2 = (Bag) obj2;
                // Bags, songs, tasks, explore entries, gifts and presents follow the same id rule
                // as conversations.
                return bag.getId() == bag2.getId();
            case 8:
                Song song = (Song) obj;
                Song song2 = (Song) obj2;
                return song.getId() == song2.getId();
            case 9:
                Recording recording3 = (Recording) obj;
                Recording recording4 = (Recording) obj2;
                return recording3.getId() == recording4.getId();
            case 10:
                Recording recording5 = (Recording) obj;
                Recording recording6 = (Recording) obj2;
                return recording5.getId() == recording6.getId();
            case 11:
                Playlist playlist = (Playlist) obj;
                Playlist playlist2 = (Playlist) obj2;
                // Kinds 11 and 12 both key playlists by id.
                return playlist.getId() == playlist2.getId();
            case 12:
                Playlist playlist3 = (Playlist) obj;
                Playlist playlist4 = (Playlist) obj2;
                return playlist3.getId() == playlist4.getId();
            case 13:
                Recording recording7 = (Recording) obj;
                Recording recording8 = (Recording) obj2;
                return recording7.getId() == recording8.getId();
            case 14:
                Recording recording9 = (Recording) obj;
                Recording recording10 = (Recording) obj2;
                return recording9.getId() == recording10.getId();
            case 15:
                Recording recording11 = (Recording) obj;
                Recording recording12 = (Recording) obj2;
                return recording11.getId() == recording12.getId();
            case 16:
                Task task = (Task) obj;
                Task task2 = (Task) obj2;
                return task.getId() == task2.getId();
            case 17:
                CheckInMode checkInMode = (CheckInMode) obj;
                CheckInMode checkInMode2 = (CheckInMode) obj2;
                // Check-in entries are keyed by day instead of an id, so two entries for the same
                // day are one item even if their other fields differ.
                return checkInMode.getDay() == checkInMode2.getDay();
            case 18:
                User user5 = (User) obj;
                User user6 = (User) obj2;
                return user5.getId() == user6.getId();
            case 19:
                User user7 = (User) obj;
                User user8 = (User) obj2;
                return user7.getId() == user8.getId();
            case 20:
                User user9 = (User) obj;
                User user10 = (User) obj2;
                return user9.getId() == user10.getId();
            case 21:
                User user11 = (User) obj;
                User user12 = (User) obj2;
                return user11.getId() == user12.getId();
            case 22:
                Explore explore = (Explore) obj;
                Explore explore2 = (Explore) obj2;
                return explore.getId() == explore2.getId();
            case 23:
                Recording recording13 = (Recording) obj;
                Recording recording14 = (Recording) obj2;
                return recording13.getId() == recording14.getId();
            case 24:
                Recording recording15 = (Recording) obj;
                Recording recording16 = (Recording) obj2;
                return recording15.getId() == recording16.getId();
            case 25:
                SkuEntity skuEntity = (SkuEntity) obj;
                SkuEntity skuEntity2 = (SkuEntity) obj2;
                // SKUs are keyed by their sku string using equals, so two separate but equal
                // strings match; a null sku on the first item would throw NullPointerException.
                return skuEntity.sku.equals(skuEntity2.sku);
            case 26:
                StarPackage starPackage = (StarPackage) obj;
                StarPackage starPackage2 = (StarPackage) obj2;
                // Packages are keyed by diamond count: a 100-diamond package is the same item as
                // any other 100-diamond package whatever else differs, so two packages with equal
                // diamonds in one list cannot be told apart by DiffUtil.
                return starPackage.getDiamonds() == starPackage2.getDiamonds();
            case 27:
                Recording recording17 = (Recording) obj;
                Recording recording18 = (Recording) obj2;
                return recording17.getId() == recording18.getId();
            case 28:
                Gift gift = (Gift) obj;
                Gift gift2 = (Gift) obj2;
                return gift.getId() == gift2.getId();
            // Kind 29 and every unlisted kind land here and compare Present ids.
            default:
                Present present = (Present) obj;
                Present present2 = (Present) obj2;
                return present.getId() == present2.getId();
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted; false makes the row rebind
     * with the new item. Each branch defers to the model's own equals, so what counts as a change
     * is whatever fields that equals compares.
     */
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Conversation conversation = (Conversation) obj;
                Conversation conversation2 = (Conversation) obj2;
                // For example, two conversations with id 7 pass the identity test; if equals finds
                // any compared field different the row is rebound, otherwise it is left as is.
                return conversation.equals(conversation2);
            case 1:
                User user = (User) obj;
                User user2 = (User) obj2;
                return user.equals(user2);
            case 2:
                Message message = (Message) obj;
                Message message2 = (Message) obj2;
                return message.equals(message2);
            case 3:
                User user3 = (User) obj;
                User user4 = (User) obj2;
                return user3.equals(user4);
            case 4:
                ConversationMember conversationMember = (ConversationMember) obj;
                ConversationMember conversationMember2 = (ConversationMember) obj2;
                return conversationMember.equals(conversationMember2);
            case 5:
                Simple simple = (Simple) obj;
                Simple simple2 = (Simple) obj2;
                return simple.equals(simple2);
            case 6:
                Recording recording = (Recording) obj;
                Recording recording2 = (Recording) obj2;
                return recording.equals(recording2);
            case 7:
                Bag bag = (Bag) obj;
                Bag bag2 = (Bag) obj2;
                return bag.equals(bag2);
            case 8:
                Song song = (Song) obj;
                Song song2 = (Song) obj2;
                return song.equals(song2);
            case 9:
                Recording recording3 = (Recording) obj;
                Recording recording4 = (Recording) obj2;
                return recording3.equals(recording4);
            case 10:
                Recording recording5 = (Recording) obj;
                Recording recording6 = (Recording) obj2;
                return recording5.equals(recording6);
            case 11:
                Playlist playlist = (Playlist) obj;
                Playlist playlist2 = (Playlist) obj2;
                return playlist.equals(playlist2);
            case 12:
                Playlist playlist3 = (Playlist) obj;
                Playlist playlist4 = (Playlist) obj2;
                return playlist3.equals(playlist4);
            case 13:
                Recording recording7 = (Recording) obj;
                Recording recording8 = (Recording) obj2;
                return recording7.equals(recording8);
            case 14:
                Recording recording9 = (Recording) obj;
                Recording recording10 = (Recording) obj2;
                return recording9.equals(recording10);
            case 15:
                Recording recording11 = (Recording) obj;
                Recording recording12 = (Recording) obj2;
                return recording11.equals(recording12);
            case 16:
                Task task = (Task) obj;
                Task task2 = (Task) obj2;
                return task.equals(task2);
            case 17:
                CheckInMode checkInMode = (CheckInMode) obj;
                CheckInMode checkInMode2 = (CheckInMode) obj2;
                // The full CheckInMode equals is used here, so an entry for the same day with
                // changed fields is rebound rather than replaced.
                return checkInMode.equals(checkInMode2);
            case 18:
                User user5 = (User) obj;
                User user6 = (User) obj2;
                return user5.equals(user6);
            case 19:
                User user7 = (User) obj;
                User user8 = (User) obj2;
                return user7.equals(user8);
            case 20:
                User user9 = (User) obj;
                User user10 = (User) obj2;
                return user9.equals(user10);
            case 21:
                User user11 = (User) obj;
                User user12 = (User) obj2;
                return user11.equals(user12);
            case 22:
                Explore explore = (Explore) obj;
                Explore explore2 = (Explore) obj2;
                return explore.equals(explore2);
            case 23:
                Recording recording13 = (Recording) obj;
                Recording recording14 = (Recording) obj2;
                return recording13.equals(recording14);
            case 24:
                Recording recording15 = (Recording) obj;
                Recording recording16 = (Recording) obj2;
                return recording15.equals(recording16);
            case 25:
                SkuEntity skuEntity = (SkuEntity) obj;
                SkuEntity skuEntity2 = (SkuEntity) obj2;
                // The full SkuEntity equals is used here, while identity looked only at the sku
                // string.
                return skuEntity.equals(skuEntity2);
            case 26:
                StarPackage starPackage = (StarPackage) obj;
                StarPackage starPackage2 = (StarPackage) obj2;
                // Packages with equal diamond counts are the same item, but any other difference
                // that equals sees makes their contents differ.
                return starPackage.equals(starPackage2);
            case 27:
                Recording recording17 = (Recording) obj;
                Recording recording18 = (Recording) obj2;
                return recording17.equals(recording18);
            case 28:
                Gift gift = (Gift) obj;
                Gift gift2 = (Gift) obj2;
                return gift.equals(gift2);
            // Mirrors the default in areItemsTheSame so both methods cast to Present for the same
            // kinds.
            default:
                Present present = (Present) obj;
                Present present2 = (Present) obj2;
                return present.equals(present2);
        }
    }
}
