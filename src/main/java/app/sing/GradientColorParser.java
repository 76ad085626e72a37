/*
 * Bundles several unrelated helpers in one class: the final kind field picks the role, and the
 * primary, secondary and value slots hold that role's state. fromXml inflates a gradient or
 * selector color resource into a Shader or a ColorStateList. parseHevcConfig turns an HEVC decoder
 * configuration record into one buffer of prefixed NAL units plus a codec string. execute and
 * onCleanup react to a countdown on a SingVideoActivity, searchFrameTime and seekTo locate frame
 * headers in a FlacInfo stream, and tokenize splits text with a SplitIterator. Each method's casts
 * expect the slots filled by the constructor for its role.
 */
package app.sing;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Xml;

import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import bytes.ByteReader;
import bytes.NalBitReader;
import bytes.NalUnits;
import dispatch.DispatchTarget;
import errors.MediaParseException;
import gradient.GradientStops;
import helpers.SharedHelpers;
import lambdas.IndexedLambda;
import listeners.CountdownListener;
import media.FlacInfo;
import media.PeekableInput;
import media.SampleNumberBox;
import media.SearchResult;
import media.TimestampSearcher;
import rescompat.AttributeReader;
import rescompat.ColorStateListLoader;
import signals.Signal;
import signals.SignalBase;
import styleable.Styleables;
import text.CharFilter;
import text.SplitIterator;
import timing.Throttles;

public final class GradientColorParser implements CountdownListener, TimestampSearcher {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    /**
     * Role-specific object: the Shader of a color result, the FlacInfo of a frame searcher, the
     * SingVideoActivity for countdown callbacks, or the text, CharFilter.none, DispatchTarget or
     * HEVC data list in other roles.
     */
    public Object primary;
    /**
     * Second role-specific object: the ColorStateList, the SampleNumberBox filled by frame-header
     * checks, the Signal or SingVideoActionHandler for countdowns, the IndexedLambda split
     * strategy, or the HEVC codec string.
     */
    public Object secondary;
    /**
     * Role-specific integer: the default color, the 16-bit frame sync code, the playback token for
     * countdowns, the NAL length size for HEVC data, or Integer.MAX_VALUE for tokenizing.
     */
    public int value;

    /**
     * Leaves every slot at its Java default (null, null, 0) with kind 3.
     */
    public GradientColorParser() {
        this.kind = 3;
    }

    /**
     * Reads the first start tag of the XML resource and builds a color result from it. A
     * <selector> yields a ColorStateList with its default color, and a <gradient> yields a Shader
     * with value 0. Any other root tag, or a document with no start tag, throws
     * XmlPullParserException.
     */
    public static GradientColorParser fromXml(Resources resources, int resId, Resources.Theme theme) throws IOException, XmlPullParserException {
        int next;
        XmlPullParser xml = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        // XmlPullParser event 2 is START_TAG and 1 is END_DOCUMENT, so this skips the prolog and
        // comments until the root element appears.
        do {
            next = xml.next();
            if (next == 2) {
                break;
            }
        } while (next != 1);
        if (next != 2) {
            throw new XmlPullParserException("No start tag found");
        }

        String name = xml.getName();
        // getClass() acts as a null check, throwing NullPointerException if the parser reports no
        // name.
        name.getClass();
        if (!name.equals("gradient")) {
            if (name.equals("selector")) {
                ColorStateList colorStateList = ColorStateListLoader.inflate(resources, xml, attrs, theme);
                return new GradientColorParser(null, colorStateList, colorStateList.getDefaultColor());
            }
            throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
        }

        String tagName = xml.getName();
        if (!tagName.equals("gradient")) {
            throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + tagName);
        }

        TypedArray array = AttributeReader.obtain(resources, theme, attrs, Styleables.gradientColor);
        // Each attribute is read from the typed array only when it is present in the android
        // namespace; a missing one stays 0, so an omitted type gives a linear gradient and an
        // omitted tileMode gives CLAMP.
        float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? array.getFloat(8, 0.0f) : 0.0f;
        float startY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? array.getFloat(9, 0.0f) : 0.0f;
        float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? array.getFloat(10, 0.0f) : 0.0f;
        float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? array.getFloat(11, 0.0f) : 0.0f;
        float centerX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? array.getFloat(3, 0.0f) : 0.0f;
        float centerY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null ? array.getFloat(4, 0.0f) : 0.0f;
        int type = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null ? array.getInt(2, 0) : 0;
        int startColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null ? array.getColor(0, 0) : 0;
        boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
        int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? array.getColor(7, 0) : 0;
        int endColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null ? array.getColor(1, 0) : 0;
        int tileMode = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null ? array.getInt(6, 0) : 0;
        float gradientRadius = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null ? array.getFloat(5, 0.0f) : 0.0f;
        // The typed array is recycled before the child loop, since each item obtains its own
        // array.
        array.recycle();

