/*
 * Lazy initializer that resolves a ProfileViewModel through AppPrefs.getViewModel, scoped to the
 * given store owner with an optional qualifier and parameters. ProfileInfoFragment passes itself
 * and two nulls.
 */
package app.profile.actions

import androidx.lifecycle.ViewModelStoreOwner
import app.profile.ProfileViewModel
import org.koin.core.qualifier.Qualifier
import prefs.AppPrefs

class ProfileViewModelProvider(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any)?
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel =
        AppPrefs.getViewModel(viewModelStoreOwner, ProfileViewModel::class, qualifier, parameters)
}
