package com.fenmevik.karaoke.ui.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

/**
 * Tab navigator for the bottom navigation: each destination's fragment is created once, tagged
 * with the destination id, and later hidden and shown instead of replaced, so a tab keeps its
 * state. Graph elements name it `keep_state_fragment`.
 */
@Navigator.Name("keep_state_fragment")
class KeepStateNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {
    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        if (manager.isStateSaved) return
        for (entry in entries) {
            val destination = entry.destination as Destination
            val tag = destination.id.toString()
            val transaction = manager.beginTransaction()
            manager.primaryNavigationFragment?.let { transaction.hide(it) }
            var fragment = manager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
                fragment.arguments = entry.arguments
                transaction.add(containerId, fragment, tag)
            } else {
                transaction.show(fragment)
            }
            transaction.setPrimaryNavigationFragment(fragment).setReorderingAllowed(true).commitNow()
            state.push(entry)
        }
    }
}
