package app.gartalin;

/**
 * Supplies the media engine of a duet stage; the stage presenter hands it to its DuetController,
 * which keeps it for the sessions it starts.
 */
public interface EngineFactory {
}
