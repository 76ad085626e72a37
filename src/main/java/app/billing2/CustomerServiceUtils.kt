package app.billing2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Reaches the app's customer service: its Facebook page, the same page the settings screen's
 * support item opens (account/SettingActivityClicks kind 10).
 */
object CustomerServiceUtils {

    /** Opens the page in the Facebook app, or in the browser when that app is missing. */
    @JvmStatic
    fun openCustomerService(activity: Activity) {
        val uri = try {
            activity.packageManager.getApplicationInfo("com.facebook.katana", 0)
            Uri.parse("fb://page/100000000000001")
        } catch (e: PackageManager.NameNotFoundException) {
            Uri.parse("https://www.facebook.com/100000000000001")
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
