package app.selfie;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small GL helpers of the beauty filters: shader text from assets and texture binding.
 */
public final class GlUtils {
    private GlUtils() {
    }

    /**
     * Reads an asset, such as a shader source, as UTF-8 text.
     */
    public static String readAsset(Context context, String path) {
        try (InputStream input = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read asset " + path, e);
        }
    }

    /**
     * Binds a 2D texture to texture unit {@code unit} and points the sampler uniform at it.
     */
    public static void bindTexture(int location, int texture, int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(location, unit);
    }
}
