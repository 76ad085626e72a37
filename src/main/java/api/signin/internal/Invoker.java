/*
 * Untyped two-argument callback; RegisterMethod passes it a client and a completion source.
 */
package api.signin.internal;

public interface Invoker {
    void accept(Object client, Object completer);
}
