package user

/**
 * The room repository handed to the room view models (app.provider2.FollowApiProvider, which
 * carries the ApiService for the room endpoints); the view models cast to it.
 */
interface ApiService2
