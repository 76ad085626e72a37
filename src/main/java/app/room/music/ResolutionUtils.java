/*
 * Keeps only width-height pairs with both sides positive, in their original order. For example,
 * [(1920,1080),(0,720)] gives [(1920,1080)]. Both components must be Numbers, and
 * defaultResolution holds 1280 by 720.
 */
package app.room.music;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public abstract class ResolutionUtils {
    public static final Pair defaultResolution = new Pair(1280, 720);

    public static final ArrayList filterValidSizes(List list) {
        Iterable iterable = (Iterable) list;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            Pair size = (Pair) obj;
            int intValue = ((Number) size.getFirst()).intValue();
            int intValue2 = ((Number) size.getSecond()).intValue();
            if (intValue > 0 && intValue2 > 0) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
