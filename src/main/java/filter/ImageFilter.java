package filter;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;

/**
 * A GLES 2.0 pass that draws a 2D input texture through one shader program, either to the current
 * surface (drawFrame) or into its own framebuffer, whose texture it returns (drawFrameBuffer).
 * Subclasses add uniforms in initProgramHandle and set them in onDrawArraysPre.
 */
public class ImageFilter {
    /** Passes the position through and hands the xy texture coordinates to the fragment shader. */
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    textureCoordinate = aTextureCoord.xy;\n"
            + "}\n";

    /** Copies the input texture unchanged. */
    public static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputTexture, textureCoordinate);\n"
            + "}\n";

    private static final String TAG = "ImageFilter";

    public final Context context;
    public final String vertexShader;
    public final String fragmentShader;

    public int programHandle = -1;
    public int positionHandle = -1;
    public int textureCoordinateHandle = -1;
    public int inputTextureHandle = -1;
    public boolean initialized;

    /** Size of the input image, set by onInputSizeChanged. */
    public int imageWidth;
    public int imageHeight;
    /** Size of the surface drawFrame draws to, set by onDisplaySizeChanged. */
    public int displayWidth;
    public int displayHeight;

    /** The framebuffer of drawFrameBuffer and its colour texture; null until initFrameBuffer. */
    public int[] frameBuffers;
    public int[] frameBufferTextures;
    public int frameWidth = -1;
    public int frameHeight = -1;

    /** Builds the program at once; a null shader takes the pass-through default. */
    public ImageFilter(Context context, String vertexShader, String fragmentShader) {
        this.context = context;
        this.vertexShader = vertexShader != null ? vertexShader : VERTEX_SHADER;
        this.fragmentShader = fragmentShader != null ? fragmentShader : FRAGMENT_SHADER;
        initProgramHandle();
    }

    public ImageFilter(Context context) {
        this(context, null, null);
    }

    /** Compiles and links the program and looks up the attributes and the input sampler. */
    public void initProgramHandle() {
        programHandle = createProgram(vertexShader, fragmentShader);
        if (programHandle > 0) {
            positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition");
            textureCoordinateHandle = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
            inputTextureHandle = GLES20.glGetUniformLocation(programHandle, "inputTexture");
            initialized = true;
        } else {
            positionHandle = textureCoordinateHandle = inputTextureHandle = -1;
            initialized = false;
        }
    }

    public void onInputSizeChanged(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void onDisplaySizeChanged(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /** Draws the texture to the current surface; false when there is no texture or program. */
    public boolean drawFrame(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (textureId == -1 || !initialized) {
            return false;
        }
        GLES20.glViewport(0, 0, displayWidth, displayHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(textureId, vertexBuffer, textureBuffer);
        return true;
    }

    /**
     * Draws the texture into this filter's framebuffer and returns the framebuffer's texture; with
     * no texture, program or framebuffer the input texture comes back unchanged.
     */
    public int drawFrameBuffer(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (textureId == -1 || !initialized || frameBuffers == null) {
            return textureId;
        }
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        draw(textureId, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBufferTextures[0];
    }

    private void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(programHandle);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        onDrawArraysAfter();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordinateHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    /**
     * Hook before the draw call, with the program in use and the input bound to unit 0: points the
     * input sampler at unit 0; subclasses set their own uniforms here.
     */
    public void onDrawArraysPre() {
        GLES20.glUniform1i(inputTextureHandle, 0);
    }

    /** Hook after the draw call: unbinds the extra texture units a subclass may have used. */
    public void onDrawArraysAfter() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    /** Makes (or remakes, when the size changed) the framebuffer of drawFrameBuffer. */
    public void initFrameBuffer(int width, int height) {
        if (frameBuffers != null && (frameWidth != width || frameHeight != height)) {
            destroyFrameBuffer();
        }
        if (frameBuffers != null) {
            return;
        }
        frameWidth = width;
        frameHeight = height;
        frameBuffers = new int[1];
        frameBufferTextures = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        GLES20.glGenTextures(1, frameBufferTextures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBufferTextures[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void destroyFrameBuffer() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(1, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffers, 0);
            frameBuffers = null;
        }
        frameWidth = -1;
        frameHeight = -1;
    }

    /** Deletes the program and the framebuffer; the filter draws nothing afterwards. */
    public void release() {
        if (initialized) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = -1;
            initialized = false;
        }
        destroyFrameBuffer();
    }

    /** The linked program, or 0 when a shader does not compile or the program does not link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            GLES20.glDeleteShader(vertex);
            GLES20.glDeleteShader(fragment);
            return 0;
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
