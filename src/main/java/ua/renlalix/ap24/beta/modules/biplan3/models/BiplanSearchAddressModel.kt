/*
 * Builds the parameters for a searchAddress request and turns the JSON reply into AddressModel
 * items. parseResponse stores the parsed list in addressModels, then passes it to
 * AddressFilter.filter with the current language and addressType, and returns that stored list.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import ua.renlalix.ap24.beta.ApplicationP24
import ua.renlalix.ap24.beta.modules.biplan3.util.AddressFilter
import ua.renlalix.ap24.beta.utils.JsonHelper
import ua.renlalix.ap24.beta.utils.LocaleHelper

class BiplanSearchAddressModel(var queryString: String, var addressType: String?, var addressId: String) {
    internal val limit = "50"
    var addressModels: List<AddressModel> = ArrayList()

    fun getResponseHashMap(): HashMap<String, String> {
        val reqparams = HashMap<String, String>()
        reqparams["action"] = "searchAddress"
        reqparams["queryString"] = queryString
        // A null addressType is sent as "8", but parseResponse still passes the null value to the
        // filter.
        reqparams["addressType"] = addressType ?: "8"
        reqparams["limit"] = limit
        reqparams["addressId"] = addressId
        return reqparams
    }

    fun parseResponse(data: String): List<AddressModel> {
        addressModels = JsonHelper.getInstance().parseList(data, AddressModel::class.java) as List<AddressModel>
        AddressFilter.filter(addressModels, LocaleHelper.getLanguage(ApplicationP24.getInstance()), addressType)
        return addressModels
    }
}
