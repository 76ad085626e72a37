/*
 * Activity opened from a result notification that may forward the user twice: an "app_id" extra
 * opens that app's store details page through ACTION_VIEW, then a "notification" parcelable is
 * mapped by notificationIntent to a target screen, which is started without animation before this
 * activity finishes.
 */
package com.fenmevik.karaoke

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.fenmevik.karaoke.data.model.Notification
import app.binding.view.logMessage
import app.binding.view.notificationIntent

class ResultNotificationActivity : AppCompatActivity() {

    companion object {
    }

    var appId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appId = intent.getStringExtra("app_id")
        // TextUtils.isEmpty rejects both null and "", and the extra comparison skips the literal
        // string "null".
        if (!TextUtils.isEmpty(appId) && appId != "null") {
            logMessage("appID $appId")
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appId")
                )
            )
        }
        var data: Notification? = null
        val extras = intent.extras
        if (extras != null) {
            data = extras.getParcelable("notification")
        }
        data?.let {
            logMessage("ResultNotificationActivity notification: $data")
            // When notificationIntent returns null, nothing is started and the activity is not
            // finished here.
            notificationIntent(it.type, it.contentId, it.subContentId, it.url)?.let {
                startActivity(it)
                overridePendingTransition(0, 0)
                finish()
            }
        }
    }
}
