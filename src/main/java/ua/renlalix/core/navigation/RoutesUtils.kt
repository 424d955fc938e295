package ua.renlalix.core.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import ua.renlalix.core.base.BaseViewModel
import java.io.Serializable

/**
 * Inline reified function to extract expected navigation input models from Fragment arguments.
 *
 * This function ensures safe extraction of input models passed via Bundle using the
 * [Navigation.DATA_KEY] key. If there is a type mismatch or missing data, it throws an [InputModelRequiredException].
 *
 * @return The deserialized input model of type [T].
 * @throws InputModelRequiredException If the input data is missing or of the wrong type.
 */
inline fun <reified T : Serializable> Fragment.bindArg(): Lazy<T> = lazy {
    // Lazy, so it is read on first access after the arguments are set. A missing value and a wrong
    // type both throw.
    arguments?.getSerializable(Navigation.DATA_KEY) as? T
        ?: throw InputModelRequiredException(this::class.java, T::class.java)
}

inline fun <reified T : Serializable> Fragment.bindArgOptional(): Lazy<T?> = lazy {
    // A wrong type gives null, just like a missing value.
    arguments?.getSerializable(Navigation.DATA_KEY) as? T
}

/**
 * Clears input arguments from the Fragment's Bundle.
 */
fun Fragment.clearArgs() {
    // The analytics and deep-link keys stay in the Bundle.
    arguments?.remove(Navigation.DATA_KEY)
    arguments?.remove(Navigation.DATA_JSON_KEY)
}

/**
 * Every access builds a new ViewModelRouter2, and router does the same.
 */
val BaseViewModel.navRouter2: ViewModelRouter2
    get() = ViewModelRouter2(this)

val BaseViewModel.router: ViewModelRouter
    get() = ViewModelRouter(this)
