package lottie.file;

import load.CommandType;
import load.GeneratorState;

import app.dispatch6.CachedResource;

import java.io.File;

/**
 * Turns a File model into a FileResource. decode expects the model to be a File.
 */
public class FileResourceLoader implements CommandType {

    @Override
    public final CachedResource decode(Object model, int width, int height, GeneratorState options) {
        return new FileResource((File) model);
    }

    @Override
    public final boolean handles(Object model, GeneratorState options) {
        // Accepts every model and option set.
        return true;
    }
}
