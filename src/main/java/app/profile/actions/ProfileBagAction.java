/*
 * Feeds profile data from observed values into the profile info list. Variant 0 takes the list of
 * bags and copies the item images of the first three into the adapter's title, subtitle and detail
 * slots, then asks for a full redraw. Any other variant wraps a single user in a new list and
 * submits it to the adapter. Both paths do nothing to the adapter when the fragment has none yet,
 * and both return `Unit`.
 */
package app.profile.actions;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.profile.ProfileInfoItem;

import java.util.ArrayList;

import app.viewmodel.BindingListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer lambda bound to the profile info fragment; `variant` selects the input type, a bag list
 * (0) or a user (others).
 */
public final class ProfileBagAction implements Function1 {
    public final int variant;
    public final ProfileInfoFragment owner;

    public ProfileBagAction(ProfileInfoFragment profileInfoFragment, int i) {
        this.variant = i;
        this.owner = profileInfoFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit2 = Unit.INSTANCE;
        ProfileInfoFragment profileInfoFragment = this.owner;
        switch (i) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                String arrayList2 = arrayList.toString();
                Intrinsics.checkNotNullExpressionValue(arrayList2, "toString(...)");
                // Result list sized to the input (falling back to 10 for non-collections); each
                // iteration adds `Unit`, and the list is never read.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                int i2 = 0;
                for (Object element : arrayList) {
                    int i3 = i2 + 1;
                    // Guard from Kotlin's indexed iteration: the counter can only go negative
                    // after an `int` overflow past 2^31 elements.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Bag bag = (Bag) element;
                    // Only indices 0, 1 and 2 are used; with two bags, title and subtitle are set
                    // and detail keeps its previous value.
                    if (i2 == 0) {
                        ProfileInfoItem profileInfoItem = profileInfoFragment.adapter;
                        if (profileInfoItem != null) {
                            Item item = bag.getItem();
                            // A bag without an item clears the slot to null rather than leaving
                            // the old image.
                            profileInfoItem.infoTitle = item != null ? item.getImage() : null;
                        }
                    }
                    if (i2 == 1) {
                        ProfileInfoItem profileInfoItem2 = profileInfoFragment.adapter;
                        if (profileInfoItem2 != null) {
                            Item item2 = bag.getItem();
                            profileInfoItem2.infoSubtitle = item2 != null ? item2.getImage() : null;
                        }
                    }
                    if (i2 == 2) {
                        ProfileInfoItem profileInfoItem3 = profileInfoFragment.adapter;
                        if (profileInfoItem3 != null) {
                            Item item3 = bag.getItem();
                            profileInfoItem3.infoDetail = item3 != null ? item3.getImage() : null;
                        }
                    }
                    arrayList3.add(unit2);
                    i2 = i3;
                }
                RecyclerView.Adapter adapter = profileInfoFragment.adapter;
                if (adapter != null) {
                    // Full refresh, because the three fields are written directly and not through
                    // a diffed list.
                    adapter.notifyDataSetChanged();
                }
                return unit2;
            default:
                User user = (User) obj;
                // Fresh list each time so `submitList` sees a new instance and runs its diff.
                ArrayList arrayList4 = new ArrayList<>();
                arrayList4.add(user);
                BindingListAdapter bindingListAdapter = profileInfoFragment.adapter;
                if (bindingListAdapter != null) {
                    bindingListAdapter.submitList(arrayList4);
                }
                return unit2;
        }
    }
}
