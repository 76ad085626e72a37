package app.error;

import jf.o0_2;

public class EmptyMessageException extends Exception {

  public EmptyMessageException(final String message, final int code) {
    // super must come first in a constructor, so the check runs after it.
    super(message);
    o0_2.f(message, "Provided message must not be empty.");
  }

  public EmptyMessageException(final String message, final int code, final Throwable cause) {
    super(message, cause);
    o0_2.f(message, "Provided message must not be empty.");
  }
}
