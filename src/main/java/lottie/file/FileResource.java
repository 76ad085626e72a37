package lottie.file;

import java.io.File;

import resource.WrappedResource;

/**
 * Holds the File passed in by FileResourceLoader.decode.
 */
public class FileResource extends WrappedResource {
    public FileResource(File file) {
        super(file);
    }
}
