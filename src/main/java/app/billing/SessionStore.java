package app.billing;

/**
 * Koin binding type of the search-keyword DAO (KeywordDao, made by AppDatabase.sessionStore());
 * KeywordRepository and the keyword loaders cast it back to KeywordDao to reach its database.
 */
public interface SessionStore {
}
