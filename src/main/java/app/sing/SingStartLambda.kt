/*
 * Packages a deferred seek step as a suspend function object that returns an OperationResult. When
 * invoked, it casts the stored activity to the type chosen by variant. It then calls one of two
 * seek methods, passing seekEndMs as the start and postSeekGuardMs as the guard.
 */
package app.sing

import app.viewmodel.BaseActivity
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity

// variant 0 runs against SingActivity, any other value against SingVideoActivity.
private class SingStartLambda(
                private val seekToFinalEnd: Boolean,
                private val activity: BaseActivity<*, *>,
                private val seekEndMs: Long,
                private val postSeekGuardMs: Int,
                private val variant: Int,
            ) : suspend () -> OperationResult {
                /**
                 * The cast throws ClassCastException if the activity does not match the variant.
                 */
                override suspend fun invoke(): OperationResult = when (variant) {
                    0 -> {
                        val singActivity = activity as SingActivity
                        // seekToFinalEnd picks the continue-to-final-end path; otherwise the seek
                        // timeline is built from the start position.
                        if (seekToFinalEnd) {
                            singActivity.continueSeekToLoopFinalEnd(startMs = seekEndMs, guardMs = postSeekGuardMs)
                        } else {
                            singActivity.buildSeekTimelineAtStart(startMs = seekEndMs, guardMs = postSeekGuardMs)
                        }
                    }
                    else -> {
                        val videoActivity = activity as SingVideoActivity
                        if (seekToFinalEnd) {
                            videoActivity.continueSeekToLoopFinalEnd(startMs = seekEndMs, guardMs = postSeekGuardMs)
                        } else {
                            videoActivity.buildSeekTimelineAtStart(startMs = seekEndMs, guardMs = postSeekGuardMs)
                        }
                    }
                }
            }
