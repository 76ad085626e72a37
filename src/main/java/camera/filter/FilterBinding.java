/*
 * Immutable holder that pairs a filter action object with its index and a render object. The
 * constructor throws NullPointerException through Kotlin's parameter check if the action or the
 * render is null.
 */
package camera.filter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 滤镜动作、序号与其渲染器的绑定
 */
public final class FilterBinding {

    public final cq.a_2 filterAction;
    public final int filterIndex;
    public final eq.a_2 baseRender;

    public FilterBinding(
            cq.a_2 filterAction,
            int filterIndex,
            eq.a_2 baseFilterRender
    ) {
        Intrinsics.checkNotNullParameter(filterAction, "filterAction");
        Intrinsics.checkNotNullParameter(baseFilterRender, "baseFilterRender");
        this.filterAction = filterAction;
        this.filterIndex = filterIndex;
        this.baseRender = baseFilterRender;
    }
}
