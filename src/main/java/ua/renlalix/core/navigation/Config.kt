package ua.renlalix.core.navigation

/**
 * How a navigation transaction runs. FragmentRouter reads addToBackStack, clearStack, reuse,
 * runImmediate and bsRunnable; source names the screen the navigation starts from (analytics).
 */
data class Config @JvmOverloads constructor(
    val addToBackStack: Boolean = true,
    val clearStack: Boolean = false,
    val reuse: Boolean = false,
    var bsRunnable: Runnable? = null,
    val runImmediate: Boolean = false,
    val source: ServiceView? = null,
    val tag: String? = null,
    val navTag: String? = null,
    val replaceCurrent: Boolean = false,
    val animated: Boolean = true,
    val singleTop: Boolean = false,
    val popToInclusive: Boolean = false,
)
