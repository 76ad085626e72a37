/*
 * Adapts one object to many callback roles. Each method casts the stored target to the type its
 * role expects, so an instance only works for the methods that match what it was built with; a
 * wrong pairing fails with ClassCastException on the first cast. The int kind is read only by
 * b(Object). The two parsing methods share state through a zc.d_2 extractor: handleBlockData reads
 * binary element payloads and applyElementValue applies integer elements, both writing into the
 * extractor and its current track u, so values set by one (such as P, or B) steer the other.
 * Checked throwables from wrapped calls are rethrown unchecked through sneakyThrow.
 */
package app.player.parser;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.core.impl.c3_2;
import androidx.camera.core.impl.d3_2;
import androidx.camera.core.impl.f3;
import androidx.camera.core.impl.t1_2;
import androidx.camera.core.impl.w1_2;

import com.google.android.gms.internal.cast.h5_2;
import com.google.android.gms.internal.cast.x1_2;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenmevik.karaoke.R;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import app.binding.view.AppUtilsKt;
import app.chat.Helpers;
import app.dispatch3.ActionHandler;
import app.dispatch7.ViewTask;
import app.format.StringFormatter;
import app.login.LoginFragment;
import app.text.TextConcat;

import mc.c1_2;

import org.json.JSONException;
import org.json.JSONObject;

import x1.b1_2;
import x1.y1_2;

import xv.w0_2;

/**
 * Shared implementation of several callbacks; {@code kind} selects the behaviour where an interface method is shared.
 */
public class MultiRoleHandler implements e6.j_2, ng.c_2, x1.y_2, xv.w_2, da.q_2, s.t0_2, s6.e_2, me.p0_2, c3_2, ng.h_2 {
    /**
     * Set by every constructor and read only in b(Object), where 6 picks the login path and any
     * other value picks the cast-analytics path. The factory sets 3; the dedicated constructors
     * set 0, 8 and 11.
     */
    public final int kind;
    /**
     * Role-specific object that each method casts on entry: an extractor, a View, a fragment, a
     * ByteBuffer, a camera config or a Callable. Instances made by createCodecHolder hold the
     * codec String itself.
     */
    public final Object target;

    /**
     * Generic constructor. The caller must pair target with the methods it will invoke, since no
     * type check happens until a method casts it.
     */
    public MultiRoleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Builds a codec string from the profile and level bytes, or returns null for an unknown profile. */
    public static MultiRoleHandler createCodecHolder(oe.x_2 data) {
        data.A(2);
        String prefix;
        // The profile is the top seven bits of the first value from p(). The level joins bits 3–7
        // of the second value with the first value's low bit as bit 5. For example, first 0x0B and
        // second 0x30 give profile 5 and level 6 | 32 = 38.
        int firstByte = data.p();
        int profile = firstByte >> 1;
        int level = ((data.p() >> 3) & 31) | ((firstByte & 1) << 5);
        // Profiles 4, 5 and 7 share one prefix, while 8 and 9 each have their own. Any other
        // profile returns null, so the caller gets no holder.
        if (profile == 4 || profile == 5 || profile == 7) {
            prefix = "dvhe";
        } else if (profile == 8) {
            prefix = "hev1";
        } else {
            if (profile != 9) {
                return null;
            }
            prefix = "avc3";
        }
        // The profile is written as ".0" plus its digits, and the level is zero-padded only below
        // 10. So profile 5 with level 38 yields "dvhe.05.38", and level 6 yields "dvhe.05.06"; the
        // string becomes the target, with kind 3.
        return new MultiRoleHandler(prefix + ".0" + profile + (level >= 10 ? ".".concat(String.valueOf(level)) : ".0".concat(String.valueOf(level))), 3);
    }

    @Override
    public xv.w_2 A() {
        return this;
    }

