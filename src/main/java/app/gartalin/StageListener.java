/*
 * Empty callback type for stage view events; StageViewAction casts it to TypedDelegate to act on
 * it.
 */
package app.gartalin;

public interface StageListener {
}
