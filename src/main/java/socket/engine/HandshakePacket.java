/*
 * Parses the JSON handshake text into the sid, the upgrade transport names and the ping timings.
 */
package socket.engine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HandshakePacket {
    public final String sid;
    public final String[] upgrades;
    public final long pingInterval;
    public final long pingTimeout;

    public HandshakePacket(String str) throws JSONException {
        JSONObject jSONObject = new JSONObject(str);
        // All four keys are required. upgrades is read first, so a missing or non-array value
        // throws JSONException before the other keys are read. Example:
        // {"sid":"s1","upgrades":["websocket"],"pingInterval":25000,"pingTimeout":20000} gives
        // upgrades ["websocket"], pingInterval 25000 and pingTimeout 20000.
        JSONArray jSONArray = jSONObject.getJSONArray("upgrades");
        int length = jSONArray.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jSONArray.getString(i);
        }
        this.sid = jSONObject.getString("sid");
        this.upgrades = strArr;
        this.pingInterval = jSONObject.getLong("pingInterval");
        this.pingTimeout = jSONObject.getLong("pingTimeout");
    }
}
