/*
 * Nothing is read until a click: the fragment's item list, the signed-in user and the context are
 * all taken at invoke time. Each of these reads depends on the fragment still being attached then,
 * since requireContext throws when it is not.
 */
package io

import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileActivity
import app.binding.view.filterRecordingsAround
import app.session.SessionManager

/**
 * The ranking rows' two click actions for [fragment]: 0 plays the recording with the ranked
 * recordings around it, 1 opens its singer's profile (not for the signed-in user's own).
 */
class RankingItemCallback(@JvmField val fragment: RecordingRankingFragment, @JvmField val action: Int) : (Recording) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(recording: Recording) {
        when (action) {
            0 -> {
                // The cast is unchecked, hence the suppression. A null list reaches
                // filterRecordingsAround as null, while a non-null list is first copied into a new
                // ArrayList.
                val items = fragment.getViewModel().items.value as List<Recording>?
                fragment.startActivity(
                    PlayingActivity.newIntent(
                        fragment.requireContext(),
                        recording.id,
                        recording.thumbnail,
                        recording.format,
                        recording.videoRatio,
                        filterRecordingsAround(recording, items?.let { ArrayList(it) })
                    )
                )
            }
            else -> {
                val user = SessionManager.currentUser()
                // Any action other than 0 lands here, not only 1. With no signed-in user, every
                // singer's profile opens. For example, user 7 tapping a recording whose userId is
                // 7 does nothing.
                if (user == null || recording.userId != user.id) {
                    fragment.startActivity(ProfileActivity.createIntent(recording.userId, fragment.requireContext()))
                }
            }
        }
    }
}
