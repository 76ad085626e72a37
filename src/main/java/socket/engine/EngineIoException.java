/*
 * Checked exception for engine socket errors, such as the "No transports available" error that
 * SocketStateTask emits; the public data field can carry an extra payload.
 */
package socket.engine;

@SuppressWarnings("serial")
public class EngineIoException extends Exception {

    public Object data;

    public EngineIoException() {
        super();
    }

    public EngineIoException(String message) {
        super(message);
    }

    public EngineIoException(String message, Throwable cause) {
        super(message, cause);
    }

    public EngineIoException(Throwable cause) {
        super(cause);
    }
}
