package em

import androidx.work.WorkManager

/** [OfflineScheduler] backed by WorkManager; PresenceReporter enqueues and cancels its work through [workManager]. */
class WorkManagerOfflineScheduler(val workManager: WorkManager) : OfflineScheduler
