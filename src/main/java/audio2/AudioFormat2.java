/*
 * Audio format constants, each yielding its lowercase name and dot-prefixed extension.
 */
package audio2;

public enum AudioFormat2 {
    AAC, MP3, M4A, WMA, WAV, MP4, FLAC;

    public String getExtension() {
        return "." + name().toLowerCase();
    }

    public String getFormat() {
        return name().toLowerCase();
    }
}
