/*
 * Lists two caching choices, DEFAULT and FILE, with no further behaviour.
 */
package app.svga.lp;

public enum SvgaCacheMode {
    DEFAULT,
    FILE
}
