package em

/** Schedules the background report that marks the user offline when the app goes to the background. */
interface OfflineScheduler
