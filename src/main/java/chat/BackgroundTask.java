package chat;

/**
 * Work a duet stage presenter may hold while it runs in the background (GartaLinStagePresenter
 * keeps one reference; nothing is scheduled through this type itself).
 */
public interface BackgroundTask {
}
