package ua.renlalix.core.navigation

import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import ua.renlalix.core.base.BaseViewModel

class ScreenRequest(
    val viewModel: BaseViewModel,
    val arguments: Serializable?,
    val argumentsJson: String?,
    val fragmentManager: FragmentActivity,
    val addToBackStack: Boolean,
    val config: Config?,
    /** The screen was asked for by a deep link. */
    val fromDeeplink: Boolean = false,
) {
    fun createRouter() = ViewModelRouter2(viewModel)

    /** The older names of [fragmentManager], [arguments] and [argumentsJson]. */
    val activity: FragmentActivity get() = fragmentManager
    val payload: Serializable? get() = arguments
    val params: String? get() = argumentsJson
    /** The route's input as text: its JSON, or the text that a screen handed as its data. */
    val data: String? get() = argumentsJson ?: arguments as? String

    val router: ViewModelRouter2 get() = createRouter()
    /**
     * Never throws: null or empty text, malformed JSON, or a parse that yields null all return an
     * empty map. Gson reads JSON numbers here as Double.
     */
    fun parseArguments(): Map<String, Any> = try {
        val jsonStr = argumentsJson
        if (!jsonStr.isNullOrEmpty()) {
            var parsedArguments = Gson().fromJson<Map<String, Any>>(jsonStr, object : TypeToken<Map<String, Any>>() {}.type)
            // The !! turns a null parse result (text "null") into an exception, which the catch
            // maps to an empty map.
            parsedArguments!!
        } else {
            emptyMap()
        }
    } catch (e: Exception) {
        emptyMap()
    }
}

/** The older name of [ScreenRequest]: what a callback route is handed. */
typealias ActionHelper = ScreenRequest
