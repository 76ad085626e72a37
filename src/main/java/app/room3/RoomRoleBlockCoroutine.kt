/*
 * Six suspend extensions on RoomViewModel grant or revoke admin role and block or unblock a user
 * in a room, each through one call on the repository's api. Each function casts roomRepository to
 * the FollowApiProvider type, awaits the api call and writes the response into its own holder. On
 * any exception it logs with a tag, passes the exception to handleError, then stores it in an
 * error holder. Three error holders are shared in pairs: roleError by addRole and removeRole,
 * blockError by block and unblock, and speakBlockError by blockSpeech and unblockSpeech.
 */
package app.room3

import app.enums.RoomRole
import app.enums.SpeechMode
import app.provider2.FollowApiProvider as RoomRepositoryImpl
import app.util2.AppUtils

suspend fun RoomViewModel.addRole(roomId: Int, userId: Int) {
    val liveData = addRoleLiveData
    try {
        // The cast sits inside try, so a repository of another type ends in the catch branch
        // rather than escaping; the role sent is always ADMIN.
        val response = (roomRepository as RoomRepositoryImpl).api.roomAddRole(roomId, userId, RoomRole.ADMIN.role)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("addroleRole "))
        handleError(ex)
        // removeRole writes to this same holder, so an observer cannot tell which of the two calls
        // failed.
        roleError.value = ex
    }
}

suspend fun RoomViewModel.block(roomId: Int, userId: Int) {
    val liveData = blockLiveData
    try {
        // block and blockSpeech use the same roomBlock endpoint and differ only in the mode: ALL
        // here, SPEECH there.
        val response = (roomRepository as RoomRepositoryImpl).api.roomBlock(roomId, userId, SpeechMode.ALL.type)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("block "))
        handleError(ex)
        blockError.value = ex
    }
}

suspend fun RoomViewModel.blockSpeech(roomId: Int, userId: Int) {
    val liveData = blockSpeechLiveData
    try {
        val response = (roomRepository as RoomRepositoryImpl).api.roomBlock(roomId, userId, SpeechMode.SPEECH.type)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("blockSpeech "))
        handleError(ex)
        speakBlockError.value = ex
    }
}

suspend fun RoomViewModel.removeRole(roomId: Int, userId: Int) {
    val liveData = removeRoleLiveData
    try {
        val response = (roomRepository as RoomRepositoryImpl).api.roomRemoveRole(roomId, userId, RoomRole.ADMIN.role)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("removeRole "))
        handleError(ex)
        roleError.value = ex
    }
}

suspend fun RoomViewModel.unblock(roomId: Int, userId: Int) {
    val liveData = unblockLiveData
    try {
        // SpeechMode.ALL must match the mode used by block, so this undoes that block rather than
        // a speech-only one.
        val response = (roomRepository as RoomRepositoryImpl).api.roomUnBlock(roomId, userId, SpeechMode.ALL.type)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("unblock "))
        handleError(ex)
        blockError.value = ex
    }
}

suspend fun RoomViewModel.unblockSpeech(roomId: Int, userId: Int) {
    val liveData = unblockSpeechLiveData
    try {
        val response = (roomRepository as RoomRepositoryImpl).api.roomUnBlock(roomId, userId, SpeechMode.SPEECH.type)
        liveData.value = response
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("unblockSpeech "))
        handleError(ex)
        speakBlockError.value = ex
    }
}