        // Children of <gradient> sit one level deeper. The loop stops at END_DOCUMENT or at an
        // END_TAG shallower than that depth, which is the closing </gradient>.
        int innerDepth = xml.getDepth() + 1;
        ArrayList colors = new ArrayList(20);
        ArrayList offsets = new ArrayList(20);
        while (true) {
            int event = xml.next();
            if (event == 1) {
                break;
            }
            int depth = xml.getDepth();
            if (depth < innerDepth && event == 3) {
                break;
            }
            // Only <item> start tags at the child depth count; deeper tags are ignored. Each item
            // needs both color and offset or parsing fails, and the two lists grow in step so
            // index i pairs a color with its offset.
            if (event == 2 && depth <= innerDepth && xml.getName().equals("item")) {
                TypedArray itemArray = AttributeReader.obtain(resources, theme, attrs, Styleables.gradientColorItem);
                boolean hasValue = itemArray.hasValue(0);
                boolean hasValue2 = itemArray.hasValue(1);
                if (!hasValue || !hasValue2) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int itemColor = itemArray.getColor(0, 0);
                float offset = itemArray.getFloat(1, 0.0f);
                itemArray.recycle();
                colors.add(Integer.valueOf(itemColor));
                offsets.add(Float.valueOf(offset));
            }
        }

        // Explicit <item> stops win. Without any, the stops come from startColor and endColor, and
        // centerColor is inserted between them only when that attribute was present, even if it
        // resolved to 0.
        GradientStops stops = null;
        if (colors.size() > 0) {
            stops = new GradientStops(colors, offsets);
        }

        if (stops == null) {
            if (hasCenterColor) {
                stops = new GradientStops(startColor, centerColor, endColor);
            } else {
                stops = new GradientStops(startColor, endColor);
            }
        }

