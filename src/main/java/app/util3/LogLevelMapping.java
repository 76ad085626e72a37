/*
 * Abstract, member-less class; it declares nothing to call or inherit.
 */
package app.util3;

public abstract class LogLevelMapping {
}
