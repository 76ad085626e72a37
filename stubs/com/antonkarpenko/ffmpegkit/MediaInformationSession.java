// Stand-in for FFmpegKit's MediaInformationSession (library not served): one ffprobe run whose JSON answer is parsed.
package com.antonkarpenko.ffmpegkit;

public class MediaInformationSession extends AbstractSession {
    private final MediaInformationSessionCompleteCallback completeCallback;
    private volatile MediaInformation mediaInformation;

    private MediaInformationSession(String[] arguments, MediaInformationSessionCompleteCallback completeCallback) {
        super(arguments);
        this.completeCallback = completeCallback;
    }

    public static MediaInformationSession create(String[] arguments) { return new MediaInformationSession(arguments, null); }

    public static MediaInformationSession create(String[] arguments, MediaInformationSessionCompleteCallback completeCallback) {
        return new MediaInformationSession(arguments, completeCallback);
    }

    public MediaInformationSessionCompleteCallback getCompleteCallback() { return completeCallback; }

    public MediaInformation getMediaInformation() { return mediaInformation; }

    void setMediaInformation(MediaInformation mediaInformation) { this.mediaInformation = mediaInformation; }
}
