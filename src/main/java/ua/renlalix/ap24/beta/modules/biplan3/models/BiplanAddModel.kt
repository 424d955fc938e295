/*
 * Builds the payload for an "add" request from service view forms, a card ID, an optional CVV and
 * a recipient passport number. The constructor strips prohibited symbols from simple properties.
 * Both getHashMapRequest and getRequest call createResViewForm, which first fills empty address
 * properties, then serializes each form to JSON, drops optional counters with blank fields,
 * removes configs and indexes properties by alias. Every call re-runs this pipeline on the same
 * form objects, and it also records an address esaID in hos.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models

import org.json.JSONArray
import org.json.JSONObject
import ua.renlalix.ap24.beta.apcore.StringUtils
import ua.renlalix.ap24.beta.modules.biplan3.models.configs.CountersConf
import ua.renlalix.ap24.beta.modules.biplan3.models.forms.ViewFormTypeModel
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.AddressProperty
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.CountersProperty
import ua.renlalix.ap24.beta.modules.biplan3.models.properties.SimpleProperty
import ua.renlalix.ap24.beta.modules.biplan3.requests.BiplanBaseRequest
import ua.renlalix.ap24.beta.utils.DebugLog
import ua.renlalix.ap24.beta.utils.JsonMapper

class BiplanAddModel(
    var companyID: String,
    private var outMessageRef: String,
    private var serviceViewFormTypes: ArrayList<ServiceViewFormType>,
    private var recipient: ViewFormTypeModel.RecipientAdditionalIdentification,
    private val cardAId: String,
    private val cvv: String?,
    private var hos:String = ""
) {

    /**
     * Runs once at construction and mutates the SimpleProperty objects in place, so the caller's
     * forms see the change too.
     */
    init {
        serviceViewFormTypes.forEach {
            it.properties.forEach {
                if(it is SimpleProperty){
                    it.replaceProhibitedSymbols()
                }
            }
        }
    }

    private fun createResViewForm(): JSONArray {
        // Must run before serialization so that address properties with a null value are
        // serialized with the shared fallback value.
        setEmptyPropertyAddressValues()
        val propertyHashArray = JSONArray()
        serviceViewFormTypes.forEach { viewForm ->
            viewForm.properties.filterIsInstance<AddressProperty>().forEach {
                // Later forms overwrite earlier ones, so hos ends up as the esaID of the last
                // address property that has one.
                it.value?.esaID?.let { esaID -> hos = esaID }
            }
            propertyHashArray.put(JSONObject(JsonMapper.getInstance().toJson(viewForm)))
                .let {
                    // put returns the same array, so length() - 1 is the form just appended, and
                    // filterConfigObject edits it in place.
                    filterConfigObject(propertyHashArray.getJSONObject(propertyHashArray.length() - 1))
                }
        }
        return propertyHashArray
    }

    // Drops invalid optional counters, clears configs and indexes the remaining properties by alias.
    private fun filterConfigObject(json: JSONObject) {
        // A form without a "property" array is left as serialized and gets no propertyHash.
        val propertyArray = json.optJSONArray("property") ?: return
        val newPropertyArray = JSONArray()

        for (index in 0 until propertyArray.length()) {
            propertyArray.getJSONObject(index).let {
                if (!ignoreNotValidCounter(it)) {
                    // In org.json, putting null removes the key, so each kept property is sent
                    // without its config.
                    it.put("config", null)
                    newPropertyArray.put(it)
                }
            }
        }
        val propertyHash = JSONObject()
        for (index in 0 until newPropertyArray.length()) {
            newPropertyArray.getJSONObject(index).let {
                // A property without an alias is stored under an empty key, and a duplicate alias
                // overwrites the earlier entry.
                propertyHash.put(it.optString("alias"), it)
            }
        }

        json.put("propertyHash", propertyHash)
    }


    /**
     * Returns true only for a non-required CountersProperty in which any counter row lacks a
     * number, prevValue or currValue. For example, an optional counter with one row missing
     * currValue is dropped. A parse or cast failure is logged, and the property is kept.
     */
    private fun ignoreNotValidCounter(it: JSONObject): Boolean {
        try {
            if ("CountersProperty" == it.optString("type")) {
                val property = JsonMapper.getInstance().fromJson<CountersProperty>(it.toString(), CountersProperty::class.java)
                property.let {
                    val config = it.config as CountersConf
                    if (config.required) return false
                    return it.value.counter.any { StringUtils.isEmpty(it.number) || StringUtils.isEmpty(it.prevValue) || StringUtils.isEmpty(it.currValue) }
                }
            }
        } catch (e: Exception) {
            DebugLog.logException(e)
        }
        return false
    }


    // Copies the last filled address value into every address property that has none.
    private fun setEmptyPropertyAddressValues() {

        // If no form has a filled address, empty addresses receive this blank bean.
        var esaID = AddressProperty.ValueBean()


        serviceViewFormTypes.forEach {
            // find takes the first filled address in each form, and later forms override earlier
            // ones, so the fallback comes from the last form that has one.
            it.properties.find { it is AddressProperty && it.value != null }?.let {
                it as AddressProperty
                esaID = AddressProperty.ValueBean(it.value.esaID, it.value.value)

            }
        }

        // Every empty address receives the same ValueBean instance.
        serviceViewFormTypes.forEach { viewForm ->
            viewForm.properties.filter { it is AddressProperty && it.value == null }.forEach {
                (it as AddressProperty).value = esaID
            }
        }


    }




    fun getHashMapRequest(): HashMap<String, Any> = HashMap<String, Any>().apply {
        this["action"] = "add"
        this["outMessageRef"] = outMessageRef
        this["services"] = createResViewForm()
        this["cardAId"] = cardAId
        if (!cvv.isNullOrEmpty()) this["cvv"] = cvv

        if (!recipient.recipientPassportNumber.isNullOrEmpty()) {
            val option =
                JSONObject()
                    .put("recipientPassportNumber", recipient.recipientPassportNumber)
            this["recipientAdditionalIdentification"] = option

        }


    }

    /**
     * Unlike the map variant, this omits cvv and recipient data and passes the services as a JSON
     * string.
     */
    fun getRequest(): BiplanAddRequest {
        return BiplanAddRequest(
            companyID,
            outMessageRef,
            createResViewForm().toString(),
            cardAId
        )
    }

    class BiplanAddRequest(
        var companyID: String,
        var outMessageRef: String,
        var resViewForm: Any,
        var cardAId: String
    ) : BiplanBaseRequest("add")

}
