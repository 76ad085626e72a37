/*
 * Seeks the current sing screen to position by casting the receiver to the matching activity; a
 * receiver of the other type throws ClassCastException.
 */
package app.sing

import app.viewmodel.BaseActivity
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity

suspend fun BaseActivity<*, *>.seekSingActivity(position: Long, autoStart: Boolean): Any? =
    (this as SingActivity).applyTimelineHistory(position, autoStart)

suspend fun BaseActivity<*, *>.seekSingVideoActivity(position: Long, autoStart: Boolean): Any? =
    (this as SingVideoActivity).seekTools(position, autoStart)
