/*
 * Carries two optional Serializable settings for a confirm result holder. By default there is no
 * check result type, and the navigation mapper is DefaultOption.DEFAULT.
 */
package unnamed

import ua.renlalix.ap24v6.network.ActionType
import ua.renlalix.ap24v6.network.DefaultOption
import java.io.Serializable

data class ConfirmActivityResultHolderParams(
    val checkResultType: ActionType? = null,
    val navigationMapperType: DefaultOption = defaultNavigationMapperType
) : Serializable {

    companion object {
        val defaultNavigationMapperType: DefaultOption = DefaultOption.DEFAULT
    }
}
