package na;

import android.content.Context;
import android.widget.Toast;

import app.network.ApiException;
import app.network.ErrorMapper;

/**
 * Shows a failed request to the user: the error is mapped to an ApiException and its message is
 * shown as a long toast. Nothing is shown without a context or a message.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void showError(Context context, Throwable error) {
        if (context == null) {
            return;
        }
        ApiException apiError = ErrorMapper.toApiException(error);
        String message = apiError.getMessage();
        if (message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