    /**
     * Handles a binary element of contentSize bytes by id. Ids 161 and 163 run a block parser
     * whose progress is kept in extractor.G (0, 1, 2), so each stage runs once per block. Several
     * ids copy the payload into the current track u after extractor.b(id). Id 21419 decodes a
     * big-endian integer, 165 keeps extra data only for a "V_VP9" track, and any other id throws
     * c1_2.
     */
    public void handleBlockData(int id, int contentSize, uc.n_2 input) throws c1_2 {
        zc.d_2 extractor = (zc.d_2) this.target;
        zc.f_2 varintReader = extractor.b;
        SparseArray tracks = extractor.c;
        oe.x_2 scratch = extractor.i;
        oe.x_2 blockScratch = extractor.g;
        if (id == 161 || id == 163) {
            if (extractor.G == 0) {
                extractor.M = (int) varintReader.b(input, false, true, 8);
                extractor.N = varintReader.c;
                extractor.I = -9223372036854775807L;
                extractor.G = 1;
                blockScratch.w(0);
            }
            zc.c_2 track = (zc.c_2) tracks.get(extractor.M);
            // A block whose M is not in tracks is skipped whole: the remaining contentSize − N
            // bytes are passed to input.l, and the stage returns to 0 for the next block.
            if (track == null) {
                input.l(contentSize - extractor.N);
                extractor.G = 0;
                return;
            }
            track.X.getClass();
            // Stage 1: after extractor.i(input, 3), bits 1–2 of blockScratch.a[2] select lacing
            // mode 0 to 3. For example, 0x02 gives 1 and 0x06 gives 3.
            if (extractor.G == 1) {
                extractor.i(input, 3);
                int lacing = (blockScratch.a[2] & 6) >> 1;
                // Without lacing there is one sample, sized by what remains after N and three
                // header bytes; contentSize 100 with N = 1 gives 96. The sizes array L is reused
                // and reallocated only when too small.
                if (lacing == 0) {
                    extractor.K = 1;
                    int[] sizes = extractor.L;
                    if (sizes == null) {
                        sizes = new int[1];
                    } else if (sizes.length < 1) {
                        sizes = new int[Math.max(sizes.length * 2, 1)];
                    }
                    extractor.L = sizes;
                    sizes[0] = (contentSize - extractor.N) - 3;
                } else {
                    extractor.i(input, 4);
                    // The fourth header byte holds the sample count minus one, so 0 means 1 sample
                    // and 255 means 256.
                    int sampleCount = (blockScratch.a[3] & 255) + 1;
                    extractor.K = sampleCount;
                    int[] sizes = extractor.L;
                    if (sizes == null) {
                        sizes = new int[sampleCount];
                    } else if (sizes.length < sampleCount) {
                        // L grows to the larger of double its old length and sampleCount. Loops
                        // below stop at K, so older entries past K are not read.
                        sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                    }
                    extractor.L = sizes;
                    if (lacing == 2) {
                        // Mode 2 divides the remaining bytes evenly with integer division. For
                        // example, contentSize 101, N 1 and four samples give (101 − 1 − 4) / 4 =
                        // 24 each.
                        Arrays.fill(sizes, 0, sampleCount, ((contentSize - extractor.N) - 4) / sampleCount);
                    } else {
                        int headerSize = 4;
                        int totalSize = 0;
                        if (lacing == 1) {
                            // Mode 1 adds header bytes to each size until one is below 255, so
                            // bytes 255, 10 give 265. headerSize counts every byte consumed.
                            for (int sample = 0; sample < extractor.K - 1; sample++) {
                                extractor.L[sample] = 0;
                                int byteValue;
                                do {
                                    int next = headerSize + 1;
                                    extractor.i(input, next);
                                    byteValue = blockScratch.a[headerSize] & 255;
                                    extractor.L[sample] += byteValue;
                                    headerSize = next;
                                } while (byteValue == 255);
                                totalSize += extractor.L[sample];
                            }
                            // The last sample has no stored size and takes whatever remains after
                            // N, the header and the earlier samples.
                            extractor.L[extractor.K - 1] = ((contentSize - extractor.N) - headerSize) - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw new c1_2(Helpers.appendNumber(lacing, "Unexpected lacing value: "));
                            }
                            // Mode 3 stores sizes as variable-length integers. The first set bit
                            // of the leading byte gives the width.
                            int sample = 0;
                            while (sample < extractor.K - 1) {
                                extractor.L[sample] = 0;
                                int position = headerSize + 1;
                                extractor.i(input, position);
                                // A zero leading byte has no marker bit, so no width can be found
                                // and the block is rejected.
                                if (blockScratch.a[headerSize] == 0) {
                                    throw new c1_2("No valid varint length mask found");
                                }
                                long size = 0;
                                int end = position;
                                // For width lengthIndex + 1, the marker bit is cleared and the
                                // following bytes are appended big-endian.
                                for (int lengthIndex = 0; lengthIndex < 8; lengthIndex++) {
                                    int mask = 1 << (7 - lengthIndex);
                                    if ((blockScratch.a[headerSize] & mask) != 0) {
                                        end = position + lengthIndex;
                                        extractor.i(input, end);
                                        size = blockScratch.a[headerSize] & 255 & (mask ^ (-1));
                                        while (position < end) {
                                            size = (size << 8) | (blockScratch.a[position] & 255);
                                            position++;
                                        }
                                        // Sizes after the first are signed differences from the
                                        // previous size, biased by 2^(7n+6) − 1 where n is
                                        // lengthIndex. With the single byte 0xBF, 63 − 63 gives 0,
                                        // so the sample repeats the previous size; 0x80 gives −63.
                                        if (sample > 0) {
                                            size -= (1L << ((lengthIndex * 7) + 6)) - 1L;
                                        }
                                        break;
                                    }
                                }
                                // The range check keeps the narrowing cast to int exact.
                                if (size < -2147483648L || size > 2147483647L) {
                                    throw new c1_2("EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) size;
                                int[] laceSizes = extractor.L;
                                if (sample != 0) {
                                    sampleSize += laceSizes[sample - 1];
                                }
                                laceSizes[sample] = sampleSize;
                                totalSize += sampleSize;
                                headerSize = end;
                                sample++;
                            }
                            extractor.L[extractor.K - 1] = ((contentSize - extractor.N) - headerSize) - totalSize;
                        }
                    }
                }
                byte[] header = blockScratch.a;
                // The first two header bytes form a signed 16-bit offset because header[0] is
                // sign-extended, so 0xFF 0xFE gives −2. H is k of that offset plus B, which
                // applyElementValue sets from id 231.
                int relativeTimecode = (header[0] << 8) | (header[1] & 255);
                long clusterTimecode = extractor.B;
                extractor.H = extractor.k(relativeTimecode) + clusterTimecode;
                // O becomes 1 when track.d is 2, or when the id is 163 and bit 7 of the third
                // header byte is set; otherwise it is 0. It is passed to extractor.c with each
                // sample.
                extractor.O = (track.d != 2 && (id != 163 || (blockScratch.a[2] & 128) != 128)) ? 0 : 1;
                extractor.G = 2;
                // Entering stage 2 resets J, so the sample loops start at the first lace.
                extractor.J = 0;
            }
            // For id 163, each lace goes through extractor.l and then extractor.c at time H + J ×
            // track.e / 1000; e = 20000 and J = 2 add 40. After the last lace the stage returns to
            // 0.
            if (id == 163) {
                while (extractor.J < extractor.K) {
                    int sampleBytes = extractor.l(input, track, extractor.L[extractor.J]);
                    long blockTime = extractor.H;
                    extractor.c(track, extractor.J * track.e / 1000 + blockTime, extractor.O, sampleBytes, 0);
                    extractor.J++;
                }
                extractor.G = 0;
                return;
            }
            // For id 161, each entry of L is replaced by what extractor.l returns for it, and
            // extractor.c is not called here.
            while (extractor.J < extractor.K) {
                int[] sampleSizes = extractor.L;
                int index = extractor.J;
                sampleSizes[index] = extractor.l(input, track, sampleSizes[index]);
                extractor.J++;
            }
            return;
        }
        if (id != 165) {
            // The payload is kept in pendingTrack.N only for the two codec values tested against
            // g. For any other codec the bytes are passed to input.l.
            if (id == 16877) {
                extractor.b(id);
                zc.c_2 pendingTrack = extractor.u;
                int codecId = pendingTrack.g;
                if (codecId == 1685485123 || codecId == 1685480259) {
                    byte[] data = new byte[contentSize];
                    pendingTrack.N = data;
                    input.readFully(data, 0, contentSize);
                    return;
                } else {
                    input.l(contentSize);
                    return;
                }
            }
            // Each of these byte-payload ids calls extractor.b(id) before touching u. It then
            // copies the payload into a new array of exactly contentSize bytes.
            if (id == 16981) {
                extractor.b(id);
                byte[] data = new byte[contentSize];
                extractor.u.i = data;
                input.readFully(data, 0, contentSize);
                return;
            }
            if (id != 18402) {
                if (id != 21419) {
                    if (id == 25506) {
                        extractor.b(id);
                        byte[] data = new byte[contentSize];
                        extractor.u.k = data;
                        input.readFully(data, 0, contentSize);
                        return;
                    }
                    if (id != 30322) {
                        throw new c1_2(Helpers.appendNumber(id, "Unexpected id: "));
                    }
                    extractor.b(id);
                    byte[] data = new byte[contentSize];
                    extractor.u.v = data;
                    input.readFully(data, 0, contentSize);
                    return;
                }
                // The value is right-aligned in a zeroed four-byte buffer, so shorter payloads
                // read as big-endian. Two bytes 0x01 0x02 become 0x00000102 = 258, and that value
                // reaches w through scratch.q().
                Arrays.fill(scratch.a, (byte) 0);
                input.readFully(scratch.a, 4 - contentSize, contentSize);
                scratch.z(0);
                extractor.w = (int) scratch.q();
                return;
            }
            // The key bytes are read first and then wrapped in a uc.e0_2 with 1 and two zeros on
            // the current track.
            byte[] keyId = new byte[contentSize];
            input.readFully(keyId, 0, contentSize);
            extractor.b(id);
            extractor.u.j = new uc.e0_2(1, keyId, 0, 0);
            return;
        }
        // Extra data is kept only while a block is at stage 2, P (from id 238 in
        // applyElementValue) is 4 and the current track's codec string is "V_VP9". It is copied
        // into extractor.n after w(contentSize). When G is not 2, nothing is read.
        if (extractor.G == 2) {
            zc.c_2 currentTrack = (zc.c_2) tracks.get(extractor.M);
            if (extractor.P != 4 || !"V_VP9".equals(currentTrack.b)) {
                input.l(contentSize);
                return;
            }
            oe.x_2 additionalData = extractor.n;
            additionalData.w(contentSize);
            input.readFully(additionalData.a, 0, contentSize);
        }
    }

    /**
     * Closes the soft keyboard for the target view's window; a null target does nothing.
     */
    public void hideSoftInput() {
        View view = (View) this.target;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Applies one integer element to the extractor. Track ids call extractor.b(id) before writing
     * into u, in the same order as handleBlockData. Version and algorithm ids only validate and
     * throw c1_2 on unsupported values, and unknown ids are ignored.
     */
    public void applyElementValue(int id, long value) throws c1_2 {
        zc.d_2 extractor = (zc.d_2) this.target;
        if (id != 20529) {
            if (id != 20530) {
                boolean enabled = false;
                switch (id) {
                    case 131:
                        extractor.b(id);
                        extractor.u.d = (int) value;
                        return;
                    case 136:
                        extractor.b(id);
                        // Only the value 1 sets the flag; 0 and any other value clear it.
                        if (value == 1) {
                            enabled = true;
                        }
                        extractor.u.V = enabled;
                        return;
                    case 155:
                        extractor.I = extractor.k(value);
                        return;
                    case 159:
                        extractor.b(id);
                        extractor.u.O = (int) value;
                        return;
                    case 176:
                        extractor.b(id);
                        extractor.u.m = (int) value;
                        return;
                    case 179:
                        extractor.a(id);
                        // The value goes through extractor.k before C.a, after extractor.a(id).
                        extractor.C.a(extractor.k(value));
                        return;
                    case 186:
                        extractor.b(id);
                        extractor.u.n = (int) value;
                        return;
                    case 215:
                        extractor.b(id);
                        extractor.u.c = (int) value;
                        return;
                    case 231:
                        // B is the cluster value that handleBlockData adds to each block's
                        // relative timecode.
                        extractor.B = extractor.k(value);
                        return;
                    case 238:
                        // P is the value handleBlockData compares with 4 before keeping extra
                        // data.
                        extractor.P = (int) value;
                        return;
                    case 241:
                        // E makes this id effective once: the first value goes to D.a, and later
                        // ones are ignored.
                        if (extractor.E) {
                            return;
                        }
                        extractor.a(id);
                        extractor.D.a(value);
                        extractor.E = true;
                        return;
                    case 251:
                        extractor.Q = true;
                        return;
                    case 16871:
                        extractor.b(id);
                        extractor.u.g = (int) value;
                        return;
                    case 16980:
                        // These checks accept exactly one value (the range 1–2 for
                        // DocTypeReadVersion) and throw c1_2 naming the offending number
                        // otherwise.
                        if (value != 3) {
                            throw new c1_2(TextConcat.concatWithLong(value, "ContentCompAlgo ", " not supported"));
                        }
                        return;
                    case 17029:
                        if (value < 1 || value > 2) {
                            throw new c1_2(TextConcat.concatWithLong(value, "DocTypeReadVersion ", " not supported"));
                        }
                        return;
                    case 17143:
                        if (value != 1) {
                            throw new c1_2(TextConcat.concatWithLong(value, "EBMLReadVersion ", " not supported"));
                        }
                        return;
                    case 18401:
                        if (value != 5) {
                            throw new c1_2(TextConcat.concatWithLong(value, "ContentEncAlgo ", " not supported"));
                        }
                        return;
                    case 18408:
                        if (value != 1) {
                            throw new c1_2(TextConcat.concatWithLong(value, "AESSettingsCipherMode ", " not supported"));
                        }
                        return;
                    case 21420:
                        // x is stored offset by q, so q = 1000 and value 250 give 1250.
                        extractor.x = extractor.q + value;
                        return;
                    case 21432:
                        int stereoMode = (int) value;
                        extractor.b(id);
                        // Stereo codes are remapped 0→0, 1→2, 3→1 and 15→3; any other code leaves
                        // u.w unchanged.
                        if (stereoMode == 0) {
                            extractor.u.w = 0;
                            return;
                        }
                        if (stereoMode == 1) {
                            extractor.u.w = 2;
                            return;
                        } else if (stereoMode != 3) {
                            if (stereoMode != 15) {
                                return;
                            }
                            extractor.u.w = 3;
                            return;
                        } else {
                            extractor.u.w = 1;
                            return;
                        }
                    case 21680:
                        extractor.b(id);
                        extractor.u.o = (int) value;
                        return;
                    case 21682:
                        extractor.b(id);
                        extractor.u.q = (int) value;
                        return;
                    case 21690:
                        extractor.b(id);
                        extractor.u.p = (int) value;
                        return;
                    case 21930:
                        extractor.b(id);
                        if (value == 1) {
                            enabled = true;
                        }
                        extractor.u.U = enabled;
                        return;
                    case 21998:
                        extractor.b(id);
                        extractor.u.f = (int) value;
                        return;
                    case 22186:
                        extractor.b(id);
                        extractor.u.R = value;
                        return;
                    case 22203:
                        extractor.b(id);
                        extractor.u.S = value;
                        return;
                    case 25188:
                        extractor.b(id);
                        extractor.u.P = (int) value;
                        return;
                    case 30321:
                        int projectionType = (int) value;
                        extractor.b(id);
                        // Projection types 0 to 3 are kept as they are; anything else leaves u.r
                        // unchanged.
                        if (projectionType == 0) {
                            extractor.u.r = 0;
                            return;
                        }
                        if (projectionType == 1) {
                            extractor.u.r = 1;
                            return;
                        } else if (projectionType == 2) {
                            extractor.u.r = 2;
                            return;
                        } else {
                            if (projectionType != 3) {
                                return;
                            }
                            extractor.u.r = 3;
                            return;
                        }
                    case 2352003:
                        extractor.b(id);
                        extractor.u.e = (int) value;
                        return;
                    case 2807729:
                        extractor.r = value;
                        return;
                    default:
                        // A second switch covers ids 21945 to 21949. Every other id falls to its
                        // default and is ignored.
                        switch (id) {
                            case 21945:
                                int rangeValue = (int) value;
                                extractor.b(id);
                                // 1 maps to 2 and 2 maps to 1; other values leave u.A unchanged.
                                if (rangeValue != 1) {
                                    if (rangeValue == 2) {
                                        extractor.u.A = 1;
                                        return;
                                    }
                                    return;
                                }
                                extractor.u.A = 2;
                                return;
                            case 21946:
                                int transferValue = (int) value;
                                extractor.b(id);
                                // 16 maps to 6, 18 maps to 7, and 1, 6 or 7 map to 3; other values
                                // leave z_3 unchanged.
                                if (transferValue == 16) {
                                    extractor.u.z_3 = 6;
                                    return;
                                }
                                if (transferValue != 18) {
                                    if (transferValue != 1 && transferValue != 6 && transferValue != 7) {
                                        return;
                                    }
                                    extractor.u.z_3 = 3;
                                    return;
                                }
                                extractor.u.z_3 = 7;
                                return;
                            case 21947:
                                extractor.b(id);
                                zc.c_2 track = extractor.u;
                                // x is set to true before mapping, even for an unrecognised value.
                                // 1 maps to 1, 9 to 6, and 4–7 to 2.
                                track.x = true;
                                int primariesValue = (int) value;
                                if (primariesValue != 1) {
                                    if (primariesValue != 9) {
                                        if (primariesValue != 4 && primariesValue != 5 && primariesValue != 6 && primariesValue != 7) {
                                            return;
                                        }
                                        track.y = 2;
                                        return;
                                    }
                                    track.y = 6;
                                    return;
                                }
                                track.y = 1;
                                return;
                            case 21948:
                                extractor.b(id);
                                extractor.u.B = (int) value;
                                return;
                            case 21949:
                                extractor.b(id);
                                extractor.u.C = (int) value;
                                return;
                            default:
                                return;
                        }
                }
            }
            // Id 20530 reaches here and accepts only 1.
            if (value != 1) {
                throw new c1_2(TextConcat.concatWithLong(value, "ContentEncodingScope ", " not supported"));
            }
            return;
        }
        // Id 20529 reaches here and accepts only 0.
        if (value != 0) {
            throw new c1_2(TextConcat.concatWithLong(value, "ContentEncodingOrder ", " not supported"));
        }
    }

    /**
     * Records install-referrer results in shared preferences unless xa.a_2.b(this) returns true.
     * Code 0 reads the referrer from the target client, stores it when cy.b0_2.u accepts it for
     * "fb" or "facebook", then marks the referrer updated. Code 2 only marks it updated, and any
     * other code does nothing.
     */
    public void trackInstallReferrer(int responseCode) {
        Throwable error;
        if (xa.a_2.b(this)) {
            return;
        }
        if (responseCode != 0) {
            if (responseCode != 2) {
                return;
            }
            try {
                SharedPreferences.Editor editor = da.z_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit();
                editor.putBoolean("is_referrer_updated", true);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                editor.apply();
                return;
            } catch (Throwable th) {
                error = th;
            }
        } else {
            try {
                try {
                    String referrer = ((y5.a_2) this.target).a().a.getString("install_referrer");
                    if (referrer != null && (cy.b0_2.u(referrer, "fb", false) || cy.b0_2.u(referrer, "facebook", false))) {
                        ea.l_2.c.getClass();
                        SharedPreferences.Editor referrerEditor = da.z_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit();
                        referrerEditor.putString("install_referrer", referrer);
                        referrerEditor.apply();
                    }
                    SharedPreferences.Editor updatedEditor = da.z_2.a().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit();
                    updatedEditor.putBoolean("is_referrer_updated", true);
                    updatedEditor.apply();
                    return;
                } catch (RemoteException ignored) {
                    return;
                }
            } catch (Throwable th) {
                error = th;
            }
        }
        // Any other throwable from either branch is handed to xa.a_2.a with this instance instead
        // of propagating.
        xa.a_2.a(this, error);
    }

    /**
     * Picks the transform by settings_version: only 3 gets vj.j_2, and any other version is logged
     * and falls back to vj.b_2. A missing or non-integer version makes getInt throw JSONException
     * before any transform is chosen.
     */
    public vj.d_2 parseSettings(JSONObject json) throws JSONException {
        vj.g_2 transform;
        int version = json.getInt("settings_version");
        if (version == 3) {
            transform = new vj.j_2();
        } else {
            lj.g_2.b.c("Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new vj.b_2();
        }
        return transform.a((oj.i0_2) this.target, json);
    }

    /**
     * Chooses a view to post ViewTask(…, 2) on. When the target is in edit mode or a text editor,
     * it requests focus and uses itself. Otherwise it uses whatever has focus in its root, falling
     * back to the android.R.id.content view.
     */
    public void requestViewFocus() {
        View view = (View) this.target;
        if (view != null) {
            View focusedView;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                focusedView = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                focusedView = view;
            }
            if (focusedView == null) {
                focusedView = view.getRootView().findViewById(android.R.id.content);
            }
            // Posting is skipped when no view is found or the chosen view lacks window focus.
            if (focusedView == null || !focusedView.hasWindowFocus()) {
                return;
            }
            focusedView.post(new ViewTask(focusedView, 2));
        }
    }

    /**
     * Calls loader.y.a(), then throws any error stored in loader.A. sneakyThrow lets checked
     * throwables escape an interface method that declares none.
     */
    @Override
    public void a() {
        try {
            td.j_2 loader = (td.j_2) this.target;
            loader.y.a();
            td.c_2 pendingError = loader.A;
            if (pendingError != null) {
                throw pendingError;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Kind 6 treats result as a login result and builds a "me" request. Every other kind treats it
     * as a Bundle of cast flags.
     */
    @Override
    public void b(Object result) {
        int mode = this.kind;
        int sessionAnalytics = 1;
        switch (mode) {
            case 6:
                ab.i0_2 loginResult = (ab.i0_2) result;
                LoginFragment loginFragment = (LoginFragment) this.target;
                da.a_2 accessToken = loginResult.a;
                LoginFragment.Companion fragmentCompanion = LoginFragment.Companion;
                da.c0_2.b_2 requestCompanion = da.c0_2.k;
                ActionHandler actionHandler = new ActionHandler(loginFragment, 23, accessToken);
                requestCompanion.getClass();
                // The request uses the result's access token, with ActionHandler(loginFragment,
                // 23, token) wrapped in da.d_2 as its callback. The fields parameter limits the
                // reply to id, name, email and picture.
                da.c0_2 request = new da.c0_2(accessToken, "me", null, null, new da.d_2(actionHandler, 1), null, 32, null);
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,picture");
                request.d = parameters;
                request.d();
                return;
            default:
                ye.a_2 castContext = (ye.a_2) this.target;
                BaseBundle flags = (Bundle) result;
                // Session analytics need both the flag and a non-null castContext.c, since the
                // listener is added to c. sessionAnalytics is used only as 0 or 1.
                if (!flags.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") || castContext.c == null) {
                    sessionAnalytics = 0;
                }
                boolean featureUsageAnalytics = flags.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED");
                if (sessionAnalytics != 0 || featureUsageAnalytics) {
                    String packageName = castContext.a.getPackageName();
                    Locale locale = Locale.ROOT;
                    // The preferences file is named after the package plus
                    // ".client_cast_analytics_data", for example
                    // "com.example.app.client_cast_analytics_data".
                    String prefsName = Helpers.concatStrings(castContext.a.getPackageName(), ".client_cast_analytics_data");
                    SharedPreferences sharedPreferences = castContext.a.getApplicationContext().getSharedPreferences(prefsName, 0);
                    bc.x_2.b(castContext.a);
                    // The logger gets the preferences, an object from bc.x_2 for "CAST_SENDER_SDK"
                    // with "proto" encoding, and the upload mode from FLAG_FIRELOG_UPLOAD_MODE.
                    com.google.android.gms.internal.cast.i0_2 analyticsLogger = new com.google.android.gms.internal.cast.i0_2(sharedPreferences, bc.x_2.a().c(zb.a_2.e).a("CAST_SENDER_SDK", new yb.c_2("proto"), ye.p_2.a), flags.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE"));
                    if (sessionAnalytics != 0) {
                        com.google.android.gms.internal.cast.s0_2 sessionTracker = new com.google.android.gms.internal.cast.s0_2(sharedPreferences, analyticsLogger);
                        ye.m sessionManager = castContext.c;
                        we.n_2 listener = new we.n_2(sessionTracker, 10);
                        sessionManager.getClass();
                        jf.o0_2.d("Must be called from the main thread.");
                        try {
                            ye.i0_2 delegate = sessionManager.a;
                            ye.s_2 listenerWrapper = new ye.s_2(listener, (Class<ye.l_2>) (Class) ye.g_2.class);
                            ag.a_2 proxy = (ye.k0_2) delegate;
                            // Registration writes the wrapped listener into a parcel and passes it
                            // to y1 with code 2. A RemoteException is only logged, leaving the
                            // session listener unregistered.
                            Parcel parcel = proxy.w1();
                            com.google.android.gms.internal.cast.r_2.b(parcel, listenerWrapper);
                            proxy.y1(parcel, 2);
                        } catch (RemoteException e) {
                            ye.m.c.a(e, "Unable to call %s on %s.", "addSessionManagerListener", ye.i0_2.class.getSimpleName());
                        }
                    }
                    if (featureUsageAnalytics) {
                        bf.b_2 logger = h5_2.i;
                        // The tracker is a lazily created singleton guarded by the class lock, so
                        // concurrent callers create at most one.
                        synchronized (h5_2.class) {
                            if (h5_2.k == null) {
                                h5_2.k = new h5_2(sharedPreferences, analyticsLogger, packageName);
                            }
                        }
                        x1_2 feature = x1_2.CAST_CONTEXT;
                        h5_2 featureTracker = h5_2.k;
                        if (featureTracker != null) {
                            String featureId = Integer.toString(feature.zzfw());
                            SharedPreferences.Editor editor = featureTracker.b.edit();
                            String key = StringFormatter.concat("feature_usage_timestamp_reported_feature_", featureId);
                            // An existing reported-timestamp key is refreshed; otherwise the
                            // detected key is written, both with the current time.
                            if (!featureTracker.b.contains(key)) {
                                key = StringFormatter.concat("feature_usage_timestamp_detected_feature_", featureId);
                            }
                            editor.putLong(key, System.currentTimeMillis()).apply();
                            featureTracker.g.add(feature);
                            // The feature is added to g, and featureTracker.d is posted to
                            // featureTracker.e.
                            featureTracker.e.post(featureTracker.d);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Returns the target as the built result. The xv.w_2 setters below ignore their inputs, so the
     * result is what was stored at construction.
     */
    @Override
    public xv.x_2 build() {
        return (qx.c_2) this.target;
    }

    /**
     * Feeds keyBytes, then the eight big-endian bytes of the Long, into the digest; 1 gives 00 00
     * 00 00 00 00 00 01. The shared buffer is locked so the position reset and write stay together
     * across threads. Resetting to 0 stops putLong from overflowing the eight-byte buffer on
     * reuse.
     */
    @Override
    public void d(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        Long number = (Long) value;
        messageDigest.update(keyBytes);
        synchronized (this.target) {
            ((Buffer) (ByteBuffer) this.target).position(0);
            messageDigest.update(((ByteBuffer) this.target).putLong(number.longValue()).array());
        }
    }

    /**
     * Passes the decoder's e() result and the target to FrameResources.obtain. An IOException is
     * printed and null is returned, so callers receive no resource.
     */
    @Override
    public g6.g0_2 f(g6.g0_2 resource, e6.l_2 options) {
        com.github.penfeizhou.animation.decode.e_2 decoder = (com.github.penfeizhou.animation.decode.e_2) resource.get();
        try {
            return FrameResources.obtain(decoder.e(), (h6.c_2) this.target);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public t1_2 i() {
        return (t1_2) this.target;
    }

    /**
     * Wraps w1_2.r of the config target in a new u0.e_2 on each call.
     */
    @Override
    public d3_2 j() {
        return new u0.e_2(w1_2.r((t1_2) this.target));
    }

    /**
     * Stores the insets on the toolbar only when it fits system windows, otherwise null. It
     * requests layout only when the stored value changes and returns the result of insets.a.c().
     */
    @Override
    public y1_2 m(View view, y1_2 insets) {
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) this.target;
        WeakHashMap viewMap = b1_2.a;
        y1_2 appliedInsets = toolbarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(toolbarLayout.A, appliedInsets)) {
            toolbarLayout.A = appliedInsets;
            toolbarLayout.requestLayout();
        }
        return insets.a.c();
    }

    /**
     * Does nothing with the value; y(int) below is likewise empty.
     */
    @Override
    public void o(int value) {
    }

    /**
     * Shows the cancelled-login string as a toast only when fragment.l() returns a non-null
     * activity.
     */
    @Override
    public void onCancel() {
        androidx.fragment.app.s_2 fragment = (LoginFragment) this.target;
        androidx.fragment.app.x_2 activity = fragment.l();
        if (activity != null) {
            String message = fragment.r(R.string.msg_facebook_login_cancelled);
            hv.m.f(message, "getString(...)");
            AppUtilsKt.showToast(activity, message);
        }
    }

    /**
     * Works like onCancel, but formats the failure string with the exception's toString() as its
     * argument.
     */
    @Override
    public void q(da.s_2 exception) {
        androidx.fragment.app.s_2 fragment = (LoginFragment) this.target;
        androidx.fragment.app.x_2 activity = fragment.l();
        if (activity != null) {
            String message = fragment.s(R.string.msg_facebook_login_failed_with_reason, exception.toString());
            hv.m.f(message, "getString(...)");
            AppUtilsKt.showToast(activity, message);
        }
    }

    @Override
    public void y(int value) {
    }

    /**
     * These builder setters discard their argument and return this, so chains finish with no state
     * change. Those with a label pass the argument to hv.m.g first.
     */
    @Override
    public xv.w_2 u(yv.j_2 additionalAnnotations) {
        hv.m.g(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    @Override
    public xv.w_2 t(xv.c0_2 modifiers) {
        return this;
    }

    @Override
    public xv.w_2 w(ww.g_2 name) {
        hv.m.g(name, "name");
        return this;
    }

    @Override
    public xv.w_2 r(xv.c_2 kind) {
        hv.m.g(kind, "kind");
        return this;
    }

    @Override
    public xv.w_2 z(xv.m owner) {
        hv.m.g(owner, "owner");
        return this;
    }

    /**
     * Unlike most setters around it, g, t and c skip the hv.m.g step.
     */
    @Override
    public xv.w_2 g(w0_2 source) {
        return this;
    }

    @Override
    public xv.w_2 e(ox.o0_2 type) {
        hv.m.g(type, "type");
        return this;
    }

    @Override
    public xv.w_2 c(List list) {
        return this;
    }

    @Override
    public xv.w_2 v(xv.s_2 visibility) {
        hv.m.g(visibility, "visibility");
        return this;
    }

    /**
     * The argument-less setters h, k, l, n, p and s also just return this.
     */
    @Override
    public xv.w_2 h() {
        return this;
    }

    @Override
    public xv.w_2 k() {
        return this;
    }

    @Override
    public xv.w_2 l() {
        return this;
    }

    @Override
    public xv.w_2 n() {
        return this;
    }

    @Override
    public xv.w_2 p() {
        return this;
    }

    @Override
    public xv.w_2 s() {
        return this;
    }

    /**
     * Runs the target Callable, ignoring task, and rethrows anything it throws through
     * sneakyThrow.
     */
    @Override
    public Object x(ng.k_2 task) {
        try {
            return ((Callable) this.target).call();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Stores the client that trackInstallReferrer casts from target, with kind 8.
     */
    public MultiRoleHandler(y5.a_2 referrerClient, ea.k_2 listener) {
        this.kind = 8;
        this.target = referrerClient;
    }

    /**
     * Validates and completes a camera config. A target class other than u0.d_2 is rejected; the
     * capture type is set to STREAM_SHARING and the target class to u0.d_2; a missing name gets
     * one.
     */
    public MultiRoleHandler(t1_2 config) {
        this.kind = 11;
        this.target = config;
        androidx.camera.core.impl.c_2 targetClassOption = m0.m.E;
        Class targetClass = null;
        try {
            // A lookup that throws IllegalArgumentException is treated as an unset option.
            targetClass = (Class) config.c(targetClassOption);
        } catch (IllegalArgumentException ignored) {
        }
        if (targetClass != null && !targetClass.equals(u0.d_2.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        f3 captureType = f3.STREAM_SHARING;
        config.v(d3_2.z, captureType);
        config.v(m0.m.E, u0.d_2.class);
        androidx.camera.core.impl.c_2 targetNameOption = m0.m.D;
        Object targetName = null;
        try {
            targetName = config.c(targetNameOption);
        } catch (IllegalArgumentException ignored) {
        }
        if (targetName == null) {
            // The generated name is the canonical class name plus "-" and a random UUID, so each
            // configured instance gets a distinct name.
            String name = u0.d_2.class.getCanonicalName() + "-" + UUID.randomUUID();
            config.v(m0.m.D, name);
        }
    }

    /**
     * Kind 0 with an eight-byte buffer, which d() reuses to serialize each Long.
     */
    public MultiRoleHandler() {
        this.kind = 0;
        this.target = ByteBuffer.allocate(8);
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast has no effect at run time and the original throwable
        // propagates unchanged. Callers infer T as RuntimeException, so they need no throws clause
        // and can write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
