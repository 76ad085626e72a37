package app.dialogs

/**
 * Positive-button actions of the app's plain notices. Action 8 acknowledges a notice (such as a
 * socket error on the playing screen): the dialog closes itself on the tap and nothing else runs.
 */
class DialogAction(private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            8 -> Unit
            else -> throw IllegalArgumentException("No dialog action $action")
        }
    }
}
