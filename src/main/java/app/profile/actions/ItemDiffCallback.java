/*
 * Provides one `DiffUtil` item callback for several list types, picked by `variant`. Variants 0
 * and 3 compare users, 1 keywords, 2 bags, 4 recording entities, 5 saved accounts and any other
 * value privacy entries. Item identity uses each model's `equals`, while content sameness compares
 * a single key: the numeric id, the recording id, the saved account's user id or the privacy
 * title. Both items are cast to the variant's type, so the list must hold only that type or a
 * `ClassCastException` follows.
 */
package app.profile.actions;

import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.SavedAccount;
import com.fenmevik.karaoke.data.model.User;

import app.entity.RecordingEntity;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one list; the same `variant` drives both comparison methods.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    public final int variant;

    public ItemDiffCallback(int i) {
        this.variant = i;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Relies on the model's `equals`, so items count as the same only when that method
                // says so.
                return ((User) obj).equals((User) obj2);
            case 1:
                return ((Keyword) obj).equals((Keyword) obj2);
            case 2:
                return ((Bag) obj).equals((Bag) obj2);
            case 3:
                return ((User) obj).equals((User) obj2);
            case 4:
                return ((RecordingEntity) obj).equals((RecordingEntity) obj2);
            case 5:
                return ((SavedAccount) obj).equals((SavedAccount) obj2);
            default:
                return ((Privacy) obj).equals((Privacy) obj2);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Compares primitive ids with `==`; two users with id 7 count as equal in content
                // even if other fields differ.
                return ((User) obj).getId() == ((User) obj2).getId();
            case 1:
                return ((Keyword) obj).getId() == ((Keyword) obj2).getId();
            case 2:
                return ((Bag) obj).getId() == ((Bag) obj2).getId();
            case 3:
                return ((User) obj).getId() == ((User) obj2).getId();
            case 4:
                // `Intrinsics.areEqual` is null-safe, so two recordings whose ids are both null
                // compare equal.
                return Intrinsics.areEqual(((RecordingEntity) obj).id, ((RecordingEntity) obj2).id);
            case 5:
                return ((SavedAccount) obj).getUserId() == ((SavedAccount) obj2).getUserId();
            default:
                // The title is the only key for privacy rows; two entries with the same title
                // compare equal in content.
                return Intrinsics.areEqual(((Privacy) obj).getTitle(), ((Privacy) obj2).getTitle());
        }
    }
}
