/*
 * Immutable description of one tab: a key, a label string resource, a page builder and the
 * argument list handed to it. TabsPagerAdapter calls fragment.invoke(arguments) to build the page;
 * equals, hashCode and toString all use the same four fields.
 */
package app.tabs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.util2.AppUtils;

public final class TabData {
    public final List<String> arguments;
    public final Function1 fragment;
    public final String id;
    public final int text;

    public TabData(String id, int text, Function1 fragment, List<String> arguments) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.id = id;
        this.text = text;
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabData)) {
            return false;
        }
        TabData tabData = (TabData) obj;
        return Intrinsics.areEqual(this.id, tabData.id)
                && this.text == tabData.text
                && Intrinsics.areEqual(this.fragment, tabData.fragment)
                && Intrinsics.areEqual(this.arguments, tabData.arguments);
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, so equal tabs hash alike. ScreenFactory
        // keeps identity equality, so two tabs holding separate ScreenFactory instances with the
        // same id are not equal.
        return this.arguments.hashCode() + ((this.fragment.hashCode() + AppUtils.hashInt(this.text, this.id.hashCode() * 31, 31)) * 31);
    }

    @Override
    public final String toString() {
        return AppUtils.appendListAndChar(new StringBuilder("TabData(id=").append(this.id).append(", text=").append(this.text).append(", fragment=").append(this.fragment).append(", arguments="), this.arguments, ')');
    }

    /**
     * Bit 8 of mask means no list was given and swaps in the empty list; TabFactory always passes
     * null with mask 8, so every tab it builds has empty arguments.
     */
    public TabData(String id, int text, Function1 fragment, List list, int mask, DefaultConstructorMarker marker) {
        this(id, text, fragment, (mask & 8) != 0 ? CollectionsKt.emptyList() : list);
    }
}
