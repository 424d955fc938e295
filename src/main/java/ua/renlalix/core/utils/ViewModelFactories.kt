package ua.renlalix.core.utils

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner

/** Factory that hands out the view model [create] makes. */
open class ViewModelFactory(private val create: () -> Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}

class LazyViewModelFactory(create: () -> Any?) : ViewModelFactory(create)

/** Factory that gives the view model the [SavedStateHandle] of [owner]'s saved state. */
class CustomSavedStateFactory(
    owner: SavedStateRegistryOwner,
    private val create: (SavedStateHandle, String, Class<*>) -> Any?
) : AbstractSavedStateViewModelFactory(owner, null) {

    constructor(owner: SavedStateRegistryOwner, create: (SavedStateHandle) -> Any?) :
        this(owner, { handle: SavedStateHandle, _: String, _: Class<*> -> create(handle) })

    constructor(owner: SavedStateRegistryOwner, create: (String, SavedStateHandle) -> Any?) :
        this(owner, { handle: SavedStateHandle, key: String, _: Class<*> -> create(key, handle) })

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        create(handle, key, modelClass) as T
}
