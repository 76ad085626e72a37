/*
 * Process-wide static state: a mutable enabled flag and one Settings instance created when the
 * class loads.
 */
package app.core.config;

public abstract class AppConfig {
    public static boolean enabled;
    public static final Settings instance = new Settings();
}
