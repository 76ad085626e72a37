/*
 * Writes a fixed set of OS, app, device, time zone and screen fields into a map the caller
 * supplies. Each put overwrites any earlier value under the same key.
 */
package com.fenmevik.karaoke.data.common;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.HashMap;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import app.binding.view.DeviceInfo;

public abstract class DeviceInfoFiller {
    public static void fillDeviceInfo(HashMap map, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The os key gets the literal "2" whatever device this runs on.
        map.put("os", "2");
        DeviceInfo.util.getClass();
        String release = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
        map.put("os_version", release);
        map.put("app_version", DeviceInfo.Helper.getAppVersion(context));
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // Manufacturer and model are joined with one space; manufacturer M and model N give "M N".
        map.put("device_name", manufacturer + " " + Build.MODEL);
        map.put("unique_id", DeviceInfo.Helper.getDeviceId(context));
        String id = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
        map.put("timezone", id);
        // Width and height are read from system-wide Resources, not from the passed context, and
        // stored as decimal strings such as "1080".
        map.put("screen_width", String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels));
        map.put("screen_height", String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels));
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // brand repeats the manufacturer value that device_name already starts with.
        map.put("brand", manufacturer);
    }
}
