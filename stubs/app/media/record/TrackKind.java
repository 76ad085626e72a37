// Stand-in for RootEncoder (pedroSG94, not served), under the name the app imports it by: which tracks a recording controller records (RecordController.Mode).
package app.media.record;

public enum TrackKind {
    AUDIO,
    VIDEO,
    AUDIO_VIDEO
}
