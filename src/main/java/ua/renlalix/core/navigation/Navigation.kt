/*
 * Declares the navigation entry points for destinations and fragment classes, along with static
 * helpers that let Java callers rely on default arguments. It also holds the argument-bundle keys
 * that Navigator writes and the bindArg helpers read.
 */
package ua.renlalix.core.navigation

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

interface Navigation {

    /**
     * Navigates to a specific [dest], carrying optional data and configuration.
     */
    fun navigateTo(
        dest: Destination,
        data: Serializable? = null,
        dataJson: String? = null,
        config: Config? = null,
        anim: Anim? = null,
    )

    fun navigateToFragment(
        destination: KClass<out Fragment>,
        data: Serializable? = null,
        dataJson: String? = null,
        config: Config? = null,
        anim: Anim? = null,
    )

    companion object {
        // Navigator stores data under DATA_KEY and dataJson under DATA_JSON_KEY; bindArg and
        // bindArgOptional read DATA_KEY, and clearArgs removes both.
        const val DATA_KEY = "input_data"
        const val DATA_JSON_KEY = "input_data_json"
        // Navigator.dispatch writes the route's shown flag under ANALYTIC_KEY and the destination
        // key under DEEPLINK_KEY; navigateToFragment writes neither.
        const val ANALYTIC_KEY = "inner_nav_router_data_enable_analytic"
        const val DEEPLINK_KEY = "inner_nav_router_data_nav_key_deeplink"

        @JvmStatic
        @JvmOverloads
        fun navigateDefaults(
            nav: Navigation, destination: Destination, arguments: Serializable? = null, argumentsJson: String? = null,
            config: Config? = null, anim: Anim? = null,
        ) = nav.navigateTo(destination, arguments, argumentsJson, config, anim)

        // Always passes null as dataJson, so callers of this helper send no JSON input.
        @JvmStatic
        @JvmOverloads
        fun navigateToFragmentDefaults(
            nav: Navigation, fragment: KClass<out Fragment>, data: Serializable? = null, config: Config? = null, anim: Anim? = null,
        ) = nav.navigateToFragment(fragment, data, null, config, anim)

        @JvmStatic
        @JvmOverloads
        fun navigate(
            navigation: Navigation, dest: Destination, data: Serializable? = null, params: String? = null,
            config: Config? = null, anim: Anim? = null,
        ) = navigation.navigateTo(dest, data, params, config, anim)
    }
}
