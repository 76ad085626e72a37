package login

/**
 * A screen that waits for the user to log in through the login form.
 */
interface LoginListener {
    fun onLoginSuccess()
}
