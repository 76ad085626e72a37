/*
 * Models a download as one of two states: in progress with a double progress value, or finished
 * with a local path and a wasDownloaded flag. Each state compares, hashes and prints by its
 * fields, so two separately built states with the same values are equal.
 */
package com.fenmevik.karaoke.ui.screen.room.gartalin;

import app.chat.Helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class GartaLinDownloadState {

    public static final class Downloading extends GartaLinDownloadState {
        public final double progress;

        public Downloading(double progress) {
            super(null);
            this.progress = progress;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Downloading)) {
                return false;
            }
            // Double.compare is used, not ==, so two NaN progress values count as equal and 0.0
            // differs from -0.0, which keeps equals consistent with Double.hashCode.
            return Double.compare(this.progress, ((Downloading) other).progress) == 0;
        }

        @Override
        public final int hashCode() {
            return Double.hashCode(this.progress);
        }

        @Override
        public final String toString() {
            return "Downloading(progress=" + this.progress + ')';
        }
    }

    public static final class Ready extends GartaLinDownloadState {
        public final String localPath;
        public final boolean wasDownloaded;

        public Ready(String localPath, boolean wasDownloaded) {
            super(null);
            // A null path is rejected at construction, so hashCode and equals can use localPath
            // without guarding it.
            Intrinsics.checkNotNullParameter(localPath, "localPath");
            this.localPath = localPath;
            this.wasDownloaded = wasDownloaded;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Ready)) {
                return false;
            }
            Ready ready = (Ready) other;
            return Intrinsics.areEqual(this.localPath, ready.localPath) && this.wasDownloaded == ready.wasDownloaded;
        }

        @Override
        public final int hashCode() {
            // The result is 31 times the path hash, plus 1231 for true or 1237 for false. For
            // example, a path hash of 10 with true gives 310 + 1231 = 1541.
            return Boolean.hashCode(this.wasDownloaded) + (this.localPath.hashCode() * 31);
        }

        @Override
        public final String toString() {
            // The builder holds "Ready(localPath=<path>, wasDownloaded=" before the flag and the
            // closing ')' are handed to Helpers.appendBoolChar.
            StringBuilder builder = new StringBuilder("Ready(localPath=");
            builder.append(this.localPath);
            builder.append(", wasDownloaded=");
            return Helpers.appendBoolChar(builder, this.wasDownloaded, ')');
        }
    }

    public GartaLinDownloadState(DefaultConstructorMarker marker) {
    }
}
