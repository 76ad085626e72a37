/*
 * Wraps BaseUrlRouter.UrlUtilsKt.normalizeBaseUrl as a one-argument Function1, so it can be passed
 * where a function object is expected. The argument is cast to String, and a null argument is
 * rejected before normalizing.
 */
package com.fenmevik.karaoke.data.routing;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RoutePathMapper extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        String p0 = (String) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // null check on the bound receiver
        ((BaseUrlRouter.UrlUtilsKt) this.receiver).getClass();
        return BaseUrlRouter.UrlUtilsKt.normalizeBaseUrl(p0);
    }

    public RoutePathMapper(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }
}
