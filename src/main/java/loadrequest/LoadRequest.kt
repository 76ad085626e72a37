package loadrequest

/** What a loader is asked to load; the loaders take it as a marker of the request that made them. */
interface LoadRequest
