package app.room

import app.binding.view.showKeyboardAfterFocus
import app.databinding.OtpBinding
import kotlinx.coroutines.delay

/**
 * Focuses the passcode field and opens the keyboard after a 50 ms delay.
 */
class PasscodeFocusTask(private val dialogBinding: OtpBinding) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the passcode dialogs launch (continuation and selector are the launch block's). */
    constructor(dialogBinding: OtpBinding, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(dialogBinding)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Short delay before showing the keyboard for the passcode field
        delay(50)
        dialogBinding.otpInput.showKeyboardAfterFocus()
    }
}
