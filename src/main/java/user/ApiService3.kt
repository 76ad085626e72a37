package user

/**
 * The search repository as Koin binds it: KeywordRepository implements it, and the search view
 * models reach its api and keyword DAO through that class.
 */
interface ApiService3
