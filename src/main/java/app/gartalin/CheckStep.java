package app.gartalin;

/**
 * A step of the duet controller's launch job (GartaLinV2Controller.launchJob); it declares no
 * members, as CheckContinuation implements none.
 */
public interface CheckStep {
}
