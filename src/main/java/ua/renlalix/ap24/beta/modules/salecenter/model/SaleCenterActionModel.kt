/*
 * Holds one sale-center payload: an action string, a generic data item, toolbar, header, menu,
 * basket and free-form parameter maps. Gson reads header and orderAvailable into differently named
 * properties. Only data and basket are var, so they alone can be replaced after creation.
 */
package ua.renlalix.ap24.beta.modules.salecenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ua.renlalix.ap24.beta.modules.salecenter.basket.model.SaleCenterBasketModel
import ua.renlalix.ap24.beta.modules.salecenter.header.model.SaleCenterHeaderModel
import ua.renlalix.ap24.beta.modules.salecenter.toolbar.model.SaleCenterMenuModel
import ua.renlalix.ap24.beta.modules.salecenter.toolbar.model.SaleCenterToolbarModel

data class SaleCenterActionModel<T>(
    val action: String? = "",
    var data: T? = null,
    val toolbar: SaleCenterToolbarModel? = null,
    @SerializedName("header")
    val headerModel: SaleCenterHeaderModel? = null,
    val menu: ArrayList<SaleCenterMenuModel>? = null,
    val temporaryParams: HashMap<String, Any>? = null,
    var basket: SaleCenterBasketModel? = null,
    @SerializedName("orderAvailable")
    val isOrderAvailable: Boolean? = false,
    val extraOrderParams: HashMap<String, Any>? = null
) : Serializable {

    // True when the menu has a "search" entry with at least one filter
    fun haveSearchMenu(): Boolean = (menu?.filter {
        // Only the first search entry counts; a null menu or filters list gives false.
        it.type == "search"
    }?.firstOrNull())?.filters?.isNotEmpty() ?: false

}
