/*
 * An empty interface: implementing it adds a type and no methods.
 */
package account;

public interface SettingItemMarker {
}