        // Type 1 is radial and needs a positive gradientRadius, type 2 is sweep and ignores
        // tileMode, and any other value is linear. tileMode 1 maps to REPEAT, 2 to MIRROR and
        // anything else to CLAMP; for example, tileMode 5 gives CLAMP.
        Shader shader;
        if (type == 1) {
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.colors, (float[]) stops.offsets, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        } else if (type != 2) {
            shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.colors, (float[]) stops.offsets, tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT);
        } else {
            shader = new SweepGradient(centerX, centerY, (int[]) stops.colors, (float[]) stops.offsets);
        }
        // A gradient result carries the shader, no ColorStateList and default color 0.
        return new GradientColorParser(shader, null, 0);
    }

    /**
     * Parses an HEVC decoder configuration record in two passes: the first sums NAL unit sizes to
     * size the output, and the second copies each unit after a 4-byte prefix from
     * NalUnits.startCode. Reading past the end of the data surfaces as
     * ArrayIndexOutOfBoundsException, which is rethrown as MediaParseException.
     */
    public static GradientColorParser parseHevcConfig(ByteReader reader) throws MediaParseException {
        try {
            // Skips the fixed 21-byte header of the record; the low two bits of the next byte give
            // the NAL length field size minus one.
            reader.skip(21);
            int lengthSizeMinusOne = reader.readUnsignedByte() & 3;
            int numberOfArrays = reader.readUnsignedByte();
            // Position of the first array, restored before the copy pass.
            int startPosition = reader.position;
            int csdLength = 0;
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                reader.skip(1);
                int numberOfNalUnits = reader.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < numberOfNalUnits; nalIndex++) {
                    int nalUnitLength = reader.readUnsignedShort();
                    // Each unit needs its own length plus 4 prefix bytes; for example, units of 24
                    // and 40 bytes give a csdLength of 72.
                    csdLength += nalUnitLength + 4;
                    reader.skip(nalUnitLength);
                }
            }
            reader.setPosition(startPosition);
            byte[] buffer = new byte[csdLength];
            int bufferPosition = 0;
            String codecs = null;
            for (int arrayIndex = 0; arrayIndex < numberOfArrays; arrayIndex++) {
                // The low 7 bits of each array's header byte carry the NAL unit type; the first
                // pass skipped this byte instead.
                int nalUnitType = reader.readUnsignedByte() & 127;
                int numberOfNalUnits = reader.readUnsignedShort();
                for (int nalIndex = 0; nalIndex < numberOfNalUnits; nalIndex++) {
                    int nalUnitLength = reader.readUnsignedShort();
                    byte[] startCode = NalUnits.startCode;
                    System.arraycopy(startCode, 0, buffer, bufferPosition, 4);
                    int dataStart = bufferPosition + 4;
                    System.arraycopy(reader.data, reader.position, buffer, dataStart, nalUnitLength);
                    // The codec string is built only from the first unit of a type-33 array (the
                    // HEVC sequence parameter set), reading just that unit's bytes from the output
                    // buffer.
                    if (nalUnitType == 33 && nalIndex == 0) {
                        codecs = NalUnits.buildCodecString(new NalBitReader(buffer, dataStart, dataStart + nalUnitLength));
                    }
                    bufferPosition = dataStart + nalUnitLength;
                    reader.skip(nalUnitLength);
                }
            }
            // With no NAL units there is no initialization data, represented as null rather than
            // as an empty buffer.
            List initializationData = csdLength == 0 ? null : Collections.singletonList(buffer);
            // The result uses the generic constructor with kind 6 and keeps the data list, the NAL
            // length size (1 to 4) and the codec string, which is null when there is no type-33
            // array.
            return new GradientColorParser(initializationData, lengthSizeMinusOne + 1, codecs, 6);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new MediaParseException("Error parsing HEVC config", e);
        }
    }

    /**
     * Runs when the countdown fires. Kind 0 completes the Signal with TRUE only if the saved token
     * is still current for the restart-recording countdown, and with FALSE otherwise. Every other
     * kind starts the SingVideoActionHandler only when the token is current for the initial video
     * countdown, and otherwise does nothing.
     */
    @Override
    public void execute() {
        switch (this.kind) {
            case 0: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.primary;
                int token = this.value;
                SignalBase signal = (Signal) this.secondary;
                if (!singVideoActivity.playbackStateHolder.isCurrent(token, "restart_recording_countdown")) {
                    signal.complete(Boolean.FALSE);
                    return;
                }
                signal.complete(Boolean.TRUE);
                return;
            }
            default: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.primary;
                int token = this.value;
                if (singVideoActivity.playbackStateHolder.isCurrent(token, "initial_video_countdown_prepared_recording")) {
                    ((SingVideoActionHandler) this.secondary).start();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onCleanup() {
        switch (this.kind) {
            // Kind 0 completes the Signal with FALSE, so a waiter still gets an answer when the
            // countdown is cleaned up.
            case 0:
                ((Signal) this.secondary).complete(Boolean.FALSE);
                return;
            // Other kinds move the activity to IDLE only while it is still PREPARING, with the
            // engine not ready and playback not started; in any other state it is left alone.
            default: {
                SingVideoActivity singVideoActivity = (SingVideoActivity) this.primary;
                if (singVideoActivity.playbackStateHolder.state.state == FlowState.PREPARING && !singVideoActivity.isEngineReady && !singVideoActivity.isPlaying) {
                    singVideoActivity.onPlayerStateChanged(FlowState.IDLE);
                    return;
                }
                return;
            }
        }
    }

    // Scans forward for a frame header matching the sync code and returns its sample number,
    // or the stream's total sample count once the end of the input is reached.
    public long searchFrameTime(PeekableInput input) {
        // The box receives the sample number from SharedHelpers.checkFrameHeader; the FlacInfo
        // supplies the total sample count and the minimum frame size.
        SampleNumberBox holder = (SampleNumberBox) this.secondary;
        FlacInfo info = (FlacInfo) this.primary;
        // Stops 6 bytes short of the end of the input, leaving room for the 2-byte sync peek and a
        // short header.
        while (input.peekPosition() < input.getLength() - 6L) {
            int syncCode = this.value;
            long framePosition = input.peekPosition();
            byte[] header = new byte[2];
            int peeked = 0;
            boolean found = false;
            input.peekFully(0, 2, header);
            // The first two peeked bytes form a big-endian 16-bit value, for example 0x12 0x34
            // giving 0x1234, which must equal the stored sync code.
            if (((header[0] & 0xff) << 8 | header[1] & 0xff) == syncCode) {
                ByteReader scratch = new ByteReader(16);
                System.arraycopy(header, 0, scratch.data, 0, 2);
                byte[] data = scratch.data;
                int read;
                // Peeks up to 14 more bytes after the sync code into the 16-byte scratch buffer,
                // stopping early when the input ends (-1).
                for (; peeked < 14; peeked += read) {
                    read = input.peek(2 + peeked, 14 - peeked, data);
                    if (read == -1) {
                        break;
                    }
                }
                scratch.setLimit(peeked);
                // Resetting the peek and advancing by framePosition minus the read position puts
                // the peek back at the frame start, so the header check and the later one-byte
                // step both start from there.
                input.resetPeek();
                input.advancePeek((int) (framePosition - input.getPosition()));
                found = SharedHelpers.checkFrameHeader(scratch, info, syncCode, holder);
            } else {
                input.resetPeek();
                input.advancePeek((int) (framePosition - input.getPosition()));
            }
            if (found) {
                break;
            }
            // After a mismatch or a failed header check, slides one byte forward and retries.
            input.advancePeek(1);
        }
        // Reaching the tail without a match moves the peek to the end of the input and returns the
        // stream's total sample count. A match always leaves the peek before this limit, so it
        // returns the boxed sample number instead.
        if (input.peekPosition() >= input.getLength() - 6L) {
            input.advancePeek((int) (input.getLength() - input.peekPosition()));
            return info.totalSamples;
        }
        return holder.sampleNumber;
    }

    /**
     * True only for a selector result whose ColorStateList is stateful; a gradient result, with
     * its shader set, returns false.
     */
    public boolean hasStatefulColor() {
        if ((Shader) this.primary == null) {
            ColorStateList colorStateList = (ColorStateList) this.secondary;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both getClass calls act as null checks on the input and on the split strategy. The
     * SplitIterator is driven by the strategy and this instance, and its pieces are gathered in
     * order into a list the caller cannot modify; when no pieces are produced, the list is empty.
     */
    public List tokenize(CharSequence charSequence) {
        charSequence.getClass();
        IndexedLambda strategy = (IndexedLambda) this.secondary;
        strategy.getClass();
        SplitIterator iterator = new SplitIterator(strategy, this, charSequence);
        ArrayList parts = new ArrayList();
        while (iterator.hasNext()) {
            parts.add((String) iterator.next());
        }
        return Collections.unmodifiableList(parts);
    }

    /**
     * Finds the frame time at the current position, then the time of the next frame found at least
     * max(6, minFrameSize) bytes further on. A target in [firstTime, secondTime) yields type 0
     * with firstPeek; a target at or past secondTime yields type -2 with secondTime and
     * secondPeek; an earlier target yields type -1 with firstTime and the original position. For
     * example, times 4096 and 8192 with target 5000 give the first case.
     */
    @Override
    public SearchResult seekTo(PeekableInput input, long targetTime) {
        // The read position before any peeking, returned when the target lies before the first
        // frame found.
        long position = input.getPosition();
        long firstTime = searchFrameTime(input);
        long firstPeek = input.peekPosition();
        input.advancePeek(Math.max(6, ((FlacInfo) this.primary).minFrameSize));
        long secondTime = searchFrameTime(input);
        long secondPeek = input.peekPosition();
        if (firstTime <= targetTime && secondTime > targetTime) {
            return new SearchResult(-9223372036854775807L, 0, firstPeek);
        }
        if (secondTime <= targetTime) {
            return new SearchResult(secondTime, -2, secondPeek);
        }
        return new SearchResult(firstTime, -1, position);
    }

    /**
     * Color result with kind 5, holding either a shader or a ColorStateList along with its default
     * color.
     */
    public GradientColorParser(Shader shader, ColorStateList colorStateList, int defaultColor) {
        this.kind = 5;
        this.primary = shader;
        this.secondary = colorStateList;
        this.value = defaultColor;
    }

    /**
     * Generic constructor that takes kind explicitly; parseHevcConfig uses it with kind 6.
     */
    public GradientColorParser(Object primary, int value, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.value = value;
        this.secondary = secondary;
    }

    /**
     * Kind 3, holding a string and an integer.
     */
    public GradientColorParser(String text, int value) {
        this.kind = 3;
        this.primary = text;
        this.value = value;
    }

    /**
     * Frame searcher with kind 7 and its own fresh SampleNumberBox, so each searcher keeps its own
     * last sample number.
     */
    public GradientColorParser(FlacInfo info, int syncCode) {
        this.kind = 7;
        this.primary = info;
        this.value = syncCode;
        this.secondary = new SampleNumberBox();
    }

    /**
     * Tokenizer with kind 4, starting with CharFilter.none in primary and Integer.MAX_VALUE in
     * value.
     */
    public GradientColorParser(IndexedLambda strategy) {
        this.kind = 4;
        this.secondary = strategy;
        this.primary = CharFilter.none;
        this.value = Integer.MAX_VALUE;
    }

    /**
     * Kind 2: stores the DispatchTarget and a throttle created with 150 around a lambda bound to
     * this instance.
     */
    public GradientColorParser(DispatchTarget target) {
        this.kind = 2;
        this.secondary = Throttles.create(150, new IndexedLambda(this, 18));
        this.primary = target;
    }
}
