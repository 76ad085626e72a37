package app.gartalin;

/**
 * The channel a GartaLinV2Controller sends its commands through and hears the room's duet events
 * from (GartaLinTransport).
 */
public interface DuetTransport {
    void disconnect();
}
