package user;

/**
 * Koin binding type of one ApiService holder in app.provider2; view models cast it back to that holder to reach the api.
 */
public interface NotificationApi {
}
