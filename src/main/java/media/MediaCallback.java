package media;

/** Marks a receiver of media command results (the preview presenter). */
public interface MediaCallback {
}
