// Stand-in for FFmpegKit's SessionState (library not served): life cycle of a session.
package com.antonkarpenko.ffmpegkit;

public enum SessionState { CREATED, RUNNING, FAILED, COMPLETED }
