/*
 * Checked exception whose constructors reject a null or empty message by throwing instead of
 * completing.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public class EmptyMessageException extends Exception {

  public EmptyMessageException(final String message, final int code) {
    super(message);
    // The check runs after super because Java requires the super call first. A failed check throws
    // before the exception can be used.
    Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
  }

  public EmptyMessageException(final String message, final int code, final Throwable cause) {
    super(message, cause);
    Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
  }
}
