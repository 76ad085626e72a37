/*
 * Implements MeasurementApi by wrapping each call in a request object (d2_2, e2_2, f2_2, v1_2,
 * a2_2 or b2_2) and passing it to the stored z1_2 through its b method. Calls that return nothing
 * stop there. Calls that return a value first create an i1_2 and pass it inside the request. They
 * then read the value from its h method and convert it to the expected type with i1_2.I0. In
 * several methods a null reply becomes a fixed default: an empty map or list, 25, or a locally
 * made id.
 */
package analytics;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.d2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.f2_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.z1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import measurement.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    public final z1_2 service;

    public AppMeasurementBridge(z1_2 transfer) {
        this.service = transfer;
    }

    @Override
    public final void beginAdUnitExposure(String name) {
        z1_2 transfer = this.service;
        transfer.b(new d2_2(transfer, name, 1));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new f2_2(transfer, str, str2, z, resultHolder));
        BaseBundle await2 = resultHolder.h(5000L);
        // A null or empty bundle yields the shared immutable Collections.EMPTY_MAP, so callers
        // must not add entries to the returned map.
        if (await2 == null || await2.size() == 0) {
            return Collections.EMPTY_MAP;
        }
        HashMap hashMap = new HashMap(await2.size());
        for (String str3 : await2.keySet()) {
            Object obj = await2.get(str3);
            // Only Double, Long and String values are copied and any other type is dropped; for
            // example a bundle {a: 3L, b: true} comes back as {a: 3L}.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(str3, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final String getCurrentScreenName() {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        // The int given to e2_2 is what separates the queries in this class: 0 for the app
        // instance id, 1 for the screen name, 2 for the screen class, 3 for the event id and 4 for
        // the GMP app id.
        transfer.b(new e2_2(transfer, resultHolder, 1));
        return (String) i1_2.I0(resultHolder.h(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new e2_2(transfer, resultHolder, 2));
        return (String) i1_2.I0(resultHolder.h(500L), String.class);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new v1_2(transfer, str, resultHolder, 1));
        Integer num = (Integer) i1_2.I0(resultHolder.h(10000L), Integer.class);
        // Falls back to 25 when I0 yields null.
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final String getGmpAppId() {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new e2_2(transfer, resultHolder, 4));
        return (String) i1_2.I0(resultHolder.h(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        z1_2 transfer = this.service;
        transfer.b(new a2_2(transfer, bundle, 0));
    }

    @Override
    public final long generateEventId() {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new e2_2(transfer, resultHolder, 3));
        Long l = (Long) i1_2.I0(resultHolder.h(500L), Long.class);
        if (l != null) {
            return l.longValue();
        }
        // No id from the service: derive one locally from the clock and a running counter
        long nanoTime = System.nanoTime();
        long seed = nanoTime ^ System.currentTimeMillis();
        // The seed mixes the nanosecond clock with wall-clock milliseconds. The pre-increment
        // changes f before it is added, so when f starts at 0 the first fallback adds 1 and each
        // later fallback adds one more.
        return new Random(seed).nextLong() + ++transfer.f;
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        z1_2 transfer = this.service;
        transfer.b(new f2_2(transfer, str, str2, bundle, true));
    }

    @Override
    public final String getAppInstanceId() {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new e2_2(transfer, resultHolder, 0));
        return (String) i1_2.I0(resultHolder.h(50L), String.class);
    }

    @Override
    public final void setConditionalUserProperty(String name, String name2, Bundle bundle) {
        z1_2 transfer = this.service;
        transfer.b(new b2_2(transfer, name, name2, bundle, 1));
    }

    @Override
    public final void endAdUnitExposure(String name) {
        z1_2 transfer = this.service;
        transfer.b(new d2_2(transfer, name, 0));
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        i1_2 resultHolder = new i1_2();
        z1_2 transfer = this.service;
        transfer.b(new b2_2(transfer, str, str2, resultHolder, 0));
        List list = (List) i1_2.I0(resultHolder.h(5000L), List.class);
        // A null reply becomes the immutable Collections.EMPTY_LIST.
        return list == null ? Collections.EMPTY_LIST : list;
    }
}
