/*
 * Holds the shared session_id key object used by session code.
 */
package app.session;

public abstract class SessionKeys {
    public static final m2.e_2.a_2 SESSION_ID_KEY = new m2.e_2.a_2("session_id");
}
