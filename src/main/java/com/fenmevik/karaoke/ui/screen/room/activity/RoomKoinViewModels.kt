package com.fenmevik.karaoke.ui.screen.room.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** Resolves a Koin view model of [kClass] in [owner]'s store, for the room screens' lazy providers. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal fun <T : ViewModel> koinViewModelOf(
    owner: ViewModelStoreOwner,
    kClass: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> Any?)?
): T = resolveViewModel(
    kClass, owner.viewModelStore, null, CreationExtras.Empty, qualifier,
    GlobalContext.get().scopeRegistry.rootScope,
    parameters?.let { supplier -> { parametersOf(supplier()) } }
)
