package app.audio3;

/**
 * Host callbacks of the processing screen's panels: effect choice, lip-sync offset and the
 * denoise reprocess of a recording.
 */
public interface ProcessCallbacks {
    void onEffectChecked(int checkedId);

    void onEffectSettingsClicked();

    void onLipSyncOffsetChanged(int value);

    void onRecordingDiscarded();

    void reprocessDenoise(boolean restart);

    /** A background picked in the background panel for an audio recording. */
    void onBackgroundSelected(com.fenmevik.karaoke.data.model.Background background);
}
