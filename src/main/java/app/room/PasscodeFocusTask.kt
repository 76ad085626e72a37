package app.room

import app.binding.view.showKeyboardAfterFocus
import app.databinding.OtpBinding
import kotlinx.coroutines.delay

/**
 * Focuses the passcode field and opens the keyboard after a 50 ms delay.
 */
class PasscodeFocusTask(private val dialogBinding: OtpBinding) {
    suspend fun run() {
        // Short delay before showing the keyboard for the passcode field
        delay(50)
        dialogBinding.otpInput.showKeyboardAfterFocus()
    }
}
