package lottie.file;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

/**
 * Wraps a File as a Glide resource that returns that object.
 */
public class FileResource extends SimpleResource {
    public FileResource(File file) {
        super(file);
    }
}
