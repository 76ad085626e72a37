package app.comment

/** Click on one of the like targets (0 the button, 1 the count, 2 the icon); each runs the shared like action. */
class LikeClickFunction(val action: Function0<*>, val index: Int) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
