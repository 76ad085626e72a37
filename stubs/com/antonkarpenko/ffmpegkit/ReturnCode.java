// Stand-in for FFmpegKit's ReturnCode (library not served): wraps the exit code of a finished ffmpeg/ffprobe run.
package com.antonkarpenko.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;
    private final int value;

    ReturnCode(int value) { this.value = value; }

    public static boolean isSuccess(ReturnCode returnCode) { return returnCode != null && returnCode.value == SUCCESS; }

    public static boolean isCancel(ReturnCode returnCode) { return returnCode != null && returnCode.value == CANCEL; }

    @Override
    public String toString() { return String.valueOf(value); }
}
