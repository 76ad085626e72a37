package app.profile.actions

import android.app.Activity

/** Marks a host that ProfileFragment may attach to (ProfileActivity, MainActivity). */
interface ActionSheet {
    /**
     * The back control of a profile shown for another user: leaves the host screen.
     */
    fun onAction() {
        (this as? Activity)?.onBackPressed()
    }
}
