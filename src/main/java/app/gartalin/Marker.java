package app.gartalin;

/**
 * The shared marker object (MarkerHolder.marker, a DefaultsMarker) that QueueSongIdentity reads
 * before comparing or printing an identity; it carries no members.
 */
public interface Marker {
}
