package com.fenmevik.karaoke.helper

import android.app.Activity
import android.content.Intent
import com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity

/** Navigation shared by the song screens (the songbook's wallet and task panels). */
object EventUtil {

    fun openWallet(activity: Activity) {
        activity.startActivity(Intent(activity, WalletActivity::class.java))
    }

    /** Opens the task screen; [singleTop] reuses an open one, [animate] false opens it without a transition. */
    fun openTask(activity: Activity, singleTop: Boolean, animate: Boolean) {
        val intent = Intent(activity, TaskActivity::class.java)
        if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        if (!animate) activity.overridePendingTransition(0, 0)
    }
}
