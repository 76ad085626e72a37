/*
 * Registers six view models with Koin. Each get() resolves a constructor argument from the Koin
 * graph when the view model is created, so a missing binding fails only on first request.
 */
@file:JvmName("ApiViewModelModule")

package app.modules

import app.like.LikeViewModel
import follow.FollowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import player.PlayingViewModel
import present.PresentViewModel

/** View models built straight on the REST client. */
@JvmField
val apiViewModels = module {
    // Its three dependencies are matched by parameter type.
    viewModel { PlayingViewModel(get(), get(), get()) }
    viewModel { LikeViewModel(get()) }
    viewModel { FollowViewModel(get()) }
    viewModel { PresentViewModel() }
    viewModel { viewmodel.RoomMusicViewModel(get()) }
    viewModel { app.profile.ProfileViewModel(get()) }
}
