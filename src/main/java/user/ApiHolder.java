package user;

/**
 * Koin binding type of the recording repository (app.provider2.RecordingRepository); view models cast it back to that class to reach the api and the dao.
 */
public interface ApiHolder {
}
