/*
 * Maps audio files to one of two supported extensions, M4A and MP3, and builds, picks or removes
 * the files that share a base name in a directory. normalizeExtension reduces a loose format
 * string to one of those two extensions. fileFor and extensionOf build on it. newestFile probes
 * each supported file and returns the most recently modified non-empty one. deleteOtherFormats
 * removes every supported sibling except the kept one.
 */
package app.duet;

import audio2.AudioFormat2;


import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helpers for the audio files kept under one base name, one per supported extension.
 */
public final class AudioFilesKt
{
    /**
     * The order matters: newestFile probes M4A before MP3, and because it replaces its pick only
     * on a strictly newer timestamp, M4A wins a tie.
     */
    public static final List SUPPORTED_EXTENSIONS =
            CollectionsKt.listOf(new String[]{AudioFormat2.M4A.getExtension(), AudioFormat2.MP3.getExtension()});

    /**
     * Trims the input, lower-cases it and strips one leading dot, then compares it with the MP3
     * format name and with the M4A and AAC format names. Null, blank and unrecognised input all
     * end up as the M4A extension, so the result is always one of the two supported extensions.
     */
    @NotNull
    public static final String normalizeExtension(@Nullable final String value)
    {
        String ext = StringsKt.trim(value == null ? "" : value).toString();
        // Locale.US keeps lower-casing independent of the device locale, which matters for letters
        // such as the Turkish dotless i.
        Locale locale = Locale.US;
        String normalized = StringsKt.removePrefix(ext.toLowerCase(locale), ".");

        String extension;
        if (normalized.equals(AudioFormat2.MP3.getFormat()))
        {
            extension = AudioFormat2.MP3.getExtension();
        }
        else
        {
            // AAC input is mapped to the M4A extension, so both names resolve to the same file.
            if (!normalized.equals(AudioFormat2.M4A.getFormat()) && !normalized.equals(AudioFormat2.AAC.getFormat()))
            {
                extension = null;
            } else
            {
                extension = AudioFormat2.M4A.getExtension();
            }
        }

        // Unknown formats fall back to M4A.
        if (extension == null)
        {
            extension = AudioFormat2.M4A.getExtension();
            Intrinsics.checkNotNullExpressionValue(extension, "getExtension(...)");
        }
        return extension;
    }

    @NotNull
    public static final File fileFor(@NotNull final String directory,
                                     @Nullable final String base, @Nullable final String extension)
    {
        Intrinsics.checkNotNullParameter(directory, "directory");
        // A null base becomes an empty name, leaving the extension alone as the file name. The
        // extension is appended directly, and this line adds no separator.
        String fileName = (base == null ? "" : base).concat(normalizeExtension(extension));
        return new File(directory, fileName);
    }

    /**
     * Cuts the URL at the first '?' and then at the first '#', takes the text after the last dot
     * and normalizes it. Only an MP3 match returns MP3; a null URL, a URL without a dot or any
     * other text gives M4A. For example, "host.com/song" yields "com/song", which matches nothing
     * and becomes M4A.
     */
    @NotNull
    public static final String extensionOf(@Nullable final String url) {
        // Drop the query and fragment, then keep what follows the last dot.
        String candidate = url != null ? StringsKt.substringAfterLast(StringsKt.substringBefore(StringsKt.substringBefore(url, '?', url), '#', StringsKt.substringBefore(url, '?', url)), '.', "") : null;
        String extension = normalizeExtension(candidate != null ? candidate : "");
        // normalizeExtension already returns one of the two extensions, so every result other than
        // MP3 here is M4A.
        if (extension.equals(AudioFormat2.MP3.getExtension())) {
            final String mp3 = AudioFormat2.MP3.getExtension();
            Intrinsics.checkNotNullExpressionValue(mp3, "getExtension(...)");
            return mp3;
        }
        final String m4a = AudioFormat2.M4A.getExtension();
        Intrinsics.checkNotNullExpressionValue(m4a, "getExtension(...)");
        return m4a;
    }

    /**
     * Builds the path for each supported extension, keeps the ones that exist and are non-empty,
     * and returns the one with the latest lastModified. When none qualifies it returns the M4A
     * path, which may not exist, so callers must check existence themselves.
     */
    @NotNull
    public static final File newestFile(@NotNull final String directory, @Nullable final String baseName)
    {
        Intrinsics.checkNotNullParameter(directory, "directory");
        final Iterable extension = SUPPORTED_EXTENSIONS;
        Collection<File> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(extension, 10));

        for (Object item : extension) {
            final String ext = (String) item;
            Intrinsics.checkNotNull(ext);
            final File element = fileFor(directory, baseName, ext);
            destination.add(element);
        }

        Iterable files = (Iterable) destination;
        destination = new ArrayList<>();

        for (Object candidate : files) {
            final File file = (File) candidate;

            // Zero-length files are treated as absent, even if they exist on disk.
            if (file.exists() && file.length() > 0L) {
                destination.add(file);
            }
        }

        Iterator iterator = destination.iterator();
        Object best;

        if (!iterator.hasNext())
        {
            best = null;
        } else
        {
            best = iterator.next();
            if (iterator.hasNext()) {
                File bestFile = (File) best;
                long bestModified = bestFile.lastModified();

                do {
                    Object next = iterator.next();
                    File nextFile = (File) next;
                    long nextModified = nextFile.lastModified();

                    // The strict comparison keeps the earlier candidate on equal timestamps.
                    if (bestModified < nextModified) {
                        bestModified = nextModified;
                        best = next;
                    }
                } while (iterator.hasNext());
            }
        }

        File newest = (File) best;
        if (newest == null)
        {
            final String extension1 = AudioFormat2.M4A.getExtension();
            Intrinsics.checkNotNull(extension1);
            newest = fileFor(directory, baseName, extension1);
        }

        return newest;
    }

    /**
     * Deletes each supported-format file for the base name except the one that matches
     * keepExtension after normalization. An unrecognised or null keepExtension normalizes to M4A,
     * so in that case the MP3 file is the one removed.
     */
    public static void deleteOtherFormats(@NotNull final String directory,
                                          @Nullable final String baseName, @Nullable final String keepExtension)
    {
        Intrinsics.checkNotNullParameter(directory, "directory");
        String keep = normalizeExtension(keepExtension);
        for (Object element : SUPPORTED_EXTENSIONS)
        {
            final String ext = (String) element;

            if (Intrinsics.areEqual(ext, keep)) continue;

            Intrinsics.checkNotNull(ext);
            final File other = fileFor(directory, baseName, ext);
            if (other.exists())
            {
                other.delete();
            }
        }
    }

}
