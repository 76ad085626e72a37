/*
 * Adapts the gift quantity spinner, reading the preset options, their labels and the selected
 * index from the host GiftFragment rather than only its own items. The row at
 * quantityOptions.size(), one past the last preset, is the custom-quantity entry. Each row's text
 * is replaced with the matching label, or an empty string when the labels list has no entry at
 * that position.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenmevik.karaoke.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;

public final class QuantityDropdownAdapter extends ArrayAdapter {
    public final GiftFragment host;

    public QuantityDropdownAdapter(GiftFragment giftFragment, Context context, ArrayList arrayList) {
        super(context, R.layout.spinner_item, arrayList);
        this.host = giftFragment;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View dropDownView = super.getDropDownView(position, convertView, parent);
        Intrinsics.checkNotNullExpressionValue(dropDownView, "getDropDownView(...)");
        GiftFragment.Factory factory = GiftFragment.FACTORY;
        GiftFragment host = this.host;
        TextView textView = dropDownView instanceof TextView ? (TextView) dropDownView : null;
        if (textView == null) {
            return dropDownView;
        }
        // z marks the custom entry and z2 the selected row; only a selected preset row gets the
        // white_light text color, and the custom entry keeps the normal dropdown color even when
        // selected.
        boolean z = position == host.quantityOptions.size();
        boolean z2 = position == host.selectedQuantityIndex;
        String str = CollectionsKt.getOrNull(host.quantityLabels, position);
        if (str == null) {
            str = "";
        }
        textView.setText(str);
        textView.setSelected(z2);
        textView.setTextColor(ContextCompat.getColor(host.requireContext(), z || !z2 ? R.color.gift_quantity_dropdown_text : R.color.white_light));
        return dropDownView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        GiftFragment host = this.host;
        // The custom-quantity entry shows the label of the currently selected quantity.
        if (position == host.quantityOptions.size() && !host.quantityLabels.isEmpty()) {
            // The index is clamped into the labels list, so an index past its end, such as 7 with
            // six labels, shows label 5; the base adapter then binds that position.
            position = RangesKt.coerceIn(host.selectedQuantityIndex, 0, CollectionsKt.getLastIndex(host.quantityLabels));
        }
        View view = super.getView(position, convertView, parent);
        TextView textView = view instanceof TextView ? (TextView) view : null;
        if (textView != null) {
            String str = CollectionsKt.getOrNull(host.quantityLabels, position);
            if (str == null) {
                str = "";
            }
            textView.setText(str);
        }
        Intrinsics.checkNotNullExpressionValue(view, "apply(...)");
        return view;
    }
}
