/*
 * Decides once, when built, whether data collection is enabled. It reads a boolean first from a
 * SharedPreferences file named after prefsKey, then from the app manifest's meta-data, and stores
 * the answer in a final field. The key is the same in both places, so one name controls both
 * sources.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import event.c_2;

public class DataCollectionSettings {
    public final boolean dataCollectionEnabled;

    public DataCollectionSettings(Context context, String prefsKey, c_2 activeSessionController) {
        Context storageContext = n1.c_2.a(context);

        // A stored preference wins; otherwise the manifest meta-data flag is used, defaulting to enabled.
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefsKey, 0);
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // If the package lookup throws NameNotFoundException, the error is swallowed and
            // enabled stays true.
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData is not filled
                    // in, and the manifest value would never be seen.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            // A present key holding a non-boolean value reads as false through
                            // Bundle.getBoolean.
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
