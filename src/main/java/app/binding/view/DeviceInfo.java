/*
 * Reads device facts used in requests: an id, the app version and the locale country. The static
 * helper methods share one stored copy of the id in the app preferences, JSON-encoded with Gson.
 * Calling getDeviceId with a context reads the Android ID and stores it. Calling it with null only
 * reads that stored copy, so a call with a context must come first, or the null path returns an
 * empty string. Both paths throw if the preferences were never initialized.
 */
package app.binding.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.DeadObjectException;
import android.provider.Settings;

import prefs.AppPrefs;
import app.util2.AppUtils;

import java.util.Locale;

public final class DeviceInfo {
    public static final Helper util = new Helper(null);
    /** The same helper, under the name the request-signing code reads. */
    public static final Helper Companion = util;

    public static final class Helper {
        public Helper(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * A null context takes the offline path: it decodes the stored JSON string, or returns an
         * empty string when nothing is stored.
         */
        public static String getDeviceId(Context context) {
            if (context == null) {
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                if (sharedPreferences != null) {
                    String stored = (String) AppUtils.fromJson(String.class, AppUtils.createGson(), sharedPreferences.getString("device_id", null));
                    return stored == null ? "" : stored;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deviceId, "getString(...)");
            // The id is stored JSON-encoded and decoded again on read
            String json = new com.google.gson.GsonBuilder().create().toJson(deviceId);
            SharedPreferences preferences = AppPrefs.preferences;
            if (preferences != null) {
                preferences.edit().putString("device_id", json).apply();
                return deviceId;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }

        /** The device's unique id as the API takes it ("unique_id"): the same value as getDeviceId. */
        public static String getUniqueId(Context context) {
            return getDeviceId(context);
        }

        public static String getAppVersion(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            try {
                // Flag 1 is PackageManager.GET_ACTIVITIES. A null version name falls through to
                // the fixed string below.
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 1).versionName;
                if (versionName != null) {
                    return versionName;
                }
            } catch (Exception e) {
                // Only a dead package manager falls back to the built-in version name
                if (!(e instanceof DeadObjectException)) {
                    // Other failures, such as an unknown package name, are rethrown unchecked.
                    throw sneakyThrow(e);
                }
            }
            return "2.9.3";
        }

        /**
         * Country of the default locale. This is an empty string when the locale names no country.
         */
        public static String getCountryCode() {
            String country = Locale.getDefault().getCountry();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(country, "getCountry(...)");
            return country;
        }

        /**
         * Rethrows a checked exception without declaring it. The RuntimeException return type lets
         * callers write throw sneakyThrow(e).
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
