package app.profile.actions

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Initializer for the lazy viewModel. The result is resolved against viewModelStoreOwner and cast
 * to ProfileViewModel.
 */
class ProfileViewModelProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: o00.a_2?,
    private val parameters: (() -> Any)?
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel =
        d4.a_2.p(viewModelStoreOwner, ProfileViewModel::class, qualifier, parameters) as ProfileViewModel
}
