/*
 * Refreshes one piece of remote data, chosen by caseId, and publishes it to the SingViewModel: 0
 * loads backgrounds, 1 loads storage info, and any other value reloads the user meta. Each branch
 * calls its repository's api and ignores a response whose results are null. Each branch also
 * catches every Exception, so a failed request never escapes run.
 */
package app.sing

import app.util2.AppUtils as ErrorLogger
import prefs.AppPrefs
import app.provider2.RecordingRepository as RecordingRepositoryImpl
import app.provider2.UserApiProvider as UserRepositoryImpl
import app.session.SessionManager

class RemoteDataRefreshJob(
    private val viewModel: SingViewModel,
    private val caseId: Int
) {
    suspend fun run() {
        when (caseId) {
            0 -> {
                try {
                    val response = (viewModel.recordingRepository as RecordingRepositoryImpl).api.getBackgrounds()
                    response.results?.let {
                        viewModel.backgrounds.setValue(it)
                    }
                } catch (e: Exception) {
                    // Only this branch sends failures to the view model; the other two branches
                    // just log them under a label.
                    viewModel.handleError(e)
                }
            }

            1 -> {
                try {
                    val response = (viewModel.recordingRepository as RecordingRepositoryImpl).api.getStorageS3Info()
                    response.results?.let {
                        viewModel.storageS3Info.setValue(it)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, StringBuilder("getStorageS3Info "))
                }
            }
            else -> {
                try {
                    val result = (viewModel.userRepository as UserRepositoryImpl).api.getUserMeta(HashMap())
                    result.results?.let { meta ->
                        AppPrefs.put(meta, "current_user_meta")
                        // The fetched meta is also copied into the cached current user and saved,
                        // so the stored user matches the separate meta entry; with no current
                        // user, only the meta entry is written.
                        SessionManager.currentUser()?.also { user ->
                            user.meta = meta
                            AppPrefs.put(user, "current_user")
                        }
                        viewModel.userMeta.setValue(meta)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, StringBuilder("refreshUserMeta "))
                }
            }
        }
    }
}
