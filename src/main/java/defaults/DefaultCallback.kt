package defaults

/**
 * The comment list's default click listeners (kinds 12 to 15: item, like, reply and account),
 * used when a screen passes none: a click on a comment there is not handled.
 */
class DefaultCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(comment: Any?) {
        require(kind in 12..15) { "No default callback kind $kind" }
    }
}
