package app.gartalin;

/**
 * How a user takes part in a live duet: one of its two singers, or a listener in the audience.
 * Which of them hears the duet mix depends on the room's MixMode (RoomSettings.receivesMix).
 */
public enum DuetRole {
    SINGER_A,
    SINGER_B,
    AUDIENCE
}
