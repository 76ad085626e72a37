/*
 * Two power profiles; LOW_POWER has ordinal 0 and HIGH_SPEED has ordinal 1.
 */
package device.power;

public enum PowerProfile {
    LOW_POWER,
    HIGH_SPEED;
}
