/*
 * Final CheckStep implementation that declares no fields or methods of its own.
 */
package app.gartalin;

public final class CheckContinuation implements CheckStep {
}
