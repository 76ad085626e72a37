// Stand-in for SVGAPlayer (com.github.yyued:SVGAPlayer-Android): the parser, made with the application context it
// decodes against. decodeFromURL reads the file off the calling thread (SVGA 2.x: a zlib-deflated MovieEntity
// protobuf; 1.x: a zip holding movie.binary) and reports the parsed movie, or the error, on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.proto.MovieEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() { return context; }

    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call opens the URL again on a new thread and keeps no cache, unlike SVGAPlayer,
        // which stores downloads under the app's cache directory.
        new Thread(() -> {
            SVGAVideoEntity entity;
            try (InputStream in = url.openStream()) {
                entity = new SVGAVideoEntity(decode(readAll(in)));
            } catch (Exception e) {
                entity = null;
            }
            final SVGAVideoEntity result = entity;
            if (callback != null) {
                main.post(() -> {
                    if (result != null) callback.onComplete(result);
                    else callback.onError();
                });
            }
        }, "SVGAParser").start();
    }

    static MovieEntity decode(byte[] data) throws IOException {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("movie.binary")) return parseMovie(readAll(zip));
                }
            }
            // An archive with only movie.spec fails here, whereas SVGAPlayer falls back to that
            // JSON form.
            throw new IOException("no movie.binary in the SVGA archive");
        }
        return parseMovie(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
    }

    /** MovieEntity: 1 version (string), 2 params {1 viewBoxWidth, 2 viewBoxHeight (float), 3 fps, 4 frames}. */
    static MovieEntity parseMovie(byte[] data) throws IOException {
        String version = null;
        float width = 0f, height = 0f;
        int fps = 0, frames = 0;
        int[] pos = {0};
        while (pos[0] < data.length) {
            long key = varint(data, pos);
            int field = (int) (key >>> 3), wire = (int) (key & 7);
            if (wire == 2) {
                int len = (int) varint(data, pos), start = pos[0];
                if (field == 1) version = new String(data, start, len, "UTF-8");
                if (field == 2) {
                    int[] paramPos = {start};
                    while (paramPos[0] < start + len) {
                        long paramKey = varint(data, paramPos);
                        int paramField = (int) (paramKey >>> 3), paramWire = (int) (paramKey & 7);
                        if (paramWire == 5) {
                            int bits = (data[paramPos[0]] & 0xff) | (data[paramPos[0] + 1] & 0xff) << 8 | (data[paramPos[0] + 2] & 0xff) << 16 | (data[paramPos[0] + 3] & 0xff) << 24;
                            paramPos[0] += 4;
                            if (paramField == 1) width = Float.intBitsToFloat(bits);
                            if (paramField == 2) height = Float.intBitsToFloat(bits);
                        } else if (paramWire == 0) {
                            long value = varint(data, paramPos);
                            if (paramField == 3) fps = (int) value;
                            if (paramField == 4) frames = (int) value;
                        } else {
                            skip(data, paramPos, paramWire);
                        }
                    }
                }
                pos[0] = start + len;
            } else {
                skip(data, pos, wire);
            }
        }
        if (frames <= 0) throw new IOException("SVGA movie without frames");
        // Only version and params are read, so images, sprites and audios are lost and the movie
        // has nothing to draw, unlike SVGAPlayer.
        return new MovieEntity(version, fps, frames, width, height, null);
    }

    private static long varint(byte[] data, int[] pos) throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) throw new IOException("truncated SVGA movie");
            int octet = data[pos[0]++] & 0xff;
            value |= (long) (octet & 0x7f) << shift;
            if ((octet & 0x80) == 0) return value;
        }
        throw new IOException("bad varint");
    }

    private static void skip(byte[] data, int[] pos, int wire) throws IOException {
        switch (wire) {
            case 0: varint(data, pos); return;
            case 1: pos[0] += 8; return;
            case 2: int len = (int) varint(data, pos); pos[0] += len; return;
            case 5: pos[0] += 4; return;
            default: throw new IOException("unsupported wire type " + wire);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
